/*
 * Every event names its placement. Only onAdFailed also carries an error message, and no event
 * returns a value.
 */
package com.alrerix.clogic.out;

/**
 * Events of a rewarded ad, each with the placement id it concerns.
 */
public interface IAdCallback {

    void onAdLoaded(String placementId);

    void onAdFailed(String placementId, String errMsg);

    void onAdClosed(String placementId);

    void onAdPlayStart(String placementId);

    void onAdPlayEnd(String placementId);

    void onAdReward(String placementId);

    void onAdClicked(String placementId);
}
