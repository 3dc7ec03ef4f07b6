/*
 * Handles the two ways the real-name dialog can end. A normal close shows the float as
 * checkAdultAndShow decides, reports the owner's user as logged in and finishes login. The close
 * button instead calls onPositive(null) on the login callback held in the session.
 */
package com.alrerix.clogic.in;

import android.view.View;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.realname2.RealNameDialog2;
import com.alrerix.uc.util2.SessionManager;

class RealNameDialogListener extends RealNameDialog2.ActionAdapter {

    final RealNameCallback owner;

    RealNameDialogListener(RealNameCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClosed() {
        // Order on close: the adult check and float first, then the caller's success callback,
        // then finishLogin.
        owner.sdk.checkAdultAndShow(owner.activity);
        owner.callback.onPositive(owner.user);
        owner.sdk.finishLogin(owner.activity);
    }

    @Override
    public void onCloseClicked(View view) {
        // The close button does not finish login. If no login callback is stored in the session,
        // nothing happens.
        ICallback<Void> logoutCallback = SessionManager.getInstance().getLoginCallback();
        if (logoutCallback != null) {
            // 执行登出的方法
            logoutCallback.onPositive(null);
        }
    }
}
