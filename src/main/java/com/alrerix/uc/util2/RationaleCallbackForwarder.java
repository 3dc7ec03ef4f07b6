/*
 * Passes both outcomes of the retry from the rationale dialog straight to the original caller's
 * callback, with no further dialog step.
 */
package com.alrerix.uc.util2;

class RationaleCallbackForwarder implements PermissionUtils.PermissionCallback {

    final RationaleCallback owner;

    RationaleCallbackForwarder(RationaleCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        owner.callback.onGranted();
    }

    @Override
    public void onDenied() {
        owner.callback.onDenied();
    }
}
