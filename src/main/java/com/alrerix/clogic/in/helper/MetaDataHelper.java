/*
 * Reads settings from the app's manifest meta-data for ad channels, debug mode, notch-screen
 * support and UI flags. Three readers back everything. getApplicationMetadataByName returns the
 * raw value cast to the caller's type, getMeteData returns the raw value as text, and
 * getMetadataByName returns a string with its first character removed, so keys read through it
 * must be written with one extra leading character. getSwAdId combines these readers with
 * reflective calls into channel SDKs and keeps its result in the static currentAdidValue.
 */
package com.alrerix.clogic.in.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 读取包内 meta-data 配置项
 */
public class MetaDataHelper {

    /**
     * An empty value means "not resolved yet". Once getSwAdId stores a non-empty value, every
     * later call returns it without reading anything again.
     */
    public static String currentAdidValue = "";

    /**
     * Any missing piece (null context, empty key, no PackageManager, no meta-data, absent key) or
     * any exception yields defaultValue.
     */
    public static <T> T getApplicationMetadataByName(final Context context, final String key, T defaultValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        try {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return defaultValue;
            }

            final ApplicationInfo ai = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai == null) {
                return defaultValue;
            }

            final Bundle bundle = ai.metaData;
            if (bundle == null) {
                return defaultValue;
            }

            if (bundle != null && bundle.containsKey(key)) {
                // The cast is unchecked, so a stored value of another type is not caught here. It
                // fails with ClassCastException at the caller's assignment, for example when a
                // Boolean is expected but the manifest holds a string.
                return (T) bundle.get(key);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    /**
     * 百度 action set id
     */
    public static String getBaiDuActionSetID(final Context context) {
        return getMetadataByName(context, "SW_BAIDU_ACTION_SET_ID");
    }

    /**
     * 百度 支付转化上报权重的值
     */
    public static int getBaiDuPayWeights(final Context context) {
        String value = getMetadataByName(context, "SW_BAIDU_PAY_WEIGHTS");
        // A null or empty value gives a weight of 1, and a non-numeric value throws
        // NumberFormatException to the caller.
        return TextUtils.isEmpty(value) ? 1 : Integer.parseInt(value);
    }

    /**
     * 百度 secret key
     */
    public static String getBaiDuSecretKey(final Context context) {
        return getMetadataByName(context, "SW_BAIDU_SECRET_KEY");
    }

    /**
     * 获取广点通的 app secret key
     */
    public static String getGDTAppSecretKey(final Context context) {
        return MetaDataHelper.getMetadataByName(context, "SW_GDT_APP_SECRET_KEY");
    }

    /**
     * 广点通 user action set id
     */
    public static String getGDTUserActionSetID(final Context context) {
        return getMetadataByName(context, "SW_GDT_USER_ACTION_SET_ID");
    }

    /**
     * 广点通 付费转化的权重值
     */
    public static int getGdtPayWeights(final Context context) {
        String value = getMetadataByName(context, "SW_GDT_PAY_WEIGHTS");
        // The same rule as the Baidu weight applies: missing gives 1, non-numeric throws.
        return TextUtils.isEmpty(value) ? 1 : Integer.parseInt(value);
    }

    /**
     * 获取快手的 ks app id
     */
    public static String getKsAppId(final Context context) {
        return MetaDataHelper.getMetadataByName(context, "SW_KS_APP_ID");
    }

    /**
     * 获取快手的app名称
     */
    public static String getKsAppName(final Context context) {
        return MetaDataHelper.getMetadataByName(context, "SW_KS_APP_NAME");
    }

    /**
     * 读取字符串配置项，返回去掉首字符后的值
     */
    public static String getMetadataByName(final Context context, final String key) {
        // This returns null when the context, key, PackageManager or meta-data bundle is missing,
        // but "" when the key is absent or reading fails, so callers treat both results as empty.
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }

        try {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }

            final ApplicationInfo ai = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai == null) {
                return null;
            }

            final Bundle bundle = ai.metaData;
            if (bundle == null) {
                return null;
            }

            // Bundle.getString gives null for a value not stored as a String, so a numeric or
            // boolean manifest value falls into the "" branch.
            String value = bundle.getString(key);
            if (value == null) {
                return "";
            }

