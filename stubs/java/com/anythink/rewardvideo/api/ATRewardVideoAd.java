package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;
import com.anythink.core.api.ATSDK;

/**
 * Stand-in for the TopOn (AnyThink) SDK's rewarded video ad, which can't be had here. load() fails
 * when the SDK was not initialised or the device has no network; otherwise the ad is ready. show()
 * plays it through to the end: play start, play end, reward, close. Listener calls are posted to
 * the main thread, as the SDK does.
 */
public class ATRewardVideoAd {
    private final Context context;
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        final AdError error;
        if (!ATSDK.isInitialized()) {
            error = new AdError("sdk_not_init", "SDK not initialized, placement " + placementId);
        } else if (network == null || !network.isConnected()) {
            error = new AdError("network_error", "network unavailable, placement " + placementId);
        } else {
            error = null;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onRewardedVideoAdFailed(error);
                } else {
                    ready = true;
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * The activity is ignored and nothing is put on screen in this stub, unlike the TopOn SDK,
     * which shows the video ad over the activity it is given.
     */
    public void show(Activity activity) {
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdPlayStart();
                listener.onRewardedVideoAdPlayEnd();
                listener.onReward();
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
