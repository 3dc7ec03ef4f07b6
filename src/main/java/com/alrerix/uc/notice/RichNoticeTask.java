/*
 * Builds the rich-notice request: it sends only the base parameters from the parent builder and
 * targets the info controller's richnotice action on the common URL.
 */
package com.alrerix.uc.notice;

import android.app.Activity;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

/**
 *      公告信息任务。
 */
public class RichNoticeTask extends RequestBuilder {


    public RichNoticeTask(Activity context) {
        super(context);
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();

        return requestMap;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=info&ac=richnotice");
    }

}
