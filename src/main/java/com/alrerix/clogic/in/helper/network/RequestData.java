/*
 * Base class for one SDK request: subclasses give the URL, and the base gathers common fields from
 * app metadata and device helpers into a RequestMap. It signs the fields and serialises them as
 * JSON, then Base64, then URL-encoding into a "data=..." form body. getRequestAndOriginParams
 * returns that body under "data" and the raw JSON under "rawRequest", which is what
 * NetworkUtil.doPostRequest reads. Every serialising call rebuilds and re-signs the map, so the
 * timestamp and device values are read fresh each time.
 */
package com.alrerix.clogic.in.helper.network;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.alrerix.clogic.in.helper.DeviceInfoHelper;
import com.alrerix.clogic.in.helper.MessageDigestHelper;
import com.alrerix.clogic.in.helper.MetaDataHelper;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.helper.SecurityUtils;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.uc.device2.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestData {

    public Activity mActivity;
    public Context mContext;

    /**
     * 获取完整的请求url
     */
    public abstract String getRequestUrl();

    /**
     * NetworkUtil.doRequest dispatches on this value; subclasses may return "POST_ANTI" or "GET"
     * to change how the request is sent.
     */
    public String getRequestMethod() {
        return "POST";
    }

    public String baseUrl() {
        return "https://sdk.sdk-host.example/common/?";
    }
    public String baseRebateUrl() {
        return "https://sdk.sdk-host.example/rebate/?";
    }


    /**
     * A null argument leaves mContext null, and every getter below then passes that null to its
     * helper.
     */
    public RequestData(Context context) {
        if (context == null) {
            return;
        }
        mContext = context;
    }

    /**
     * Sets both fields, so code that needs only a Context works the same for either constructor.
     */
    public RequestData(Activity activity) {
        if (activity == null) {
            return;
        }
        mActivity = activity;
        mContext = activity;
    }

    /**
     * 获取游戏id
     */
    public String getGameId() {
        return MetaDataHelper.getSwGameId(mContext);
    }

    /**
     * 获取平台id
     */
    public String getPlatform() {
        return MetaDataHelper.getSwPlatform(mContext);
    }

    public String getAdId() {
        return MetaDataHelper.getSwAdId(mContext);
    }

    public String getAppVersion() {
        return DeviceInfoHelper.getAppVersionCode(mContext);
    }

    public String getTimestamp() {
        long currentTimeMillis = System.currentTimeMillis();
        // Converts to whole seconds by integer division: 12345678 ms gives "12345".
        return "" + currentTimeMillis / 1000;
    }

    public String getOs() {
        return "android";
    }

    public String getOsVersion() {
        return DeviceInfoHelper.getOsVersion();
    }

    public String getSDKVersion() {
        return "v3.0";
    }

    public String getDeviceId() {
        return DeviceInfoHelper.getDeviceId(mContext);
    }

    public String getLang() {
        return DeviceInfoHelper.getLang();
    }
    /**
     * Turns the probe result into the text "true" or "false" for the parameter map.
     */
    private String isEmulator() {
        boolean emulator = DeviceInfo.probeEmulator(mContext);
        return emulator+"";
    }


    public String getBrand() {
        return DeviceInfoHelper.getBrand();
    }

    /**
     * The sign is the MD5 of all values joined in sorted key order, followed by a fixed suffix;
     * keys are not part of it. For {time:"5", gameid:"7"}, the hashed text is "75" plus the
     * suffix. buildRequestParams is dispatched virtually, so fields a subclass adds are signed
     * too.
     */
    private RequestMap signRequestParams() {
        RequestMap requestMap = buildRequestParams();

        ArrayList<String> keySet = new ArrayList<>(requestMap.keySet());
        Collections.sort(keySet);

        String sign = "";
        for (String key : keySet) {
            String value = requestMap.get(key);
            // Password fields are replaced in the map by MD5(value + SECRETTOKEN + value) before
            // being added to the sign, so only the digest is ever sent.
            if ("password".equals(key)||"repassword".equals(key)){
                value = MessageDigestHelper.MD5_DIGEST_HEX(value + SecurityUtils.SECRETTOKEN+value);
                requestMap.putParameter(key,value);
            }
            sign += value;
        }

        // The suffix is appended after all values, so it never depends on key order.
        sign += "SIGN_KEY_PLACEHOLDER";
        requestMap.putParameter("sign", MessageDigestHelper.MD5_DIGEST_HEX(sign));
        return requestMap;
    }

    /**
     * 拼装请求参数
     */
    public RequestMap buildRequestParams() {
        // RequestMap drops empty values, so "packagesize" and "applist" never appear in the
        // result, and neither does any helper value that comes back empty.
        RequestMap requestMap = new RequestMap();

        requestMap.putParameter("gameid", getGameId());
        requestMap.putParameter("adid", getAdId());
        requestMap.putParameter("platform", getPlatform());
        requestMap.putParameter("body", "lorvovo");
        requestMap.putParameter("appversion", getAppVersion());
        requestMap.putParameter("packagename", DeviceInfoHelper.getPackageName(mContext));
        requestMap.putParameter("packagesize", "");
        requestMap.putParameter("deviceid", getDeviceId());
        requestMap.putParameter("imei", DeviceInfoHelper.getImei(mContext));
        requestMap.putParameter("oaid", SharedPreferenceHelper.getOaid(mContext));
        requestMap.putParameter("mac", DeviceInfoHelper.getMac(mContext));
        requestMap.putParameter("androidid", DeviceInfoHelper.getAndroidId(mContext));
        requestMap.putParameter("os", getOs());
        requestMap.putParameter("osversion", getOsVersion());
        requestMap.putParameter("sdkversion", getSDKVersion());
        requestMap.putParameter("lang", getLang());
        requestMap.putParameter("brand", getBrand());
        requestMap.putParameter("firstinstalltime", DeviceInfoHelper.appFirstInstallTime(mContext));
        requestMap.putParameter("time", getTimestamp());
        requestMap.putParameter("operators", DeviceInfoHelper.getOperator(mContext));
        requestMap.putParameter("isemulator", isEmulator());
        requestMap.putParameter("applist", "");

        return requestMap;
    }

    public String getRequestParams() {
        RequestMap requestMap = signRequestParams();
        // Serialises the signed map as a flat JSON object of string fields.
        String rawRequest = new JSONObject(requestMap).toString();
        SWLogger.d("url:"+getRequestUrl()+"\nrawRequest : "+rawRequest);
        String data = "";
        try {
            // NO_WRAP keeps the Base64 on one line. The URL-encoding then escapes '+', '/' and '='
            // for the form body, so "ab+c=" becomes "ab%2Bc%3D". If encoding fails, the body is
            // just "data=".
            data = new String(Base64.encode(rawRequest.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
            data = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            data = "";
        }
        return  "data="+data;
    }


    /**
     * 获取请求params
     */
    public Bundle getRequestAndOriginParams() {
        // Runs the same pipeline as getRequestParams but skips the log and also returns the raw
        // JSON for the caller to log.
        RequestMap requestMap = signRequestParams();
        String rawRequest = new JSONObject(requestMap).toString();
        String data = "";
        try {
            data = new String(Base64.encode(rawRequest.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
            data = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            data = "";
        }
        Bundle bundle = new Bundle();
        bundle.putString("data","data="+data);
        bundle.putString("rawRequest",rawRequest);
        return  bundle;
    }



    //用缓存的角色信息填充请求参数
    public RequestMap resetCacheRoleInfo(RequestMap requestMap, String result) {
        // The cached role JSON is looked up by the result key. When nothing is cached, the map is
        // returned unchanged.
        String dataResult = SharedPreferenceHelper.getRebateNeededRoleInfo(mContext, result);
        if (!TextUtils.isEmpty(dataResult)){
            try {
                JSONObject jsonObject = new JSONObject(dataResult);
                // optString yields "" for a missing key, and putParameter ignores "", so any
                // earlier value for that field stays. A parse failure happens before any put, so
                // it also leaves the map unchanged.
                requestMap.putParameter("serverid", jsonObject.optString("serverId"));
                requestMap.putParameter("servername", jsonObject.optString("serverName"));
                requestMap.putParameter("roleid", jsonObject.optString("roleId"));
                requestMap.putParameter("rolename", jsonObject.optString("roleName"));
                requestMap.putParameter("rolelevel", jsonObject.optString("level"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return requestMap;
    }

}
