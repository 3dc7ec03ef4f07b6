/*
 * Implements the SDK surface in two families. The newer methods send requests through
 * NetworkManager with uc.* callbacks and keep session state in SessionManager; the older ones use
 * NetworkExecutor, RuntimeCacheHelper and package_.login callbacks. Init stores the Activity and
 * registers an anti-addiction listener, and a successful init reply comes back into afterInit (or
 * afterInitStart), which chains the policy, rebate and age requests. Login is posted to the main
 * looper and then moves through callbacks that call back into package-private steps such as
 * openNetActivity, checkRealName and afterLogin. Role reports are serialised by a busy flag with
 * one pending slot, and logout clears that state together with polling and the float icon.
 */
package com.alrerix.clogic.in;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alrerix.clogic.in.helper.PermissionUtil;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SWActivateLoginFlagUtil;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.antiaddiction.util.RealNamePollingUtil;
import com.alrerix.clogic.in.task.init.InitReturnData;
import com.alrerix.clogic.in.task.role.RoleInfoRequest;
import com.alrerix.clogic.in.widget.CustomDialog;
import com.alrerix.clogic.in.widget.float_view.FloatingWindowManager;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWRole;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.package_.login.LoginTask;
import com.alrerix.uc.activate.ActivateLoginRequest;
import com.alrerix.uc.advparams.AdvParamsRequest;
import com.alrerix.uc.callback.OneKeyLogin;
import com.alrerix.uc.callback.OneKeyLoginProvider;
import com.alrerix.uc.dialog.CustomDialog2;
import com.alrerix.uc.dialog.ExitDialog;
import com.alrerix.uc.extend.GameExtendsRequest;
import com.alrerix.uc.flashlogin.FlashLoginRequest;
import com.alrerix.uc.floatview.FloatManager;
import com.alrerix.uc.info.IntroRequest;
import com.alrerix.uc.init.InitConfig;
import com.alrerix.uc.init.SdkInitRequest;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.polling.PollingListener;
import com.alrerix.uc.polling.PollingManager;
import com.alrerix.uc.realname.RealNameStateRequest;
import com.alrerix.uc.realname2.RealNameDialog2;
import com.alrerix.uc.rebateactivity.RebateStatusRequest2;
import com.alrerix.uc.rebateparams.RebateParamsRequest;
import com.alrerix.uc.registerreport.RegisterReportRequest2;
import com.alrerix.uc.rolereport.RoleReportRequest;
import com.alrerix.uc.sdkcontent.SdkContentRequest;
import com.alrerix.uc.tokenlogin.TokenLoginRequest;
import com.alrerix.uc.util2.ActivateFlagUtil;
import com.alrerix.uc.util2.PermissionUtils;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;

/**
 * The default SDK, created by name by both dispatchers for the built-in platforms. Its steps are
 * spread over the small callback classes of this package (on uc.*) and of package_.login (the
 * older family, on clogic.in.helper.*). pay and sendRole may reach a second instance that never
 * got onCreate or init, so they work on the Activity passed in.
 */
public class AlreRix implements ISdkApi, PollingListener {

    /**
     * Last Activity handed to h5Init, init, login, onCreate or realInitStart. afterInit and
     * afterInitStart read it, and onWarning does nothing while it is null.
     */
    public Activity activity;
    /**
     * Holds at most one role report queued while another is in flight. Each later sendRole
     * overwrites it, so only the newest role waits.
     */
    View.OnClickListener pendingRoleReport; // 待上报的角色
    /**
     * Set when a RoleReportRequest is sent. While it is true, reportRole queues the role instead
     * of sending it. clearLogoutState resets it.
     */
    boolean roleReportInProgress;
    /**
     * Cleared on logout along with the role-report state.
     */
    boolean pendingFlag;
    /**
     * Starts true, so permissions are requested before login unless a caller turns this off.
     * loginRealStartWithoutInfoAgree sets it false for the rest of this instance's life.
     */
    private boolean needRequirePermission = true;

    // package_.login
    public View.OnClickListener roleClickListener;
    /**
     * Older-family busy flag. It is set when RoleInfoRequest is sent, so later submitRoleInfo
     * calls queue into roleClickListener instead; postLogout clears it.
     */
    public boolean canSubmitRoleInfo;
    public boolean haveSubmitRoleInfo;
    public boolean isShowInfoAgree;
    /**
     * startLogin does nothing while this is false. It starts true, and no method in this class
     * sets it false.
     */
    public boolean canLogin = true;

