/*
 * Notice request that sends the base RequestData parameters unchanged to the info/notice action;
 * the Activity it takes is passed straight to the parent constructor.
 */
package com.alrerix.clogic.in.task.notice;

import android.app.Activity;

import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

public class NoticeRequest extends RequestData {
    
    public NoticeRequest(Activity activity) {
        super(activity);
    }
    
    @Override
    public RequestMap buildRequestParams() {
        return super.buildRequestParams();
    }
    
    @Override
    public String getRequestUrl() {
        return baseUrl().concat("ct=info&ac=notice");
    }
}
