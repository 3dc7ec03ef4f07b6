/*
 * Turns calls on a dynamic proxy of the ad SDK's video listener into IAdCallback events for one
 * placement, choosing the event by method name. Each branch reads adImpl.adCallback when the event
 * arrives, so a callback set after the proxy was built still receives it, and a null callback
 * drops the event. A ready notification starts playback by reflectively calling showAd on its
 * first argument.
 */
package com.ixvivia.template.ad;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class AdVideoListenerHandler implements InvocationHandler {

    final SWUCAdImpl adImpl;
    /**
     * This is the ID the caller passed to playAd, not the backend-configured one, so events report
     * the caller's own ID.
     */
    final String placementId;

    AdVideoListenerHandler(SWUCAdImpl adImpl, String placementId) {
        this.adImpl = adImpl;
        this.placementId = placementId;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        if ("onCompletedAd".equals(methodName)) {
            if (adImpl.adCallback != null) {
                adImpl.adCallback.onAdReward(placementId);
            }
        } else if ("onShowAd".equals(methodName)) {
            if (adImpl.adCallback != null) {
                adImpl.adCallback.onAdPlayStart(placementId);
            }
        } else if ("onClickAd".equals(methodName)) {
            if (adImpl.adCallback != null) {
                adImpl.adCallback.onAdClicked(placementId);
            }
        } else if ("onCloseAd".equals(methodName)) {
            if (adImpl.adCallback != null) {
                adImpl.adCallback.onAdClosed(placementId);
            }
        } else if ("onErrorAd".equals(methodName)) {
            if (adImpl.adCallback != null) {
                // The second argument is cast to String and forwarded as the failure message; the
                // first is ignored.
                adImpl.adCallback.onAdFailed(placementId, (String) args[1]);
            }
        } else if ("onRequestAd".equals(methodName)) {
            // 请求回调不做处理
        } else if ("onReadyAd".equals(methodName)) {
            Class videoControllerClz = args[0].getClass();
            videoControllerClz.getMethod("showAd").invoke(args[0]);
        }
        // Every listener call returns null, which a void listener method ignores.
        return null;
    }
}
