/*
 * Link callback for the 《注册协议》 part of the agreement text: a tap opens the user agreement through
 * AgreementDialog.showUserAgreement.
 */
package com.alrerix.uc.dialog2;

import android.view.View;

import com.alrerix.uc.util2.LinkTextHelper;

class AgreementLinkListener implements LinkTextHelper.OnPartClickListener {
    final AgreementDialog dialog;

    AgreementLinkListener(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick2(View v) {
        dialog.showUserAgreement();
    }
}
