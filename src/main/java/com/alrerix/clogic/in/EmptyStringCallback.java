/*
 * Ignores both the result and the error of a String request, so nothing waits on or reacts to its
 * outcome.
 */
package com.alrerix.clogic.in;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

/**
 * Takes the OAID lookup's answer and does nothing with it: the helper caches the value itself.
 */
class EmptyStringCallback implements ICallback<String> {

    final SdkDispatcher2 owner;

    EmptyStringCallback(SdkDispatcher2 owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(String data) {
    }

    @Override
    public void onNegative(Bundle errorBundle) {
    }
}
