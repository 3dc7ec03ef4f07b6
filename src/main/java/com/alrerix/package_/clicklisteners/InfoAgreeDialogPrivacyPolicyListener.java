/*
 * Handles a tap on the privacy-policy part of an InfoAgreeDialog's text, wired through
 * TextViewUtil.PartOnClickListener, by asking the dialog to show its privacy policy.
 */
package com.alrerix.package_.clicklisteners;

import android.view.View;

import com.alrerix.clogic.in.helper.TextViewUtil;
import com.alrerix.clogic.in.widget.dialog.InfoAgreeDialog;

public class InfoAgreeDialogPrivacyPolicyListener implements TextViewUtil.PartOnClickListener {

    public final InfoAgreeDialog dialog;

    public InfoAgreeDialogPrivacyPolicyListener(InfoAgreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void partOnClick(View v) {
        dialog.showPrivacyPolicy();
    }
}
