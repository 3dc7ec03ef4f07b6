/*
 * Gathers device, package and screen facts for the SDK: installed app names, IMEI, MAC, OS
 * version, brand, language, operator code, install time, version code and screen metrics. Most
 * getters return "" or a default instead of throwing when the context is null or a lookup fails.
 * getDeviceId holds the stateful logic. It keeps one encrypted id mirrored across an app-private
 * file, an external-storage file and shared preferences, reading them in that order, and generates
 * a new id through saveOrUpdateDeviceId only when none holds one. appListCache and
 * currentImeiValue cache results for the life of the process.
 */
package com.alrerix.clogic.in.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alrerix.uc.util2.IdGenerator;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceInfoHelper {
    /**
     * Shared cache for the process. An empty string counts as not cached, so a device with no user
     * apps is rescanned on every call.
     */
    public static String appListCache = "";
    public static String currentImeiValue = "";

    /**
     * Returns a comma-separated list of labels for installed packages that are neither system apps
     * nor updated system apps, for example "A,B,C" for three such apps.
     */
    public static String getInstalledAppList(Context context) {
        if (!TextUtils.isEmpty(appListCache)) {
            return appListCache;
        }
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> installedPackages = pManager.getInstalledPackages(0);
        StringBuilder build = new StringBuilder();
        int realNum = 0;
        int i = 0;
        while (true) {
            if (i < installedPackages.size()) {
                PackageInfo pak = installedPackages.get(i);
                if (!isUserApp(pak)) {
                    i++;
                } else {
                    ApplicationInfo pi = pak.applicationInfo;
                    String appname = pi.loadLabel(pManager).toString();
                    if (realNum == 0) {
                        build.append(appname);
                    } else {
                        // Checked before appending, so names are added while realNum is 0 through
                        // 100 and the loop stops when it reaches 101, giving at most 101 names.
                        if (realNum > 100) {
                            break;
                        }
                        build.append(',');
                        build.append(appname);
                    }
                    realNum++;
                    i++;
                }
            } else {
                break;
            }
        }
        appListCache = build.toString();
        return appListCache;
    }

    /**
     * True only when neither flag is set, so a preinstalled app that has since been updated is
     * excluded as well.
     */
    public static boolean isUserApp(PackageInfo pi) {
        return (isSystemApp(pi) || isSystemUpdateApp(pi)) ? false : true;
    }

    public static boolean isSystemApp(PackageInfo pi) {
        return (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static boolean isSystemUpdateApp(PackageInfo pi) {
        return (pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns the cached value when it is non-empty. Otherwise it needs an Activity context and a
     * granted READ_PHONE_STATE permission. It returns "" without querying on devices that
     * PermissionUtil reports as above version ten. Any result is cached, but an empty cache is
     * queried again on the next call.
     */
    public static String getImei(Context mContext) {
        String imei = "";
        if (!TextUtils.isEmpty(currentImeiValue)) {
            return currentImeiValue;
        }
        if (mContext == null) {
            return "";
        }
        if (!(mContext instanceof Activity)) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService("phone");
            if (!PermissionUtil.checkSelfPermission((Activity) mContext, "android.permission.READ_PHONE_STATE")) {
                return "";
            }
            if (PermissionUtil.isPhoneVersionAboveTen((Activity) mContext)) {
                imei = "";
                currentImeiValue = "";
                return imei;
            }
            tm.getDeviceId();
            try {
                // On API 26 and above it tries slot 0, then slot 1. Below that it uses
                // getDeviceId, then the reflective lookup for slot 1.
                if (Build.VERSION.SDK_INT >= 26) {
                    String imei1 = tm.getImei(0);
                    imei = imei1;
                    if (TextUtils.isEmpty(imei1)) {
                        String imei2 = tm.getImei(1);
                        imei = imei2;
                    }
                } else {
                    String deviceId = tm.getDeviceId();
                    imei = deviceId;
                    if (TextUtils.isEmpty(deviceId)) {
                        imei = getDeviceIdBySlot(mContext, "getDeviceId", 1);
                    }
                }
            } catch (Exception e) {
                // If the slot-based call throws, the single-slot getDeviceId is used instead. An
                // exception from that reaches the outer catch and yields "".
                imei = tm.getDeviceId();
            }
            currentImeiValue = imei;
            return imei;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Looks up a method with the given name that takes one int on the TelephonyManager's runtime
     * class, then calls it with slotId. Returns "" when the method is missing or the call throws,
     * and null when the call returns null.
     */
    public static String getDeviceIdBySlot(Context mContext, String predictedMethodName, int slotId) {
        if (mContext == null) {
            return "";
        }
        TelephonyManager telephony = (TelephonyManager) mContext.getSystemService("phone");
        String imsi = null;
        try {
            Class<?> telephonyClass = Class.forName(telephony.getClass().getName());
            Class<?>[] parameter = {Integer.TYPE};
            Method getSimID = telephonyClass.getMethod(predictedMethodName, parameter);
            Object[] obParameter = {Integer.valueOf(slotId)};
            Object ob_phone = getSimID.invoke(telephony, obParameter);
            if (ob_phone != null) {
                imsi = ob_phone.toString();
            }
        } catch (Exception e) {
            return "";
        }
        return imsi;
    }

    public static String getOsVersion() {
        String mMobile = "";
        try {
            mMobile = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mMobile;
    }

    public static String getBrand() {
        String mMobile = "";
        try {
            mMobile = Build.BRAND;
            // Joins brand and model with "--", for example "Brand--Model". Any exception resets
            // the result to "".
            mMobile = (mMobile + "--") + Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
            mMobile = "";
        }
        return mMobile;
    }

    /**
     * Returns the hardware address of the interface named wlan0 as colon-separated uppercase hex.
     * %02X on a Byte prints negative bytes as their unsigned two-digit value, so bytes 0x0A and -1
     * give "0A:FF:" and then "0A:FF" once the trailing colon is removed. If no wlan0 interface has
     * a non-empty address, or enumeration throws, the fixed fallback string is returned.
     */
    public static String getMac(Context context) {
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            while (true) {
                if (!enumeration.hasMoreElements()) {
                    break;
                }
                NetworkInterface element = enumeration.nextElement();
                if (element.getName().equals("wlan0")) {
                    byte[] mac = element.getHardwareAddress();
                    if (mac == null) {
                        continue;
                    } else if (0 == mac.length) {
                        continue;
                    } else {
                        StringBuilder buf = new StringBuilder();
                        int length = mac.length;
                        for (int i = 0; i < length; i++) {
                            byte b = mac[i];
                            buf.append(String.format("%02X:", Byte.valueOf(b)));
                        }
                        if (buf.length() > 0) {
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        return buf.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Uses getRealSize, so width and height include areas taken by system bars. dm is filled but
     * never read.
     */
    public static int[] getScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        Point point = new Point();
        display.getRealSize(point);
        return new int[]{point.x, point.y};
    }

    public static String getPackageName(Context context) {
        if (context == null) {
            return "";
        }
        return context.getPackageName();
    }

    /**
     * Finds this app in the installed list and returns the byte length of its publicSourceDir file
     * as a decimal string. The length is cast to int, so files above Integer.MAX_VALUE bytes wrap.
     * The result stays "0" when the package is not listed or any step throws.
     */
    public static String getPackageSize(Context context) {
        if (context == null) {
            return "";
        }
        Integer size = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String packageName = info.packageName;
            // Packages whose data was kept after uninstall are listed too.
            List<ApplicationInfo> packages = manager.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES);
            int i = 0;
            while (true) {
                if (i < packages.size()) {
                    ApplicationInfo packageinfo = packages.get(i);
                    if (packageinfo.packageName.equals(packageName)) {
                        String patch = packageinfo.publicSourceDir;
                        size = Integer.valueOf((int) new File(patch).length());
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
        } catch (Exception e) {
        }
        return "" + size;
    }

    public static String getLang() {
        String language = Locale.getDefault().getLanguage();
        return language;
    }

    /**
     * Maps the SIM operator code to "1" for two specific codes, to "2" or "3" for one code each,
     * and to "4" for any other code or null. An exception leaves the result as "".
     */
    public static String getOperator(Context mContext) {
        if (mContext == null) {
            return "";
        }
        String operator = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService("phone");
            String IMSI = telephonyManager.getSimOperator();
            if (IMSI != null) {
                if (IMSI.equals("46000") || IMSI.equals("46002")) {
                    operator = "1";
                } else if (IMSI.equals("46001")) {
                    operator = "2";
                } else if (IMSI.equals("46003")) {
                    operator = "3";
                } else {
                    operator = "4";
                }
            } else {
                operator = "4";
            }
        } catch (Exception e) {
        }
        return operator;
    }

    /**
     * Returns "" until RuntimeCacheHelper holds init data. Stores are checked in the order app
     * file, SD card file, shared preferences. A value found on the SD card is copied back to the
     * app file and wins over preferences. A value in the app file is mirrored to the other two
     * stores. Stored values are the encrypted Base64 form, so a found value is decrypted, while a
     * newly generated id is saved encrypted and returned in plain form.
     */
    public static String getDeviceId(Context context) {
        if (context == null || RuntimeCacheHelper.getInstance().getInitReturnData() == null) {
            return "";
        }
        SWLogger.d("DeviceInfoHelper getDeviceId() is called");
        String saveContent = AppFileHelper.getContent(context, ConstantsHelper.getDeviceIdAppSaveFileName());
        if (TextUtils.isEmpty(saveContent)) {
            SWLogger.e("not get the deviceId from the app file");
            String saveContent2 = SdCardFileHelper.getContent(context, ConstantsHelper.getDeviceIdSdCardSaveFilePath(context));
            if (TextUtils.isEmpty(saveContent2)) {
                SWLogger.e("not get the deviceId from the sd card file, so generate it");
            } else {
                SWLogger.d("get the deviceId from the sd card file");
                AppFileHelper.saveContent(context, ConstantsHelper.getDeviceIdAppSaveFileName(), saveContent2);
            }
            // Uses the app file name as the preferences key. Writing the value back unchanged
            // keeps the key present, but the SD card value is never copied into preferences on
            // this path.
            String saveContent3 = SharedPreferenceHelper.getStringValue(context, ConstantsHelper.getDeviceIdAppSaveFileName());
            if (TextUtils.isEmpty(saveContent3)) {
                SWLogger.e("not get the deviceId from the SharedPreferenceHelper, so generate it");
            } else {
                SWLogger.d("get the deviceId from the SharedPreferenceHelper");
                SharedPreferenceHelper.putStringValue(context, ConstantsHelper.getDeviceIdAppSaveFileName(), saveContent3);
            }
            saveContent = TextUtils.isEmpty(saveContent2) ? saveContent3 : saveContent2;
        } else {
            SWLogger.d("get the deviceId from the app file");
            SdCardFileHelper.saveContent(context, ConstantsHelper.getDeviceIdSdCardSaveFilePath(context), saveContent);
            SharedPreferenceHelper.putStringValue(context, ConstantsHelper.getDeviceIdAppSaveFileName(), saveContent);
        }
        String deviceId = "";
        if (TextUtils.isEmpty(saveContent)) {
            deviceId = IdGenerator.generateId();
            saveOrUpdateDeviceId(context, deviceId);
        } else {
            LocalDataProtection dataProtection = new LocalDataProtection();
            deviceId = dataProtection.decrypt_base64(saveContent);
        }
        return deviceId;
    }

    /**
     * Encrypts once and writes the same Base64 string to all three stores. A failed file write is
     * only logged, so the id can end up in some stores and not others. An empty id writes nothing.
     */
    public static void saveOrUpdateDeviceId(Context context, String deviceId) {
        if (context == null) {
            return;
        }
        SWLogger.d("DeviceInfoHelper saveOrUpdateDeviceId() is called");
        if (!TextUtils.isEmpty(deviceId)) {
            LocalDataProtection dataProtection = new LocalDataProtection();
            String encryptBase64String = dataProtection.encrypt_base64(deviceId);
            if (AppFileHelper.saveContent(context, ConstantsHelper.getDeviceIdAppSaveFileName(), encryptBase64String)) {
                SWLogger.d("save device id to app file successfully");
            } else {
                SWLogger.d("save device id to app file failed");
            }
            if (SdCardFileHelper.saveContent(context, ConstantsHelper.getDeviceIdSdCardSaveFilePath(context), encryptBase64String)) {
                SWLogger.d("save device id to sd card file successfully");
            } else {
                SWLogger.d("save device id to sd card file failed");
            }
            SharedPreferenceHelper.putStringValue(context, ConstantsHelper.getDeviceIdAppSaveFileName(), encryptBase64String);
            SWLogger.d("save device id to SharedPreferenceHelper successfully");
        }
    }

    /**
     * Converts firstInstallTime from milliseconds to whole seconds by integer division, so
     * 123456789 ms gives "123456". Returns "0" if the package cannot be found.
     */
    public static String appFirstInstallTime(Context context) {
        if (context == null) {
            return "";
        }
        Context mContext = context.getApplicationContext();
        try {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            return String.valueOf(firstInstallTime / 1000);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "0";
        }
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String android_id = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (android_id != null) {
            return android_id;
        }
        return "";
    }

    /**
     * Reads the int versionCode field and returns "-1" if the package lookup fails.
     */
    public static String getAppVersionCode(Context context) {
        if (context == null) {
            return "";
        }
        PackageManager manager = context.getPackageManager();
        int versionCode = -1;
        try {
            versionCode = manager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode + "";
    }

    /**
     * Scans every installed package for one fixed package name and returns true on the first exact
     * match.
     */
    public static boolean isWeixinAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does the same scan as the method above, with a different fixed package name.
     */
    public static boolean isQQClientAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike isUserApp, this keeps updated system apps. An app is added when FLAG_SYSTEM is clear,
     * or when it is a system app that has been updated; only plain system apps are skipped.
     * Uninstalled packages whose data was kept are included as well.
     */
    public static List<String> getNonSystemApp(Context context) {
        List<String> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES);
        for (int i = 0; i < packages.size(); i++) {
            ApplicationInfo packageInfo = packages.get(i);
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                String appName = pm.getApplicationLabel(packageInfo).toString();
                apps.add(appName);
            } else if ((packageInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                String appName2 = pm.getApplicationLabel(packageInfo).toString();
                apps.add(appName2);
            }
        }
        return apps;
    }

    /**
     * First reads the top of the visible display frame, which is 0 before the window is laid out
     * or when there is no status bar. It then falls back to reflection and to the public
     * status_bar_height resource, and returns 0 if every step fails.
     */
    public static int getStatusBarHeight(Window window, Context context) {
        int statusBarHeight = 0;
        Rect rectangle = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rectangle);
        statusBarHeight = rectangle.top;
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R\\$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                Object temp = field.get(obj);
                int tempInt = Integer.valueOf(temp.toString()).intValue();
                statusBarHeight = context.getResources().getDimensionPixelSize(tempInt);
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
        if (statusBarHeight == 0) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    /**
     * realSize is allocated fresh on each call, so its slot is null and the display's real size is
     * queried every time; index only picks which slot holds it. Falls back to getScreenWidth when
     * the real width is not positive.
     */
    public static int getScreenRealWidth(Context context) {
        int index = context.getResources().getConfiguration().orientation == 1 ? 0 : 1;
        Point[] realSize = new Point[2];
        Point point = realSize[index];
        if (2 < index + 1 || point == null) {
            Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
            Point realSize2 = new Point();
            display.getRealSize(realSize2);
            realSize[index] = realSize2;
        }
        return realSize[index].x > 0 ? realSize[index].x : getScreenWidth(context);
    }

    /**
     * Divides the long side by the short side regardless of orientation. For example, 1080x2160
     * gives 2.0 and returns true, while 1080x1920 gives about 1.78 and returns false.
     */
    public static boolean isAllScreenDevice(Context context) {
        Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        int width = Math.min(realSize.x, realSize.y);
        int height = Math.max(realSize.x, realSize.y);
        float ratio = (float) height / width;
        if (ratio >= 1.97f) {
            return true;
        }
        return false;
    }
}
