/*
 * Receives the outcome of a login call for a SessionManager; both the SWUser on success and the
 * Bundle on failure are received and ignored.
 */
package com.alrerix.uc.util2;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;

/**
 * 登录回调
 */
class LoginCallback implements ICallback<SWUser> {
    LoginCallback(SessionManager outer) {
        this.outer = outer;
    }

    final SessionManager outer;

    @Override
    public void onPositive(SWUser swUser) {

    }

    @Override
    public void onNegative(Bundle bundle) {

    }
}
