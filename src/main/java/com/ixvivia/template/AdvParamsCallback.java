/*
 * Parses the back end's ad-parameter reply with NetworkManager's shared Gson and stores the parsed
 * list in SessionManager; a null parse result leaves the stored list as it was.
 */
package com.ixvivia.template;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.uc.advparams.AdvParamResponse;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.SessionManager;

/**
 * Keeps the back end's ad list for SWUCAdImpl.playAd; the channel's ad SDK is started by
 * SdkDispatcher2.setAdCallback, not from this reply.
 */
class AdvParamsCallback implements ICallback<String> {

    @Override
    public void onPositive(String result) {
        AdvParamResponse advParamsResponse = NetworkManager.gson.fromJson(result, AdvParamResponse.class);
        if (advParamsResponse != null) {
            SessionManager.getInstance().setAdvParams(advParamsResponse.parseAdvParams());
        }
    }

    /**
     * Failures are dropped, so the session keeps whatever ad list it already had.
     */
    @Override
    public void onNegative(Bundle error) {
    }
}
