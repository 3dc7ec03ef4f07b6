/*
 * Reports an advertising event to the system adReport action. The constructor stores the ad
 * channel and event code and turns the code into a readable label. buildRequestParams then sends
 * the user id, the channel, the event code and an extend text built from that label and device
 * details.
 */
package com.alrerix.clogic.in.task.adreport;

import android.content.Context;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

public class AdReportRequest extends RequestData {

    public final String adType;
    public final String eventType;
    public final String extend;

    //活跃事件
    public static final String ACTIVE_EVENT_TYPE = "0";

    //注册事件
    public static final String REGISTER_EVENT_TYPE = "1";

    //支付事件
    public static final String PAY_EVENT_TYPE = "2";

    //登录事件
    public static final String LOGIN_EVENT_TYPE = "3";

    //字节跳动
    public static final String BYTE_DANCE_TYPE = "jrtt";

    //百度
    public static final String BAIDU_TYPE = "baidufeed";

    public static final String UC_TYPE = "uc";

    //广点通
    public static final String GDT_TYPE = "tencent";

    //快手
    public static final String KUAI_SHOU_TYPE = "kuaishou";

    //ok平台
    public static final String OK_TYPE = "okplatform";

    //CPS平台
    public static final String CY_TYPE = "cycps";

    /**
     * Stays at the unknown label unless eventType matches one of the four event codes. Because
     * equals is called on the constants, a null eventType also keeps this default.
     */
    public String eventTypeString = "未知";

    public AdReportRequest(Context context, String adType, String eventType, String extend) {
        super(context);
        this.adType = adType;
        this.eventType = eventType;
        this.extend = extend;
        if (ACTIVE_EVENT_TYPE.equals(eventType)) {
            eventTypeString = "激活事件";
        } else if (REGISTER_EVENT_TYPE.equals(eventType)) {
            eventTypeString = "注册事件";
        } else if (PAY_EVENT_TYPE.equals(eventType)) {
            eventTypeString = "付费事件";
        } else if (LOGIN_EVENT_TYPE.equals(eventType)) {
            eventTypeString = "登录事件";
        }
    }

    @Override
    public RequestMap buildRequestParams() {
        RequestMap map = super.buildRequestParams();
        SWUser user = RuntimeCacheHelper.getInstance().getLoginSwUser();
        String uid = SharedPreferenceHelper.getUserId(mContext);
        // Uses the logged-in user's id, or the id stored in preferences when no user is cached.
        // The same value goes to rid and into the extend text.
        String userId = (null == user) ? uid : user.getUserId();
        map.putParameter("rid", userId);
        map.put("adtype", adType);
        map.put("eventtype", eventType);
        // The extend value sent is formatted here. For example, eventType "2" gives text that
        // starts with the pay label, followed by the fixed "v3.0" SDK version, the userId, the
        // phone brand and the OS version.
        map.put("extend", String.format("%s: SDK版本：%s, userId=%s, 手机型号=%s, 手机系统版本=%s, ", eventTypeString, "v3.0", userId, getBrand(), getOsVersion()));
        return map;
    }

    @Override
    public String getRequestUrl() {
        return baseUrl().concat("ct=system&ac=adReport");
    }
}
