/*
 * Fetches game configuration from the info/gameConfig action using only the base parameters.
 */
package com.alrerix.uc.gameconfig;

import android.content.Context;

import com.alrerix.uc.net.RequestBuilder;
import com.alrerix.uc.net.ParamMap;

/**
 * 获取游戏配置信息
 */
public class GameConfigRequest extends RequestBuilder {

    public GameConfigRequest(Context context) {
        super(context);
    }

    @Override
    protected ParamMap buildBaseParams() {
        // No entries are added here; the map from RequestBuilder is returned as it is.
        ParamMap rm = super.buildBaseParams();
        return rm;
    }

    @Override
    public String getApiPath() {
        return getCommonUrl().concat("ct=info&ac=gameConfig");
    }

}
