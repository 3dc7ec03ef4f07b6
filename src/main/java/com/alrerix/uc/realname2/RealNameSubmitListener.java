/*
 * Validates the form when submit is clicked. Both inputs are trimmed, and the first empty one
 * triggers a toast and stops the click. Otherwise the name and ID number go to the dialog's
 * submitRealName.
 */
package com.alrerix.uc.realname2;

import android.text.TextUtils;
import android.view.View;

import com.alrerix.uc.util2.ToastUtils;

class RealNameSubmitListener implements View.OnClickListener {

    final RealNameDialog2 dialog;

    RealNameSubmitListener(RealNameDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String realName = dialog.layout.nameInput.getText().toString().trim();

        // Checking after trim rejects input that is only whitespace; the ID field is not read
        // until the name passes.
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showToast(dialog.activity, "请输入真实姓名");
            return;
        }

        String idCard = dialog.layout.idInput.getText().toString().trim();

        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showToast(dialog.activity, "请输入身份证");
            return;
        }

        dialog.submitRealName(realName, idCard);
    }
}
