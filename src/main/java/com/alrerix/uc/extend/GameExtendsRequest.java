/*
 * Builds the system/gameExtends request, passing the base parameter map to SessionManager's shared
 * instance through setH5Params before returning that same map.
 */
package com.alrerix.uc.extend;

import android.app.Activity;

import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.net.ParamMap;

public class GameExtendsRequest extends RequestBuilder {

    public GameExtendsRequest(Activity activity) {
        super(activity);
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap rm = super.buildBaseParams();
        // Called after the superclass has filled rm, so setH5Params receives a map that already
        // holds the base entries.
        SessionManager.getInstance().setH5Params(rm);
        return rm;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=system&ac=gameExtends");
    }
}
