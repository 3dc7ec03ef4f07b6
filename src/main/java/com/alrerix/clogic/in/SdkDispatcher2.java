/*
 * Routes SDK calls to one of two backends picked from the platform in the app's metadata. The six
 * built-in names use a default instance created under the key lorvovo; other names use channelSdk,
 * loaded by class name through reflection, and instances are cached per platform key. onCreate
 * must run first, since it records currentActivity for later steps and runs device-id setup before
 * forwarding. When init has not returned yet, login stores a listener that notifyBundleCallback or
 * finishVoidCallback fires after handing the caller a result. A successful login starts polling
 * that the lifecycle hooks resume and stop.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alrerix.clogic.in.helper.plugin.ad.AdApiLoader;
import com.alrerix.clogic.in.helper.plugin.mdid.DeviceIdentifierHelper;
import com.alrerix.clogic.in.sdknet.opengame.MiniGameOpenListRequest;
import com.alrerix.clogic.in.task.SWVideoActivity;
import com.alrerix.clogic.out.IAdCallback;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWRole;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.callback.OneKeyLogin;
import com.alrerix.uc.callback.OneKeyLoginProvider;
import com.alrerix.uc.sensorpiling.PilingHelper;
import com.alrerix.uc.reflect2.SdkReflectHelper;
import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;

import java.util.HashMap;
import java.util.Map;

/** @noinspection ConstantConditions*/
public class SdkDispatcher2 implements ISdkApi {

    /**
     * Keyed by platform name. A null from a failed creation is stored but reads the same as a
     * missing key, so the next lookup tries to create it again.
     */
    private final Map<String, ISdkApi> sdkApiCache = new HashMap<>();

    // 所有平台的sdk实现类全名集合
    private final Map<String, String> implClassNames = new HashMap<>();

    /**
     * For a platform with no entry in implClassNames, creation fails and this stays null until
     * registerPlatform supplies a class.
     */
    ISdkApi channelSdk = null;

    private final boolean isTtxsb2; // 是否ttxsb2平台


    /**
     * True for any platform outside the six built-in names (compared ignoring case). When true,
     * most calls go to channelSdk instead of the lorvovo default.
     */
    public boolean isChannelSdk = false; // 是否渠道sdk
    /**
     * Set in onCreate and read by onResume, showVideoThenCallback, setAdCallback and the login
     * wrapper, so those rely on onCreate having run.
     */
    public Activity currentActivity;

    /**
     * The init callback held while the intro video plays; onActivityResult completes it when
     * request 1028 returns.
     */
    private ICallback<Void> pendingCallback;
    /**
     * Set once the video has returned, so showVideoThenCallback plays it at most once per
     * dispatcher.
     */
    private boolean videoShown;

    /**
     * Starts false, so on a channel platform login waits for init success through
     * AltLoginClickListener until something sets it.
     */
    boolean channelLogin = false;

    // Read by SessionManager.isPayPageShowing and SdkInitRequest; false unless a build sets them.
    public boolean sdk8Flag = false;
    public boolean fusionMode = false;

    /**
     * Set by LoginCallbackWrapper on success; onResume restarts polling only when it is true.
     */
    private boolean loggedIn;

    private ISdkApi douyinSdk = null;

