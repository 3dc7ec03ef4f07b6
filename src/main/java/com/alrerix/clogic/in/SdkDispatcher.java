package com.alrerix.clogic.in;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alrerix.clogic.in.helper.MetaDataHelper;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.helper.reflect.SWReflectHelper;
import com.alrerix.clogic.in.sdknet.opengame.MiNiGameListRequest;
import com.alrerix.clogic.in.task.SWVideoActivity;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWAppDelegate;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWRole;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.package_.login.ChannelLoginClickListener;
import com.alrerix.package_.login.CustomerServiceTask;
import com.alrerix.package_.login.SdkInitCallback;
import com.alrerix.package_.login.H5InitCallback;
import com.alrerix.package_.login.LoginClickListener;
import com.alrerix.package_.login.MiniGameCallback;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWRoleEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes each SDK call to either the lorvovo SDK or the channel SDK chosen by the platform tag.
 * Lifecycle calls reach exactly one of them. init, h5Init and the permission settings always go to
 * the lorvovo SDK.
 */
public class SdkDispatcher implements ISdkMethodInvoke {

    /**
     * Lazily filled by getTargetSdk and keyed by platform tag, so a created SDK object is reused
     * on later calls.
     */
    public final Map<String, ISdkMethodInvoke> apiMap = new HashMap<>();
    /**
     * Several tags may name the same class, but apiMap is keyed by tag, so "lorvovo" and "cycps"
     * each get their own instance of that class.
     */
    public final Map<String, String> platformMap = new HashMap<>();
    public ISdkMethodInvoke targetSdk = null;

    public boolean isChannelSdk = false;// 是否是渠道SDK
    public boolean isChannelSdkInitState = false;// 渠道SDK初始化回调状态


    /**
     * platformMap must be filled before getTargetSdk runs, because the class name is looked up
     * there. Any tag other than "lorvovo" (case-insensitive) counts as a channel SDK. An
     * unregistered tag leaves targetSdk null.
     */
    public SdkDispatcher(Context context) {
        Log.i("dev-test", "SdkDispatcher: constructor");

        // 注册不同的渠道SDK对应的API，key是渠道标记，value是ISdkMethodInvoke实现类的类名
        // 多个渠道对应1个API，直接指定就可以
        platformMap.put("lorvovo", "com.alrerix.clogic.in.AlreRix");
        // cycps uses the lorvovo class, but it is still treated as a channel SDK and gets a separate
        // object.
        platformMap.put("cycps", "com.alrerix.clogic.in.AlreRix");

        // 拿到渠道标记
        String swPlatform = MetaDataHelper.getSwPlatform(context);
        // 判断是否是渠道SDK
        isChannelSdk = !swPlatform.equalsIgnoreCase("lorvovo");
        // 拿到目标SDK的API对象
        targetSdk = getTargetSdk(swPlatform, platformMap.get(swPlatform));
    }


    /**
     * Init always runs through the lorvovo SDK, even on channel platforms. DispatcherInitCallback
     * gets this dispatcher so it can relay the result. A null callback is rejected because the
     * result would have nowhere to go.
     */
    @Override
    public void init(Activity activity, ICallback<Void> callback) {
        Log.i("dev-test", "SdkDispatcher: init");
        // 如果传入的回调对象为null，抛出运行时异常，提醒调用者传入正确的回调对象
        if (callback == null)
            throw new RuntimeException("初始化需要传入ICallback对象");
        // 调用苏玩SDK对象的初始化方法
        getAlreRix().init(activity, new SdkInitCallback(this, activity, callback));
    }


    /**
     * Returns the cached object for the tag, or creates one through its no-arg constructor. On any
     * failure the exception is only printed and null is returned. Since a null entry reads as
     * missing, the next call tries to create it again.
     */
    @SuppressWarnings("unchecked")
    private <T extends ISdkMethodInvoke> T getTargetSdk(String swPlatform, String className) {
        ISdkMethodInvoke sdkTargetObject = apiMap.get(swPlatform);
        if (null == sdkTargetObject) {
            try {
                // 通过反射创建SDK对象
                sdkTargetObject = (ISdkMethodInvoke) Class.forName(className).newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 缓存SDK对象
            apiMap.put(swPlatform, sdkTargetObject);
        }
        return (T) sdkTargetObject;
    }

    /**
     * 是否需要申请运行时权限
     */
    @Override
    public boolean needRequirePermission() {
        ISdkMethodInvoke alreRix = getAlreRix();
        if (alreRix != null) {
            return alreRix.needRequirePermission();
        }
        // Falls back to requiring permissions when the lorvovo SDK object could not be created.
        return true;
    }

    /**
     * 设置是否需要申请运行时权限
     */
    @Override
    public void setNeedRequirePermission(boolean needRequirePermission) {
        getAlreRix().setNeedRequirePermission(needRequirePermission);
    }

    @Override
    public boolean hasExitGameDialog(Activity activity) {
        Log.i("dev-test", "SdkDispatcher: hasExitGameDialog");
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            return getAlreRix().hasExitGameDialog(activity);
        } else {// 是渠道SDK，调用渠道方的API方法
            return targetSdk.hasExitGameDialog(activity);
        }
    }

