/*
 * Builds the request that each timer poll sends: the inherited base parameters plus a real-name
 * flag and an adult flag, each sent as "1" or "0", to a fixed absolute endpoint.
 */
package com.alrerix.uc.indexcheck;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.anti.BaseRequest;

public class IndexCheckRequest extends BaseRequest {

    private final boolean adult;
    private final boolean hadRealName;

    /**
     * Real-name status comes first and adult status second; swapping the arguments sends each flag
     * under the other key.
     */
    public IndexCheckRequest(boolean hadRealName, boolean isAdult) {
        this.hadRealName = hadRealName;
        this.adult = isAdult;
    }

    @Override
    public String buildRequestBody() {
        return super.buildRequestBody();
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
        return "https://real.sdk-host.example/index_new.php";
    }
}
