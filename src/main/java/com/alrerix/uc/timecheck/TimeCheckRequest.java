/*
 * Builds the remaining-time request sent by PollingManager.checkIndex: the base parameters plus
 * real-name and adult flags as "1" or "0", posted to its own fixed endpoint.
 */
package com.alrerix.uc.timecheck;

import com.alrerix.uc.anti.BaseRequest;
import com.alrerix.uc.net.ParamMap;

public class TimeCheckRequest extends BaseRequest {

    private final boolean adult;
    private final boolean hadRealName;

    /**
     * As in IndexCheckRequest, real-name status comes first and adult status second.
     */
    public TimeCheckRequest(boolean hadRealName, boolean isAdult) {
        this.hadRealName = hadRealName;
        this.adult = isAdult;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap params = super.buildBaseParams();
        params.put("real", hadRealName ? "1" : "0");
        params.put("adult", adult ? "1" : "0");
        return params;
    }

    @Override
    public String getApiPath() {
        return "https://real.sdk-host.example/time_new.php";
    }
}
