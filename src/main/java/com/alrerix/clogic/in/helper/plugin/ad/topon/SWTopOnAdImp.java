/*
 * AdApi implementation that drives the TopOn rewarded-video SDK entirely through reflection,
 * looking up SDK classes by name at run time. init configures and starts the SDK and builds the
 * log tag. playAd maps the client's logical placement id to a TopOn placement id from the
 * session's ad parameters, then either shows an ad that is already ready or loads one on the main
 * thread. Loading shows a dialog and arms a 30-second timeout, and SDK events come back through
 * RewardVideoProxyHandler into videoLoaded, videoFailed and dismissLoading. The pair rewardVideoAd
 * and rewardVideoAdClz is shared state: when it is null, the next load creates a new ad object.
 */
package com.alrerix.clogic.in.helper.plugin.ad.topon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.ad.AdApi;
import com.alrerix.clogic.in.widget.loading.LoadingDialog2;
import com.alrerix.clogic.out.IAdCallback;
import com.alrerix.uc.advparams.AdvParamItem;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;
import com.alrerix.uc.util2.ToastUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.List;

public class SWTopOnAdImp implements AdApi {

    private final static String TAG = "SWTopOnAdImp";
    /**
     * Set by init from the game id, ad id and SDK version. Every playAd call appends another
     * _userId suffix, so the tag grows with each call.
     */
    private String LOG_TAG;

    private String topOnVersion;
    IAdCallback adCallback;

    /**
     * A second listener set by setSdkNetActivityAdCallback. Every event is sent to adCallback and
     * then to this one.
     */
    IAdCallback sdkNetAdCallback;

    /**
     * Holds the pending load timeout. dismissLoading clears all of its messages, which cancels the
     * timeout once any event ends the loading.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 通过反射调用TopOn SDK
    Class rewardVideoAdClz;//topon广告相关的的东西都封装到这个类的对象中
    /**
     * While non-null, this object is reused for later loads. It is cleared on close or on failure.
     */
    Object rewardVideoAd;

    private LoadingDialog2 loadingDialog;

