/*
 * Validates the real-name form before submitting. It reads the trimmed name and ID-code fields,
 * shows a toast for the first empty one, and calls dialog.doVerify only when both are filled.
 */
package com.alrerix.package_.realname;

import android.text.TextUtils;
import android.view.View;

import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.in.widget.newrealname.RealNameDialog;

public class RealNameSubmitClickListener implements View.OnClickListener {

    public final RealNameDialog dialog;

    public RealNameSubmitClickListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String name = dialog.realNameView.nameInputView.getText().toString().trim();
        // Input of only spaces trims to "" and is treated as empty, so "  " triggers the name
        // prompt.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showRawMsg(dialog.activity, "请输入真实姓名");
        } else {
            String idCode = dialog.realNameView.codeInputView.getText().toString().trim();
            if (TextUtils.isEmpty(idCode)) {
                ToastUtil.showRawMsg(dialog.activity, "请输入身份证");
            } else {
                // The ID code is checked for emptiness only; its format is left to doVerify.
                dialog.doVerify(name, idCode);
            }
        }
    }
}
