/*
 * Wraps Android runtime permission requests and reports outcomes through callbacks kept in static
 * fields, so results reach them only when the host activity forwards onRequestPermissionsResult
 * here. Single requests share one request code and one callback slot, so only the latest request's
 * callback hears a result. Multi requests use caller-chosen codes tracked in a list. The startup
 * flow in initPermissions shows a notice, asks for phone state and then storage through this
 * package's callback classes, and records refusals in SpUtils so those prompts are skipped later;
 * requestPermissionWithRationale re-asks once after a denial.
 */
package com.alrerix.uc.util2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.uc.dialog.CustomDialog2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionUtils {
    private static final String TAG = "PermissionsUtil";

    /**
     * 单个权限申请的requestCode
     */
    private static int requestCode = 10;

    /**
     * Callback for the latest single request. All single requests share request code 10, so a new
     * request replaces this callback even before an earlier result arrives.
     */
    private static PermissionCallback callback = null;

    /**
     * Callback for multi requests, replaced by each requestMultiPermissions call.
     */
    private static MultiPermissionCallback multiCallback = null;

    /**
     * Codes of multi requests still awaiting a result, created on first use. A code leaves the
     * list when its result arrives.
     */
    private static List<Integer> requestCodes = null;

    /**
     * Must be called from the host activity's onRequestPermissionsResult. A requestCode from a
     * pending multi-permission request goes to the multi callback, otherwise to the single
     * callback, and only the first result is used. An empty grantResults (an interrupted request) calls
     * neither method. The callback is not cleared afterwards.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults) {
        Log.i("xqx-test", "PermissionUtil onRequestPermissionsResult: ....requestCode = " + requestCode);
        if (null != multiCallback && null != requestCodes && requestCodes.contains(requestCode)) {
            // Integer.valueOf makes remove work by value. With list [7, 2] and code 2, remove(2)
            // would target index 2 and throw, while this call drops the 2.
            requestCodes.remove(Integer.valueOf(requestCode));
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    multiCallback.onGranted(requestCode);
                } else {
                    multiCallback.onDenied(requestCode);
                }
            }
            return;
        }
        if (null == callback) {
            Log.i(TAG, "PermissionUtil onRequestPermissionsResult: mOnPermissionCallback == null");
        } else {
            // 只取第一个权限的结果
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }

            }
        }
    }

    /**
     * 单个权限申请
     *
     * @param activity   申请权限页面
     * @param permission 权限
     * @param callback   申请回调
     */
    public static void requestPermission(Activity activity, String permission,
                                         PermissionCallback callback) {
        Log.i("xqx-test", "PermissionUtil onRequestPermissionsResult: requestPermission");
        String[] requestPermissions = new String[]{permission};
        ActivityCompat.requestPermissions(activity, requestPermissions, requestCode);
        // Stored after the request because the result arrives later, through
        // onRequestPermissionsResult.
        PermissionUtils.callback = callback;

    }

    /**
     * 多个权限申请
     *
     * @param activity
     * @param permissionInfos         Map<Integer,String>  key:requestCode,value:permission
     * @param onMultiPermissionCallback 回调
     */
    public static void requestMultiPermissions(Activity activity,
                                               Map<Integer, String> permissionInfos,
                                               MultiPermissionCallback onMultiPermissionCallback) {
        // Only the first entry in the map's iteration order is requested per call, with its key as
        // the request code. The other entries are not requested here.
        if (null == activity || null == permissionInfos || permissionInfos.isEmpty()) {
            return;
        }
        Set<Map.Entry<Integer, String>> entrySet = permissionInfos.entrySet();
        Iterator<Map.Entry<Integer, String>> iterator = entrySet.iterator();

        if (null == requestCodes) {
            requestCodes = new ArrayList<>();
        }

        if (iterator.hasNext()) {
            Map.Entry<Integer, String> next = iterator.next();//取第一项
            Integer key = next.getKey();
            requestCodes.add(key);
            String permission = next.getValue();
            String[] requestPermissions = new String[]{permission};
            ActivityCompat.requestPermissions(activity, requestPermissions, key);
        }
        // Every pending code now reports to this callback, including codes from earlier calls.
        PermissionUtils.multiCallback = onMultiPermissionCallback;
    }

    /**
     * 权限被拒绝后显示提示信息,建议在onPermissionDenied()回调中调用
     */
    public static void showRationaleDialog(Activity activity, String rejectRemindText,
                                           String permission, final PermissionUtils.PermissionCallback onPermissionCallback) {

        if (activity == null || TextUtils.isEmpty(permission) || TextUtils.isEmpty(rejectRemindText)
                || onPermissionCallback == null) {
            return;
        }

        // False when the user chose not to be asked again, so the denial is reported at once with
        // no dialog.
        boolean showRequestPermission =
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);// 请求失败,权限被拒

        if (showRequestPermission) {
            CustomDialog2 customDialog2 =
                    new CustomDialog2(activity, rejectRemindText, "获取", false,
                            new RationaleDialogListener(activity, permission, onPermissionCallback));
            // Confirming requests the permission again with the same callback; cancelling reports
            // a denial, as RationaleDialogListener does.
            customDialog2.show();
        } else {
            onPermissionCallback.onDenied();
        }

    }

    /**
     * 打开app详情设置界面
     */
    private static void openAppSettings(Activity activity) {
        // Opens the system app-details screen for this package. A failure to start it is printed
        // and ignored.
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean needsRuntimePermission(Activity activity) {
        if (activity != null) {
            // Runtime permissions apply only when both targetSdkVersion and the device are API 23
            // or higher. Callers otherwise treat the permission as granted.
            return activity.getApplicationInfo().targetSdkVersion >= 23 && Build.VERSION.SDK_INT >= 23;
        }
        return false;
    }

    public static boolean isTargetSdkAboveTen(Activity activity) {
        if (activity != null) {
            // API 29 is Android 10.
            return activity.getApplicationInfo().targetSdkVersion >= 29;
        }
        return false;
    }

    public static boolean isAndroidTenOrAbove(Activity activity) {
        if (activity != null) {
            // Checks only the device version; the activity is used just for the null test.
            // isAndroidTenOrAboveCheck makes the same check.
            return Build.VERSION.SDK_INT >= 29;
        }
        return false;
    }
    public static boolean isAndroidTenOrAboveCheck(Activity activity) {
        if (activity != null) {
            return Build.VERSION.SDK_INT >= 29;
        }
        return false;
    }

    public static boolean hasPermission(Activity activity, String permission) {
        if ((activity == null) || (TextUtils.isEmpty(permission))) {
            return false;
        }

        // -1 is PackageManager.PERMISSION_DENIED, so any other status counts as held.
        return ContextCompat.checkSelfPermission(activity, permission) != -1;
    }

    public static boolean checkPermission(Context context, String permission) {
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        boolean result = false;
        // Unlike hasPermission, only an exact PERMISSION_GRANTED gives true.
        int status = ContextCompat.checkSelfPermission(context, permission);
        if (status == PackageManager.PERMISSION_DENIED) {
            SdkLog.logDebug(permission + "is denied");
        } else if (status == PackageManager.PERMISSION_GRANTED) {
            SdkLog.logDebug(permission + "is granted");
            result = true;
        }
        return result;
    }

    public static boolean hasStoragePermission(Context context) {
        return checkPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Outcome of a single request. One method runs per non-empty result, judged on the first
     * permission only.
     */
    public interface PermissionCallback {

        void onGranted();

        void onDenied();
    }

    /**
     * Lets callers override one outcome; both defaults do nothing.
     */
    public abstract static class PermissionCallbackAdapter implements PermissionCallback {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied() {
        }
    }

    /**
     * Outcome of a multi request, tagged with the code taken from the map key.
     */
    public interface MultiPermissionCallback {

        void onGranted(int requestCode);

        void onDenied(int requestCode);
    }

    /**
     * On API below 23, or when the permission is already held, onGranted runs at once. Otherwise a
     * first denial goes to RationaleCallback, which may show the rationale dialog. A retry from
     * that dialog reports straight to callback without another dialog. Null or empty arguments
     * return without any callback.
     */
    public static void requestPermissionWithRationale(Activity activity, String permission,
                                                      String rejectRemindText, PermissionCallback callback) {
        if ((activity == null) || (callback == null)) {
            return;
        }
        if (TextUtils.isEmpty(permission) || TextUtils.isEmpty(rejectRemindText)) {
            return;
        }

        boolean needToRequestPermission = PermissionUtils.needsRuntimePermission(activity);
        if (!needToRequestPermission) {
            callback.onGranted();
            return;
        }

        boolean checkSelfPermission = PermissionUtils.hasPermission(activity, permission);
        if (checkSelfPermission) {
            callback.onGranted();
            return;
        }

        PermissionUtils.requestPermission(activity, permission,
                new RationaleCallback(callback, activity, rejectRemindText,
                        permission));

    }

    /**
     * 申请手机权限，防止游戏获取不到IMEI信息,初始化申请
     */
    public static void initPermissions(Activity activity, Runnable onAgree) {
        // Runs onAgree at once when no prompt is needed. Otherwise it shows a notice whose button
        // asks for READ_PHONE_STATE and then, if that is granted, storage. onAgree then runs after
        // either outcome, from PhoneStateCallback or StoragePermissionCallback.
        Log.i("xqx-test", "PermissionUtil init ...");

        boolean needToRequestPermission = PermissionUtils.needsRuntimePermission(activity);
        if (!needToRequestPermission) {
            onAgree.run();
            return;
        }

        //头条、百度不在这里申请权限
        if ("SWTouTiaoActionSDK".equals(MetaDataReader.getAdSdkName(activity)) || "SWBaiDuActionSDK".equals(MetaDataReader.getAdSdkName(activity)) || "true".equals(MetaDataReader.getMetaData(activity, "SWBaiDuActionApi"))) {
            onAgree.run();
            return;
        }

        Log.i("xqx-test", "PermissionUtil isNeedToRequestPermission ...");


        boolean phoneVersionAboveTen = isAndroidTenOrAbove(activity);

        // No phone-state or storage prompt is made on Android 10 or above.
        if (phoneVersionAboveTen) {
            Log.i("xqx-test", "PermissionUtil isPhoneVersionAboveTen ...");
            onAgree.run();
        } else {
            Log.i("xqx-test", "PermissionUtil isPhoneVersionAboveTen else ...");
            //权限申请
            boolean hadPhoneStatePermission =
                    PermissionUtils.hasPermission(activity, Manifest.permission.READ_PHONE_STATE);
            // PhoneStateCallback sets this flag after a denial, so a user who refused is not shown
            // the notice again.
            boolean imeiDisableSwitch = SpUtils.isImeiDisable(activity);

            Log.i("xqx-test", "init: hadPhoneStatePermission = " + hadPhoneStatePermission);
            Log.i("xqx-test", "init: imeiDisableSwitch = " + imeiDisableSwitch);

            if (hadPhoneStatePermission || imeiDisableSwitch) {
                Log.i("xqx-test", "5.0版本，不申请存储权限了，注册之后会询问是否授权");
                onAgree.run();
            } else {
                Log.i("xqx-test", "需要展示提示");
                String permissionText = "为确保您的游戏体验，我们将在您使用我们的服务过程中申请以下权限，届时您可以选择同意或者拒绝开启相关权限，若是拒绝则会影响部分功能:\n" +
                        "通话\n" +
                        "识别设备并保证游戏正常运行\n" +
                        "设备\n" +
                        "识别设备并保证游戏正常运行\n" +
                        "存储\n" +
                        "保存图片并体验游戏分享等功能";
                // A non-empty SW_INFO_TEXT entry, read raw, replaces the built-in text.
                String metaData = MetaDataReader.getMetaData(activity, "SW_INFO_TEXT");
                if (!TextUtils.isEmpty(metaData)) {
                    permissionText = metaData;
                }
                new com.alrerix.uc.dialog2.PermissionDialog(activity, permissionText, new PhoneStateClickListener( activity, onAgree)).show();
            }
        }
    }

    /**
     * 存储权限申请
     * 申请完后执行接下来的action
     */
    static void ensureStoragePermission(Activity activity, Runnable onNext) {
        // StoragePermissionCallback sets the storage-disable flag on denial, so one refusal stops
        // later prompts. onNext runs synchronously when no request is made.
        boolean hadStoragePermission =
                hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean storageDisableSwitch = SpUtils.isStorageDisable(activity);
        if (hadStoragePermission || storageDisableSwitch) {
            // 已有权限或之前被拒绝过
            onNext.run();
        } else {
            requestStoragePermission(activity, onNext);
        }
    }

    private static void requestStoragePermission(Activity activity, final Runnable onGranted) {
        Log.i("xqx-test", "请求存储权限...");
        // This callback takes the shared single-request slot and replaces whatever single callback
        // was stored before.
        PermissionCallback callback = new StoragePermissionCallback(onGranted, activity);
        requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, callback);
    }
}