    @Override
    public void init(Context context, String appId, String appKey) {
        // Any reflective failure skips the remaining SDK setup steps but still lets LOG_TAG be
        // built. If the version lookup had not run, topOnVersion appears as null in the tag.
        try {
            final Class atSDKClz = Class.forName("com.anythink.core.api.ATSDK");
            atSDKClz.getDeclaredMethod("setNetworkLogDebug", boolean.class)
                    .invoke(null, true);
            topOnVersion = (String) atSDKClz.getDeclaredMethod("getSDKVersionName")
                    .invoke(null);
            Log.i(TAG, "TopOn SDK version: " + topOnVersion);
            atSDKClz.getDeclaredMethod("integrationChecking", Context.class)
                    .invoke(null, context.getApplicationContext());
            Class deviceInfoClz = Class.forName("com.anythink.core.api.DeviceInfoCallback");
            // The device-info callback type is known only by name, so a proxy implements it.
            Object deviceInfoProxy = Proxy.newProxyInstance(context.getClassLoader(), new Class[]{deviceInfoClz}, new DeviceInfoProxyHandler(this));
            atSDKClz.getDeclaredMethod("testModeDeviceInfo", Context.class, deviceInfoClz)
                    .invoke(null, context, deviceInfoProxy);
            atSDKClz.getDeclaredMethod("init", Context.class, String.class, String.class)
                    .invoke(null, context.getApplicationContext(), appId, appKey);
            String adId = MetaDataReader.getAdId(context);
            atSDKClz.getDeclaredMethod("setChannel", String.class).invoke(null, adId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String gameId = MetaDataReader.getGameId(context);
        String adId = MetaDataReader.getAdId(context);
        LOG_TAG = String.format("%s_%s_topOnVersion=%s", gameId, adId, topOnVersion);
    }


    /**
     * 展示视频广告的核心方法
     *
     * @param activity
     * @param placementId 客户端定义的逻辑广告位id
     */
    @Override
    public void playAd(final Activity activity, String placementId) {
        String userId = SpUtils.getUserId(activity);
        LOG_TAG += String.format("_userId=%s", userId);
        if (TextUtils.isEmpty(placementId)) {
            String tip = "传入的广告位id为空，请确认后再试";
            ToastUtils.showToast(activity, tip);
            return;
        }
        // Checks run in order: empty id, missing ad parameters, no matching code, empty TopOn id,
        // not a rewarded placement. Each failure shows a toast and returns. The first item whose
        // code equals placementId wins; its config is the TopOn id.
        List<AdvParamItem> advs = (List) SessionManager.getInstance().getAdvParams();
        if (advs == null || advs.isEmpty()) {
            String tip = "广告位id获取失败，请联系运营检查广告配置";
            ToastUtils.showToast(activity, tip);
            return;
        }
        boolean hadMatchPlacementId = false;
        String topOnPlacementId = "";
        String part = "";
        String adv;
        for (AdvParamItem item : advs) {
            adv = item.getCode();
            if (placementId.equals(adv)) {
                topOnPlacementId = item.getConfig();
                part = item.getPart();
                hadMatchPlacementId = true;
                break;
            }
        }
        if (!hadMatchPlacementId) {
            String tip = String.format("(%s)该广告位id未配置，请与运营确认该广告位id是否有误!", placementId);
            ToastUtils.showToast(activity, tip);
            return;
        }
        if (TextUtils.isEmpty(topOnPlacementId)) {
            String tip = "后台配置的广告位id为空，请联系运营配置对应广告位id";
            ToastUtils.showToast(activity, tip);
            return;
        } else if (!"1".equals(part)) {
            String tip = String.format("(%s)该广告位id配置为非奖励广告，请联系运营确认是否有误!", placementId);
            ToastUtils.showToast(activity, tip);
            return;
        }
        // A ready ad is shown before the login check, so a logged-in user is needed only for a
        // fresh load.
        if (playAdIfReady(activity)) return;
        if (SessionManager.getInstance().getUser() == null) {
            String tip = "请登录后再调用广告播放接口";
            ToastUtils.showToast(activity, tip);
            return;
        }
        loadAd(activity, topOnPlacementId, placementId);
    }

    @Override
    public void setAdCallback(IAdCallback adCallback) {
        this.adCallback = adCallback;
    }

    public IAdCallback getCurrentAdCallback() {
        return adCallback;
    }

    /**
     * 广告初始化方法，真正触发广告请求
     * topOnPlacementId topOn平台申请的广告位Id
     * placementId 客户端自定义的广告位Id
     */
    private void loadAd(Activity activity, String topOnPlacementId, String placementId) {
        String name = Thread.currentThread().getName();
        Log.i(TAG, "loadAd: 当前线程： " + name);
        // Loading creates a dialog, so it must run on the UI thread. From any other thread, the
        // work is posted as a LoadAndPlayTask.
        if ("main".equals(name)) {
            toLoadAndPlay(activity, topOnPlacementId, placementId);
        } else {
            //切换到主线程
            activity.runOnUiThread(new LoadAndPlayTask(this, activity, topOnPlacementId, placementId));
        }
    }

    final void toLoadAndPlay(Activity activity, String topOnPlacementId, final String placementId) {
        String userId = SpUtils.getUserId(activity.getApplicationContext());
        // An earlier dialog and its pending timeout are cleared first, so only one of each is
        // live.
        dismissLoading();
        loadingDialog = new LoadingDialog2(activity);
        loadingDialog.show();
        // If an ad object already exists, only load is called again. Its listener keeps the
        // placement and user id it was created with.
        if (rewardVideoAd == null) {
            try {
                //创建激励视频广告对象，传入激励广告位id
                rewardVideoAdClz = Class.forName("com.anythink.rewardvideo.api.ATRewardVideoAd");
                Constructor constructor = rewardVideoAdClz.getConstructor(Context.class, String.class);
                rewardVideoAd = constructor.newInstance(activity, topOnPlacementId);

                //加载广告需要，监听广告的播放流程，具体内容详见RewardVideoProxyHandler类
                Class atRewardVideoListenerClz = Class.forName("com.anythink.rewardvideo.api.ATRewardVideoListener");
                Object atRewardVideoListenerObj = Proxy.newProxyInstance(activity.getClassLoader(), new Class[]{atRewardVideoListenerClz},
                        new RewardVideoProxyHandler(this, activity, placementId, userId));

                //设置广告监听
                rewardVideoAdClz.getMethod("setAdListener", atRewardVideoListenerClz)
                        .invoke(rewardVideoAd, atRewardVideoListenerObj);
                //真正去加载逻辑广告
                rewardVideoAdClz.getMethod("load").invoke(rewardVideoAd);
                // 30000 ms is 30 s. Any event that calls dismissLoading removes this timeout
                // before it runs.
                mainHandler.postDelayed(new LoadTimeoutRunnable(this, activity), 30000);
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while building or loading ends as the SDK's own load failure does.
                videoFailed(activity, "toLoadAndPlay", null, e.toString(), e.toString(), placementId, userId);
            }
        } else {
            try {
                rewardVideoAdClz.getMethod("load").invoke(rewardVideoAd);
                mainHandler.postDelayed(new LoadTimeoutRunnable(this, activity), 30000);
            } catch (Exception e) {
                e.printStackTrace();
                videoFailed(activity, "toLoadAndPlay", null, e.toString(), e.toString(), placementId, userId);
            }
        }
    }

    /**
     * 取消loading
     */
     final void dismissLoading() {
        // The null check makes repeated calls do nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 视频加载成功回调
     * @param activity
     * @param placementId
     */
    final void videoLoaded(Activity activity, String placementId) {
        Log.e(TAG, "onRewardedVideoAdLoaded");
        if (adCallback != null) {
            adCallback.onAdLoaded(placementId);
        }
        if (sdkNetAdCallback != null) {
            sdkNetAdCallback.onAdLoaded(placementId);
        }
        // If the ad is ready, it is shown and the method returns with the dialog still up; the
        // play-start event then closes it. Otherwise a PlayAdRunnable is posted 2000 ms later on a
        // new main-looper Handler, which dismissLoading does not clear, and the dialog closes now.
        if (playAdIfReady(activity)) return;
        new Handler(Looper.getMainLooper()).postDelayed(new PlayAdRunnable(this, activity), 2000);
        dismissLoading();// 关闭转圈圈
    }

    /**
     * 视频播放方法
     * @param activity
     * @return
     */
    final boolean playAdIfReady(Activity activity) {
        // Any reflective exception is swallowed and treated as not ready, so playAd falls through
        // to loading.
        try {
            if (rewardVideoAd != null && rewardVideoAdClz != null) {
                boolean isReady = (boolean) rewardVideoAdClz.getMethod("isAdReady").invoke(rewardVideoAd);
                if (isReady) {
                    rewardVideoAdClz.getMethod("show", Activity.class).invoke(rewardVideoAd, activity);
                    return true;   // 有合适的播放直接播放
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 广告加载或播放失败回调
     * @param activity
     * @param topOnVideoFailedMethodName
     * @param code
     * @param desc
     * @param fullErrorInfo
     * @param placementId
     * @param userId
     */
    final void videoFailed(Activity activity, String topOnVideoFailedMethodName, String code, String desc, String fullErrorInfo, final String placementId, String userId) {
        Log.e(TAG, topOnVideoFailedMethodName + ":" + fullErrorInfo);
        if (adCallback != null) {
            adCallback.onAdFailed(placementId, fullErrorInfo);
        }
        if (sdkNetAdCallback != null) {
            sdkNetAdCallback.onAdFailed(placementId, fullErrorInfo);
        }
        // For example, a load failure is reported as "onRewardedVideoAdFailed:userId=…,
        // placementId=…, fullErrorInfo=…" and sent with LOG_TAG.
        String advs = String.format("%s:userId=%s, placementId=%s, fullErrorInfo=%s", topOnVideoFailedMethodName, userId, placementId, fullErrorInfo);
        final TimePointRequest request = new TimePointRequest(activity, LOG_TAG, advs);
        NetworkManager.send(request, null, false);
        // A null code, as passed for exceptions caught in toLoadAndPlay, is shown as "无".
        ToastUtils.showToast(activity, String.format("暂无合适的广告播放，请联系在线客服或稍后再试（%s）", code == null ? "无" : code));
        dismissLoading();
        // Clearing the pair forces the next load to build a new ad object and listener.
        rewardVideoAdClz = null;
        rewardVideoAd = null;
    }

    /**
     * Registers the second listener, which receives every event alongside adCallback.
     */
    public void setSdkNetActivityAdCallback(IAdCallback adCallback) {
        this.sdkNetAdCallback = adCallback;
    }
}
