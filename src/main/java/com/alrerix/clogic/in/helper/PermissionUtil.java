/*
 * Drives Android runtime permission requests for an activity and reports each outcome to callbacks
 * held in static fields. requestPermission and requestMultiPermission start a system request and
 * remember the callback. The static onRequestPermissionsResult receives the results and routes
 * each one by request code to the multi-permission or single-permission callback. init is the
 * startup path: depending on API levels, the configured ad SDK and a stored preference, it either
 * runs the given continuation at once or shows an explanatory dialog whose listener takes the
 * continuation. Because the state is static, only one callback of each kind is held at a time.
 */
package com.alrerix.clogic.in.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alrerix.clogic.in.widget.CustomDialog;
import com.alrerix.clogic.in.widget.dialog.InfoDialog;
import com.alrerix.package_.permissioncallback.PermissionDialogListener;
import com.alrerix.package_.permissioncallback.ReadPhoneStateDialogListener;
import com.alrerix.package_.permissioncallback.RemindPermissionCallback;
import com.alrerix.package_.permissioncallback.StoragePermissionCallback;
import com.alrerix.package_.permissioncallback.StoragePermissionDialogListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 权限请求工具类
 */
public class PermissionUtil {

    /**
     * The callback receives the request code, so one callback can tell apart the permissions
     * requested through requestMultiPermission.
     */
    public interface IOnMultiPermissionCallback {
        /**
         * 权限授予
         */
        void onPermissionGranted(int requestCode);

        /**
         * 权限拒绝
         */
        void onPermissionDenied(int requestCode);
    }

    public interface IOnPermissionCallback {
        /**
         * 权限授予
         */
        void onPermissionGranted();

        /**
         * 权限拒绝
         */
        void onPermissionDenied();
    }

    /**
     * 子类根据需要重写适当方法
     */
    public static abstract class OnPermissionCallbackAdapter implements IOnPermissionCallback {
        @Override public void onPermissionGranted() {
        }

        @Override public void onPermissionDenied() {
        }
    }

    public static final String TAG = "PermissionsUtil";
    /**
     * Holds the request codes issued by requestMultiPermission and not yet answered.
     * onRequestPermissionsResult checks membership here to choose the multi-permission route.
     */
    public static List<Integer> mMultiPermissionsRequestCode;
    // 请求启动权限返回码
    public static int SINGLE_PERMISSION_REQUEST_CODE = 10;
    /**
     * Each requestMultiPermission call replaces this callback and nothing clears it, so answers
     * for earlier pending codes reach the latest callback.
     */
    public static IOnMultiPermissionCallback mOnMultiPermissionCallback;
    /**
     * Set by requestPermission and kept until the next call. All single requests share request
     * code 10, so only the latest callback receives a result.
     */
    public static IOnPermissionCallback mOnPermissionCallback;

    /**
     * 检测是否已持有此权限，不使用 isNeedToRequestPermission检测
     */
    public static boolean checkSelfPermission(Activity activity, String permission) {
        if (activity != null && !TextUtils.isEmpty(permission)) {
            // Anything other than PERMISSION_DENIED counts as held here, whereas
            // isPermissionGranted requires PERMISSION_GRANTED exactly.
            return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_DENIED;
        } else {
            return false;
        }
    }

    public static void init(final Activity activity, Runnable runnable) {
        Log.i("sw-test", "PermissionUtil init ...");
        // If the app targets, or the device runs, an API level below 23, permissions are granted
        // at install, so the continuation runs at once.
        if (isNeedToRequestPermission(activity)) {
            String swAdSdkName = MetaDataHelper.getSwAdSdkName(activity);
            // When the TouTiao SDK is configured, the storage dialog is shown and its listener
            // receives the continuation; this method does not run it itself.
            if ("SWTouTiaoActionSDK".equals(swAdSdkName)) {
                checkAndRequireWritePermission(activity, runnable);
            } else {
                Log.i("sw-test", "PermissionUtil isNeedToRequestPermission ...");
                // From API 29 onward, the phone-state prompt is skipped and startup continues
                // directly.
                if (isPhoneVersionAboveTen(activity)) {
                    Log.i("sw-test", "PermissionUtil isPhoneVersionAboveTen ...");
                    runnable.run();
                } else {
                    Log.i("sw-test", "PermissionUtil isPhoneVersionAboveTen else ...");
                    boolean readPhoneStatePermission = PermissionUtil.checkSelfPermission(activity,
                            Manifest.permission.READ_PHONE_STATE);
                    boolean imeiDisableSwitch = SharedPreferenceHelper.getImeiDisableSwitch(activity);

                    // The dialog appears only when READ_PHONE_STATE is not held and the stored
                    // IMEI switch does not turn the prompt off; otherwise startup continues
                    // directly.
                    if(!readPhoneStatePermission && !imeiDisableSwitch){
                        new InfoDialog(activity, "读取手机设备权限，用于保障您的账号安全，" +
                                "提高您的账号安全，防止账号被恶意篡改盗号，以避免给您造成不必要的损失",
                                new ReadPhoneStateDialogListener(activity,runnable)).show();
                    }else {
                        runnable.run();
                    }
                }
            }
        } else {
            runnable.run();
        }
    }