    public SdkDispatcher2(Context context) {
        Log.i("xqx-test", "SdkDispatcher: constructor");
        implClassNames.put("lorvovo", "com.alrerix.clogic.in.AlreRix");
        implClassNames.put("cycps", "com.alrerix.clogic.in.AlreRix");
        implClassNames.put("hnaw", "com.alrerix.clogic.in.AlreRix");
        implClassNames.put("taptap", "com.alrerix.clogic.in.AlreRix");
        implClassNames.put("hykb", "com.alrerix.clogic.in.AlreRix");
        implClassNames.put("ttxsb2", "com.alrerix.clogic.in.AlreRix");
        implClassNames.put("uc", "com.ixvivia.template.SWUCSdk");

        // The list below has no uc, so uc and any unlisted name count as channel platforms, and uc
        // then maps to its own class.
        String platform = MetaDataReader.getPlatform(context);
        isChannelSdk = !(platform.equalsIgnoreCase("lorvovo")
                || platform.equalsIgnoreCase("cycps")
                || platform.equalsIgnoreCase("taptap")
                || platform.equalsIgnoreCase("hykb")
                || platform.equalsIgnoreCase("ttxsb2")
                || platform.equalsIgnoreCase("hnaw"));

        // For a built-in platform such as hykb, this is the AlreRix cached under "hykb". It is a
        // separate instance from getDefaultSdk's, which is cached under "lorvovo".
        channelSdk = createSdkApi(platform, implClassNames.get(platform));

        // Uses a case-sensitive equals, unlike the check above, so TTXSB2 is a built-in platform
        // but does not load the Douyin SDK.
        isTtxsb2 = "ttxsb2".equals(MetaDataReader.getPlatform(context));

        if (isTtxsb2) {
            initDouyinSdk();
        }
    }

    /**
     * 注册平台实现类
     * @param implClassName 平台实现类的全限定名
     */
    public void registerPlatform(String platformName, String implClassName) {
        // Replaces channelSdk whatever the current platform is. A name that is already cached
        // returns its old instance, so re-registering a name with a new class has no effect.
        if (!TextUtils.isEmpty(platformName) && !TextUtils.isEmpty(implClassName)) {
            implClassNames.put(platformName, implClassName);
            channelSdk =  createSdkApi(platformName, implClassNames.get(platformName));
        }
    }

