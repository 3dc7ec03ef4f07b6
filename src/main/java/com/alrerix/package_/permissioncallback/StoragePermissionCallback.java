/*
 * Handles the result of a storage permission request. Both outcomes let the flow continue by
 * running onGranted, and a denial also saves the storage disable switch.
 */
package com.alrerix.package_.permissioncallback;

import android.app.Activity;
import android.util.Log;

import com.alrerix.clogic.in.helper.PermissionUtil;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;

public final class StoragePermissionCallback implements PermissionUtil.IOnPermissionCallback {

    public final Runnable onGranted;
    public final Activity activity;

    public StoragePermissionCallback(final Runnable onGranted, final Activity activity) {
        this.onGranted = onGranted;
        this.activity = activity;
    }

    @Override
    public void onPermissionDenied() {
        Log.i("xqx-test", "请求存储权限...onPermissionDenied");
        // The continuation runs before the switch is saved, so anything it does synchronously
        // happens before the switch is written.
        onGranted.run();
        SharedPreferenceHelper.saveStorageDisableSwitch(activity, true);
    }

    @Override
    public void onPermissionGranted() {
        Log.i("xqx-test", "请求存储权限...onPermissionGranted");
        onGranted.run();
    }

}
