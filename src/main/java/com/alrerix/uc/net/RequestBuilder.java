/*
 * Builds the signed, encoded parameter payload for API calls, while subclasses supply the endpoint
 * through getApiPath and can extend buildBaseParams. Both buildRequestBody and buildRequestBundle
 * call buildSignedParams, which collects device, app and game fields, hashes any password fields,
 * sorts the keys and appends an MD5 sign over the joined values. The map is then serialized to
 * JSON, Base64-encoded without line breaks and URL-encoded into a "data=" form string. Every field
 * lookup reads through the stored context, which stays null if a constructor is given null.
 */
package com.alrerix.uc.net;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.alrerix.uc.device2.DeviceInfo;
import com.alrerix.uc.util2.DeviceInfoHelper2;
import com.alrerix.uc.util2.HashUtil;
import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;
import com.alrerix.uc.util2.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <P>请求构造器。</P>
 */

public abstract class RequestBuilder {
    /**
     * Set only by the Activity constructor; stays null when the Context constructor is used.
     */
    protected Activity activity;
    /**
     * The Context passed to every device, metadata and preference lookup; the Activity constructor
     * points it at the activity itself.
     */
    protected Context context;

    /**
     * 构造器。
     * @param activity activity
     */
    public RequestBuilder(Activity activity) {
        if (activity == null) {
            return;
        }

        this.activity = activity;
        this.context = this.activity;
    }

    /**
     * 构造器。
     * @param context 上下文
     */
    public RequestBuilder(Context context) {
        if (context == null) {
            return;
        }

        this.context = context;
    }

    /**
     * 获取API地址。
     * @return API地址
     */
    public abstract String getApiPath();

    /**
     * 获取设备ID。
     * @return 设备ID
     */
    protected String getDeviceId() {
        return DeviceInfoHelper2.getDeviceId(context);
    }

    /**
     * 获取游戏ID。
     * @return 游戏ID
     */
    protected String getGameId() {
        return MetaDataReader.getGameId(context);
    }

    /**
     * 获取平台名。
     * @return 平台名
     */
    protected String getPlatform() {
        return MetaDataReader.getPlatform(context);
    }

    /**
     * 获取广告ID
     * @return 广告ID
     */
    protected String getAdId() {
        return MetaDataReader.getAdId(context);
    }

    /**
     * 获取系统名。
     * @return 系统名
     */
    protected String getOs() {
        return "android";
    }

    /**
     * 获取系统版本。
     * @return 系统版本
     */
    protected String getOsVersion() {
        return DeviceInfoHelper2.getSystemVersion();
    }

    /**
     * 获取APP版本。
     * @return APP版本
     */
    protected String getAppVersion() {
        return DeviceInfoHelper2.getAppVersionCode(context);
    }

    /**
     * 获取设备品牌。
     * @return 设备品牌
     */
    protected String getBrand() {
        return DeviceInfoHelper2.getDeviceBrand();
    }

    /**
     * 获取语言。
     * @return 语言
     */
    protected String getLanguage() {
        return DeviceInfoHelper2.getLanguage();
    }

    /**
     * 获取SDK版本。
     * @return SDK版本
     */
    protected String getSdkVersion() {
        return "v9.0";
    }

    /**
     * 获取时间戳。
     * @return 时间戳
     */
    protected String getTimestamp() {
        long currentTimeMillis = System.currentTimeMillis();
        // Integer division drops the milliseconds, so 5999 ms yields "5"; the value is whole
        // seconds as a string.
        return currentTimeMillis / 1000L + "";
    }