    @Override
    public void exit(Activity activity) {
        Log.i("dev-test", "SdkDispatcher: exit");
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().exit(activity);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.exit(activity);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.i("dev-test", "SdkDispatcher: onCreate");
        // callInitSuccess starts the startup video from this activity, so onCreate has to run
        // before the init result arrives.
        currentActivity = activity;

        // 不是渠道SDK或者是cycps渠道时初始化MdidSdk
        boolean needInit = false;
        // MdidSdk is initialized only for lorvovo and cycps. It is set up before the platform SDK's
        // own onCreate runs.
        if (!isChannelSdk) {
            needInit = true;
        } else {
            String swPlatform = MetaDataHelper.getSwPlatform(activity);
            if ("cycps".equalsIgnoreCase(swPlatform)) {
                needInit = true;
            }
        }

        // Skipped when the reflection helper yields no MdidSdk.
        if ((needInit) && (SWReflectHelper.getMdidSdk() != null)) {
            SWReflectHelper.getMdidSdk().InitSdk(activity);
        }

        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().onCreate(activity, savedInstanceState);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void h5Init(Activity activity, ICallback<Bundle> initCallback) {
        if (initCallback == null)
            throw new RuntimeException("初始化需要传入ICallback对象");
        // Same rule as init: it goes through the lorvovo SDK, and a null callback is rejected.
        getAlreRix().h5Init(activity, new H5InitCallback(this,activity,initCallback));
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i("dev-test", "SdkDispatcher: onNewIntent");
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().onNewIntent(intent);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.onNewIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        Log.i("dev-test", "SdkDispatcher: onRequestPermissionsResult");
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().onRequestPermissionsResult(requestCode, permissions, grantResult);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.onRequestPermissionsResult(requestCode, permissions, grantResult);
        }
    }

