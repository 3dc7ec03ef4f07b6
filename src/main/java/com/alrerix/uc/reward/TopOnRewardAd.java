/*
 * Plays rewarded video ads through the Taku (TopOn) SDK, reaching its com.anythink classes only by
 * reflection. init starts the SDK. playAd checks the caller's placement id against the server ad
 * params held by SessionManager and maps it to the configured SDK id. It then shows a ready ad, or
 * loads one on the main thread under a loading dialog with a 30-second timeout. SDK events return
 * through a RewardVideoListenerHandler proxy, which reads and clears the package-private ad and
 * callback fields.
 */
package com.alrerix.uc.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.ad.AdApi;
import com.alrerix.clogic.in.helper.plugin.ad.topon.TimePointRequest;
import com.alrerix.clogic.in.widget.loading.LoadingDialog2;
import com.alrerix.clogic.out.IAdCallback;
import com.alrerix.uc.advparams.AdvParamItem;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;
import com.alrerix.uc.util2.ToastUtils;

import java.lang.reflect.Proxy;
import java.util.List;

public class TopOnRewardAd implements AdApi {

    private static final String TAG = "SWTaKuAdImp";
    /**
     * Main-looper handler that holds the load timeout task; dismissLoading empties its whole
     * queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LoadingDialog2 loadingDialog;

    // 这是用于统计的
    private String sdkVersion;
    /**
     * Game id, ad id and SDK version joined by underscores and later extended with the user id; it
     * is sent with every failure report.
     */
    private String statsInfo;

    /**
     * Each event goes to both callbacks; either may be null, and each call site checks for that.
     */
    IAdCallback adCallback;

    IAdCallback extraAdCallback;

    /**
     * The SDK ad object and its class are set together in loadAd and cleared together when the ad
     * closes or fails; tryShowAd needs both to be non-null.
     */
    Object adInstance;
    Class adClass;

