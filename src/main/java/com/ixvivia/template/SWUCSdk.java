/*
 * Adapts the channel's game SDK to ISdkApi. init registers the event receiver, runs the channel's
 * init on the UI thread and fetches ad parameters alongside it. login and logout call the channel
 * SDK and keep their callbacks in fields that the receiver answers later. validateLogin turns a
 * channel session into an SDK user through a back-end request. pay asks the back end for an order
 * first, and the reply picks either channel payment (templateSdkPay) or the SDK's own pages
 * (toOriPay); most lifecycle hooks do nothing.
 */
package com.ixvivia.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.uc.gamesdk.UCGameSdk;

import com.alrerix.clogic.in.ISdkApi;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWRole;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.advparams.AdvParamsRequest;
import com.alrerix.uc.info.IntroRequest;
import com.alrerix.uc.model.PayOrderParams;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.order.PayOrderTask;
import com.alrerix.uc.util2.SessionManager;

/**
 * The channel build's SDK: init, login, logout and exit go to the channel's game SDK, whose
 * answers come back as events on UcEventReceiver. SdkDispatcher2 creates it by name as channelSdk.
 */
public class SWUCSdk implements ISdkApi {

    private static final String TAG = "SWUCSdk";

    /**
     * The activity of the last init or login; the event receiver works on it.
     */
    Activity act;

    /**
     * The validated user's id, set by LoginResponseCallback.
     */
    String rid;

    /**
     * Each callback is kept until the channel answers; a new call overwrites the field, so a
     * second login made before the first is answered replaces okLoginCallback.
     */
    ICallback<Void> initCallback;
    ICallback<SWUser> okLoginCallback;
    ICallback<Void> okLogoutCallback;

    /**
     * One receiver per instance, created with this so it can reach act and the stored callbacks;
     * init registers it with the channel SDK.
     */
    private final UcEventReceiver eventReceiver = new UcEventReceiver(this);

    final void printStr(String tagString) {
        // Writes to standard output rather than a tagged log, e.g. "SWUCSdk => login: ...".
        System.out.println((String.format("%s => %s", TAG, tagString)));
    }

    final boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The data the game was launched with, handed to the channel's init.
     */
    final String getPullupInfo(Intent intent) {
        // getDataString returns null when the launch intent carries no data URI, so a plain launch
        // hands null to the channel's init.
        return intent.getDataString();
    }

    /**
     * The channel's session goes to the back end, which answers with the SDK user.
     */
    final void validateLogin(Activity activity, String uid, String token) {
        NetworkManager.send(new UcLoginRequest(activity, uid, token), new LoginResponseCallback(this));
    }

    final void templateSdkPay(Activity activity, SWPay pay, PayOrderParams orderData) {
        // The pay runs on the UI thread; only orderData and the activity reach UcPayRunnable, not
        // pay.
        activity.runOnUiThread(new UcPayRunnable(this, orderData, activity));
    }

    /**
     * Pays through the SDK's own pay pages instead of the channel.
     */
    final void toOriPay(Activity activity, SWPay pay) {
        // NetParamsCallback gets only this sdk and the activity, so the pay has to be in the
        // session before the request goes out.
        SessionManager.getInstance().setPay(pay);
        NetworkManager.send(new IntroRequest(activity), new NetParamsCallback(this, activity));
    }

    @Override
    public void h5Init(Activity activity, ICallback<Bundle> callback) {
    }

    @Override
    public void init(Activity activity, ICallback<Void> callback) {
        // act and initCallback are set before the receiver is registered, so events that arrive
        // during init find them.
        act = activity;
        initCallback = callback;
        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
        activity.runOnUiThread(new UcInitRunnable(this, activity));
        // Ad parameters are requested alongside the channel's init, not after it.
        NetworkManager.send(new AdvParamsRequest(activity), new AdvParamsCallback(), false);
    }

    @Override
    public boolean needRequirePermission() {
        // Always false, and setNeedRequirePermission below ignores its argument, so this channel
        // never asks for the permission step.
        return false;
    }

    @Override
    public void setNeedRequirePermission(boolean needState) {
    }

    @Override
    public void login(Activity activity, ICallback<SWUser> callback) {
        act = activity;
        okLoginCallback = callback;
        // The channel SDK's two checked exceptions are only printed and the method returns;
        // okLoginCallback is not answered from here.
        try {
            UCGameSdk.defaultSdk().login(activity, null);
        } catch (AliLackActivityException e) {
            printStr("login: UC 登录出错 AliLackActivityException " + e.getMessage());
        } catch (AliNotInitException e) {
            printStr("login: UC 登录出错 AliNotInitException " + e.getMessage());
        }
    }

    @Override
    public void sendRole(Activity activity, SWRole role) {
    }

    /**
     * The back end's order reply decides the way: PayOrderCallback.
     */
    @Override
    public void pay(Activity activity, SWPay pay) {
        NetworkManager.send(new PayOrderTask(activity, pay), new PayOrderCallback(this, activity, pay));
    }

    @Override
    public void logout(Context context, ICallback<Void> callback) {
        okLogoutCallback = callback;
        try {
            // Logs out with act, the activity of the last init or login, not with the context
            // argument.
            UCGameSdk.defaultSdk().logout(act, null);
        } catch (AliLackActivityException e) {
            printStr("logout: UC 注销出错 AliLackActivityException " + e.getMessage());
        } catch (AliNotInitException e) {
            printStr("logout: UC 注销出错 AliNotInitException " + e.getMessage());
        }
    }

    @Override
    public void setLogoutCallback(Context context, ICallback<Void> callback) {
        // Stores the callback without starting a logout, unlike logout above.
        okLogoutCallback = callback;
    }

    /**
     * The channel always shows its own exit screen.
     */
    @Override
    public boolean hasExitGameDialog(Activity activity) {
        return true;
    }

    @Override
    public void exit(Activity activity) {
        // The channel's exit screen is started on the UI thread through UcExitRunnable.
        activity.runOnUiThread(new UcExitRunnable(this, activity));
    }

    @Override
    public void getRealNameInfo(Activity activity, ICallback<Bundle> callback) {
    }

    @Override
    public void openUserCenter(Activity activity) {
    }

    @Override
    public void openCustomerService(Activity activity) {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onBackPressed(Activity activity) {
    }
}
