/*
 * Reads channel data packed into the installed APK, finding the file through
 * ApplicationInfo.sourceDir and handing it to ChannelReader. getChannelInfoMap keeps the key/value
 * map in a static field after the first read, so it and get skip the file afterwards, while
 * getChannelInfo and getChannel re-read the APK on every call. With no path, each lookup yields
 * null, or the caller's default in getChannel.
 */
package com.alrerix.clogic.in.helper.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

public class ChannelReaderUtil {

    public static Map<String, String> channelMapCache;

    /**
     * Any Throwable raised while fetching the application info is swallowed and reported as null.
     */
    public static String getApkPath(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            if (info == null) {
                return null;
            }
            return info.sourceDir;
        } catch (Throwable e) {

        }
        return null;
    }

    public static ChannelInfo getChannelInfo(Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelReader.get(new File(apkPath));
    }

    public static Map<String, String> getChannelInfoMap(Context context) {
        // If ChannelReader.getMap returns null the cache stays null and the next call reads the
        // file again.
        if (channelMapCache == null) {
            String apkPath = getApkPath(context);
            if (TextUtils.isEmpty(apkPath)) {
                return null;
            }
            channelMapCache = ChannelReader.getMap(new File(apkPath));
        }
        return channelMapCache;
    }

    public static String get(Context context, String key) {
        Map<String, String> map = getChannelInfoMap(context);
        if (map == null) {
            return null;
        }
        return map.get(key);
    }

    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    public static String getChannel(Context context, String bDefault) {
        ChannelInfo info = getChannelInfo(context);
        if (info == null) {
            return bDefault;
        }
        return info.getChannel();
    }

}
