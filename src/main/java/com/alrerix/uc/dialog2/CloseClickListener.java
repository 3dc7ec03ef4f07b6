/*
 * Click handler that dismisses the given ProtocolDialog2 and does nothing else.
 */
package com.alrerix.uc.dialog2;

import android.view.View;

/**
 * 只关闭弹窗
 */
class CloseClickListener implements View.OnClickListener{
    final ProtocolDialog2 dialog;

    CloseClickListener(ProtocolDialog2 dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
