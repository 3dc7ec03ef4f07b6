/*
 * Describes one report event and turns it into the parameter map that CpsNetworkUtil sends. Each
 * build stamps the current time, signs it, and adds fixed app fields and device identifiers. It
 * then adds fields that depend on the event type, and the order and role fields are sent only for
 * type pay.
 */
package com.alrerix.clogic.in.helper.plugin.cps.cy.reportapi;

import android.content.Context;

import com.alrerix.clogic.in.helper.DeviceInfoHelper;
import com.alrerix.clogic.in.helper.MessageDigestHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestMap;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class ReportApiRequest {
    public final String open_id;
    public Context mContext;
    /**
     * Order and role fields default to empty strings and are set only by the long constructor;
     * only the pay type puts them into the map.
     */
    public String order_id = "";
    public String money = "";
    public String server_id="";
    public String player_id="";
    public String player_name="";

    public static final String INIT = "init";
    public static final String REG = "reg";
    public static final String LOGIN = "login";
    public static final String PAY = "pay";

    public final String type;

    public ReportApiRequest(Context mContext, String type, String open_id) {
        this.mContext = mContext;
        this.type = type;
        this.open_id = open_id;
    }

    public ReportApiRequest(Context mContext, String type, String open_id,
                            String order_id, String money,
                            String server_id, String player_id, String player_name) {
        this.mContext = mContext;
        this.open_id = open_id;
        this.type = type;
        this.order_id = order_id;
        this.money = money;
        this.server_id = server_id;
        this.player_id = player_id;
        this.player_name = player_name;
    }

    public String getRequestMethod() {
        return "POST";
    }

    public String getRequestUrl() {
        return "https://report.example/api";
    }

    public RequestMap buildRequestParams() {

        RequestMap requestMap = new RequestMap();

        // Epoch milliseconds. The same value goes into both time and sign.
        long time = new Date().getTime();
        // The sign is the MD5 hex of the appid value, the time digits and a fixed suffix joined as
        // one string, so a time of 1000 hashes ok, then 1000, then the suffix.
        String sign = MessageDigestHelper.MD5_DIGEST_HEX(
                String.format("%s%sSIGN_SECRET_PLACEHOLDER", "ok", time));

        requestMap.put("act", "log");
        requestMap.put("appid", "ok");
        requestMap.put("time", time + "");
        requestMap.put("sign", sign);
        requestMap.put("type", type);
        requestMap.put("device_type", "1");
        requestMap.put("sdk_type", "1");
        requestMap.put("game_id", "9");
        requestMap.put("channel_id", "1");
        requestMap.put("aid", "1");
        requestMap.put("tgid", "2");
        requestMap.put("tcid", "1");
        // Device identifiers are read afresh on every build. The openid entry comes from the
        // stored user id, not from the open_id field.
        requestMap.put("device_id", DeviceInfoHelper.getImei(mContext));
        requestMap.put("android_id", DeviceInfoHelper.getAndroidId(mContext));
        requestMap.put("mac", DeviceInfoHelper.getMac(mContext));
        requestMap.put("oaid", SharedPreferenceHelper.getOaid(mContext));
        requestMap.put("openid", SharedPreferenceHelper.getUserId(mContext));
        // init adds first=1, pay adds the order and role fields, and reg, login or any other type
        // adds nothing more.
        if (type.equals(INIT)) {
            requestMap.put("first",  "1");
        } else if (type.equals(PAY)) {
            requestMap.put("order_id", order_id);
            requestMap.put("money", money);
            requestMap.put("server_id", server_id);
            requestMap.put("player_id", player_id);
            requestMap.put("player_name", player_name);
        }

        return requestMap;
    }

    public String getRequestParams() {
        try {
            HashMap<String, String> requestData = buildRequestParams();
            // The map is rebuilt here, so the JSON carries a fresh time and sign; any failure
            // returns the text null rather than throwing.
            return new JSONObject(requestData).toString();
        } catch (Exception e) {
            return "null";
        }
    }
}