    /**
     * This is the same check as isPhoneVersionAboveTen: the device API level is at least 29,
     * regardless of the app's target.
     */
    public static boolean isSDK_INTVersionAboveTen(Activity activity) {
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isPhoneVersionAboveTen(Activity activity) {
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isExternalPermissionGranted(Context context) {
        return isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean isTargetVersionAboveTen(Activity activity) {
        // Unlike the two checks above, this reads the app's targetSdkVersion; 29 is the API level
        // of Android 10.
        return activity != null && activity.getApplicationInfo().targetSdkVersion >= 29;
    }

    /**
     * 是否需要请求权限
     *
     * @return 是否
     */
    public static boolean isNeedToRequestPermission(Activity activity) {
        if (activity == null) {
            return false;
        }

        return activity.getApplicationInfo().targetSdkVersion >= 23 && Build.VERSION.SDK_INT >= 23;
    }

    /**
     * 是否已授予此权限
     *
     * @param permission 权限
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        if (TextUtils.isEmpty(permission)) {
            return false;
        }

        int ret = ContextCompat.checkSelfPermission(context, permission);
        if (PackageManager.PERMISSION_DENIED == ret) {
            SWLogger.d(permission + "is denied");
        } else if (PackageManager.PERMISSION_GRANTED == ret) {
            SWLogger.d(permission + "is granted");
        }

        return ret == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 单个权限请求的结果回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 授权结果
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        Log.i("sw-test", "PermissionUtil onRequestPermissionsResult: ....requestCode = " + requestCode);
        // Multi-permission codes are checked first, so a multi request that used code 10 would
        // take this route instead of reaching the single callback.
        if (mMultiPermissionsRequestCode != null && mMultiPermissionsRequestCode.contains(requestCode)) {
            // The boxed Integer removes the code by value, whereas remove(int) would treat it as
            // an index. The code is dropped even when grantResults is empty and no callback fires.
            mMultiPermissionsRequestCode.remove(Integer.valueOf(requestCode));
            if (mOnMultiPermissionCallback != null && grantResults.length > 0) {
                // Each request carries one permission, so only the first result is read.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mOnMultiPermissionCallback.onPermissionGranted(requestCode);
                } else {
                    mOnMultiPermissionCallback.onPermissionDenied(requestCode);
                }
            }
            return;
        }
        if (mOnPermissionCallback == null) {
            Log.i(TAG, "PermissionUtil onRequestPermissionsResult: mOnPermissionCallback == null");
            return;
        }
        // An empty result array, as when a request is interrupted, produces no callback at all.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mOnPermissionCallback.onPermissionGranted();
            } else {
                mOnPermissionCallback.onPermissionDenied();
            }
        }

    }

    /**
     * 用户拒绝提示信息
     *
     * @param activity   activity
     * @param message    消息
     * @param permission 权限
     * @param callback   回调
     */
    public static void remindPermissionUsage(Activity activity, String message, String permission,
            IOnPermissionCallback callback) {
        if (activity == null || TextUtils.isEmpty(permission) || TextUtils.isEmpty(message)
                || callback == null) {
            return;
        }

        // This is true when the user has denied before without choosing not to be asked again. In
        // that case the dialog offers to ask again through PermissionDialogListener; otherwise the
        // denial is reported at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            final CustomDialog customDialog = new CustomDialog(activity, message, "\u83b7\u53d6",
                    false, new PermissionDialogListener(activity, permission, callback));

            customDialog.show();
        } else {
            callback.onPermissionDenied();
        }
    }

    /**
     * request permission
     *
     * @param activity activity object
     * @param map      requestcode-》权限 map
     * @param callback OnPermissionCallback
     */
    public static void requestMultiPermission(Activity activity, Map<Integer, String> map,
            IOnMultiPermissionCallback callback) {
        if (activity == null || map == null || map.isEmpty()) {
            return;
        }

        // 请求第一个权限
        Set<Map.Entry<Integer, String>> entrySet = map.entrySet();
        // The map's iteration order decides which entry is first. Only that entry is requested,
        // and the remaining entries are not requested by this call.
        Iterator<Map.Entry<Integer, String>> iterator = entrySet.iterator();
        if (mMultiPermissionsRequestCode == null) {
            mMultiPermissionsRequestCode = new ArrayList<>();
        }
        if (iterator.hasNext()) {
            Map.Entry<Integer, String> entry = iterator.next();
            Integer integer = entry.getKey();
            String s = entry.getValue();
            mMultiPermissionsRequestCode.add(integer);
            // The system's answer arrives later through onRequestPermissionsResult, with this map
            // key as its request code.
            ActivityCompat.requestPermissions(activity, new String[] { s }, integer);
        }
        mOnMultiPermissionCallback = callback;
    }

    /**
     * request permission
     *
     * @param activity activity object
     * @param callback OnPermissionCallback
     */
    public static void requestPermission(Activity activity, String permission,
            IOnPermissionCallback callback) {
        Log.i("sw-test", "PermissionUtil onRequestPermissionsResult: requestPermission");
        // The answer is delivered after this method returns, so the callback set on the next line
        // is in place when it arrives. There are no null checks on the arguments here.
        ActivityCompat.requestPermissions(activity, new String[] { permission },
                SINGLE_PERMISSION_REQUEST_CODE);
        mOnPermissionCallback = callback;
    }

    /**
     * SDK请求权限，被拒绝后给出提示信息
     *
     * @param activity   activity 对象
     * @param permission 请求权限
     * @param message    拒绝提示信息
     * @param callback   回调
     */
    public static void requestPermissionAndRejectRemind(Activity activity, String permission,
            String message, IOnPermissionCallback callback) {
        if (activity == null || callback == null
                || TextUtils.isEmpty(permission) || TextUtils.isEmpty(message)) {
            return;
        }

        // Before runtime permissions existed, the permission counts as granted and no request is
        // made.
        if (!isNeedToRequestPermission(activity)) {
            callback.onPermissionGranted();
            return;
        }

        if (checkSelfPermission(activity, permission)) {
            callback.onPermissionGranted();
        } else {
            // The wrapper callback receives the user's answer together with the message, the
            // permission and the original callback.
            requestPermission(activity, permission,
                    new RemindPermissionCallback(callback, activity, message, permission));
        }
    }

    /**
     * 存储的权限
     *
     * @param runnable
     */
    public static void checkAndRequireWritePermission(Activity activity, Runnable runnable) {
        // The explanatory dialog is always shown, even when the permission is already held, and
        // its listener receives the continuation.
        final InfoDialog infoDialog = new InfoDialog(activity, "读取手机存储权限，用于存储您的设备信息在手机上，"
                + "提高服务安全性、防止恶意程序及反作弊", new StoragePermissionDialogListener(activity, runnable));

        infoDialog.show();
    }

    /**
     * 申请存储权限
     *
     * @param runnable
     */
    public static void requireWritePermission(Activity activity, Runnable runnable) {
        // 请求"写存储"权限
        Log.i("sw-test", "请求存储权限...");
        // This goes through requestPermission, so it uses code 10 and replaces any pending
        // single-permission callback.
        PermissionUtil.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new StoragePermissionCallback(runnable, activity));
    }

    /**
     * 去关于app设置界面
     *
     * @param activity activity对象
     */
    public static void toAppSetting(Activity activity) {
        try {
            Intent intent = new Intent();
            // NEW_TASK lets the settings screen open as its own task, and the package URI selects
            // this app's details page. Any failure, such as no handler for the action, is only
            // printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
