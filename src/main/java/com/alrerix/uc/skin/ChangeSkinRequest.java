/*
 * Requests skin data from the info/changeSkin action with the base parameters only.
 */
package com.alrerix.uc.skin;

import android.content.Context;

import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.net.ParamMap;

public class ChangeSkinRequest extends RequestBuilder {

    public ChangeSkinRequest(Context context) {
        super(context);
    }

    @Override
    protected ParamMap buildBaseParams() {
        // Nothing is added to the map from RequestBuilder before it is returned.
        ParamMap rm = super.buildBaseParams();
        return rm;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=info&ac=changeSkin");
    }
}
