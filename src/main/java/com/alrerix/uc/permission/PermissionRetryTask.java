/*
 * Runnable that restarts the fragment's permission request, doing nothing if the fragment is no
 * longer attached when it runs.
 */
package com.alrerix.uc.permission;

class PermissionRetryTask implements Runnable {
    final PermissionRequester fragment;

    PermissionRetryTask(PermissionRequester requester) {
        this.fragment = requester;
    }

    @Override
    public void run() {
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.startPermissionRequest();
    }
}
