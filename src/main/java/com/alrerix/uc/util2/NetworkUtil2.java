/*
 * Reports whether the active network is usable, names its type, and looks up the app's display
 * label. All three methods are stateless static queries of ConnectivityManager or PackageManager.
 */
package com.alrerix.uc.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * Network tool!
 */
public class NetworkUtil2 {

    /**
     * 判断网络是否可用
     *
     * @param context
     *         上下文对象
     * @return 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // 判断是否有网络
        if (context == null) {
            // A null context is treated as online rather than offline.
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself available.
        return !(info == null || !info.isAvailable());
    }


    /**
     * 获取当前的网络类型
     *
     * @param context
     *         the context.
     * @return the network type.
     */
    public static String getNetworkType(Context context) {
        // Unlike isNetworkAvailable, this method has no null check, so it needs a non-null
        // context.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        if (info != null) {
            String type = info.getTypeName();
            // For Wi-Fi the extra info is appended when present, giving "WIFI | <extra>"; other
            // types return the bare type name, e.g. "MOBILE".
            if ("WIFI".equalsIgnoreCase(type)) {
                String extra = info.getExtraInfo();
                if(!TextUtils.isEmpty(extra)) {
                    type += (" | " + extra);
                }
            }

            return type;
        } else {
            // With no active network it returns the literal text "not network", not null.
            return "not network";
        }
    }


    /**
     * 获取应用名称
     *
     * @param context
     *         上下文对象
     * @return 应用名称
     */
    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageinfo = pm.getPackageInfo(context.getPackageName(), 0);
            // labelRes is 0 when the manifest label is a literal string; getString(0) then throws
            // Resources.NotFoundException, which switches to the fallback below.
            int id = packageinfo.applicationInfo.labelRes;
            return context.getResources().getString(id);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            // 标签不是资源时改用系统提供的应用标签
            try {
                PackageInfo packageinfo = pm.getPackageInfo(context.getPackageName(), 0);
                // getApplicationLabel covers literal labels as well as resource ones.
                String applicationName = pm.getApplicationLabel(packageinfo.applicationInfo).toString();
                if(!TextUtils.isEmpty(applicationName)) {
                    return applicationName;
                }
            } catch (PackageManager.NameNotFoundException pe) {
                pe.printStackTrace();
            }
            // Empty when the package lookup fails or the label text is empty.
            return "";
        }
    }

}