    @Override
    public void logout(Context activity, ICallback<Void> logoutCallback) {
        Log.i("dev-test", "SdkDispatcher: logout");
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().logout(activity, logoutCallback);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.logout(activity, logoutCallback);
        }
    }

    @Override
    public void setLogoutCallback(Context activity, ICallback<Void> logoutCallback) {
        Log.i("dev-test", "SdkDispatcher: setLogoutCallback");
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().setLogoutCallback(activity, logoutCallback);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.setLogoutCallback(activity, logoutCallback);
        }
    }

    /**
     * On the lorvovo platform this is the same object as targetSdk. On cycps it is a different
     * instance of the same class.
     */
    public final ISdkMethodInvoke getAlreRix() {
        return getTargetSdk("lorvovo", platformMap.get("lorvovo"));
    }

    /** 初始化成功监听器 */
    public View.OnClickListener onInitSuccessListener;

    public Activity currentActivity;
    /**
     * Holds the init callback while the startup video plays. It is consumed in onActivityResult
     * for request code 1028.
     */
    public ICallback<Void> activityForResultCallback;
    /**
     * Once true, later init successes call back straight away without replaying the video.
     */
    public boolean isPlayDone = false;

    /**
     * The caller gets the init result first, and only then does a deferred action such as login
     * start.
     */
    private void initRealCallback(Void aVoid, ICallback<Void> callback) {
        callback.onPositive(aVoid);
        if (onInitSuccessListener != null) {
            onInitSuccessListener.onClick(null);
        }
    }

    public final void callInitSuccess(Void aVoid, ICallback<Void> callback) {
        // 如果配置了开机视频 && 开机视频没有播放完毕，先播放视频，播放结束后再回调
        if (MetaDataHelper.isPlayVideoFirst(SWAppDelegate.context) && !isPlayDone) {
            activityForResultCallback = callback;
            // The request code must match the 1028 check in onActivityResult.
            currentActivity.startActivityForResult(new Intent(currentActivity, SWVideoActivity.class), 1028);
            return;
        }
        initRealCallback(aVoid, callback);
    }

    /**
     * H5 init has no video step, so the callback fires at once.
     */
    public final void callH5InitSuccess(Bundle bundle, ICallback<Bundle> callback) {
        // 初始化回调
        callback.onPositive(bundle);
        if (onInitSuccessListener != null) {
            onInitSuccessListener.onClick(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("dev-test", "SdkDispatcher: onActivityResult");
        // Any result with this code counts as the video being finished, whatever resultCode says.
        // The result is still forwarded to the active SDK below.
        if (requestCode == 1028) {
            initRealCallback(null, activityForResultCallback);
            isPlayDone = true;
        }
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().onActivityResult(requestCode, resultCode, data);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause(Activity activity) {
        Log.i("dev-test", "SdkDispatcher: onPause");
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().onPause(activity);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        Log.i("dev-test", "SdkDispatcher: onStop");
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().onStop(activity);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.onStop(activity);
        }
    }

    @Override
    public void onBackPressed(Activity activity) {
        Log.i("dev-test", "SdkDispatcher: onBackPressed");
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().onBackPressed(activity);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.onBackPressed(activity);
        }
    }

    @Override
    public void openCustomerService(Activity activity) {
        Log.i("dev-test", "SdkDispatcher: openCustomerService");
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().openCustomerService(activity);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.openCustomerService(activity);
        }
    }

    @Override
    public void openUserCenter(Activity activity) {
        Log.i("dev-test", "SdkDispatcher: openUserCenter");
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().openUserCenter(activity);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.openUserCenter(activity);
        }
    }

    /**
     * The task runs on the UI thread. A null activity is ignored.
     */
    public void joinQQGroup(Activity activity) {
        if (activity == null) return;
        activity.runOnUiThread(new CustomerServiceTask(this, activity));
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i("dev-test", "SdkDispatcher: onDestroy");
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().onDestroy(activity);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.onDestroy(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i("dev-test", "SdkDispatcher: onRestart");
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().onRestart(activity);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.onRestart(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        Log.i("dev-test", "SdkDispatcher: onStart");
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().onStart(activity);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.onStart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        Log.i("dev-test", "SdkDispatcher: onResume");
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().onResume(activity);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.onResume(activity);
        }
    }

    @Override
    public void getRealNameInfo(Activity activity, ICallback<Bundle> callback) {
        Log.i("dev-test", "SdkDispatcher: getRealNameInfo");
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            getAlreRix().getRealNameInfo(activity, callback);
        } else {// 是渠道SDK，调用渠道方的API方法
            targetSdk.getRealNameInfo(activity, callback);
        }
    }

    @Override
    public void login(Activity activity, ICallback<SWUser> callback) {
        Log.i("dev-test", "SdkDispatcher: login , isChannelSdk = " + isChannelSdk);

        // Reset on every login so that openGame, which returns early while this flag is true, can
        // run again.
        SharedPreferenceHelper.putBooleanValue(activity,"openStatus",false);
        if (!isChannelSdk) {// 不是渠道SDK，调用苏玩SDK的方法
            // Without init data, login is deferred. LoginClickListener runs it once init succeeds,
            // and this call returns with nothing done.
            if (RuntimeCacheHelper.getInstance().getInitReturnData() == null) {
                setOnInitSuccessListener(new LoginClickListener(this, activity, callback));
                return;
            }
            getAlreRix().login(activity, new CallbackWrapper(callback));
        } else {// 是渠道SDK，调用渠道方的API方法
            // This class only reads the flag. Until it is true, login waits for the init-success
            // listener.
            if (isChannelSdkInitState) {
                targetSdk.login(activity, callback);
            } else {
                setOnInitSuccessListener(new ChannelLoginClickListener(this, activity, callback));
            }
        }
    }

    @Override
    public void pay(Activity activity, SWPay pay) {
        Log.i("dev-test", "SdkDispatcher: pay");
        // Pay always goes to targetSdk. On the lorvovo platform that is the lorvovo SDK object itself.
        targetSdk.pay(activity, pay);
    }

    @Override
    public void sendRole(Activity activity, SWRole role) {
        // Report types 4 and 5 are not passed to the lorvovo SDK, while a channel SDK receives every
        // type. On the lorvovo platform those two types therefore go nowhere.
        int reportType = role.getReportType();
        if (4 != reportType &&
                5 != reportType) {
            getAlreRix().sendRole(activity, role);
        }
        if (isChannelSdk) {
            targetSdk.sendRole(activity, role);
        }
    }

    // an adapter
    public static final class CallbackWrapper implements ICallback<SWUser> {

        // 外部传入的登录回调
        public final ICallback<SWUser> callback;

        /**
         * The callback is stored as given and is forwarded unchanged for both success and failure.
         */
        public CallbackWrapper(ICallback<SWUser> _callback) {
            this.callback = _callback;
        }

        @Override
        public void onPositive(SWUser swUser) {
            callback.onPositive(swUser);
        }

        @Override
        public void onNegative(Bundle data) {
            callback.onNegative(data);
        }
    }

    public void setOnInitSuccessListener(View.OnClickListener onInitSuccessListener) {
        this.onInitSuccessListener = onInitSuccessListener;
    }

    /**
     * Skipped while openStatus is true. login sets it back to false. The list result is handled by
     * MiniGameCallback.
     */
    public void openGame(Activity mActivity, SWRoleEntity roleInfo, boolean isShow, SWCallback<Bundle> swCallback) {
        boolean boo = SharedPreferenceHelper.getBooleanValue(mActivity, "openStatus");
        if (boo){
            Log.i("dev-test", "openGame: openStatus = true, 不打开小游戏");
            return;
        }
        MiNiGameListRequest miNiGameListRequest = new MiNiGameListRequest(mActivity, isShow);
        NetworkExecutor.execute(miNiGameListRequest, new MiniGameCallback(this, swCallback, mActivity, roleInfo), false);
    }

}