            // Example: a stored "x123" yields "123". A stored empty string makes substring(1)
            // throw, and the catch below turns that into "".
            return value.substring(1);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 读取 application meta-data 的原始值
     *
     * @return string
     */
    public static String getMeteData(Context context, String key) {
        // Unlike getMetadataByName, this keeps the whole value, converts non-String values with
        // toString, and maps every absence to "". The context must be non-null, and only
        // NameNotFoundException is caught.
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        }
        catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        if (ai == null || ai.metaData == null) {
            return "";
        }
        Object value = ai.metaData.get(key);
        if (value == null) {
            return "";
        }
        return value.toString();
    }

    public static boolean isDebug(final Context context) {
        // The comparison uses the stripped value and ignores case, so a stored "xTRUE" turns debug
        // on.
        String isDebugStr = getMetadataByName(context, "SW_DEBUG");
        return !TextUtils.isEmpty(isDebugStr) && "true".equalsIgnoreCase(isDebugStr);
    }

    /**
     * 获取包内配置的 SW_PLATFORM
     */
    public static String getSwPlatform(final Context context) {
        return getMetadataByName(context, "SW_PLATFORM");
    }

    /**
     * 获取广告 SDK 名称
     *
     * @return 广告平台对应的广告名称
     */
    public static String getSwAdSdkName(final Context context) {
        return getMetadataByName(context, "SW_ADSDK_NAME");
    }

    public static String getSwGameId(Context context) {
        return getMetadataByName(context, "SW_GAME_ID");
    }

    public static boolean isPlayVideoFirst(Context context) {
        // This uses the raw reader, so any non-empty SW_VIDEO_PATH value, with nothing stripped,
        // turns the option on.
        return !TextUtils.isEmpty(getMeteData(context, "SW_VIDEO_PATH"));
    }

    public static boolean isPortraitAdaptXiaomiNotchScreen(Context context) {
        // The default "none" contains neither word, so a missing key gives false for both
        // orientations. A value containing both words turns on both.
        String notchConfig = getApplicationMetadataByName(context, "notch.config", "none");
        return notchConfig.contains("portrait");
    }

    public static boolean isLandscapeAdaptXiaomiNotchScreen(Context context) {
        String notchConfig = getApplicationMetadataByName(context, "notch.config", "none");
        return notchConfig.contains("landscape");
    }

    public static boolean isAdaptHuaweiNotchScreen(Activity activity) {
        // The application-level flag is checked first, and the activity-level flag is read only
        // when that one is false.
        return isApplicationAdaptNotchScreen(activity, "android.notch_support") || isActivityAdaptNotchScreen(activity, "android.notch_support");
    }

    public static boolean isActivityAdaptNotchScreen(Activity activity, String key) {
        Bundle metaDataBundle = null;
        try {
            metaDataBundle =
                    activity.getPackageManager()
                            .getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA)
                            .metaData;
        }
        catch (PackageManager.NameNotFoundException e) {
            Log.e("getMetaDataBundle", e.getMessage(), e);
        }
        if (metaDataBundle != null && metaDataBundle.containsKey(key)) {
            // getBoolean returns false for a value that is not a boolean, so only a true boolean
            // entry turns support on.
            return metaDataBundle.getBoolean(key);
        }
        return false;
    }

    public static boolean isApplicationAdaptNotchScreen(Context context, String key) {
        // The Boolean result is unboxed here, so a stored value of any other type throws
        // ClassCastException on this line.
        boolean applicationMetadataByName = getApplicationMetadataByName(context, key, Boolean.FALSE);
        return applicationMetadataByName;
    }

    /**
     * 获取广告渠道 adid，优先读取渠道 SDK 返回的 channel，结果缓存在 currentAdidValue
     */
    public static String getSwAdId(Context context) {
        if (!TextUtils.isEmpty(currentAdidValue)) {
            Log.i("sw-test", "1 getSwAdId: currentAdidValue -> " + currentAdidValue);
            return currentAdidValue;
        }
        // SW_ADSDK_NAME picks the channel source. The two SDK branches exclude each other, and
        // both fall through to the SW_ADID fallback at the end when they leave the value empty.
        String sdkName = getSwAdSdkName(context);
        if (!TextUtils.isEmpty(sdkName)) {
            if ("SWTouTiaoActionSDK".equals(sdkName)) {
                try {
                    // Reflection lets this code compile and run without the SDK present. A missing
                    // class or method is caught below and leaves the value empty.
                    Class<?> humeSdkClz = Class.forName("com.bytedance.hume.readapk.HumeSDK");
                    Method method = humeSdkClz.getDeclaredMethod("getChannel", Context.class);
                    Object result = method.invoke(null, context);
                    if (result != null) {
                        currentAdidValue = (String) result;
                        Log.i("sw-test", "getSwAdId: getChannel -> " + currentAdidValue);
                        String swPlatform = MetaDataHelper.getSwPlatform(context);
                        if ("cycps".equalsIgnoreCase(swPlatform)) {
                            // On the "cycps" platform, the channel string is itself used as a
                            // meta-data key, and a matching raw value replaces the channel.
                            String cyChannelJson = getMeteData(context, currentAdidValue);

                            if (!TextUtils.isEmpty(cyChannelJson)) {
                                Log.i("cycps", "cyChannelJson -> " + cyChannelJson);
                                currentAdidValue = cyChannelJson;
                                Log.i("cycps", "currentAdidValue -> " + currentAdidValue);
                                return currentAdidValue;
                            } else {
                                Log.i("cycps", "配置文件没有匹配的值 ： -> " + currentAdidValue);
                                // When no mapping exists, a channel containing "_" is replaced by
                                // the stripped SW_ADID. For example, "abc_1" gives SW_ADID, while
                                // "abc" is returned unchanged.
                                if (currentAdidValue.contains("_")) {
                                    currentAdidValue = getMetadataByName(context, "SW_ADID");
                                    Log.i("cycps", "头条的值带有_，返回包的adid ： -> " + currentAdidValue);
                                } else {
                                    Log.i("cycps", "头条的值没有带_，返回头条SDK拿到的channel ： -> " + currentAdidValue);
                                    if (!TextUtils.isEmpty(currentAdidValue)) {
                                        return currentAdidValue;
                                    }
                                }
                                Log.i("cycps", "配置文件没有匹配的值 ： -> " + currentAdidValue);
                            }
                        }
                    }
                }
                catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            if ("SWGDTActionSDK".equals(sdkName)) {
                try {
                    Class<?> channel = Class.forName("com.tencent.vasdolly.helper.ChannelReaderUtil");
                    Method getChannel = channel.getDeclaredMethod("getChannel", Context.class);
                    Object myChannel = getChannel.invoke(null, context);
                    if (myChannel != null) {
                        // The channel is stored as returned; no platform check or mapping applies
                        // on this path.
                        currentAdidValue = (String) myChannel;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // This covers no SDK name, an SDK that returned nothing, or a value cleared above.
        // getMetadataByName may still return null or "", in which case the cache stays empty and
        // the next call tries again.
        if (TextUtils.isEmpty(currentAdidValue)) {
            String metadataByName = getMetadataByName(context, "SW_ADID");
            currentAdidValue = metadataByName;
        }
        Log.i("sw-test", "2 getSwAdId: currentAdidValue -> " + currentAdidValue);
        return currentAdidValue;
    }


    public static boolean showFloatView(Context context) {
        String swShowFV = getMetadataByName(context, "SW_SHOW_FLOAT_VIEW");
        // A missing or empty setting shows the float view. Otherwise only the exact,
        // case-sensitive stripped value "true" shows it.
        if (TextUtils.isEmpty(swShowFV)) {
            return true;
        }
        if (swShowFV.equals("true")) {
            return true;
        }
        return false;
    }

    /**
     * 获取uc广告结算需要的id
     *
     * @return uc广告 结算使用的app id
     */
    public static String getUCADAppId(Context context) {
        return MetaDataHelper.getMetadataByName(context, "SW_UC_AD_APP_ID");
    }

    /**
     * 获取uc广告结算需要的app名称
     *
     * @param context 上下文
     * @return uc 广告 结算使用的app名称
     */
    public static String getUCADAppName(Context context) {
        return MetaDataHelper.getMetadataByName(context, "SW_UC_AD_APP_NAME");
    }

    public static String getTouTiaoAppId(Context context) {
        return getMetadataByName(context, "SW_TOU_TIAO_APP_ID");
    }
}
