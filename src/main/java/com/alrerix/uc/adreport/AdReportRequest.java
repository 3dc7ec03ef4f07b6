/*
 * Builds an ad-event report for the adReport action. The constructor maps the event code to a
 * readable label. buildBaseParams then adds the user id, ad type, event code and a formatted
 * extend summary to the parent's parameters.
 */
package com.alrerix.uc.adreport;

import android.content.Context;
import android.text.TextUtils;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

/**
 * 广告事件上报请求
 */
public class AdReportRequest extends RequestBuilder {
    private final String adType;
    private final String eventType;
    private final String extendInfo;
    /**
     * Stays 未知 when eventType matches none of the five EVENT_ constants, for example null or "7".
     */
    private String eventName = "未知";

    public AdReportRequest(Context context, String adType, String eventType, String extend) {
        super(context);
        this.adType = adType;
        this.eventType = eventType;
        this.extendInfo = extend;

        // Calling equals on the constant first means a null eventType simply matches nothing
        // instead of throwing.
        if (EVENT_ACTIVATE.equals(eventType)) {
            eventName = "激活事件";
        } else if (EVENT_REGISTER.equals(eventType)) {
            eventName = "注册事件";
        } else if (EVENT_PAY.equals(eventType)) {
            eventName = "付费事件";
        } else if (EVENT_LOGIN.equals(eventType)) {
            eventName = "登录事件";
        } else if (EVENT_ORDER.equals(eventType)) {
            eventName = "下单事件";
        }
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();

        // The logged-in session user's id wins; the stored id is used only when no user is in
        // session.
        SWUser loginBokUser = SessionManager.getInstance().getUser();
        String rid = SpUtils.getUserId(context);
        if (loginBokUser != null) {
            rid = loginBokUser.getUserId();
        }
        requestMap.putParam("rid", rid);
        requestMap.put("adtype", adType);
        requestMap.put("eventtype", eventType);

        // A null or empty extend is replaced with 未知 so the summary never ends in msg=null.
        String tempExtend = this.extendInfo;
        if (TextUtils.isEmpty(tempExtend)) {
            tempExtend = "未知";
        }

        // Example: eventType "1", rid "42" and an empty extend give "注册事件: SDK版本：…, userId=42,
        // 手机型号=…, 手机系统版本=…, msg=未知", with brand and OS version taken from the inherited getters.
        String format = String.format("%s: SDK版本：%s, userId=%s, 手机型号=%s, 手机系统版本=%s, msg=%s",
                eventName, "v9.0", rid, getBrand(), getOsVersion(), tempExtend);
        requestMap.put("extend", format);
        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=system&ac=adReport");
    }


    // 激活事件
    public static final String EVENT_ACTIVATE = "0";
    // 注册事件
    public static final String EVENT_REGISTER = "1";
    // 付费事件
    public static final String EVENT_PAY = "2";
    // 登录事件
    public static final String EVENT_LOGIN = "3";
    // 下单事件
    public static final String EVENT_ORDER = "4";

    /**
     * Platform identifiers that callers can pass as adType; this class never compares anything
     * against them.
     */
    public static final String OK_PLATFORM = "okplatform";
    public static final String CYCPS = "cycps";
    // 腾讯
    public static final String TENCENT = "tencent";
    // 头条
    public static final String JRTT = "jrtt";
    // 百度
    public static final String BAIDU_FEED = "baidufeed";
    // 快手
    public static final String KUAISHOU = "kuaishou";
    // UC
    public static final String UC = "uc";
}
