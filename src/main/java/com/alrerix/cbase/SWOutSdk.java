/*
 * Game-facing entry point, created lazily as a single instance. It holds an SdkDispatcher2 taken
 * from SWApplication, and most methods reread that field while it is still null, so a dispatcher
 * assigned after construction is picked up on the next call. Initialization runs through init, the
 * optional consent dialog, then realInit. Payment runs through pay and payInner to a product
 * request over NetworkManager. Replies to the game are mostly wrapped in small adapter classes
 * before reaching the dispatcher.
 */
package com.alrerix.cbase;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.SdkDispatcher2;
import com.alrerix.clogic.in.helper.plugin.cps.CpsSdkLoader;
import com.alrerix.clogic.out.IAdCallback;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWRole;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWInitEntity;
import com.alrerix.sdk.entity.SWPayEntity;
import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.sdk.entity.response.ResponseLoginData;
import com.alrerix.uc.dialog2.PermissionDialog;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.product.PayProductTask;
import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;
import com.alrerix.uc.util2.ToastUtils;

/**
 * Facade the game calls. Each method forwards to SdkDispatcher2 and, for lifecycle and role
 * events, then to the target SDK from CpsSdkLoader; create, resume, pause, destroy and permission
 * results also reach the attribution plug-in (SWApplication.commonAdApi) when one is set.
 */
public class SWOutSdk {
    public Bundle realNameInfo = new Bundle();
    private static SWOutSdk instance;
    public SdkDispatcher2 sdkDispatcher;


    /**
     * Copies whatever SWApplication holds at first access. That may be null, which is why the
     * methods check the field again.
     */
    private SWOutSdk() {
        sdkDispatcher = SWApplication.sdkDispatcher;
    }

    /**
     * The outer check skips locking once the instance exists. The inner check, under the class
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static SWOutSdk getInstance() {
        if (instance == null) {
            synchronized (SWOutSdk.class) {
                if (instance == null) {
                    instance = new SWOutSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Same as the two-argument form with a null saved state.
     */
    public void onCreate(Activity act) {
        onCreate(act, null);
    }

    public void onCreate(Activity act, Bundle savedInstanceState) {
        // The refresh only helps once SWApplication.sdkDispatcher has been assigned. If it is
        // still null, the call below throws NullPointerException, and the same holds in every
        // method with this guard.
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onCreate(act, savedInstanceState);

        CpsSdkLoader.getTargetSdk().onCreate(act, savedInstanceState);
        // The attribution plug-in is optional. On create it is told the app was activated, after
        // the dispatcher and the target SDK have run.
        if (SWApplication.commonAdApi != null) {
            SWApplication.commonAdApi.activateApp(act);
        }
    }

    public void onStart(Activity act) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onStart(act);

