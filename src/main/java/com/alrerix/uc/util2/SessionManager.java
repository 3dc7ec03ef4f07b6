/*
 * Holds process-wide session state in one lazily created instance: the current user, role,
 * payment, hid, init and URL configuration, several callbacks and runnables, and a map of
 * parameters for an H5 page. Most setters only store values, but setUser(null) runs logout cleanup
 * across SpUtils storage, anti-addiction polling, the role LiveData and the saved accounts. setHid
 * and setUser also write into the H5 map. buildH5NeedParamsJson fills that same map in place from
 * the stored role and pay, manifest metadata, stored preferences and the display, then serializes
 * it. queryOrderStatus needs setPay to have run first, since it reads the pay's context.
 */
package com.alrerix.uc.util2;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.alrerix.clogic.user.helper.room.PayEntity;
import com.alrerix.clogic.user.helper.room.SWDatabaseManager;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.uc.advparams.AdvParamItem;
import com.alrerix.uc.init.InitConfig;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.info.UrlConfig;
import com.alrerix.uc.polling.PollingListener;
import com.alrerix.uc.polling.PollingManager;
import com.alrerix.uc.socket.SocketManager;
import com.alrerix.uc.statusreport.PayStatusNewTask;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionManager {

    private static SessionManager instance = null;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts false, becomes true only when setUser(null) runs, and returns to false on any
     * non-null user.
     */
    boolean loggedOut = false;
    SWPay pay;
    private SWUser user;
    private SWRoleEntity role;
    private String hid;
    /**
     * Built once with this instance and returned unchanged by getServerCallback.
     */
    private final SWCallback<String> serverCallback = new PendingOrderCallback(this);
    private ICallback<SWUser> userCallback;
    SWCallback<Void> payCallback;
    /**
     * Mirrors role for observers; setRole posts every change to it, including null on logout.
     */
    private final MutableLiveData<SWRoleEntity> roleLiveData = new MutableLiveData<>();
    private InitConfig netReturnData;
    private ICallback<Void> loginCallback;
    private String uiUrl;
    private boolean adultVerified;
    private boolean adultChecked;
    private boolean rebateEnabled = false;
    private PollingListener antiListener;
    private boolean callingNetwork = false;
    private View.OnClickListener initDataListener;
    private String sdkContent;
    private String ageType;
    private Runnable callbackRunnable;
    private Runnable cpsOnCreateRunnable;
    private Runnable cpsAttachBaseContextRunnable;
    private HashMap<String, String> h5Params;
    private String onlineVerifyCode;
    private String clipboardText = "";
    private List<AdvParamItem> advParams;
    private UrlConfig netParamsReturnData;
    private boolean rebateActive;
    /**
     * Defaults to an empty string rather than null.
     */
    private String lastCheckServerId = "";
    private SocketManager socketManager;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        // The class lock is taken only while no instance exists yet, and the second null check
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public InitConfig getInitReturnData() {
        return netReturnData;
    }

    public void setInitDataListener(View.OnClickListener initDataListener) {
        this.initDataListener = initDataListener;
    }

    /**
     * Storing init data also fires the registered init-data listener with a null view. The listener
     * must accept null and must be set before this call to be notified.
     */
    public void setInitReturnData(InitConfig data) {
        netReturnData = data;
        if (initDataListener != null) {
            initDataListener.onClick(null);
        }
    }

    public void setUserCallback(ICallback<SWUser> userCallback) {
        this.userCallback = userCallback;
    }

    public ICallback<SWUser> getUserCallback() {
        if (userCallback != null) {
            return userCallback;
        }
        // With no callback registered, a new LoginCallback is created on every call, so callers
        // never share one default instance.
        return new LoginCallback(this);
    }

    public void setLoginCallback(ICallback<Void> voidCallback) {
        this.loginCallback = voidCallback;
    }

    public ICallback<Void> getLoginCallback() {
        if (loginCallback != null) {
            return loginCallback;
        }
        // Same rule as getUserCallback: a fresh VoidCallback is returned on each call while none
        // is set.
        return new VoidCallback(this);
    }

    public void setPayCallback(SWCallback<Void> payCallback) {
        this.payCallback = payCallback;
    }

    public SWCallback<Void> getPayCallback() {
        // May be null; unlike the user and login callbacks, no default is supplied here.
        return payCallback;
    }

    public SWCallback<String> getServerCallback() {
        return serverCallback;
    }

    final void queryOrderStatus(String orderId, boolean feedbackWhenFailed) {
        // Reads pay.getContext(), so setPay must have been called with a non-null pay first; the
        // task runs in the background and OrderStatusCallback receives the order id and the
        // feedback flag.
        NetworkManager.sendInBackground(new PayStatusNewTask(pay.getContext(), orderId), new OrderStatusCallback(this, orderId, feedbackWhenFailed));
    }

    // 删除 SDK 本地数据库中的订单
    final void deleteOrderFromDb(String orderId) {
        // Looks the order up first and deletes only an entity that exists; an unknown order id
        // does nothing.
        PayEntity payEntity = SWDatabaseManager.getInstance().getPayDao().queryByOrderId(orderId);
        if (payEntity != null) {
            Log.i("sw-test", "deleteOrderFromDb: " + payEntity.toString());
            SWDatabaseManager.getInstance().getPayDao().delete(payEntity);
        }
    }

    public void setUser(SWUser user) {
        this.user = user;
        if (user == null) {
            loggedOut = true;
            // 当退出登录时 清空上次的转转登录用户名记录
            SpUtils.putString(SWApplication.context, "SwFlashLoginName", "");
            // 当退出登录时 清空上次的转转登录token记录
            SpUtils.putString(SWApplication.context, "SwFlashLoginToken", "");
            // 防沉迷几个标识置为false
            adultVerified = false;
            adultChecked = false;
            // Polling is stopped only when init data exists and its anti-addiction flag is exactly
            // the string "1"; any other value, or no init data, leaves polling untouched.
            if (getInitReturnData() != null && getInitReturnData().getIsAntiAddiction() != null && getInitReturnData().getIsAntiAddiction().equals("1")) {
                // 停止防沉迷轮询
                PollingManager.getInstance().stop();
            }
            // 清空 hid
            hid = "";
            // 退出登录 清空上次角色信息
            setRole(null);
            // 用户退出 将本地保存账号的自动登录置为false
            if (h5Params != null) {
                // The saved-accounts rewrite runs only when the H5 map has been set; otherwise the
                // stored accounts keep their autoLogin values.
                final String accountsString = SpUtils.getString(SWApplication.context, "SW_saving_accounts");
                // Keeps the original text as a fallback, so if parsing fails the H5 map still
                // receives the unchanged stored string.
                String newAccountsString = accountsString;
                if (!TextUtils.isEmpty(accountsString)) {
                    try {
                        final JSONArray accountsArray = new JSONArray(accountsString);
                        final JSONArray newAccountsArray = new JSONArray();
                        for (int accountsArraySize = 0; accountsArraySize < accountsArray.length(); accountsArraySize++) {
                            final JSONObject accountObject = (JSONObject) accountsArray.get(accountsArraySize);
                            // Every saved account gets autoLogin "false", e.g. an entry with
                            // autoLogin "true" is stored back with "false"; its other fields are
                            // copied as they are.
                            accountObject.put("autoLogin", "false");
                            newAccountsArray.put(accountObject);
                        }
                        // Assigned only after the whole array was rebuilt, so a failure part way
                        // through writes nothing to storage.
                        newAccountsString = newAccountsArray.toString();
                        // 更新到本地
                        SpUtils.putString(
                                SWApplication.context,
                                "SW_saving_accounts",
                                newAccountsString
                        );
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    // 更新内存
                    h5Params.put(
                            "savingAccounts",
                            newAccountsString
                    );
                }
            }
        } else {
            // Any non-null user clears the logged-out state; no other session field is touched
            // here.
            loggedOut = false;
        }
    }

    public SocketManager getSocketManager() {
        return null;
    }

    public SWUser getUser() {
        return user;
    }

    public boolean isLoggedOut() {
        return loggedOut;
    }

    public LiveData<SWRoleEntity> getRoleLiveData() {
        return roleLiveData;
    }

    public void setRole(SWRoleEntity role) {
        this.role = role;
        // postValue delivers on the main thread later, so getRole sees the new role at once.
        // Observers may see it only after a delay, and only the latest value if several are posted
        // before delivery.
        roleLiveData.postValue(role);
    }

    public SWRoleEntity getRole() {
        return role;
    }

    public void setPay(SWPay pay) {
        this.pay = pay;
    }

    public SWPay getPay() {
        return pay;
    }

    public void buildPxxUiUrl(String url) {
        // The given text is appended as is, without encoding, to a fixed base address that ends in
        // a question mark.
        uiUrl = String.format("%s%s", "https://api.vendor.example/?", url);
    }

    public String getUiUrl() {
        com.alrerix.uc.util2.SdkLog.logDebug("getPxxUiUrl: " + uiUrl);
        return uiUrl;
    }

    public void setAdultVerified(boolean adultVerified) {
        this.adultVerified = adultVerified;
        // Marks the check as done even when the result is false, so isAdultChecked separates "not
        // checked yet" from "checked and not adult"; setUser(null) resets both.
        this.adultChecked = true;
    }

    public boolean isAdultVerified() {
        return adultVerified;
    }

    public boolean isAdultChecked() {
        return adultChecked;
    }

    public void setHid(String hid) {
        this.hid = hid;
        if (h5Params != null) {
            // The H5 map is updated only if it already exists; a map set later does not get this
            // hid until setHid is called again.
            h5Params.put("hid", hid);
        }
    }

    public String getHid() {
        return hid;
    }

    public void setRebateEnabled(int enabled) {
        // Only 1 enables rebate; 0, 2 or -1 all disable it.
        this.rebateEnabled = enabled == 1;
    }

    public boolean isRebateEnabled() {
        return this.rebateEnabled;
    }

    public PollingListener getAntiListener() {
        return this.antiListener;
    }

    public void setAntiListener(PollingListener antiListener) {
        this.antiListener = antiListener;
    }

    public String getOnlineVerifyCode() {
        return this.onlineVerifyCode;
    }

    public void setOnlineVerifyCode(String onlineVerifyCode) {
        this.onlineVerifyCode = onlineVerifyCode;
    }

    public boolean isCallingNetwork() {
        return this.callingNetwork;
    }

    public void setCallingNetwork(boolean callingNetwork) {
        this.callingNetwork = callingNetwork;
    }

    public void setSdkContent(String content) {
        sdkContent = content;
    }

    public String getSdkContent() {
        return sdkContent;
    }

    public String getAgeType() {
        return ageType;
    }

    public void setAgeType(String ageType) {
        this.ageType = ageType;
    }

    public void setCallbackRunnable(Runnable runnable) {
        this.callbackRunnable = runnable;
    }

    public void invokeCallback() {
        Log.i("sw-test", "invokeCallback: ");
        if (callbackRunnable != null) {
            Log.i("sw-test", "invokeCallback: mRunnable.run()");
            // Runs synchronously on the calling thread, and the runnable is kept, so each call
            // runs it again.
            callbackRunnable.run();
        }
    }

    public void setCpsOnCreateRunnable(Runnable runnable) {
        this.cpsOnCreateRunnable = runnable;
    }

    public void invokeCpsOnCreateCallback() {
        Log.i("sw-test", "invokeCpsOnCreateCallback: ");
        if (cpsOnCreateRunnable != null) {
            Log.i("sw-test", "invokeCpsOnCreateCallback: mCpsOnCreateRunnable.run();");
            // Does nothing while unset; otherwise the runnable runs on the caller's thread on
            // every invocation.
            cpsOnCreateRunnable.run();
        }
    }

    public void setCpsAttachBaseContextRunnable(Runnable runnable) {
        this.cpsAttachBaseContextRunnable = runnable;
    }

    public void invokeCpsAttachBaseContextCallback() {
        Log.i("sw-test", "invokeCpsAttachBaseContextCallback: ");
        if (cpsAttachBaseContextRunnable != null) {
            Log.i("sw-test", "invokeCpsAttachBaseContextCallback:mCpsAttachBaseContext.run()");
            cpsAttachBaseContextRunnable.run();
        }
    }

    public void setH5Params(HashMap<String, String> h5NeedParams) {
        this.h5Params = h5NeedParams;
    }

    public HashMap<String, String> getH5Params() {
        return h5Params;
    }

    public String buildH5NeedParamsJson() {
        // Creates the map when none was set, so later setHid and logout updates reach it.
        if (h5Params == null) {
            h5Params = new HashMap<>();
        }
        // Drops earlier sign and time entries so they are not carried into this JSON.
        h5Params.remove("sign");
        h5Params.remove("time");
        if (getInstance().isRebateEnabled()) {
            h5Params.put("ptbRebate", "true");
        } else {
            h5Params.put("ptbRebate", "false");
        }

        // 是否需要显示获取设备id
        h5Params.put("okNeedShowFetchAndroidIdAndMac", "" + SpUtils.isOkNeedShowFetchAndroidIdAndMac(SWApplication.context));

        // A missing or empty SW_CompanyUrlType falls back to "6".
        String mCompanyUrlType = com.alrerix.uc.util2.MetaDataReader.getMetaData(SWApplication.context, "SW_CompanyUrlType");

        if (TextUtils.isEmpty(mCompanyUrlType)) {
            h5Params.put("companyUrlType", "6");
        }else {
            h5Params.put("companyUrlType", mCompanyUrlType);
        }

        String SW_QY_APPKEY = MetaDataReader.getMetaData(SWApplication.context, "SW_QY_APPKEY");
        // serviceOn is only ever added, never set to false, so once present it stays in the map.
        if (!TextUtils.isEmpty(SW_QY_APPKEY)) {
            h5Params.put("serviceOn", "true");
        }
        // Compared case-insensitively, unlike SW_FULL_SCREEN below, which must be exactly "true".
        if ("true".equalsIgnoreCase(com.alrerix.uc.util2.MetaDataReader.getMetaData(SWApplication.context, "SW_REBATE_V2"))) {
            h5Params.put("rebatev2", "true");
        }
        // 加入当前用户名
        final String currentAccountUserName = SpUtils.getUsername(SWApplication.context);
        if (!TextUtils.isEmpty(currentAccountUserName)) {
            h5Params.put(
                    "username",
                    currentAccountUserName
            );
        }
        // 加入本地存储的账号信息
        final String savingAccounts = SpUtils.getString(SWApplication.context, "SW_saving_accounts");
        if (!TextUtils.isEmpty(savingAccounts)) {
            h5Params.put(
                    "savingAccounts",
                    savingAccounts
            );
        }
        Point pt = new Point();
        // "window" is the value of Context.WINDOW_SERVICE; getRealSize reports the full display,
        // e.g. a 1080 by 2400 panel gives screenWidth "1080" and screenHeight "2400".
        Display d = ((WindowManager) SWApplication.context.getSystemService("window")).getDefaultDisplay();
        d.getRealSize(pt);
        int h_screen = pt.y;
        int w_screen = pt.x;
        h5Params.put("screenHeight", "" + h_screen);
        h5Params.put("screenWidth", "" + w_screen);

        // 角色信息
        if (role != null) {
            h5Params.put("serverid", role.getServerId() == null ? "" : role.getServerId());
            h5Params.put("servername", role.getServerName() == null ? "" : role.getServerName());
            h5Params.put("roleid", role.getRoleId() == null ? "" : role.getRoleId());
            h5Params.put("rolename", role.getRoleName() == null ? "" : role.getRoleName());
            h5Params.put("rolelevel", role.getRoleLevel() == null ? "" : role.getRoleLevel());
        }
        // 支付信息
        if (pay != null) {
            // Runs after the role block, so when both are set the pay's server and role fields
            // overwrite the role's; each null field becomes an empty string.
            h5Params.put("gamecno", pay.getOrderId() == null ? "" : pay.getOrderId());
            h5Params.put("productid", pay.getProductId() == null ? "" : pay.getProductId());
            h5Params.put("extradata", pay.getExtraData() == null ? "" : pay.getExtraData());
            h5Params.put("productname", pay.getProductName() == null ? "" : pay.getProductName());

            h5Params.put("serverid", pay.getServerId() == null ? "" : pay.getServerId());
            h5Params.put("servername", pay.getServerName() == null ? "" : pay.getServerName());
            h5Params.put("roleid", pay.getRoleId() == null ? "" : pay.getRoleId());
            h5Params.put("rolename", pay.getRoleName() == null ? "" : pay.getRoleName());
            h5Params.put("rolelevel", pay.getLevel() == null ? "" : pay.getLevel());
        }
        // 全面屏
        String fullScreen = MetaDataReader.getMetaData(SWApplication.context, "SW_FULL_SCREEN");
        // Any value other than exactly "true", including "TRUE" or a missing entry, becomes
        // "false".
        if (!"true".equals(fullScreen)) {
            fullScreen = "false";
        }
        h5Params.put("fullScreen", fullScreen);
        // cpId
        String swCpId = MetaDataReader.getMetaData(SWApplication.context, "SW_CP_ID");
        if (!TextUtils.isEmpty(swCpId)) {
            h5Params.put("gamecpid", swCpId);
        }
        // 版本号
        h5Params.put("sdkVersion", "v9.0");
        // android
        h5Params.put("osPlatform", "android");
        // 平台
        final String platformFromH5ParamsMap = h5Params.get("platform");
        // platform, gameid and adid keep a non-empty value already in the map and fall back to
        // manifest metadata only when absent or empty.
        if (TextUtils.isEmpty(platformFromH5ParamsMap)) {
            h5Params.put("platform", MetaDataReader.getPlatform(SWApplication.context));
        }
        // 游戏id
        final String gameIdFromH5ParamsMap = h5Params.get("gameid");
        if (TextUtils.isEmpty(gameIdFromH5ParamsMap)) {
            h5Params.put("gameid", MetaDataReader.getGameId(SWApplication.context));
        }
        // 广告id
        final String adIdFromH5ParamsMap = h5Params.get("adid");
        if (TextUtils.isEmpty(adIdFromH5ParamsMap)) {
            h5Params.put("adid", MetaDataReader.getAdId(SWApplication.context));
        }
        // 剪切板
        h5Params.put("swClipboardText", clipboardText);
        // Serializes the shared map after changing it, so every entry added here stays in h5Params
        // for later calls and for getH5Params.
        return new JSONObject(h5Params).toString();
    }

    public void setClipboardText(String text) {
        this.clipboardText = text;
    }

    @SuppressWarnings("ConstantConditions")
    private String getApplicationName() {
        PackageManager pm = SWApplication.context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = pm.getApplicationInfo(SWApplication.context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A package that cannot be found yields the label "Unknown" rather than the package-name
        // fallback below.
        String applicationName = (String) (applicationInfo != null ? pm.getApplicationLabel(applicationInfo) : "Unknown");
        if (!TextUtils.isEmpty(applicationName)) {
            return applicationName;
        }
        // Reached only when the label is empty.
        return "未知应用名-包名-" + SWApplication.context.getApplicationInfo().packageName;
    }

    public List<AdvParamItem> getAdvParams() {
        return advParams;
    }

    public void setAdvParams(List<AdvParamItem> advParams) {
        this.advParams = advParams;
    }

    public UrlConfig getNetParamsReturnData() {
        return this.netParamsReturnData;
    }

    public void setNetParamsReturnData(UrlConfig data) {
        this.netParamsReturnData = data;
    }

    public boolean isRebateActive() {
        return rebateActive;
    }

    public void setRebateActive(boolean rebateActive) {
        this.rebateActive = rebateActive;
    }

    public String getLastCheckServerId() {
        return lastCheckServerId;
    }

    public void setLastCheckServerId(String lastCheckServerId) {
        this.lastCheckServerId = lastCheckServerId;
    }

    private boolean payPageShowing = false;

    public void setPayPageShowing(boolean payPageShowing) {
        this.payPageShowing = payPageShowing;
    }

    public boolean isPayPageShowing() {
        if (SWApplication.sdkDispatcher.sdk8Flag) {
            // Whenever sdkDispatcher.sdk8Flag is set, this reports false whatever
            // setPayPageShowing stored.
            return false;
        } else {
            return payPageShowing;
        }
    }

    private Runnable afterActivateRunnable;

    public void setAfterActivateRunnable(Runnable runnable) {
        this.afterActivateRunnable = runnable;
    }

    public void runAfterActivate() {
        Log.i("sw-test", "invokeHuaWeiCallback: ");
        if (afterActivateRunnable != null) {
            Log.i("sw-test", "invokeHuaWeiCallback: mHuaWeiRunnable.run()");
            // Runs the stored runnable on the calling thread if one is set; it is not cleared
            // afterwards, so each call runs it again.
            afterActivateRunnable.run();
        }
    }
}
