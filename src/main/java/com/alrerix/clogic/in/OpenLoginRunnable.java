/*
 * Posted by TokenLoginCallback when token login fails, it calls the SDK's openNetActivity with the
 * failure Bundle and the Activity held by the login runnable.
 */
package com.alrerix.clogic.in;

import android.os.Bundle;

class OpenLoginRunnable implements Runnable {

    final TokenLoginCallback outer;

    final Bundle bundle;

    OpenLoginRunnable(TokenLoginCallback outer, Bundle bundle) {
        this.outer = outer;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        outer.outer.request.loginRunnable.sdk.openNetActivity(bundle, outer.outer.request.loginRunnable.activity);
    }
}
