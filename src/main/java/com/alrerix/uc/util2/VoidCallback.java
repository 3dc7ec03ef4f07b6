/*
 * Callback for calls that return no value; both the success and the failure result are received
 * and ignored.
 */
package com.alrerix.uc.util2;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

class VoidCallback implements ICallback<Void> {
    VoidCallback(SessionManager outer) {
        this.outer = outer;
    }
    final SessionManager outer;
    @Override
    public void onPositive(Void unused) {

    }

    @Override
    public void onNegative(Bundle bundle) {

    }
}