        CpsSdkLoader.getTargetSdk().onStart(act);
    }

    public void onRestart(Activity act) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onRestart(act);

        CpsSdkLoader.getTargetSdk().onRestart(act);
    }

    public void onResume(Activity act) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onResume(act);

        CpsSdkLoader.getTargetSdk().onResume(act);
        if (SWApplication.commonAdApi != null) {
            // On resume the plug-in gets startApp and then onResume.
            SWApplication.commonAdApi.startApp(act);
            SWApplication.commonAdApi.onResume(act);
        }
    }

    public void onPause(Activity act) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onPause(act);

        CpsSdkLoader.getTargetSdk().onPause(act);
        if (SWApplication.commonAdApi != null) {
            SWApplication.commonAdApi.onPause(act);
        }
    }

    public void onStop(Activity act) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onStop(act);

        CpsSdkLoader.getTargetSdk().onStop(act);
    }

    public void onDestroy(Activity act) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onDestroy(act);

        CpsSdkLoader.getTargetSdk().onDestroy(act);
        if (SWApplication.commonAdApi != null) {
            SWApplication.commonAdApi.onDestroy(act);
        }
    }

    /**
     * The activity argument is not used; only the intent reaches the dispatcher and the target
     * SDK.
     */
    public void handleIntent(Intent intent, Activity act) {
        onNewIntent(intent);
    }

    private void onNewIntent(Intent it) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onNewIntent(it);

        CpsSdkLoader.getTargetSdk().onNewIntent(it);
    }

    public void onBackPressed(Activity act) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onBackPressed(act);

        CpsSdkLoader.getTargetSdk().onBackPressed(act);
    }

    /**
     * Both layers receive just the request code, result code and intent; act is not passed on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data,
                                 Activity act) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onActivityResult(requestCode, resultCode, data);

        CpsSdkLoader.getTargetSdk().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity act, int requestCode,
                                           String permissions[], int[] grantResults) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);

        CpsSdkLoader.getTargetSdk().onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (SWApplication.commonAdApi != null) {
            SWApplication.commonAdApi.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**************************
     *      初始化
     ***************************/
    public void init(final Activity activity, final SWInitEntity entity, final SWCallback<Void> callback) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }

        // When the dispatcher reports isChannelSdk, the consent dialog is skipped and
        // initialization starts immediately.
        if (sdkDispatcher.isChannelSdk) {
            realInit(activity ,entity ,callback);
            return;
        }
        // Until the SpUtils flag is set, init only shows the dialog. InitConfirmListener sets the
        // flag on click and then calls realInit, so the game's callback fires only after the user
        // confirms.
        boolean isOkNeedShow = SpUtils.isOkNeedShowFetchAndroidIdAndMac(activity);
        if (!isOkNeedShow) {
            PermissionDialog dialog = new PermissionDialog(activity,
                    new InitConfirmListener(this, activity, entity, callback));
            dialog.show();
        } else {
            realInit(activity, entity, callback);
        }
    }

    /**
     * The entity is accepted but not forwarded. Only the activity and an InitCallback reach the
     * dispatcher, and InitCallback starts the target SDK on success.
     */
    public final void realInit(Activity act, SWInitEntity entity, SWCallback<Void> callback) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }

        sdkDispatcher.init(act, new InitCallback(this, act, callback));
    }

    public boolean needRequirePermission() {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        return sdkDispatcher.needRequirePermission();
    }

    public void setNeedRequirePermission(boolean needRequirePermission) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }

        sdkDispatcher.setNeedRequirePermission(needRequirePermission);
    }


    /**
     * As in realInit, the entity is not forwarded. The game's callback is wrapped in
     * H5InitCallback.
     */
    public void h5Init(Activity act, SWInitEntity entity, SWCallback<Bundle> callback) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.h5Init(act, new H5InitCallback(this, callback));
    }


    /**************************
     *         登录
     ***************************/
    public void login(Activity act, SWCallback<ResponseLoginData> callback) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        // The activity goes into LoginCallback together with the game's callback.
        sdkDispatcher.login(act, new LoginCallback(this, callback, act));
    }

    /***************************
     *        角色上报
     ***************************/
    public void sendRoleCreateData(Activity act, SWRoleEntity roleEntity) {
        // Report type 1 marks creation; the next two methods use 2 for login and 3 for level-up.
        // The dispatcher receives the converted SWRole before the target SDK receives the raw
        // entity.
        SWRole role = getSWRole(1, roleEntity);
        sendRole(act, role);

        CpsSdkLoader.getTargetSdk().sendRoleCreateData(act, roleEntity);
    }

    public void sendRoleLoginData(Activity act, SWRoleEntity roleEntity) {
        SWRole role = getSWRole(2, roleEntity);
        sendRole(act, role);

        CpsSdkLoader.getTargetSdk().sendRoleLoginData(act, roleEntity);
    }

    public void sendRoleLevelUpdateData(Activity act, SWRoleEntity swRoleEntity) {
        SWRole role = getSWRole(3, swRoleEntity);
        sendRole(act, role);

        CpsSdkLoader.getTargetSdk().sendRoleLevelUpdateData(act, swRoleEntity);
    }


    /**
     * Unlike the three fixed-type methods, this one never notifies the target SDK.
     */
    public void sendScenarioRoleData(Activity act, SWRoleEntity swRoleEntity) {
        try {
            Log.i("xqx-test", "sendScenarioRoleData: ..........");
            // The report type comes from the entity's type string. For example, "2" gives 2, which
            // also stores the role in SessionManager. A null or non-numeric type makes parseInt
            // throw, and the catch drops the report with only a stack trace.
            int type = Integer.parseInt(swRoleEntity.getType());
            SWRole role = getSWRole(type, swRoleEntity);
            sendRole(act, role);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Types 1, 2 and 3 also save the entity as the session's current role. Any other type, such as
     * 4, only builds the SWRole.
     */
    private SWRole getSWRole(int i, SWRoleEntity roleEntity) {
        if (i == 1 || i == 2 || i == 3) {
            //角色创建、登录、升级时保存
            SessionManager.getInstance().setRole(roleEntity);
        }
        SWRole swRole = new SWRole();
        swRole.setReportType(i);
        swRole.setRoleId(roleEntity.getRoleId());
        swRole.setRoleName(roleEntity.getRoleName());
        swRole.setRoleCreateTime(roleEntity.getRoleCreateTime());
        swRole.setServerId(roleEntity.getServerId());
        swRole.setServerName(roleEntity.getServerName());
        // Field names differ between the two types: roleLevel maps to level and vipLevel maps to
        // vip.
        swRole.setLevel(roleEntity.getRoleLevel());
        swRole.setVip(roleEntity.getVipLevel());
        swRole.setPower(roleEntity.getPower());
        swRole.setBalance(roleEntity.getBalance());
        swRole.setCurrency(roleEntity.getCurrency());
        return swRole;
    }

    private void sendRole(Activity act, SWRole role) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.sendRole(act, role);
    }

    /***************************
     *         支付
     ***************************/
    public void pay(Activity act, SWPayEntity payEntity, SWCallback<Void> callback) {

        // The entity is copied into SWPay, with the game's gamecno becoming orderId.
        SWPay swPay = new SWPay();
        swPay.setRoleId(payEntity.getRoleId());
        swPay.setRoleName(payEntity.getRoleName());
        swPay.setServerId(payEntity.getServerId());
        swPay.setServerName(payEntity.getServerName());
        swPay.setLevel(payEntity.getRoleLevel());
        swPay.setVip(payEntity.getVipLevel());
        swPay.setBalance(payEntity.getBalance());
        swPay.setCurrency(payEntity.getCurrency());
        swPay.setProductId(payEntity.getProductId());
        swPay.setProductName(payEntity.getProductName());
        swPay.setProductDesc(payEntity.getProductDesc());
        swPay.setOrderId(payEntity.getGamecno());
        swPay.setExtraData(payEntity.getExtraData());
        // While the pay page is showing, a new request returns without invoking the callback, so a
        // repeat tap is dropped silently.
        if (SessionManager.getInstance().isPayPageShowing()) {
            Log.i("xqx-test", "SDK页面正在显示中");
            return;
        }
        // The game's callback is kept in SessionManager. ProductPayCallback receives only the
        // SWPay, the activity and the product id.
        SessionManager.getInstance().setPayCallback(callback);
        payInner(act, swPay);
    }

    private void payInner(final Activity activity, SWPay swPay) {
        Log.i("xqx-test", "payInfo --> " + swPay.toString());
        // Checked again because payInner sets the flag itself before any validation or network
        // work. Any early return below must clear it, or every later pay call would stop at this
        // check.
        boolean swShowingSdkPage = SessionManager.getInstance().isPayPageShowing();
        if (swShowingSdkPage) {
            Log.i("xqx-test", "SDK页面正在显示中");
            return;
        }
        SessionManager.getInstance().setPayPageShowing(true);

        String productId = swPay.getProductId();
        // An empty or null product id shows a toast and clears the flag. The game's callback is
        // not called.
        if(TextUtils.isEmpty(productId)) {
            ToastUtils.showToast(activity,"商品id为空，请研发检查商品id是否已传");
            SessionManager.getInstance().setPayPageShowing(false);
            return;
        }
        final String cpId = MetaDataReader.getMetaData(activity, "SW_CP_ID");
        if ("10026".equals(cpId)) {// 该CP的商品id需加前缀 common.pay.
            // For example, "gem60" becomes "common.pay.gem60".
            productId = "common.pay." + productId;
        }
        final String finalProductId = productId;

        // The possibly prefixed id goes to both PayProductTask and ProductPayCallback, while swPay
        // still carries the unprefixed id the game passed.
        NetworkManager.send(new PayProductTask(activity, finalProductId),
                new ProductPayCallback(this, swPay, activity, finalProductId));
    }

    /**************************
     *         注销
     **************************/
    public void logOut(Context context, SWCallback<Void> callback) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }

        // The game's callback is wrapped in CommonAdCallback before the dispatcher's logout.
        sdkDispatcher.logout(context, new CommonAdCallback(this, callback));
    }

    public void setLogoutListener(Context context, SWCallback<Void> callback) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }

        // Registers a standing listener, not a one-shot call; the game's callback is wrapped in
        // ForwardingVoidCallback.
        sdkDispatcher.setLogoutCallback(context, new ForwardingVoidCallback(this, callback));
    }


    /**************************
     *         调用出退游
     **************************/
    public boolean hasExitGameDialog(Activity act) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        return sdkDispatcher.hasExitGameDialog(act);
    }

    public void showExitGameDialog(Activity act) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }

        // Routes to the dispatcher's exit; the target SDK is not told.
        sdkDispatcher.exit(act);
    }

    /**************************
     *         实名认证信息
     **************************/
    public void getRealNameInfo(Activity act, SWCallback<Bundle> callback) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        // The result reaches the game through ForwardingBundleCallback. This method does not write
        // the realNameInfo field.
        sdkDispatcher.getRealNameInfo(act, new ForwardingBundleCallback(this, callback));
    }
    
    public void openUserCenter(Activity act) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.openUserCenter(act);
    }

    public void openCustomerService(Activity act) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        sdkDispatcher.openCustomerService(act);
    }

    /**
     * Opens this game's page in the store app, where the player leaves a review. Nothing happens
     * when no app handles the link.
     */
    public void openReview(Activity act) {
        try {
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + act.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**************************
     *           广告
     **************************/
    public void setAdCallback(IAdCallback adCallback) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }

        sdkDispatcher.setAdCallback(adCallback);
    }

    public void playAd(Activity act, String placementId) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }

        sdkDispatcher.playAd(act, placementId);
    }

    public void joinQQGroup(Activity act) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        // Passes only the activity to the dispatcher's dispatchOnUiThread.
        sdkDispatcher.dispatchOnUiThread(act);
    }

    public void openGame(Activity act, SWRoleEntity swRoleEntity, boolean needOpenGame,
                         SWCallback<Bundle> callback) {
        if (sdkDispatcher == null) {
            sdkDispatcher = SWApplication.sdkDispatcher;
        }
        // Unlike most calls here, the game's callback goes to the dispatcher directly, without an
        // adapter.
        sdkDispatcher.openGame(act, swRoleEntity, needOpenGame, callback);
    }


}
