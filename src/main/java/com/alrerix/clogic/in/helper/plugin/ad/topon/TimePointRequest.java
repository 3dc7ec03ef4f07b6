/*
 * Request builder that reports a named time point: it adds the point name and an extension field
 * to the inherited base parameters and sends them to the message/timePoint action on the common
 * URL.
 */
package com.alrerix.clogic.in.helper.plugin.ad.topon;

import android.content.Context;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class TimePointRequest extends RequestBuilder {
    /**
     * 计时点的命名字符串
     */
    private final String point;
    /**
     * 扩展字段
     */
    private final String ext;

    public TimePointRequest(Context context, String point, String ext) {
        super(context);
        this.point = point;
        this.ext = ext;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap map = super.buildBaseParams();
        map.put("point", point);
        map.put("ext", ext);

        return map;
    }

    @Override
    public String getApiPath() {
        // The query is appended with no separator, so a common URL ending in "?" gives
        // "...?ct=message&ac=timePoint".
        String api = getCommonUrl().concat("ct=message&ac=timePoint");
        return api;
    }
}
