/*
 * Builds a crash-report request by adding a "message" entry to the base parameters from
 * RequestBuilder; the path appends the system/crash action to the common URL.
 */
package com.alrerix.uc.crash;

import android.content.Context;

import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.net.ParamMap;

public class CrashReportRequest extends RequestBuilder {

    private final String message;

    /**
     * The message is kept as given and sent unchanged whenever the parameters are built.
     */
    public CrashReportRequest(Context context, String m) {
        super(context);
        this.message = m;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap rm = super.buildBaseParams();
        rm.put("message", message);
        return rm;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=system&ac=crash");
    }
}
