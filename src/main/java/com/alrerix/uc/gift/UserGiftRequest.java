/*
 * Requests the current user's gifts from the gift/userGift action, adding the stored user id as
 * "rid".
 */
package com.alrerix.uc.gift;

import android.content.Context;

import com.alrerix.uc.util2.SpUtils;
import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.net.ParamMap;

public class UserGiftRequest extends RequestBuilder {

    public UserGiftRequest(Context context) {
        super(context);
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap rm = super.buildBaseParams();
        // The id is read from SpUtils with the context kept by RequestBuilder, at the time the
        // parameters are built.
        rm.addParam("rid", SpUtils.getUserId(this.context));
        return rm;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=gift&ac=userGift");
    }

}
