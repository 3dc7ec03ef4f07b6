/*
 * Click handler for the age badge. It makes the badge fully transparent, then shows a
 * CustomDialog2 built from the session's SDK content. The dialog's actions go to
 * FloatClickListener2, which either restores opacity or hides the float.
 */
package com.alrerix.uc.floating;

import android.app.Activity;
import android.view.View;

import com.alrerix.uc.dialog.CustomDialog2;
import com.alrerix.uc.util2.SessionManager;

class CloseClickListener implements View.OnClickListener {
    final FloatAgeView owner;
    final Activity activity;

    CloseClickListener(FloatAgeView owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        owner.setAlpha(0);
        new CustomDialog2(true, activity, SessionManager.getInstance().getSdkContent()
                , "关闭", "不再提示", "适龄提示", new FloatClickListener2(this), true).show();
    }
}
