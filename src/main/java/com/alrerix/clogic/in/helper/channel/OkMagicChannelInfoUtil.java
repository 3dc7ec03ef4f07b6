/*
 * Exposes named settings from the APK's channel map, one getter per fixed key such as "ucAppId",
 * "gameId" or "debug". Each getter goes through getSpecificInfo, which asks ChannelReaderUtil for
 * the cached map and logs the value found. A lazily created singleton keeps the Context given to
 * the first Instance call.
 */
package com.alrerix.clogic.in.helper.channel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

/**
 * 获取磁力参数工具类
 */
public class OkMagicChannelInfoUtil {
    public static OkMagicChannelInfoUtil okMagicChannelInfoUtil;

    public Context context;

    public OkMagicChannelInfoUtil(Context context) {
        this.context = context;
    }

    /**
     * Not synchronized, and once the instance exists the context argument is ignored, so the first
     * caller's Context is used for every read.
     */
    public static OkMagicChannelInfoUtil Instance(Context context) {
        if (okMagicChannelInfoUtil == null) {
            okMagicChannelInfoUtil = new OkMagicChannelInfoUtil(context);
        }
        return okMagicChannelInfoUtil;
    }

    /**
     * Returns "" for an empty key, null context, or null or empty map, but null when a non-empty
     * map lacks the key, so callers must handle both.
     */
    private String getSpecificInfo(String key) {
        String specificInfo = "";
        if (TextUtils.isEmpty(key)) {
            return specificInfo;
        }
        if (context == null) {
            return specificInfo;
        }
        Map<String, String> channelInfoMap = ChannelReaderUtil.getChannelInfoMap(context);
        if (channelInfoMap == null) {
            return specificInfo;
        }
        if (channelInfoMap.size() == 0) {
            return specificInfo;
        }
        String value = channelInfoMap.get(key);
        // Missing and empty values are both logged as "noValue".
        Log.i("xqx-test", String.format("param %s=%s", key, TextUtils.isEmpty(value) ? "noValue" : value));
        return value;
    }


    public String getUCADAppId() {
        return getSpecificInfo("ucAppId");
    }

    public String getKsAppName() {
        return getSpecificInfo("ksAppName");
    }

    public String getKsAppId() {
        return getSpecificInfo("ksAppId");
    }

    public String getUCADAppName() {
        return getSpecificInfo("ucAppName");
    }

    public String getTouTiaoAppId() {
        return getSpecificInfo("tTAppId");
    }

    public String getAdid() {
        return getSpecificInfo("adid");
    }

    public String getGameId() {
        return getSpecificInfo("gameId");
    }

    public String getOkAdSdkName() {
        return getSpecificInfo("okAdSdkName");
    }

    public String getOkPlatform() {
        return getSpecificInfo("okPlatform");
    }

    /**
     * Returns the raw string from the map, not a parsed boolean.
     */
    public String isDebug() {
        return getSpecificInfo("debug");
    }

    public String getShowCustomService() {
        return getSpecificInfo("okShowCustomService");
    }

    public String openUnbindPhone() {
        return getSpecificInfo("showUnBindPhone");
    }

    public String getGDTAppSecretKey() {
        return getSpecificInfo("gdtAppSecretKey");
    }

    public String getGDTUserActionSetID() {
        return getSpecificInfo("gdtUserActionSetID");
    }

    public String getGDTPayWeights() {
        return getSpecificInfo("gdtPayWeights");
    }
}
