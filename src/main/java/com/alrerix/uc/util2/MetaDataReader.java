/*
 * Reads the app's manifest meta-data and turns entries into settings: ad-SDK ids and keys, pay
 * weights, debug and float-view switches, and notch flags. Three application-level readers sit
 * under the public getters. getMetaData returns any value's text unchanged, getMetaDataString
 * returns only string values with the first character dropped, and getMetaDataValue returns the
 * stored object or a default. getAdId alone keeps state: it resolves an id from a saved override,
 * a static cache, an ad-SDK channel read by reflection, or the SW_ADID entry.
 */
package com.alrerix.uc.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MetaDataReader {
    /**
     * Cache for getAdId. Once it is non-empty it is returned on every later call in the process;
     * while it is empty or null, the lookups run again on each call.
     */
    private static String adId = "";

    /**
     * Converts any stored type with toString, so an integer entry 5 comes back as "5", and no
     * character is dropped. An absent key or an unknown package gives "".
     */
    public static String getMetaData(Context context, String key) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        if (applicationInfo == null) {
            return "";
        } else {
            Object value = applicationInfo.metaData.get(key);
            if (value == null) {
                return "";
            }
            String str = value.toString();
            return str;
        }
    }

    /**
     * 获取adid
     *
     * @param ctx
     * @return
     */
    public static String getAdId(Context ctx) {
        // A saved ChangeAdid override wins over everything, the cache included, and is checked on
        // every call.
        String changeAdid = SpUtils.getString(ctx, "ChangeAdid");
        if (!TextUtils.isEmpty(changeAdid)) {
            Log.i("xqx-test", "changeAdid: changeAdid -> " + changeAdid);
            return changeAdid;
        }

        if (!TextUtils.isEmpty(adId)) {
            Log.i("xqx-test", "1 getSwAdId: currentAdidValue -> " + adId);
            return adId;
        }
        //尝试读取adid
        String swAdSdkName = MetaDataReader.getAdSdkName(ctx);
        if (!TextUtils.isEmpty(swAdSdkName)) {
            if ("SWTouTiaoActionSDK".equals(swAdSdkName)) {
                try {
                    Class<?> humeSdkClass = Class.forName("com.bytedance.hume.readapk.HumeSDK");
                    Method getChannelMethod = humeSdkClass.getDeclaredMethod("getChannel", Context.class);
                    Object invokeData = getChannelMethod.invoke(null, ctx);
                    if (invokeData != null) {
                        String invokeDataStr = (String) invokeData;
                        // A channel equal to bytedance_hume is skipped, which leaves adId empty
                        // for the SW_ADID fallback below.
                        if (!"bytedance_hume".equals(invokeDataStr)) {
                            adId = (String) invokeData;
                            Log.i("xqx-test", "getSwAdId: getChannel -> " + adId);
                            //cycps 平台用 channel 作为 key 查找配置的值
                            if ("cycps".equalsIgnoreCase(getPlatform(ctx))) {
                                // The channel is used as a meta-data key and read raw: for channel
                                // c1 with an entry named c1, that entry's text becomes the id. On
                                // other platforms the channel itself stays the id and falls
                                // through to the end.
                                String cyChannelJson = getMetaData(ctx, adId);
                                if (!TextUtils.isEmpty(cyChannelJson)) {
                                    Log.i("cycps", "cyChannelJson -> " + cyChannelJson);
                                    adId = cyChannelJson;
                                    Log.i("cycps", "currentAdidValue -> " + adId);
                                    return adId;
                                } else {
                                    Log.i("cycps", "配置文件没有匹配的值 ： -> " + adId);
                                    //channel 带有 _ 时改用包内配置的 SW_ADID
                                    if (adId.contains("_")) {
                                        // getMetaDataString drops the first character and may give
                                        // null or empty, in which case the final check reads
                                        // SW_ADID again.
                                        adId = getMetaDataString(ctx, "SW_ADID");
                                        Log.i("cycps", "头条的值带有_，返回包的adid ： -> " + adId);
                                    } else {
                                        //channel 不带 _ 时直接使用
                                        Log.i("cycps", "头条的值没有带_，返回头条SDK拿到的channel ： -> " + adId);
                                        // An empty channel is not returned here and drops to the
                                        // SW_ADID fallback.
                                        if (!TextUtils.isEmpty(adId)) {
                                            return adId;
                                        }
                                    }
                                    Log.i("cycps", "配置文件没有匹配的值 ： -> " + adId);
                                }
                            }
                        }
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            // The name equals at most one of these constants, so at most one reader runs.
            if ("SWGDTActionSDK".equals(swAdSdkName)) {
                try {
                    Class<?> channelReaderUtilClz = Class.forName("com.tencent.vasdolly.helper.ChannelReaderUtil");
                    Method getChannelMethod = channelReaderUtilClz.getDeclaredMethod("getChannel", Context.class);
                    Object invokeData = getChannelMethod.invoke(null, ctx);
                    if (invokeData != null) {
                        // Any non-null channel is taken as-is, without the cycps handling. Any
                        // exception, a non-String result included, is printed and ignored.
                        adId = (String) invokeData;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if ("SWKuaiShouActionSDK".equals(swAdSdkName)) {
                try {
                    Class<?> turboHelperClz = Class.forName("com.kwai.monitor.payload.TurboHelper");
                    Method getChannelMethod = turboHelperClz.getDeclaredMethod("getChannel", Context.class);
                    Object invokeData = getChannelMethod.invoke(null, ctx);
                    if (invokeData != null) {
                        adId = (String) invokeData;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Covers every path that left the id null or empty, such as an unknown SDK name. The
        // result may still be null or empty when SW_ADID is absent.
        if (TextUtils.isEmpty(adId)) {
            adId = getMetaDataString(ctx, "SW_ADID");
        }
        Log.i("xqx-test", "2 getSwAdId: currentAdidValue -> " + adId);

        return adId;
    }

    /**
     * 获取SW_PLATFORM
     *
     * @param ctx
     * @return
     */
    public static String getPlatform(Context ctx) {
        return getMetaDataString(ctx, "SW_PLATFORM");
    }

    /**
     * 获取 SW_GAME_ID
     *
     * @param ctx
     * @return
     */
    public static String getGameId(Context ctx) {
        return getMetaDataString(ctx, "SW_GAME_ID");
    }

    /**
     * 是否是debug模式
     *
     * @param ctx
     * @return
     */
    public static boolean isDebug(Context ctx) {
        String SW_DEBUG = getMetaDataString(ctx, "SW_DEBUG");
        // Because the first character is dropped, only a one-character prefix followed by true, in
        // any letter case, gives true.
        return !TextUtils.isEmpty(SW_DEBUG) && "true".equalsIgnoreCase(SW_DEBUG);
    }

    /**
     * 是否有"SW_VIDEO_PATH"
     *
     * @param ctx
     * @return
     */
    public static boolean hasVideoPath(Context ctx) {
        // Reads raw through getMetaData, so a value of any type counts and no character is
        // dropped.
        String SW_VIDEO_PATH = getMetaData(ctx, "SW_VIDEO_PATH");
        return !TextUtils.isEmpty(SW_VIDEO_PATH);
    }

    /**
     * 读取 SW_ADSDK_NAME
     *
     * @param ctx
     * @return
     */
    public static String getAdSdkName(Context ctx) {
        return getMetaDataString(ctx, "SW_ADSDK_NAME");
    }

    public static int getGdtPayWeights(Context ctx) {
        String value = getMetaDataString(ctx, "SW_GDT_PAY_WEIGHTS");
        if (!TextUtils.isEmpty(value)) {
            // The stripped text must be a decimal integer, or parseInt throws
            // NumberFormatException to the caller. An absent entry gives weight 1.
            return Integer.parseInt(value);
        }
        return 1;
    }

    public static int getBaiduPayWeights(Context ctx) {
        String value = getMetaDataString(ctx, "SW_BAIDU_PAY_WEIGHTS");
        if (!TextUtils.isEmpty(value)) {
            return Integer.parseInt(value);
        }
        return 1;
    }

    public static String getGdtActionSetId(Context ctx) {
        return getMetaDataString(ctx, "SW_GDT_USER_ACTION_SET_ID");
    }

    public static String getGdtAppSecretKey(Context ctx) {
        return getMetaDataString(ctx, "SW_GDT_APP_SECRET_KEY");
    }

    public static String getBaiduActionSetId(Context ctx) {
        return getMetaDataString(ctx, "SW_BAIDU_ACTION_SET_ID");
    }


    public static String getBaiduSecretKey(Context ctx) {
        return getMetaDataString(ctx, "SW_BAIDU_SECRET_KEY");
    }

    public static String getUcAdAppId(Context ctx) {
        return getMetaDataString(ctx, "SW_UC_AD_APP_ID");
    }

    public static String getUcAdAppName(Context ctx) {
        return getMetaDataString(ctx, "SW_UC_AD_APP_NAME");
    }

    public static String getKsAppId(Context ctx) {
        return getMetaDataString(ctx, "SW_KS_APP_ID");
    }

    public static String getKsAppName(Context ctx) {
        return getMetaDataString(ctx, "SW_KS_APP_NAME");
    }

    public static String getTouTiaoAppId(Context ctx) {
        return getMetaDataString(ctx, "SW_TOU_TIAO_APP_ID");
    }


    public static boolean isFloatViewShown(Context context) {
        String value = getMetaDataString(context, "SW_SHOW_FLOAT_VIEW");
        // Defaults to shown: an absent or empty entry gives true. Otherwise only an exact
        // lowercase true after the dropped first character gives true, unlike the case-insensitive
        // test in isDebug.
        return TextUtils.isEmpty(value) || value.equals("true");
    }

    /**
     * Returns null when the context, key, package manager, application info or bundle is missing.
     * Returns "" when the key is absent or not a string, since Bundle.getString gives null for
     * other types. 128 is PackageManager.GET_META_DATA.
     */
    private static String getMetaDataString(Context ctx, String metaDataName) {
        if ((ctx == null) || (TextUtils.isEmpty(metaDataName))) {
            return null;
        }
        String value = "";
        try {
            PackageManager localPackageManager = ctx.getPackageManager();
            if (localPackageManager == null) {
                return null;
            }
            ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(ctx.getPackageName(), 128);
            if (localApplicationInfo == null) {
                return null;
            }
            Bundle localBundle = localApplicationInfo.metaData;
            if (localBundle == null) {
                return null;
            }
            value = localBundle.getString(metaDataName);
            // A one-character entry becomes "". An empty entry makes substring(1) throw, and the
            // catch below also yields "".
            if (value == null) {
                return "";
            }
            //去掉首字符
            value = value.substring(1);
        } catch (Exception localException) {
            value = "";
            localException.printStackTrace();
        }
        return value;
    }

    /**
     * Returns the raw stored object, or defValue when anything along the lookup is missing, the
     * key is absent, or the lookup throws. The cast to T is erased, so a stored value of another
     * type fails with ClassCastException where the caller uses it, not here.
     */
    private static <T> T getMetaDataValue(Context ctx, String key, T defValue) {
        if ((ctx == null) || (TextUtils.isEmpty(key))) {
            return defValue;
        }
        try {
            PackageManager pkg = ctx.getPackageManager();
            if (pkg == null) {
                return defValue;
            }
            ApplicationInfo appinfo = pkg.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (appinfo == null) {
                return defValue;
            }
            Bundle bundle = appinfo.metaData;
            if (bundle == null) {
                return defValue;
            }

            if (bundle != null && bundle.containsKey(key)) {
                @SuppressWarnings("unchecked")
                T value = (T) bundle.get(key);
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defValue;
    }

    /**
     * Expects a boolean entry; an absent key gives false.
     */
    public static boolean getMetaDataBoolean(Context ctx, String key) {
        return getMetaDataValue(ctx, key, false);
    }

    /**
     * Reads this activity's own manifest meta-data, not the application's. A missing key, an
     * activity that cannot be found, or a non-boolean value gives false.
     */
    public static boolean getActivityMetaDataBoolean(Activity act, String key) {

        Bundle metaData = null;
        try {
            ActivityInfo info = act.getPackageManager().getActivityInfo(
                    act.getComponentName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getMetaDataBundle",
                    e.getMessage(), e);
        }

        if (metaData != null && metaData.containsKey(key)) {
            return metaData.getBoolean(key);
        }
        return false;
    }

    public static boolean hasNotchSupport(Activity act) {
        // Application meta-data is checked first, then the activity's, so either place enables
        // notch support.
        if (getMetaDataBoolean(act, "android.notch_support")) {
            return true;
        }
        if (getActivityMetaDataBoolean(act, "android.notch_support")) {
            return true;
        }
        return false;
    }

    public static boolean isPortraitNotch(Context ctx) {
        // Both notch methods read notch.config with the default none, which contains neither word.
        // The match is a case-sensitive substring test, so a value such as portrait|landscape
        // makes both return true.
        String cfg = getMetaDataValue(ctx, "notch.config", "none");
        if (cfg.contains("portrait")) {
            return true;
        }
        return false;
    }

    public static boolean isLandscapeNotch(Context ctx) {
        String cfg = getMetaDataValue(ctx, "notch.config", "none");
        if (cfg.contains("landscape")) {
            return true;
        }
        return false;
    }

}
