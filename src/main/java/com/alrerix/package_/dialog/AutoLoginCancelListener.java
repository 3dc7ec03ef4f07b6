/*
 * Cancel-button handler for the auto-login dialog. It reports a negative result to the dialog's
 * callback if one is set, calls shutdownNow on the dialog's service, clears the cached user, then
 * dismisses the dialog.
 */
package com.alrerix.package_.dialog;

import android.view.View;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.widget.AutoLoginDialog;

/**
 * 自动登录窗口的取消点击监听
 */
public class AutoLoginCancelListener implements View.OnClickListener {

    public final AutoLoginDialog dialog;

    public AutoLoginCancelListener(AutoLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.actionCallback != null) {
            dialog.actionCallback.onNegative(null);
        }
        dialog.service.shutdownNow();
        RuntimeCacheHelper.getInstance().setSwUser(null);
        dialog.dismiss();
    }
}
