/*
 * Result of the storage request in the startup flow. Both outcomes run the continuation held in
 * onGranted. A denial also sets the storage-disable flag, so ensureStoragePermission skips asking
 * next time.
 */
package com.alrerix.uc.util2;

import android.app.Activity;
import android.util.Log;

final class StoragePermissionCallback implements PermissionUtils.PermissionCallback {

    final Runnable onGranted;
    final Activity activity;

    StoragePermissionCallback(Runnable onGranted, Activity activity) {
        this.onGranted = onGranted;
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        Log.i("xqx-test", "请求存储权限...onPermissionGranted");
        onGranted.run();
    }

    @Override
    public void onDenied() {
        Log.i("xqx-test", "请求存储权限...onPermissionDenied");
        onGranted.run();
        SpUtils.setStorageDisable(activity, true);
    }
}
