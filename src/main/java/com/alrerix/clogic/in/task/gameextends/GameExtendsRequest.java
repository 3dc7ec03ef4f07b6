/*
 * Builds the game-extension request: it takes the base parameters from RequestData, lets
 * RuntimeCacheHelper add its H5 parameters, and targets the system/gameExtends action.
 */
package com.alrerix.clogic.in.task.gameextends;

import android.app.Activity;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;

/**
 * 游戏扩展接口
 */
public class GameExtendsRequest extends RequestData {
    
    public GameExtendsRequest(Activity activity) {
        super(activity);
    }
    
    @Override
    public RequestMap buildRequestParams() {
        RequestMap map = super.buildRequestParams();
        // Runs after the super call, so the H5 parameters land in the same map that already holds
        // the base ones.
        RuntimeCacheHelper.getInstance().setH5NeedParams(map);
        return map;
    }
    
    @Override
    public String getRequestUrl() {
        return baseUrl().concat("ct=system&ac=gameExtends");
    }
}
