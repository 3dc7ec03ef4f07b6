/*
 * Implementations receive an app id and key in init, are told by setAdCallback where to send
 * events, and play one placement per playAd call.
 */
package com.alrerix.clogic.in.helper.plugin.ad;

import android.app.Activity;
import android.content.Context;

import com.alrerix.clogic.out.IAdCallback;

/**
 * A rewarded-ad plug-in, chosen by the meta-data SW_AD_SDK.
 */
public interface AdApi {

    void init(Context context, String appId, String appKey);

    void playAd(Activity activity, String placementId);

    void setAdCallback(IAdCallback adCallback);
}
