/*
 * Holds the values for one report to the backend and turns them into a flat parameter map on
 * demand. The map includes a timestamp, an MD5 sign, fixed ids, and device identifiers read
 * through helper classes. The type chooses the extra fields: init adds a first flag, and pay adds
 * the order and player fields. Method and URL are fixed, so HttpRequester always sends these
 * values as a URL-encoded POST.
 */
package com.alrerix.uc.request;

import android.content.Context;

import com.alrerix.uc.util2.DeviceInfoHelper2;
import com.alrerix.uc.util2.HashUtil;
import com.alrerix.uc.util2.SpUtils;
import com.alrerix.uc.net.ParamMap;

import java.util.Date;

import org.json.JSONObject;

public class RequestData2 {

  public static final String TYPE_INIT = "init";
  public static final String TYPE_LOGIN = "login";
  public static final String TYPE_REG = "reg";
  public static final String TYPE_PAY = "pay";


  protected Context context;
  private final String type;
  private final String openId;
  /**
   * The pay-only fields default to empty strings, so objects made with the short constructor still
   * put defined values in the map.
   */
  private String orderId = "";
  private String money = "";
  private String serverId = "";
  private String playerId = "";
  private String playerName = "";

  public RequestData2(Context context, String type, String open_id) {
    this.context = context;
    this.type = type;
    this.openId = open_id;
  }



  public RequestData2(Context context, String type, String open_id, String order_id, String money, String server_id, String player_id, String player_name) {
    this.context = context;
    this.openId = open_id;
    this.type = type;
    this.orderId = order_id;
    this.money = money;
    this.serverId = server_id;
    this.playerId = player_id;
    this.playerName = player_name;
  }

  /** 构建请求字段 */
  protected ParamMap buildParams() {
    ParamMap requestMap = new ParamMap();

    String act = "log";
    String appid = "ok";
    // Each call takes a fresh time in milliseconds, so separate calls to buildParams produce
    // different time and sign values.
    long time = new Date().getTime();

    // The sign is the MD5 over appid, the time, and a fixed suffix, joined with no separator, so
    // it changes whenever the time changes.
    String sign = HashUtil.md5String(String.format("%s%sYOUR_SIGN_SALT", appid, time));

    requestMap.put("act", act);
    requestMap.put("appid", appid);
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
    requestMap.put("device_id", DeviceInfoHelper2.getImei(context));
    requestMap.put("android_id", DeviceInfoHelper2.getAndroidId(context));
    requestMap.put("mac", DeviceInfoHelper2.getMacAddress(context));
    requestMap.put("oaid", SpUtils.getOaid(context));
    requestMap.put("openid", SpUtils.getUserId(context));

    // A null type would throw here; other types, such as login and reg, get only the common
    // fields.
    if (type.equals("init")) {
      requestMap.put("first", "1");
    } else if (type.equals("pay")) {
      requestMap.put("order_id", orderId);
      requestMap.put("money", money);
      requestMap.put("server_id", serverId);
      requestMap.put("player_id", playerId);
      requestMap.put("player_name", playerName);
    }


    return requestMap;
  }

  /** json格式显示所有字段. */
  public String toJson() {
    try {
      // Any failure while building or serialising returns the literal text "null", not a null
      // reference.
      JSONObject requestJSON = new JSONObject(buildParams());
      return requestJSON.toString();
    } catch (Exception e) {
    }
    return "null";
  }

  /** 返回请求方式 */
  public String getMethod() {
    return "POST";
  }

  /** 返回请求地址 */
  public String getUrl() {
    return "https://sdk-backend.example/api";
  }

}