    /**
     * Creation by name needs a public no-argument constructor. All state starts from the field
     * defaults.
     */
    public AlreRix() {
    }

    /**
     * Sends the same request as init, but fills the Bundle slot of InitConfigCallback, so success
     * answers with the H5 login link rather than with nothing.
     */
    @Override
    public void h5Init(Activity activity, ICallback<Bundle> callback) {
        this.activity = activity;
        // Makes this object the listener whose onWarning shows anti-addiction messages. It is
        // registered before the request is sent.
        SessionManager.getInstance().setAntiListener(this);
        NetworkManager.send(new SdkInitRequest(activity), new InitConfigCallback(this, activity, null, callback));
    }

    /**
     * Fills the Void slot of InitConfigCallback and leaves the H5 slot null. The reply callback
     * tells the two entry points apart by which slot is set.
     */
    @Override
    public void init(Activity activity, ICallback<Void> callback) {
        this.activity = activity;
        SessionManager.getInstance().setAntiListener(this);
        NetworkManager.send(new SdkInitRequest(activity), new InitConfigCallback(this, activity, callback, null));
    }

    /**
     * After init: policy content, then the rebate switch, then the age type; the ad ids beside.
     */
    void afterInit() {
        // Copied into a final local so the nested runnables use the Activity current at this
        // moment, even if a later call replaces the field.
        final Activity act = activity;
        // Each step starts only when the previous callback runs its Runnable. The rebate request
        // waits for the policy reply, and the age-type request waits for the rebate reply. The ad
        // request below goes out at once, in parallel.
        NetworkManager.send(new SdkContentRequest(act), new PolicyContentCallback(this, new Runnable() {
            @Override
            public void run() {
                NetworkManager.send(new RebateParamsRequest(act), new RebateInitCallback(AlreRix.this, new Runnable() {
                    @Override
                    public void run() {
                        NetworkManager.send(new GameExtendsRequest(act), new AgeTypeCallback(AlreRix.this, act), false);
                    }
                }), false);
            }
        }), false);
        NetworkManager.send(new AdvParamsRequest(act), new AdInitCallback(this), false);
    }

