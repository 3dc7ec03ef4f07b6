/*
 * Confirm action for the notice dialog; it resumes login by calling startLogin with the owning
 * NoticeCallback's activity and callback.
 */
package com.alrerix.package_.login;

import android.view.View;

import com.alrerix.clogic.in.AlreRix;
import com.alrerix.clogic.in.widget.CustomDialog;

public class NoticeClickListener extends CustomDialog.ActionListener {
    public final NoticeCallback owner;

    public NoticeClickListener(NoticeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.sdk.startLogin(this.owner.activity, this.owner.callback);
    }
}