    /**
     * 构建请求字符串。
     * @return 请求字符串
     */
    public String buildRequestBody() {
        // Each call rebuilds and re-signs the map, so time and sign are fresh per call.
        JSONObject requestJSON = new JSONObject(buildSignedParams());
        String rawRequest = requestJSON.toString();

        String url = getApiPath();
        SdkLog.logDebug("url:" + url + "\nrawRequest : " + rawRequest);
        String encodeRequest = "";
        try {
            // NO_WRAP keeps the Base64 on one line, and URL encoding then escapes its '+', '/' and
            // '=' so they survive as a form value.
            String base64Request = new String(Base64.encode(rawRequest.getBytes(
                    "utf-8"), Base64.NO_WRAP), "utf-8");
            encodeRequest = URLEncoder.encode(base64Request, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "data=" + encodeRequest;
    }

    /**
     * 构建请求bundle。
     * @return 请求bundle
     */
    public Bundle buildRequestBundle() {
        JSONObject requestJSON = new JSONObject(buildSignedParams());
        String rawRequest = requestJSON.toString();

        String encodeRequest = "";
        try {
            String base64Request = new String(Base64.encode(rawRequest.getBytes(
                    "utf-8"), Base64.NO_WRAP), "utf-8");
            encodeRequest = URLEncoder.encode(base64Request, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // Holds the same "data=..." string that buildRequestBody returns, while rawRequest keeps
        // the unencoded JSON.
        bundle.putString("data", "data=" + encodeRequest);
        bundle.putString("rawRequest", rawRequest);
        return bundle;
    }

    /**
     * 对请求参数签名，并将签名加入请求参数。
     * @return 已签名的请求参数
     */
    private ParamMap buildSignedParams() {
        String rawRequestValues = "";
        ParamMap rawRequestParamMap = buildBaseParams();

        // The keys are copied and sorted so the signed concatenation follows a fixed alphabetical
        // order regardless of map iteration order, and the copy lets the loop replace password
        // values without disturbing the iteration.
        ArrayList<String> rawRequestKeyList = new ArrayList<String>(
                rawRequestParamMap.keySet());
        Collections.sort(rawRequestKeyList);
        for (String key : rawRequestKeyList) {
            String value = rawRequestParamMap.get(key);

            // 处理特殊的key
            if ("password".equals(key) ||
                    "repassword".equals(key)) {
                // 重复密码规则
                value = HashUtil.md5String(value + StringUtils.PASSWORD_SALT + value);
                rawRequestParamMap.putParam(key, value);
            }

            // Values are joined with no separator and no key names, so "ab" then "c" signs the
            // same as "a" then "bc".
            rawRequestValues += value;
        }

        // The sign entry is added after the loop, so it never feeds into its own hash.
        String sign = HashUtil.md5String(rawRequestValues + "YOUR_SIGN_KEY");
        rawRequestParamMap.putParam("sign", sign);
        return rawRequestParamMap;
    }

    /**
     * 获取模拟器检测的返回值。
     * @return 模拟器检测的返回值
     */
    private String getEmulatorFlag() {
        // The probe is skipped only while init data is missing and the metadata platform equals
        // the one checked name; once init data exists every platform is probed.
        if (SessionManager.getInstance().getInitReturnData() == null &&
                "vivo".equals(MetaDataReader.getPlatform(context))) {
            // 初始化数据为空时，vivo平台不做模拟器检测
            return "";
        }

        return DeviceInfo.probeEmulator(context) + "";
    }

    /**
     * 构建基参数。
     * @return 基参数
     */
    protected ParamMap buildBaseParams() {
        // Whatever this returns, including any fields an override adds, is what buildSignedParams
        // hashes and signs.
        ParamMap baseRequestParams = new ParamMap();
        baseRequestParams.putParam("gameid", getGameId());
        baseRequestParams.putParam("adid", getAdId());
        baseRequestParams.putParam("platform", getPlatform());
        baseRequestParams.putParam("body", "examplestudio");
        baseRequestParams.putParam("appversion", getAppVersion());
        baseRequestParams.putParam("packagename", DeviceInfoHelper2.getPackageName(context));
        // Empty-string fields are still sent and keep their place in the sorted keys, but add
        // nothing to the signed string.
        baseRequestParams.putParam("packagesize", "");
        baseRequestParams.putParam("deviceid", getDeviceId());
        baseRequestParams.putParam("imei", DeviceInfoHelper2.getImei(context));
        baseRequestParams.putParam("oaid", SpUtils.getOaid(context));
        baseRequestParams.putParam("mac", DeviceInfoHelper2.getMacAddress(context));
        baseRequestParams.putParam("androidid", DeviceInfoHelper2.getAndroidId(context));
        baseRequestParams.putParam("os", getOs());
        baseRequestParams.putParam("osversion", getOsVersion());
        baseRequestParams.putParam("sdkversion", getSdkVersion());
        baseRequestParams.putParam("lang", getLanguage());
        baseRequestParams.putParam("brand", getBrand());
        baseRequestParams.putParam("firstinstalltime", DeviceInfoHelper2.getFirstInstallTime(context));
        baseRequestParams.putParam("time", getTimestamp());
        baseRequestParams.putParam("operators", DeviceInfoHelper2.getOperatorCode(context));
        baseRequestParams.putParam("isemulator", getEmulatorFlag());
        baseRequestParams.putParam("applist", "");
        return baseRequestParams;
    }

    /**
     * 获取Http请求类型。
     * @return Http请求类型（GET或POST）
     */
    public String getHttpMethod() {
        // Public and non-final, so a subclass can return a different method.
        return "POST";
    }

    /**
     * 获取通用服务URL。
     * @return URL。
     */
    public String getCommonUrl() {
        return "https://api.host.example/common/?";
    }

    /**
     * 获取返利服务URL。
     * @return URL。
     */
    public String getRebateUrl() {
        return "https://api.host.example/rebate/?";
    }

    /**
     * 添加角色信息。
     * @param requestMap requestMap
     * @param rid 读取角色信息所用的键
     * @return requestMap
     */
    protected ParamMap addRoleInfo(ParamMap requestMap, String rid) {
        // Role data is a JSON string saved in preferences under rid; when missing or empty,
        // requestMap comes back unchanged.
        String rebateNeededRoleInfo = SpUtils.getRebateInfo(
                context, rid);
        if (!TextUtils.isEmpty(rebateNeededRoleInfo)) {
            try {
                // Malformed JSON throws before any put, leaving the map unchanged; otherwise
                // optString gives "" for absent keys, so all five role fields are set, with
                // "level" mapped to rolelevel.
                JSONObject roleInfoJson = new JSONObject(rebateNeededRoleInfo);
                requestMap.putParam("serverid", roleInfoJson.optString(
                        "serverId"));
                requestMap.putParam("servername", roleInfoJson.optString(
                        "serverName"));
                requestMap.putParam("roleid", roleInfoJson.optString(
                        "roleId"));
                requestMap.putParam("rolename", roleInfoJson.optString(
                        "roleName"));
                requestMap.putParam("rolelevel", roleInfoJson.optString(
                        "level"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return requestMap;
    }
}