    @Override
    public void init(final Context context, String appId, String appKey) {
        // Any reflective exception is printed and swallowed, so the rest of this block is skipped,
        // but statsInfo is still built below.
        try {
            // 打开Taku的日志
            Class<?> atSdkCLz = Class.forName("com.anythink.core.api.ATSDK");
            atSdkCLz.getDeclaredMethod("setNetworkLogDebug", boolean.class).invoke(null, true);
            sdkVersion = (String) atSdkCLz.getDeclaredMethod("getSDKVersionName").invoke(null);
            Log.i(TAG, "Taku SDK version: " + sdkVersion);

            // 打开Taku测试工具
            Class<?> deviceInfoClz = Class.forName("com.anythink.core.api.DeviceInfoCallback");
            Object proxyInstance = Proxy.newProxyInstance(context.getClassLoader(),
                    new Class[]{deviceInfoClz}, new DeviceInfoCallbackHandler(this));
            atSdkCLz.getDeclaredMethod("testModeDeviceInfo", Context.class, deviceInfoClz).invoke(null,
                    context, proxyInstance);

            // 初始化Taku SDK，使用ApplicationContext
            atSdkCLz.getDeclaredMethod("init", Context.class, String.class, String.class)
                    .invoke(null, context.getApplicationContext(), appId, appKey);
            atSdkCLz.getDeclaredMethod("start").invoke(null);

            String swAdId = MetaDataReader.getAdId(context);
            // The ad id read from metadata is set as the SDK channel.
            atSdkCLz.getDeclaredMethod("setChannel", String.class).invoke(null, swAdId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // statsInfo初始化
        String swGameId = MetaDataReader.getGameId(context);
        String swAdId = MetaDataReader.getAdId(context);
        // Example: game id g1, ad id a1 and version v give g1_a1_topOnVersion=v. If the block
        // above threw before the version was read, the text null appears after the equals sign.
        statsInfo = String.format("%s_%s_topOnVersion=%s", swGameId, swAdId, sdkVersion);
    }

    @Override
    public void playAd(final Activity activity, final String placementId) {
        final String userId = SpUtils.getUserId(activity);
        statsInfo = String.format("%s_userId=%s", statsInfo, userId);

        // Checks run in this order, each ending with a toast and a return: empty id, no ad params
        // at all, no matching code, empty configured id, and a part other than "1".
        if(TextUtils.isEmpty(placementId)){
            ToastUtils.showToast(activity,"传入的广告位id为空，请确认后再试");
            return;
        }
        String configPlacementId = "";
        String part ="";

        // Unchecked cast through the raw List; an element that is not an AdvParamItem fails only
        // when the loop reads it.
        List<AdvParamItem> advParams = (List<AdvParamItem>) (List) SessionManager.getInstance().getAdvParams();
        boolean hadMatchPlacementId = false;
        if (advParams != null && !advParams.isEmpty()) {
            // The first item whose code equals the placement id wins, and later duplicates are
            // ignored.
            for (AdvParamItem advParam : (List<AdvParamItem>) (List) advParams) {
                String code  = advParam.getCode();
                if(placementId.equals(code)){
                    configPlacementId = advParam.getConfig();
                    part = advParam.getPart();
                    hadMatchPlacementId = true;
                    break;
                }
            }
        }else{
            ToastUtils.showToast(activity,"广告位id获取失败，请联系运营检查广告配置");
            return;
        }
        if(!hadMatchPlacementId){
            ToastUtils.showToast(activity,String.format("(%s)该广告位id未配置，请与运营确认该广告位id是否有误!",placementId));
            return;
        }
        if(TextUtils.isEmpty(configPlacementId)){
            ToastUtils.showToast(activity,"后台配置的广告位id为空，请联系运营配置对应广告位id");
            return;
        }
        // The kind must be exactly "1"; null or any other value is rejected.
        if(!"1".equals(part)) {
            ToastUtils.showToast(activity,String.format("(%s)该广告位id配置为非奖励广告，请联系运营确认是否有误!",placementId));
            return;
        }

        final String realPlacementId = configPlacementId;
        // A ready ad is shown at once, without the login check; only the load path needs a
        // logged-in user.
        if (tryShowAd(activity)) {
            return;
        } else {
            if (SessionManager.getInstance().getUser() == null) {
                ToastUtils.showToast(activity, "请登录后再调用广告播放接口");
                return;
            }
        }


        loadAdOnUiThread(activity, realPlacementId, placementId);
    }

    @Override
    public void setAdCallback(IAdCallback iAdCallback) {
        this.adCallback = iAdCallback;
    }

    public IAdCallback getAdCallback() {
        return adCallback;
    }

    /**
     * The main thread is detected by thread name, not by looper: any thread not named main posts
     * the load to the UI thread and returns.
     */
    private void loadAdOnUiThread(final Activity activity, final String realPlacementId, final String placementId){
        // 检查当前线程是否在主线程里，如果不是的话，需要放到主线程里去执行
        String threadName = Thread.currentThread().getName();
        Log.i(TAG, "loadAd: 当前线程： " + threadName);
        if(!"main".equals(threadName)){
            activity.runOnUiThread(new LoadAdRunnable(this,activity, realPlacementId, placementId));
            return;
        }

        loadAd(activity, realPlacementId, placementId);
    }

    /**
     * Runs on the main thread, either called directly or through LoadAdRunnable.
     */
    final void loadAd(final Activity activity, final String realPlacementId, final String placementId) {
        final String userId = SpUtils.getUserId(activity.getApplicationContext());
        // Any dialog still showing is closed first. An existing ad that is not ready yet is loaded
        // again, under the same timeout as a new one.
        dismissLoading();
        // Each load gets a new dialog; dismissLoading later closes it and cancels the timeout.
        loadingDialog = new LoadingDialog2(activity);
        loadingDialog.show();
        if (adInstance != null) {
            try {
                adClass.getMethod("load").invoke(adInstance);
                // The timeout is 30 * 1000L ms, that is 30 seconds, and it is cancelled if any SDK
                // event runs dismissLoading first.
                mainHandler.postDelayed(new LoadTimeoutTask(this, activity), 30 * 1000L);
            } catch (Exception e) {
                e.printStackTrace();
                onVideoFailed(activity, "loadAd", null, e.toString(), e.toString(), placementId, userId);
            }
            return;
        }
        try {
            // The ad is built with the configured SDK placement id, while the listener keeps the
            // caller's id for callbacks.
            adClass = Class.forName("com.anythink.rewardvideo.api.ATRewardVideoAd");
            adInstance = adClass.getConstructor(Context.class, String.class).newInstance(activity, realPlacementId);

            Class<?> videoListenerClz = Class.forName("com.anythink.rewardvideo.api.ATRewardVideoListener");
            Object videoListenerClzProxy = Proxy.newProxyInstance(activity.getClassLoader(),
                    new Class[]{videoListenerClz}, new RewardVideoListenerHandler(this, activity, placementId, userId));
            // The listener is attached before load so that the load result reaches it.
            adClass.getMethod("setAdListener", videoListenerClz).invoke(adInstance, videoListenerClzProxy);

            adClass.getMethod("load").invoke(adInstance);

            mainHandler.postDelayed(new LoadTimeoutTask(this, activity), 30 * 1000L);
        } catch (Exception e) {
            e.printStackTrace();
            // A reflective failure is reported under the name loadAd with a null code, so the
            // toast shows the placeholder instead of a code.
            onVideoFailed(activity, "loadAd", null, e.toString(), e.toString(), placementId, userId);
        }
    }

    /**
     * Does nothing unless a dialog exists, so pending tasks are cleared only when a dialog was
     * showing; removeCallbacksAndMessages(null) empties the whole main handler queue.
     */
    final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;

            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Notifies both callbacks and tries to show at once; if that fails, one retry is scheduled two
     * seconds later and the dialog closes.
     */
    final void onVideoLoaded(Activity activity, String placementId) {
        Log.e(TAG, "onRewardedVideoAdLoaded");
        if (adCallback != null) {
            adCallback.onAdLoaded(placementId);
        }
        if(extraAdCallback != null){
            extraAdCallback.onAdLoaded(placementId);
        }
        if (tryShowAd(activity)) {
            return;
        }

        // This uses a separate Handler, so dismissLoading on the next line, which clears only
        // mainHandler, does not cancel the retry.
        new Handler(Looper.getMainLooper()).postDelayed(new PlayFailedTask(this, activity), 2000);

        dismissLoading();
    }

    /**
     * Returns true only after show was invoked on a ready ad. A missing ad, an ad that is not
     * ready, or any reflective exception gives false.
     */
    final boolean tryShowAd(Activity activity) {
        try {
            if (adInstance != null && adClass != null) {
                boolean isReady = (boolean) adClass.getMethod("isAdReady").invoke(adInstance);
                if (isReady) {
                    adClass.getMethod("show", Activity.class).invoke(adInstance, activity);
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Shared by load errors, SDK load failures and play failures. It notifies both callbacks with
     * fullErrorInfo, sends a stats record, shows a toast with the error code and closes the
     * dialog.
     */
    final void onVideoFailed(Activity activity, String topOnVideoFailedMethodName, String code, String desc,
                             String fullErrorInfo, String placementId, String userId) {
        Log.e(TAG, topOnVideoFailedMethodName + ":" + fullErrorInfo);
        if (adCallback != null) {
            adCallback.onAdFailed(placementId, fullErrorInfo);
        }
        if(extraAdCallback != null){
            extraAdCallback.onAdFailed(placementId, fullErrorInfo);
        }
        // Example: name loadAd, user u1, placement p1 and info E give loadAd:userId=u1,
        // placementId=p1, fullErrorInfo=E.
        String point = String.format("%s:userId=%s, placementId=%s, fullErrorInfo=%s", topOnVideoFailedMethodName, userId, placementId, fullErrorInfo);
        NetworkManager.send(new TimePointRequest(activity, statsInfo, point), null, false);
        ToastUtils.showToast(activity, String.format("暂无合适的广告播放，请联系在线客服或稍后再试（%s）", code == null ? "无" : code));
        dismissLoading();
        // Cleared so the next playAd builds a new ad instead of loading this one again in loadAd.
        adClass = null;
        adInstance = null;
    }

    /**
     * Sets a second listener that receives each event after adCallback; passing null turns it off.
     */
    public void setExtraAdCallback(IAdCallback callback) {
        this.extraAdCallback = callback;
    }
}