    /**
     * 根据平台和实现类创建ISdkApi对象
     * @param implClassName 平台的sdk接口的实现类
     */
    private <T extends ISdkApi> T createSdkApi(String platform, String implClassName) {
        ISdkApi sdkApi = sdkApiCache.get(platform);

        if (sdkApi == null) {
            try {
                Class<T> clazz = (Class<T>) Class.forName(implClassName);
                // The class needs a public no-argument constructor; any failure is printed and
                // yields null, which the caller receives.
                sdkApi = clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            sdkApiCache.put(platform, sdkApi);
        }

        return (T)sdkApi;
    }

    /**
     * 获取默认sdk
     */
    final ISdkApi getDefaultSdk() {
        // Because of the cache, registering a different "lorvovo" class after the first call has no
        // effect here.
        return createSdkApi("lorvovo", implClassNames.get("lorvovo"));
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.i("xqx-test", "SdkDispatcher: onCreate");
        currentActivity = activity;

        if (isTtxsb2) {
            // Retries loading here in case the constructor's attempt failed; if the class is still
            // absent, Douyin handling is skipped.
            if (douyinSdk == null) {
                initDouyinSdk();
            }
            if (douyinSdk != null) {
                douyinSdk.onCreate(activity, savedInstanceState);
            }
        }

        // One-key login is set up only for built-in platforms.
        if (!isChannelSdk) {
            OneKeyLogin targetSdk = OneKeyLoginProvider.getSdkApi();
            if (targetSdk != null) {
                targetSdk.init(activity);
            }
        }

        // 获取oaid
        if (!MetaDataReader.getPlatform(activity)
                .equals("btwl")) {
            // The btwl platform skips OAID setup entirely. Otherwise the third-party helper is
            // used when the ad SDK name is one of the two listed, the platform is blbl or the CP
            // id is 10053. For example, platform blbl with no ad SDK still takes the helper path.
            String swCpId = MetaDataReader.getMetaData(activity.getApplicationContext(), "SW_CP_ID");
            if ("SWBaiDuActionSDK".equals(MetaDataReader.getAdSdkName(activity))
                    || "SWTouTiaoActionSDK".equals(MetaDataReader.getAdSdkName(activity))
                    || "blbl".equals(MetaDataReader.getPlatform(activity))
                    || "10053".equals(swCpId)) {
                Log.i("xqx-test", "使用第三方获取oaid");
                DeviceIdentifierHelper.getOaid(
                        activity, new EmptyStringCallback(this));
            } else {
                Log.i("xqx-test", "不使用第三方获取oaid");
                String swPlatform = MetaDataReader.getPlatform(activity);
                // The MDID SDK is started with InitEntry then InitSdk, except on the five listed
                // platforms or when it is not present.
                if (!"lc".equals(swPlatform) && !"6kw".equals(swPlatform) && !"aw3".equals(swPlatform)
                        && !"sx".equals(swPlatform) && !"jxy".equals(swPlatform) && SdkReflectHelper.getMdidSdk() != null) {
                    SdkReflectHelper.getMdidSdk().InitEntry(activity);
                    SdkReflectHelper.getMdidSdk().InitSdk(activity);
                }
            }
        }

        // Forwarding comes last, after the Douyin, one-key and OAID setup above.
        if (!isChannelSdk) {
            getDefaultSdk().onCreate(activity, savedInstanceState);
        } else {
            channelSdk.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onStart(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onStart");
        if (!isChannelSdk) {
            getDefaultSdk().onStart(activity);
        } else {
            channelSdk.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onRestart");
        if (!isChannelSdk) {
            getDefaultSdk().onRestart(activity);
        } else {
            channelSdk.onRestart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onResume");
        // Polling restarts only after a successful login that the session has not since logged
        // out, and never on oppo. It uses currentActivity, not the argument.
        if (loggedIn && !SessionManager.getInstance().isLoggedOut()) {
            if (!"oppo".equals(MetaDataReader.getPlatform(activity))) {
                PilingHelper.getInstance(currentActivity).startPolling();
            }
        }

        if (!isChannelSdk) {
            getDefaultSdk().onResume(activity);
        } else {
            channelSdk.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onPause");
        if (!isChannelSdk) {
            getDefaultSdk().onPause(activity);
        } else {
            channelSdk.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onStop");
        // Polling stops on every stop, whatever the platform, and onResume restarts it when the
        // login conditions hold.
        PilingHelper.getInstance(activity).stopPolling();

        if (!isChannelSdk) {
            getDefaultSdk().onStop(activity);
        } else {
            channelSdk.onStop(activity);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i("xqx-test", "SdkDispatcher: onNewIntent");
        if (!isChannelSdk) {
            getDefaultSdk().onNewIntent(intent);
        } else {
            channelSdk.onNewIntent(intent);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onDestroy");
        PilingHelper.getInstance(activity).stopPolling();
        if (!isChannelSdk) {
            getDefaultSdk().onDestroy(activity);
        } else {
            channelSdk.onDestroy(activity);
        }
    }

    @Override
    public void onBackPressed(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: onBackPressed");
        if (!isChannelSdk) {
            getDefaultSdk().onBackPressed(activity);
        } else {
            channelSdk.onBackPressed(activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("xqx-test", "SdkDispatcher: onActivityResult");

        switch (requestCode) {
            case 1028: // 播放视频后回调
                // 1028 is the request code used by showVideoThenCallback, so this completes the
                // held init callback and marks the video as played before the backend sees the
                // result.
                finishVoidCallback(null, pendingCallback);
                videoShown = true;
                break;
        }

        if (!isChannelSdk) {
            getDefaultSdk().onActivityResult(requestCode, resultCode, data);
        } else {
            channelSdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("xqx-test", "SdkDispatcher: onRequestPermissionsResult");
        if (!isChannelSdk) {
            getDefaultSdk().onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            channelSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void init(Activity activity, ICallback<Void> callback) {
        Log.i("xqx-test", "SdkDispatcher: init");
        // A missing callback throws at once rather than leaving init with nowhere to report.
        if (callback == null) {
            throw new RuntimeException("初始化需要传入ICallback对象");
        }

        if (isChannelSdk) {
            channelSdk.init(
                    activity, new SdkInitCallback2(this, activity, callback));
        } else if (isTtxsb2){
            if (douyinSdk != null) {
                douyinSdk.init(activity, new ServiceInitStep(this, activity, callback));
                return;
            }
            getDefaultSdk().init(activity, new FinishInitCallback(this, callback));
        } else {
            getDefaultSdk().init(activity, new FinishInitCallback(this, callback));
        }
    }

    private void initDouyinSdk() {
        try {
            Class<?> clazz = Class.forName("com.swdouyin.template.SWDouYinSdk");
            douyinSdk = (ISdkApi) clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean needRequirePermission() {
        ISdkApi sdkApi = getDefaultSdk();
        // With no default SDK, permissions are treated as required.
        return sdkApi != null ? sdkApi.needRequirePermission() : true;
    }

    @Override
    public void setNeedRequirePermission(boolean needState) {
        getDefaultSdk().setNeedRequirePermission(needState);
    }

    @Override
    public void h5Init(Activity activity, ICallback<Bundle> callback) {
        if (callback == null) {
            throw new RuntimeException("初始化需要传入ICallback对象");
        }

        // The H5 path always goes to the default SDK, also on channel platforms.
        getDefaultSdk().h5Init(activity, new LoginCallback2(this, activity, callback));
    }

    /**
     * Holds a single pending action. A second login before init succeeds replaces the first, and
     * the listener is not cleared after firing, so each later completion fires it again.
     */
    private View.OnClickListener initSuccessListener;

    final void notifyBundleCallback(Bundle data, ICallback<Bundle> callback) {
        callback.onPositive(data);
        if (initSuccessListener != null) {
            initSuccessListener.onClick(null);
        }
    }

    final void showVideoThenCallback(Void data, ICallback<Void> callback) {
        // 有视频且尚未播放时先播放视频，播放结束后再回调
        if (MetaDataReader.hasVideoPath(SWApplication.context) && !videoShown) {
            pendingCallback = callback;
            Activity activity = currentActivity;
            activity.startActivityForResult(new Intent(activity, SWVideoActivity.class), 1028);
        } else {
            finishVoidCallback(data, callback);
        }
    }

    private void finishVoidCallback(Void data, ICallback<Void> callback) {
        callback.onPositive(data);
        if (initSuccessListener != null) {
            initSuccessListener.onClick(null);
        }
    }

    public void setOnInitSuccessListener(View.OnClickListener listener) {
        this.initSuccessListener = listener;
    }

    @Override
    public void login(Activity activity, ICallback<SWUser> callback) {
        Log.i("xqx-test", "SdkDispatcher: login , isChannelSdk = " + isChannelSdk);
        // Resets the flag openGame checks, so a new login lets the mini-game list be requested
        // again.
        SpUtils.putBoolean(activity, "openStatus", false);
        if (!isChannelSdk) {
            // No init data yet means init has not returned, so login is deferred until the
            // init-success listener fires.
            if (SessionManager.getInstance().getInitReturnData() == null) {
                setOnInitSuccessListener(new LoginClickListener(this, activity, callback));
            } else {
                getDefaultSdk().login(activity, new LoginCallbackWrapper(callback));
            }
        } else {
            if (channelLogin) {
                channelSdk.login(activity, new LoginCallbackWrapper(callback));
            } else {
                setOnInitSuccessListener(new AltLoginClickListener(this, activity, callback));
            }
        }
    }

    public void setAdCallback(IAdCallback adCallback) {
        // Channel platforms initialise the ad API here with empty ids before the callback is set;
        // built-in platforms skip that step.
        if (isChannelSdk) {
            AdApiLoader.getAdApi().init(currentActivity, "", "");
        }
        AdApiLoader.getAdApi().setAdCallback(adCallback);
    }

    public void playAd(Activity activity, String adId) {
        AdApiLoader.getAdApi().playAd(activity, adId);
    }

    public void dispatchOnUiThread(Activity activity) {
        // A null activity is ignored, since there is no UI thread to post to.
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new CustomerServiceRunnable(this, activity));
    }

    public void openGame(Activity activity, SWRoleEntity swRoleEntity, boolean needOpenGame, SWCallback<Bundle> callback) {
        boolean openStatus = SpUtils.getBoolean(activity, "openStatus");

        // Skips the request while the stored openStatus is true; login resets it to false.
        if (openStatus) {
            Log.i("xqx-test", "openGame: openStatus = true, 不打开小游戏");
            return;
        }

        MiniGameOpenListRequest openListRequest = new MiniGameOpenListRequest(activity, needOpenGame);

        // The request result goes to MiniGameStatusCallback along with the role and the caller's
        // callback.
        NetworkManager.send(openListRequest, new MiniGameStatusCallback(this, callback, activity, swRoleEntity), false);
    }

    @Override
    public void sendRole(Activity activity, SWRole role) {

        int reportType = role.getReportType();

        // Report types 4 and 5 skip the default SDK, while channel platforms always forward. For
        // example, type 4 on a built-in platform reaches no backend, and on a channel platform it
        // reaches only channelSdk.
        if (4 != reportType && 5 != reportType) {
            getDefaultSdk().sendRole(activity, role);
        }

        if (isChannelSdk) {
            channelSdk.sendRole(activity, role);
        }
    }

    @Override
    public void pay(Activity activity, SWPay pay) {
        Log.i("xqx-test", "SdkDispatcher: pay");
        // Payment always goes to channelSdk. On a built-in platform that is the instance cached
        // under the platform name, which is separate from the default SDK unless the platform is
        // lorvovo.
        channelSdk.pay(activity, pay);
    }

    @Override
    public void logout(Context context, ICallback<Void> callback) {
        Log.i("xqx-test", "SdkDispatcher: logout");
        if (!isChannelSdk) {
            getDefaultSdk().logout(context, callback);
        } else {
            channelSdk.logout(context, callback);
        }
    }

    @Override
    public void setLogoutCallback(Context context, ICallback<Void> callback) {
        Log.i("xqx-test", "SdkDispatcher: setLogoutCallback");
        if (!isChannelSdk) {
            getDefaultSdk().setLogoutCallback(context, callback);
        } else {
            channelSdk.setLogoutCallback(context, callback);
        }
    }

    @Override
    public boolean hasExitGameDialog(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: hasExitGameDialog");
        if (!isChannelSdk) {
            return getDefaultSdk().hasExitGameDialog(activity);
        } else {
            return channelSdk.hasExitGameDialog(activity);
        }
    }

    @Override
    public void exit(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: exit");
        if (!isChannelSdk) {
            getDefaultSdk().exit(activity);
        } else {
            channelSdk.exit(activity);
        }
    }

    @Override
    public void getRealNameInfo(Activity activity, ICallback<Bundle> callback) {
        Log.i("xqx-test", "SdkDispatcher: getRealNameInfo");
        if (!isChannelSdk) {
            getDefaultSdk().getRealNameInfo(activity, callback);
        } else {
            channelSdk.getRealNameInfo(activity, callback);
        }
    }

    @Override
    public void openUserCenter(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: openUserCenter");
        if (!isChannelSdk) {
            getDefaultSdk().openUserCenter(activity);
        } else {
            channelSdk.openUserCenter(activity);
        }
    }

    @Override
    public void openCustomerService(Activity activity) {
        Log.i("xqx-test", "SdkDispatcher: openCustomerService");
        if (!isChannelSdk) {
            getDefaultSdk().openCustomerService(activity);
        } else {
            channelSdk.openCustomerService(activity);
        }
    }


    /**
     * Wraps the caller's login callback so a success also saves the user and starts polling.
     */
    final class LoginCallbackWrapper implements ICallback<SWUser> {

        private final ICallback<SWUser> callback;

        public LoginCallbackWrapper(ICallback<SWUser> callback) {
            this.callback = callback;
        }

        @Override
        public void onPositive(SWUser data) {
            // The caller hears of success before the user is saved, so the user id and name are
            // not yet stored while its callback runs.
            callback.onPositive(data);

            // 保存登录用户的userId和用户名
            SpUtils.setUserId(currentActivity, data.getUserId());
            SpUtils.setUsername(currentActivity, data.getUserName());

            // Marks the login so that later onResume calls restart polling.
            SdkDispatcher2.this.loggedIn = true;

            PilingHelper.getInstance(currentActivity).startPolling();
        }

        @Override
        public void onNegative(Bundle data) {
            // Failures are passed on without touching saved state or polling.
            callback.onNegative(data);
        }
    }

}
