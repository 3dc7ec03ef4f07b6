/*
 * Collects device and app facts for the SDK: a persisted device id, the SIM operator, hardware
 * identifiers, package data, installed app lists and screen metrics, mostly returned as strings.
 * The device id is stored encrypted with AesCipher in three stores (an app file via FileStorage,
 * the file at ActivatePaths.getDeviceIdPath via FileUtils, and shared preferences via SpUtils);
 * getDeviceId reads them in that order, copies what it finds into the others, and creates and
 * saves a new id when all are empty. IMEI, MAC address, Android ID and the user app list are held
 * in static fields after the first non-empty result. getDeviceId and getAndroidId return "" until
 * SessionManager holds init data, so initialization must run before them.
 */
package com.alrerix.uc.util2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceInfoHelper2 {
    /**
     * Each cache uses "" to mean not yet known, so a lookup that yields "" or null runs again on
     * the next call, while a non-empty value is kept for as long as the class stays loaded.
     */
    private static String cachedImei = "";
    private static String cachedMacAddress = "";
    private static String cachedAndroidId = "";
    private static String cachedUserAppNames = "";

    public static void saveDeviceId(Context context, String deviceId) {
        if (context == null) {
            return;
        }
        SdkLog.logDebug("DeviceInfoHelper saveOrUpdateDeviceId() is called");
        // A null or empty id is ignored and nothing is stored.
        if (!TextUtils.isEmpty(deviceId)) {
            // The id is encrypted once and the same ciphertext goes to all three stores, which
            // lets getDeviceId copy stored values between stores without re-encrypting.
            String encryptDeviceId = new AesCipher().encryptString(deviceId);

            // Each store is written on its own: a failed file write is only logged and does not
            // stop the next store from being written.
            boolean saveToAppFile = FileStorage.writeFile(context, ActivatePaths.getDeviceIdSaveName(), encryptDeviceId);
            if (saveToAppFile) {
                SdkLog.logDebug("save device id to app file successfully");
            } else {
                SdkLog.logDebug("save device id to app file failed");
            }

            boolean saveToSdCard = FileUtils.writeFile(context, ActivatePaths.getDeviceIdPath(context), encryptDeviceId);
            if (saveToSdCard) {
                SdkLog.logDebug("save device id to sd card file successfully");
            } else {
                SdkLog.logDebug("save device id to sd card file failed");
            }

            SpUtils.putString(context, ActivatePaths.getDeviceIdSaveName(), encryptDeviceId);
            SdkLog.logDebug("save device id to SharedPreferenceHelper successfully");
        }
    }

    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }

        // Without init data no id is read or created, so callers before initialization get "".
        if (SessionManager.getInstance().getInitReturnData() == null) {
            return "";
        }

        SdkLog.logDebug("DeviceInfoHelper getDeviceId() is called");

        // Stored values are ciphertext; they are copied between stores as they are and decrypted
        // only once, at the end.
        String deviceId = FileStorage.readFile(context, ActivatePaths.getDeviceIdSaveName());
        if (TextUtils.isEmpty(deviceId)) {
            SdkLog.logError("not get the deviceId from the app file");
            deviceId = FileUtils.readFile(context, ActivatePaths.getDeviceIdPath(context));
            if (TextUtils.isEmpty(deviceId)) {
                SdkLog.logError("not get the deviceId from the sd card file, so generate it");
            } else {
                SdkLog.logDebug("get the deviceId from the sd card file");
                // A value found only in the getDeviceIdPath file is restored to the app file here,
                // and because deviceId is then non-empty the shared-preferences branch below also
                // writes it there; a value found only in shared preferences is written back to
                // shared preferences alone.
                FileStorage.writeFile(context, ActivatePaths.getDeviceIdSaveName(), deviceId);
            }

            if (TextUtils.isEmpty(deviceId)) {
                deviceId = SpUtils.getString(context, ActivatePaths.getDeviceIdSaveName());
            }
            if (TextUtils.isEmpty(deviceId)) {
                SdkLog.logError("not get the deviceId from the SharedPreferenceHelper, so generate it");
            } else {
                SdkLog.logDebug("get the deviceId from the SharedPreferenceHelper");
                SpUtils.putString(context, ActivatePaths.getDeviceIdSaveName(), deviceId);
            }
        } else {
            SdkLog.logDebug("get the deviceId from the app file");
            // With the app file as the source, the other two stores are overwritten to match it.
            FileUtils.writeFile(context, ActivatePaths.getDeviceIdPath(context), deviceId);
            SpUtils.putString(context, ActivatePaths.getDeviceIdSaveName(), deviceId);
        }

        if (TextUtils.isEmpty(deviceId)) {
            // When every store is empty a fresh id is generated and saved encrypted, and the
            // plaintext is returned directly with no decrypt step.
            deviceId = IdGenerator.generateId();
            saveDeviceId(context, deviceId);
        } else {
            // decryptString returns null when the stored text is not valid Base64 or fails to
            // decrypt, so this method can return null instead of "".
            deviceId = new AesCipher().decryptString(deviceId);
        }
        return deviceId;
    }

    public static String getPackageName(Context context) {
        if (context == null) {
            return "";
        }
        return context.getPackageName();
    }

    /**
     * get operator code, 1:移动 2:联通 3:电信 4:未知
     */
    public static String getOperatorCode(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // A null TelephonyManager or any other exception yields "" rather than the unknown
            // code.
            TelephonyManager mTm =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operatorString = mTm.getSimOperator();
            // The SIM operator string is matched exactly: "46000" and "46002" give 1, "46001"
            // gives 2, "46003" gives 3, and null, empty or any other value keeps the default 4;
            // for example "46001" returns "2".
            int operators = 4;
            if (operatorString == null) {
                operators = 4;
            } else if (operatorString.equals("46000") || operatorString.equals("46002")) {
                operators = 1;
            } else if (operatorString.equals("46001")) {
                operators = 2;
            } else if (operatorString.equals("46003")) {
                operators = 3;
            }
            return String.valueOf(operators);
        } catch (Exception e) {
            return "";
        }
    }

    /*
     * Get imei num.
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {

        // A cached non-empty value is returned even when context is null.
        if (!TextUtils.isEmpty(cachedImei)) {
            return cachedImei;
        }

        String id = "";
        if (context == null) {
            return id;
        }

        // Only Activity contexts are queried, because the permission helpers take an Activity; any
        // other context returns "" and leaves the cache alone.
        if (context instanceof Activity) {
            try {
                TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                boolean havePhoneStatePermission =
                        PermissionUtils.hasPermission((Activity) context, Manifest.permission.READ_PHONE_STATE);
                // Reading goes ahead only when READ_PHONE_STATE is granted and
                // PermissionUtils.isAndroidTenOrAbove reports false; otherwise "" is returned.
                if (havePhoneStatePermission) {
                    boolean targetVersionAboveTen = PermissionUtils.isAndroidTenOrAbove((Activity) context);
                    if (!targetVersionAboveTen) {
                        telephonyManager.getDeviceId();

                        try {
                            // From API 26 the per-slot getImei is tried for slot 0, then slot 1;
                            // older releases use getDeviceId, then the reflective slot-1 lookup.
                            // Any exception in this block falls back to a plain getDeviceId call.
                            if (Build.VERSION.SDK_INT >= 26) {
                                id = telephonyManager.getImei(0);
                                if (TextUtils.isEmpty(id)) {
                                    id = telephonyManager.getImei(1);
                                }
                            } else {
                                id = telephonyManager.getDeviceId();
                                if (TextUtils.isEmpty(id)) {
                                    id = getDeviceIdBySlot(context, "getDeviceId", 1);
                                }
                            }
                        } catch (Exception e) {
                            id = telephonyManager.getDeviceId();
                        }

                        // The result is cached even when empty or null, but such a value fails the
                        // isEmpty check at the top, so the lookup repeats on later calls.
                        cachedImei = id;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return id;
    }

    private static String getDeviceIdBySlot(
            Context context, String predictedMethodName, int slotID) {

        if (context == null) {
            return "";
        }

        String imsi = null;
        TelephonyManager telephony =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        try {
            // The method is looked up by name with a single int parameter on the runtime class of
            // the TelephonyManager, so only a public method with that exact signature matches; a
            // missing method, a failed invoke or a null service all return "".
            Class<?> telephonyClass = Class.forName(telephony.getClass().getName());
            Class<?>[] parameter = new Class[1];
            parameter[0] = int.class;

            Method getSimID = telephonyClass.getMethod(predictedMethodName, parameter);
            Object[] obParameter = new Object[1];
            obParameter[0] = slotID;

            Object ob_phone = getSimID.invoke(telephony, obParameter);
            // If the invoked method returns null, imsi stays null, so callers can get null as well
            // as "".
            if (ob_phone != null) {
                imsi = ob_phone.toString();
            }

        } catch (Exception e) {
            return "";
        }

        return imsi;
    }

    /*
     * Get macAddress.
     */
    public static String getMacAddress(Context context) {

        // The platform check comes before the cache, so for that metadata value "" is returned
        // even when an address was cached earlier.
        String swPlatform = MetaDataReader.getPlatform(context);
        if ("xiaomi".equals(swPlatform)) {
            return "";
        }

        if (!TextUtils.isEmpty(cachedMacAddress)) {
            SdkLog.logDebug("缓存的 currentMacValue = " + cachedMacAddress);
            return cachedMacAddress;
        }

        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface iF = en.nextElement();
                // Only the interface named wlan0 is used, and its first non-empty hardware address
                // ends the scan.
                if (!iF.getName().equals("wlan0")) {
                    continue;
                }
                byte[] addr = iF.getHardwareAddress();
                if (addr == null || addr.length == 0) {
                    continue;
                }
                StringBuilder buf = new StringBuilder();
                // Each byte is written as two uppercase hex digits plus a colon, and the trailing
                // colon is then removed; for bytes 0x0A and 0xBC the buffer goes from "0A:BC:" to
                // "0A:BC".
                for (byte b : addr) {
                    buf.append(String.format("%02X:", b));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }

                cachedMacAddress = buf.toString();

                return cachedMacAddress;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When no wlan0 address is found or the scan throws, this fixed fallback is cached;
        // because it is non-empty, every later call returns it without rescanning.
        cachedMacAddress = "02:00:00:00:00:00";

        return cachedMacAddress;
    }

    /*
     * Get the package size.
     */
    public static String getPackageSize(Context context) {
        if (context == null) {
            return "";
        }

        int package_size = 0;
        try {
            PackageManager mPackageManager = context.getPackageManager();
            PackageInfo pInfo = mPackageManager.getPackageInfo(context.getPackageName(), 0);
            String mPackageName = pInfo.packageName;

            // The app's own entry is found by scanning the installed-application list for its
            // package name, and the size is the byte length of its publicSourceDir file, narrowed
            // to int; if no entry matches or any call throws, "0" is returned.
            List<ApplicationInfo> mInstallApplication =
                    mPackageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (int i = 0; i < mInstallApplication.size(); i++) {
                ApplicationInfo info = mInstallApplication.get(i);
                if (info.packageName.equals(mPackageName)) {
                    String dir = info.publicSourceDir;
                    package_size = Integer.valueOf((int) new File(dir).length());
                    break;
                }
            }
        } catch (Exception e) {
            // ignored, the size stays 0
        }
        return String.valueOf(package_size);
    }

    public static String getAndroidId(Context ctx) {
        if (ctx == null) {
            return "";
        }

        if (SessionManager.getInstance().getInitReturnData() == null) {
            return "";
        }

        // These metadata checks run before the cache, so when the ad SDK name matches or the API
        // flag is "true", "" is returned whatever has been cached.
        String swPlatform = MetaDataReader.getAdSdkName(ctx);
        if ("SWBaiDuActionSDK".equals(swPlatform)
                || "true".equals(MetaDataReader.getMetaData(ctx, "SWBaiDuActionApi"))) {
            return "";
        }

        if (!TextUtils.isEmpty(cachedAndroidId)) {
            SdkLog.logDebug("缓存的 currentAndroidIdValue = " + cachedAndroidId);
            return cachedAndroidId;
        }

        String androidId =
                Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

        // A null ANDROID_ID is stored as "", which the cache treats as unknown, so the setting is
        // read again on the next call.
        cachedAndroidId = androidId != null ? androidId : "";

        return cachedAndroidId;
    }

    /**
     * 获取当前手机已经安装的应用名称
     *
     * @param context
     * @return appNameList
     */
    public static List<String> getInstalledAppNames(Context context) {
        List<String> appNameList = new ArrayList<>();

        // context must not be null, as it is used without a check. Labels are added in the order
        // PackageManager lists applications, and duplicate labels are kept.
        PackageManager mPackageManager = context.getPackageManager();
        List<ApplicationInfo> mInstallApplication =
                mPackageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (int i = 0; i < mInstallApplication.size(); i++) {
            ApplicationInfo info = mInstallApplication.get(i);
            // 非系统应用的appName
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                appNameList.add(mPackageManager.getApplicationLabel(info).toString());
                continue;
            }
            // 系统升级过的应用；与 1 比较时此条件永不成立
            if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1) {
                appNameList.add(mPackageManager.getApplicationLabel(info).toString());
                continue;
            }
        }
        return appNameList;
    }

    public static boolean isWeChatInstalled(Context context) {
        boolean isInstallWeChat = false;

        PackageManager packageManager = context.getPackageManager();

        // Installed packages are scanned for an exact package-name match; the first match ends the
        // loop and a null list gives false. context must not be null.
        List<PackageInfo> pinfo =
                packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    isInstallWeChat = true;
                    break;
                }
            }
        }

        return isInstallWeChat;
    }

    public static boolean isQqInstalled(Context context) {
        boolean isInstallQQ = false;

        PackageManager packageManager = context.getPackageManager();

        // Same exact-match scan as the method above, for a different package name.
        List<PackageInfo> pinfo =
                packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    isInstallQQ = true;
                    break;
                }
            }
        }

        return isInstallQQ;
    }

    /**
     * 获取应用第一次安装时间（以秒为单位）
     */
    public static String getFirstInstallTime(Context context) {
        if (context == null) {
            return "";
        }

        Context appContext = context.getApplicationContext();
        try {
            PackageInfo packageInfo =
                    appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            // firstInstallTime is in milliseconds; integer division by 1000 drops the remainder,
            // so 12,345 ms becomes "12".
            long firstInstallTime = packageInfo.firstInstallTime / 1000;
            return String.valueOf(firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws NameNotFoundException, giving "0"; a null
        // context gives "" instead.
        return "0";
    }

    /**
     * 获取apk version
     */
    public static String getAppVersionCode(Context context) {
        if (context == null) {
            return "";
        }
        PackageManager pkm = context.getPackageManager();
        // The -1 stays when the package lookup fails, so the method then returns "-1", and "" only
        // for a null context.
        int app_versionCode = -1;
        try {
            PackageInfo pki = pkm.getPackageInfo(context.getPackageName(), 0);
            app_versionCode = pki.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "" + app_versionCode;
    }

    /**
     * 获取操作系统版本号
     *
     * @return 系统版本号
     */
    public static String getSystemVersion() {
        String strSystemVersion = "";
        try {
            strSystemVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strSystemVersion;
    }

    /**
     * 获取手机语言
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String lan = locale.getLanguage();
        return lan;
    }

    /**
     * 返回设备品牌
     */
    public static String getDeviceBrand() {
        String deviceBrand = "";
        try {
            // Brand and model are joined with "--", so brand "b" and model "m" give "b--m".
            deviceBrand = Build.BRAND + "--" + Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceBrand;
    }

    /**
     * 获取屏幕真实宽高
     */
    public static int[] getRealScreenSize(Context ctx) {
        final WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = 0;
        int height = 0;
        // The API level picks the source: 17 and up use getRealSize, 14 to 16 call getRawWidth and
        // getRawHeight by reflection, and older releases use DisplayMetrics. Width and height
        // follow the current orientation, and ctx must not be null.
        if (Build.VERSION.SDK_INT >= 17) {
            Point point = new Point();
            display.getRealSize(point);
            width = point.x;
            height = point.y;
        } else if (Build.VERSION.SDK_INT < 17 && Build.VERSION.SDK_INT >= 14) {
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                width = (Integer) mGetRawW.invoke(display);
                height = (Integer) mGetRawH.invoke(display);
            } catch (Exception e) {
                // A reflective failure reports {0, 0}, so callers must treat zero as unknown.
                e.printStackTrace();
                height = 0;
                width = 0;
            }
        } else if (Build.VERSION.SDK_INT < 14) {
            width = dm.widthPixels;
            height = dm.heightPixels;
        }

        return new int[]{
                width, height
        };
    }

    public static String getUserAppNames(Context ctx) {
        if (!TextUtils.isEmpty(cachedUserAppNames)) {
            return cachedUserAppNames;
        }

        PackageManager pm = ctx.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        StringBuilder sb = new StringBuilder();
        String appName;
        int size = 0;
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            // 过滤掉系统app
            if (DeviceInfoHelper2.isUserApp(packageInfo)) {
                appName = packageInfo.applicationInfo.loadLabel(pm).toString();
                // Names are joined with commas and no spaces. size counts the names already added
                // and the limit is checked only before a second or later name is appended, so the
                // loop stops when 101 names are in and another user app is reached, giving at most
                // 101 names.
                if (size == 0) {
                    sb.append(appName);
                } else {
                    if (size > 100) {
                        break;
                    }
                    sb.append(',');
                    sb.append(appName);
                }
                size++;
            }
        }

        // With no user apps the result is "", which the cache treats as unknown, so the scan
        // repeats on the next call.
        cachedUserAppNames = sb.toString();

        return cachedUserAppNames;
    }

    // 判断packageInfo是否表示系统app
    public static boolean isSystemApp(PackageInfo pInfo) {
        return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    // 判断packageInfo是否表示系统升级app
    public static boolean isUpdatedSystemApp(PackageInfo pInfo) {
        return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
    }

    // 判断packageInfo是否表示普通用户安装的app
    public static boolean isUserApp(PackageInfo pInfo) {
        // Updated system apps count as system apps here, so both flags must be clear for a user
        // app.
        return !isSystemApp(pInfo) && !isUpdatedSystemApp(pInfo);
    }

    //获取屏幕宽度
    public static int getScreenWidth(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return screenWidth;
    }

    //获取屏幕真实宽度
    public static int getRealScreenWidth(Context context) {
        // The array is created anew on each call, so its slots are always null and the real size
        // is queried every time; mode picks slot 0 for portrait and slot 1 for any other
        // orientation.
        final Point sRealSizes[] = {null, null};

        int mode = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1;
        if (sRealSizes.length < mode + 1 || sRealSizes[mode] == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            sRealSizes[mode] = point;
        }
        // A real width of zero falls back to the DisplayMetrics width from getScreenWidth.
        return sRealSizes[mode].x > 0 ? sRealSizes[mode].x : getScreenWidth(context);
    }

    public static int getStatusBarHeight(Window window, Context context) {
        //获取状态栏高度
        Rect rectangle = new Rect();
        // The top of the window's visible display frame is taken as the status bar height, and
        // zero triggers the two fallbacks below.
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int mStatusBarHeight = rectangle.top;
        if (mStatusBarHeight == 0) {
            // The first fallback reads the dimen id by reflection; the caught exceptions are only
            // printed and leave the height at 0.
            try {
                Class<?> clazz = Class.forName("com.android.internal.R\\$dimen");
                Object obj = clazz.newInstance();
                Field field = clazz.getField("status_bar_height");
                int x = Integer.valueOf(field.get(obj).toString());
                mStatusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (mStatusBarHeight == 0) {
            // The second fallback looks up the framework dimen by name; a resource id of 0 means
            // not found and leaves the height at 0.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                mStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }

        return mStatusBarHeight;
    }

    public static int getNavigationBarHeight(Context context) {
        // Only the existence of the config_showNavigationBar resource is checked, not its boolean
        // value, so a device that defines it as false still gets the navigation_bar_height
        // dimension.
        int rid = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (rid != 0) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return context.getResources().getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    public static boolean isLongScreen(Context context) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        //获取硬件分辨率
        Point point = new Point();
        display.getRealSize(point);

        int width, height;
        // The sides are ordered so the ratio is always long side over short side, whatever the
        // orientation.
        if (point.x < point.y) {//竖屏
            width = point.x;
            height = point.y;
        } else {
            width = point.y;
            height = point.x;
        }

        float ratio = (float) height / width;
        // A 1080×2160 display gives 2.0 and counts as long; 1080×1920 gives about 1.78 and does
        // not.
        if (ratio >= 1.97f) {
            return true;
        }

        return false;
    }
}
