/*
 * Handles the READ_PHONE_STATE result from the startup notice. A grant moves on to the storage
 * step; a denial records the IMEI-disable flag and then continues with onAgreed.
 */
package com.alrerix.uc.util2;

class PhoneStateCallback implements PermissionUtils.PermissionCallback {

    final PhoneStateClickListener owner;

    PhoneStateCallback(PhoneStateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        PermissionUtils.ensureStoragePermission(owner.activity, owner.onAgreed);
    }

    @Override
    public void onDenied() {
        SpUtils.setImeiDisable(owner.activity, true);
        owner.onAgreed.run();
    }
}
