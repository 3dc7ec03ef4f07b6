/*
 * Link callback for the 《隐私政策》 part of the agreement text: a tap opens the privacy policy through
 * AgreementDialog.showPrivacyPolicy.
 */
package com.alrerix.uc.dialog2;

import android.view.View;

import com.alrerix.uc.util2.LinkTextHelper;

class PolicyLinkListener implements LinkTextHelper.OnPartClickListener {
    final AgreementDialog dialog;

    PolicyLinkListener(AgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick2(View v) {
        dialog.showPrivacyPolicy();
    }
}