    /**
     * Shows the message in a dialog on the UI thread. When penalty is true, tapping the button
     * runs the callback stored by setLogoutCallback, so a forced logout takes the same path as a
     * normal one.
     */
    @Override
    public void onWarning(final String message, final boolean penalty) {
        // Without an Activity (this instance never got init, login or onCreate) there is nowhere
        // to show the dialog, so the warning is dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CustomDialog2(activity, message, "确定", true, new CustomDialog2.ActionListener() {
                    @Override
                    public void onClick(View view) {
                        ICallback<Void> logoutCallback = SessionManager.getInstance().getLoginCallback();
                        if (penalty && logoutCallback != null) {
                            logoutCallback.onPositive(null);
                        }
                    }
                }, false).show();
            }
        });
    }

    @Override
    public boolean needRequirePermission() {
        return needRequirePermission;
    }

    @Override
    public void setNeedRequirePermission(boolean needState) {
        this.needRequirePermission = needState;
    }

    /**
     * Posting to the main looper lets login be called from any thread. LoginRunnable carries the
     * flow on from there.
     */
    @Override
    public void login(Activity activity, ICallback<SWUser> callback) {
        this.activity = activity;
        new Handler(Looper.getMainLooper()).post(new LoginRunnable(this, activity, callback));
    }

    /**
     * The activation request goes out only while the stored activation flag is empty. Once a flag
     * has been stored, this call sends nothing.
     */
    void activateDevice(Activity activity) {
        if (TextUtils.isEmpty(ActivateFlagUtil.getActivateLoginFlag(activity))) {
            NetworkManager.send(new ActivateLoginRequest(activity), new ActivateCallback(this, activity), false);
        }
    }

    /**
     * Puts the rest of the caller's flow in next. next runs through PermissionUtils' permission
     * handling, or straight away when permission requests are switched off.
     */
    void runWithPermissionCheck(Activity activity, Runnable next) {
        if (needRequirePermission) {
            PermissionUtils.initPermissions(activity, next);
        } else {
            next.run();
        }
    }

    /**
     * One-key login when its plug-in is there and switched on, else the H5 login page.
     */
    void openNetActivity(Bundle bundle, Activity activity) {
        // Both checks must pass: a provided plug-in and its switch. Otherwise the H5 login
        // activity opens with the same bundle.
        OneKeyLogin oneKeyLogin = OneKeyLoginProvider.getSdkApi();
        if (oneKeyLogin != null && OneKeyLoginProvider.getShanYanOpen()) {
            oneKeyLogin.login(activity, new TokenCallback(this, activity, bundle));
        } else {
            SdkNetActivity.launch(activity, 0, bundle);
        }
    }

    /**
     * Exchanges the one-key login token for a user. The reply goes to SaveLoginUserCallback, while
     * loginWithCredentials uses the retrying variant.
     */
    void loginWithToken(Activity activity, String token) {
        NetworkManager.send(new FlashLoginRequest(activity, token), new SaveLoginUserCallback(this, activity));
    }

    void loginWithCredentials(Activity activity, String name, String token) {
        NetworkManager.send(new TokenLoginRequest(activity, name, token), new SaveLoginUserRetryCallback(this, activity));
    }

    /**
     * Sends the register report only while its flag is empty, but shows the float icon on every
     * login.
     */
    void afterLogin(Activity activity) {
        if (TextUtils.isEmpty(ActivateFlagUtil.getRegisterReportFlag(activity))) {
            NetworkManager.send(new RegisterReportRequest2(activity), new RegisterReportCallback(this, activity), false);
        }
        FloatManager.showFloat(activity);
    }

    /**
     * Same code path as afterLogin, so a change there covers both names.
     */
    void finishLogin(Activity activity) {
        afterLogin(activity);
    }

    /** Login completion: the user's real-name state decides whether the game is answered now. */
    void checkRealName(Activity activity, ICallback callback, SWUser user) {
        NetworkManager.send(new RealNameStateRequest(activity), new RealNameCallback(this, activity, callback, user));
    }

    /**
     * With anti-addiction on, a user whose adult check is not done (the real-name dialog was closed
     * unfilled) is asked for the real name; a checked one starts the online verification and the
     * polling.
     */
    void checkAdultAndShow(Activity activity) {
        // Nothing happens without an init config, or unless its anti-addiction switch is exactly
        // "1". Any other value, null included, skips the check.
        InitConfig config = SessionManager.getInstance().getInitReturnData();
        if (config == null || !"1".equals(config.getIsAntiAddiction())) {
            return;
        }
        if (!SessionManager.getInstance().isAdultChecked()) {
            // SdkStartTask takes over once the dialog is done. The return keeps verifyOnline from
            // starting before the user has been checked.
            new RealNameDialog2(activity, false, new SdkStartTask(this, activity)).show();
            return;
        }
        PollingManager.verifyOnline(activity);
    }

    /**
     * Clears the queued and in-flight role report flags so a report meant for the old account is
     * never sent. It then forgets the chosen server, stops polling and removes the float icon.
     */
    void clearLogoutState(Context context) {
        pendingRoleReport = null;
        roleReportInProgress = false;
        pendingFlag = false;
        SessionManager.getInstance().setLastCheckServerId("");
        PollingManager.getInstance().stop();
        FloatManager.postRemoveFloat(context);
    }

    @Override
    public void sendRole(Activity activity, SWRole role) {
        reportRole(activity, role);
    }

    /**
     * Only one report is in flight at a time. For example, roles A, B and C sent quickly send A,
     * queue B, then replace B with C, so B is never sent.
     */
    void reportRole(Activity activity, SWRole role) {
        if (roleReportInProgress) {
            pendingRoleReport = new RoleClickListener(this, activity, role);
            return;
        }
        roleReportInProgress = true;
        NetworkManager.send(new RoleReportRequest(activity, role), new RoleInfoCallback(this, role, activity), false);
    }

    /**
     * Records the server before the rebate check. The rebate status request goes out only when the
     * session has rebates enabled, and carries the hid and this server id.
     */
    void selectServer(Activity activity, String serverId) {
        SessionManager.getInstance().setLastCheckServerId(serverId);
        if (SessionManager.getInstance().isRebateEnabled()) {
            NetworkManager.send(new RebateStatusRequest2(activity, SessionManager.getInstance().getHid(), serverId),
                    new HolidayStatusCallback(this, activity), false);
        }
    }

    /**
     * Stores the order in the session first, because EntryUrlCallback is given only the Activity.
     * Using the passed Activity instead of the field lets this run on an instance that never ran
     * init.
     */
    @Override
    public void pay(Activity activity, SWPay pay) {
        SessionManager.getInstance().setPay(pay);
        NetworkManager.send(new IntroRequest(activity), new EntryUrlCallback(this, activity));
    }

    /**
     * Calls the same SdkInitCallback that setLogoutCallback stores, at once. A game-started logout
     * and one forced by a warning dialog therefore run the same code.
     */
    @Override
    public void logout(Context context, ICallback<Void> callback) {
        new SdkInitCallback(this, context, callback).onPositive(null);
    }

    @Override
    public void setLogoutCallback(Context context, ICallback<Void> callback) {
        SessionManager.getInstance().setLoginCallback(new SdkInitCallback(this, context, callback));
    }

    /**
     * Always true, telling callers that exit supplies its own dialog.
     */
    @Override
    public boolean hasExitGameDialog(Activity activity) {
        return true;
    }

    @Override
    public void exit(Activity activity) {
        // The dialog's confirm action goes to ConfirmClickListener with this Activity.
        new ExitDialog(activity, new ConfirmClickListener(this, activity)).show();
    }

    @Override
    public void getRealNameInfo(Activity activity, ICallback<Bundle> callback) {
        // Sends the same request as checkRealName, but RealNameAgeCallback turns the reply into
        // the Bundle given back to the caller.
        NetworkManager.send(new RealNameStateRequest(activity), new RealNameAgeCallback(this, callback));
    }

    @Override
    public void openUserCenter(Activity activity) {
        FloatManager.openUserCenter(activity);
    }

    @Override
    public void openCustomerService(Activity activity) {
        FloatManager.openCustomerService(activity);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Only stores the Activity so onWarning has somewhere to show dialogs. It starts no init.
        this.activity = activity;
    }

    @Override
    public void onStart(Activity activity) {
    }

    /**
     * The icon is shown only while a user is logged in, so resuming before login or after logout
     * leaves it hidden.
     */
    @Override
    public void onResume(Activity activity) {
        // the game's screen is back (the user centre hid the icon): the icon comes back, where it was
        if (SessionManager.getInstance().getUser() != null) {
            FloatManager.showFloat(activity);
        }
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
        // Forwards the result so a permission request started by runWithPermissionCheck can go on
        // to its Runnable.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed(Activity activity) {
    }

    // ---- package_.login (older family, on clogic.in.helper.*) ----

    public void login(Activity activity, ICallback callback, ICallback cancelCallback) {
        // Older-family entry. It goes straight to the force-update check, after which the notice
        // and then startLogin follow through callbacks.
        loginRealStartAfterInfoAgree(activity, callback, cancelCallback);
    }

    public void loginRealStartAfterInfoAgree(Activity activity, ICallback callback, ICallback cancelCallback) {
        NetworkExecutor.execute(new com.alrerix.clogic.in.task.forceupdate.ForceUpdateRequest(activity),
                new com.alrerix.package_.login.ForceUpdateCallback(this, activity, callback));
    }

    public void loginRealStartWithoutInfoAgree(Activity activity, ICallback callback, ICallback cancelCallback) {
        // Turns permission requests off for this whole instance, not just this login, before the
        // shared start.
        needRequirePermission = false;
        loginRealStartAfterInfoAgree(activity, callback, cancelCallback);
    }

    /** After the force-update check: the notice. */
    public void checkNotice(Activity activity, ICallback callback) {
        NetworkExecutor.execute(new com.alrerix.clogic.in.task.notice.NoticeRequest(activity),
                new com.alrerix.package_.login.NoticeCallback(this, activity, callback));
    }

    /** After the notice: the login itself. */
    public void startLogin(Activity activity, ICallback callback) {
        // When canLogin is false the call is dropped and callback is never answered.
        if (canLogin) {
            // LoginTask runs on the UI thread whichever thread startLogin was called from.
            activity.runOnUiThread(new LoginTask(this, activity, callback));
        }
    }

    public void showForceUpdateDialog(String content, String url, Activity activity) {
        // A force-update dialog with one button; tapping it hands url to DownloadClickListener.
        new CustomDialog(activity, content, "确定", true,
                new com.alrerix.package_.login.DownloadClickListener(this, url, activity), false).show();
    }

    public void activateLogin(Activity activity) {
        // Older twin of activateDevice, checked against its own flag store.
        if (TextUtils.isEmpty(SWActivateLoginFlagUtil.getFlag(activity))) {
            NetworkExecutor.execute(new com.alrerix.clogic.in.task.activte.ActivateLoginRequest(activity),
                    new com.alrerix.package_.login.ActivateLoginCallback(this, activity));
        }
    }

    public void checkPermission(Activity activity, Runnable next) {
        // Older twin of runWithPermissionCheck using PermissionUtil. Both read the same
        // needRequirePermission flag.
        if (needRequirePermission) {
            PermissionUtil.init(activity, next);
        } else {
            next.run();
        }
    }

    /**
     * Older-family init. It registers an AntiAddictionListener wrapper rather than this object,
     * and its reply callback takes both the Void and the Bundle slot, like InitConfigCallback.
     */
    public void realInitStart(Activity activity, ICallback sdkInit, ICallback h5Init) {
        this.activity = activity;
        RuntimeCacheHelper.getInstance().setAntiListener(new com.alrerix.package_.login.AntiAddictionListener(this));
        NetworkExecutor.execute(new com.alrerix.clogic.in.task.init.InitRequest(activity),
                new com.alrerix.package_.login.InitResponseCallback(this, activity, sdkInit, h5Init));
    }

    public void afterInitStart() {
        // Same three-step chain as afterInit, with each step waiting for the previous Runnable,
        // but through NetworkExecutor and with no ad request.
        final Activity act = activity;
        NetworkExecutor.execute(new com.alrerix.clogic.in.task.sdkcontent.SdkContentRequest(act),
                new com.alrerix.package_.login.MinorPolicyCallback(this, new Runnable() {
                    @Override
                    public void run() {
                        NetworkExecutor.execute(new com.alrerix.clogic.in.task.rebateparams.RebateParamsRequest(act),
                                new com.alrerix.package_.login.RebateCallback(AlreRix.this, new Runnable() {
                                    @Override
                                    public void run() {
                                        NetworkExecutor.execute(new com.alrerix.clogic.in.task.gameextends.GameExtendsRequest(act),
                                                new com.alrerix.package_.login.AgeTypeCallback(AlreRix.this, act));
                                    }
                                }));
                    }
                }));
    }

    public void postLogin(Activity activity) {
        FloatingWindowManager.uiThreadCreateSmallWindow(activity);
    }

    /**
     * Starts the online verification code fetch only when cached init data exists and its
     * anti-addiction switch is exactly "1".
     */
    public void beforeInternalLoginReport(Activity activity) {
        InitReturnData data = RuntimeCacheHelper.getInstance().getInitReturnData();
        if (data != null && "1".equals(data.getIsAntiAddiction())) {
            RealNamePollingUtil.fetchUserOnlineVerifyCode(activity);
        }
    }

    /**
     * Drops any queued role submission and both submit flags, then closes the float window, so the
     * next account starts with no role state.
     */
    public void postLogout(Context context) {
        roleClickListener = null;
        canSubmitRoleInfo = false;
        haveSubmitRoleInfo = false;
        FloatingWindowManager.finish(context);
    }

    /**
     * Older twin of reportRole. canSubmitRoleInfo is the busy flag and roleClickListener the
     * single queued slot, overwritten by each later call.
     */
    public void submitRoleInfo(Activity activity, SWRole role) {
        if (canSubmitRoleInfo) {
            roleClickListener = new com.alrerix.package_.login.RoleClickListener(this, activity, role);
            return;
        }
        canSubmitRoleInfo = true;
        NetworkExecutor.execute(new RoleInfoRequest(activity, role),
                new com.alrerix.package_.login.RoleInfoCallback(this, role, activity));
    }

    public void checkShowRebate(Activity activity) {
        // The float window appears here only when the cached rebate-activity flag is on.
        if (RuntimeCacheHelper.getInstance().isRebateActivityActive()) {
            FloatingWindowManager.uiThreadCreateSmallWindow(activity);
        }
    }
}
