/*
 * Parses a successful login response from JSON into SWUser, stores its user id in the SWUCSdk rid
 * field, then passes the user on to okLoginCallback. Failure bundles are forwarded unchanged.
 */
package com.ixvivia.template;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.net.NetworkManager;

class LoginResponseCallback implements ICallback<String> {
    private final SWUCSdk sdk;

    LoginResponseCallback(SWUCSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onPositive(String data) {
        SWUser bOkUser = NetworkManager.gson.fromJson(data, SWUser.class);
        sdk.rid = bOkUser.getUserId();

        sdk.okLoginCallback.onPositive(bOkUser);
    }

    @Override
    public void onNegative(Bundle bundle) {
        sdk.okLoginCallback.onNegative(bundle);
    }
}
