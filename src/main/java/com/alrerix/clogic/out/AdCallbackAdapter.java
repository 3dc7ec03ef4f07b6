/*
 * Every method does nothing, so events a subclass does not override are dropped silently. The
 * class is abstract, so it is used only through a subclass.
 */
package com.alrerix.clogic.out;

/**
 * Empty IAdCallback, so that a listener overrides only the events it needs.
 */
public abstract class AdCallbackAdapter implements IAdCallback {

    @Override
    public void onAdLoaded(String placementId) {
    }

    @Override
    public void onAdFailed(String placementId, String errMsg) {
    }

    @Override
    public void onAdClosed(String placementId) {
    }

    @Override
    public void onAdPlayStart(String placementId) {
    }

    @Override
    public void onAdPlayEnd(String placementId) {
    }

    @Override
    public void onAdReward(String placementId) {
    }

    @Override
    public void onAdClicked(String placementId) {
    }
}
