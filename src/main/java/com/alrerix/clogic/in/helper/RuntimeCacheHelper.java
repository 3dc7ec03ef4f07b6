/*
 * Keeps one process-wide record of SDK session state: the login user and role, pending payment,
 * init and network results, callbacks and flags. h5Param turns that state, manifest metadata,
 * shared preferences and the real screen size into a JSON string of parameters for an H5 page.
 * Several setters also write into the shared h5NeedParams map when it exists, so later h5Param
 * calls see current values. setSwUser with null acts as logout: it clears login flags, role and
 * hid and rewrites the saved accounts so none auto-logs-in.
 */
package com.alrerix.clogic.in.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alrerix.clogic.in.helper.plugin.qiyu.SWQiYuImpLoader;
import com.alrerix.clogic.in.sdknet.netUrlParams.NetParamsReturnData;
import com.alrerix.clogic.in.task.antiaddiction.util.IAntiListener;
import com.alrerix.clogic.in.task.antiaddiction.util.RealNamePollingUtil;
import com.alrerix.clogic.in.task.init.InitReturnData;
import com.alrerix.clogic.in.task.websocket.SWWebSocketHandler;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWAppDelegate;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.package_.permissioncallback.NoOpUserCallback;
import com.alrerix.package_.permissioncallback.NoOpVoidCallback;
import com.alrerix.package_.permissioncallback.PayCallbackForwarder;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWRoleEntity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RuntimeCacheHelper {

    /**
     * Lazily created by getInstance; every field is public, so a direct write skips the map
     * updates that some setters perform.
     */
    public static RuntimeCacheHelper instance;
    public IAntiListener antiListener;
    public String ageType;
    public NetParamsReturnData netParamsReturnData;
    public InitReturnData initReturnData;
    public HashMap<String, String> h5NeedParams;
    public String lastCheckRebateStatusServerId = "";
    public String sdkContent;
    /**
     * Three states: null means not set, FALSE makes h5Param add landGame=true, TRUE adds nothing.
     */
    public Boolean gameScreenOrientationPort = null;
    public SWUser loginSwUser;
    public String okHid;
    public String pxxUiUrl;
    public String onlineVerifyCode;
    public boolean loginUserIsAdult;
    public boolean loginUserHadReal;
    public boolean isLogout = false;
    public boolean rebateStatus = false;
    public boolean rebateActivityActive;
    public boolean isCallingNetwork = false;
    public SWRoleEntity swRoleEntity;
    public SWPay swPay;
    public Runnable mRunnable;
    public Runnable mCpsOnCreateRunnable;
    public ICallback<SWUser> bOkUserICallback;
    public ICallback<Void> logoutCallback;
    public Runnable mCpsAttachBaseContext;
    public SWCallback<Void> payCallback;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static RuntimeCacheHelper getInstance() {
        if (null == instance) {
            synchronized (RuntimeCacheHelper.class) {
                if (null == instance) {
                    instance = new RuntimeCacheHelper();
                }
            }
        }
        return instance;
    }


    public View.OnClickListener initSuccessListener;
    public SWWebSocketHandler SWWebSocketHandler;

    public SWWebSocketHandler getOkWebSocketHandler() {
        return null;
    }

    public String getAgeType() {
        return ageType;
    }


    public IAntiListener getAntiListener() {
        return antiListener;
    }

    public Boolean getGameScreenOrientationPort() {
        return gameScreenOrientationPort;
    }


    public HashMap<String, String> getH5NeedParams() {
        return h5NeedParams;
    }

    public InitReturnData getInitReturnData() {
        return initReturnData;
    }


    public String getLastCheckRebateStatusServerId() {
        return lastCheckRebateStatusServerId;
    }

    /**
     * Never returns null: when no login callback is set, a new NoOpUserCallback is built on each
     * call.
     */
    public ICallback<SWUser> getLoginCallBack() {
        if (bOkUserICallback != null) {
            return bOkUserICallback;
        }
        return new NoOpUserCallback(this);
    }

    public SWRoleEntity getLoginRoleInfo() {
        return swRoleEntity;
    }

    public SWUser getLoginSwUser() {
        return loginSwUser;
    }


    /**
     * Same rule as getLoginCallBack: a fresh NoOpVoidCallback each call when none is stored.
     */
    public ICallback<Void> getLogoutCallback() {
        if (logoutCallback != null) {
            return logoutCallback;
        }
        return new NoOpVoidCallback(this);
    }

    public NetParamsReturnData getNetParamsReturnData() {
        return netParamsReturnData;
    }

    public String getOkHid() {
        return okHid;
    }

    public String getOnlineVerifyCode() {
        return onlineVerifyCode;
    }

    /**
     * getPayCallback always hands out this forwarder, built around this instance, not the
     * payCallback field that setPayCallback stores.
     */
    public final SWCallback<String> innerPayCallback = new PayCallbackForwarder(this);

    public SWCallback<String> getPayCallback() {
        return innerPayCallback;
    }

    /**
     * Logs the value on every read.
     */
    public String getPxxUiUrl() {
        SWLogger.d("getPxxUiUrl: " + pxxUiUrl);
        return pxxUiUrl;
    }

    public String getSdkContent() {
        return sdkContent;
    }


    public SWPay getSwPay() {
        return swPay;
    }

    /**
     * Works on the shared map rather than a copy, so keys written here or by setters persist
     * between calls. Later writes win: when both a role and a payment are cached, the payment's
     * serverid, servername, roleid, rolename and rolelevel replace the role's, e.g. role serverid
     * "s1" and pay serverid "s2" give "s2". platform, gameid and adid are filled only when empty,
     * so values already placed in the map through setH5NeedParams are kept.
     */
    public String h5Param() {
        if (h5NeedParams == null) {
            h5NeedParams = new HashMap<>();
        }
        // sign and time are removed and not re-added here, so the returned JSON never carries them
        // from an earlier call.
        h5NeedParams.remove("sign");
        h5NeedParams.remove("time");
        if (RuntimeCacheHelper.getInstance().isRebateStatus()) {
            h5NeedParams.put("ptbRebate", "true");
        } else {
            h5NeedParams.put("ptbRebate", "false");
        }
        // Appending "" turns the preference value into its string form for the string-only map.
        h5NeedParams.put("okNeedShowFetchAndroidIdAndMac", SharedPreferenceHelper.needShowFetchAndroidIdAndMac(SWAppDelegate.context) + "");
        String companyUrlType = MetaDataHelper.getMeteData(SWAppDelegate.context, "SW_CompanyUrlType");
        // Falls back to "6" when the SW_CompanyUrlType metadata is missing or empty.
        if (TextUtils.isEmpty(companyUrlType)) {
            h5NeedParams.put("companyUrlType", "6");
        } else {
            h5NeedParams.put("companyUrlType", companyUrlType);
        }

        // serviceOn is only ever set to "true"; without the metadata the key is simply absent.
        if (!TextUtils.isEmpty(MetaDataHelper.getMeteData(SWAppDelegate.context, "SW_QY_APPKEY"))) {
            h5NeedParams.put("serviceOn", "true");
        }
        if ("true".equalsIgnoreCase(MetaDataHelper.getMeteData(SWAppDelegate.context, "SW_REBATE_V2"))) {
            h5NeedParams.put("rebatev2", "true");
        }
        String username = SharedPreferenceHelper.getUsername(SWAppDelegate.context);
        if (!TextUtils.isEmpty(username)) {
            h5NeedParams.put("username", username);
        }
        String savingAccountsVal = SharedPreferenceHelper.getStringValue(SWAppDelegate.context, "SW_saving_accounts");
        if (!TextUtils.isEmpty(savingAccountsVal)) {
            h5NeedParams.put("savingAccounts", savingAccountsVal);
        }
        // 是否 -> 横屏游戏
        if (gameScreenOrientationPort != null && !gameScreenOrientationPort) {
            h5NeedParams.put("landGame", "true");
        }
        // getRealSize reports the full display in pixels, including areas taken by system bars.
        Point point = new Point();
        WindowManager systemService = (WindowManager) SWAppDelegate.context.getSystemService(Context.WINDOW_SERVICE);
        systemService.getDefaultDisplay().getRealSize(point);
        int screenHeight = point.y;
        int screenWidth = point.x;
        h5NeedParams.put("screenHeight", screenHeight + "");
        h5NeedParams.put("screenWidth", screenWidth + "");
        if (swRoleEntity != null) {
            h5NeedParams.put("serverid", swRoleEntity.getServerId() == null ? "" : swRoleEntity.getServerId());
            h5NeedParams.put("servername", swRoleEntity.getServerName() == null ? "" : swRoleEntity.getServerName());
            h5NeedParams.put("roleid", swRoleEntity.getRoleId() == null ? "" : swRoleEntity.getRoleId());
            h5NeedParams.put("rolename", swRoleEntity.getRoleName() == null ? "" : swRoleEntity.getRoleName());
            h5NeedParams.put("rolelevel", swRoleEntity.getRoleLevel() == null ? "" : swRoleEntity.getRoleLevel());
        }

        if (swPay != null) {
            h5NeedParams.put("gamecno", swPay.getOrderId() == null ? "" : swPay.getOrderId());
            h5NeedParams.put("productid", swPay.getProductId() == null ? "" : swPay.getProductId());
            h5NeedParams.put("extradata", swPay.getExtraData() == null ? "" : swPay.getExtraData());
            h5NeedParams.put("productname", swPay.getProductName() == null ? "" : swPay.getProductName());
            h5NeedParams.put("serverid", swPay.getServerId() == null ? "" : swPay.getServerId());
            h5NeedParams.put("servername", swPay.getServerName() == null ? "" : swPay.getServerName());
            h5NeedParams.put("roleid", swPay.getRoleId() == null ? "" : swPay.getRoleId());
            h5NeedParams.put("rolename", swPay.getRoleName() == null ? "" : swPay.getRoleName());
            h5NeedParams.put("rolelevel", swPay.getLevel() == null ? "" : swPay.getLevel());
        }

        String fullScreenVal = MetaDataHelper.getMeteData(SWAppDelegate.context, "SW_FULL_SCREEN");
        // Only the exact, case-sensitive value "true" passes; anything else, including null,
        // becomes "false".
        if (!"true".equals(fullScreenVal)) {
            fullScreenVal = "false";
        }
        h5NeedParams.put("fullScreen", fullScreenVal);

        String appName = getAppName();
        SWLogger.d("获取到的应用名 == " + appName);
        h5NeedParams.put("gamename", appName);

        h5NeedParams.put("sdkVersion", "v3.0");
        h5NeedParams.put("osPlatform", "android");
        // 在此补充游戏的基本平台信息：platform（平台）、gameid（游戏）、adid（广告）
        if (TextUtils.isEmpty(h5NeedParams.get("platform"))) {
            h5NeedParams.put("platform", MetaDataHelper.getSwPlatform(SWAppDelegate.context));
        }
        if (TextUtils.isEmpty(h5NeedParams.get("gameid"))) {
            h5NeedParams.put("gameid", MetaDataHelper.getSwGameId(SWAppDelegate.context));
        }
        if (TextUtils.isEmpty(h5NeedParams.get("adid"))) {
            h5NeedParams.put("adid", MetaDataHelper.getSwAdId(SWAppDelegate.context));
        }
        JSONObject jsonObject = new JSONObject(h5NeedParams);
        return jsonObject.toString();
    }

    /**
     * Falls back to "Unknown" when the package lookup throws, and to a text containing the package
     * name when the label is empty.
     */
    private String getAppName() {
        PackageManager packageManager = SWAppDelegate.context.getPackageManager();
        String packageName = SWAppDelegate.context.getApplicationInfo().packageName;
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String applicationName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "Unknown");
        if (!TextUtils.isEmpty(applicationName)) {
            return applicationName;
        } else {
            return "未知应用名-包名-" + packageName;
        }
    }

    /**
     * Runs the stored runnable on the calling thread each time it is called; it is not cleared
     * afterwards, and nothing happens when none is set.
     */
    public void invokeCallback() {
        if (mRunnable == null) {
            return;
        }
        mRunnable.run();
    }

    public void invokeCpsAttachBaseContextCallback() {
        if (mCpsAttachBaseContext == null) {
            return;
        }
        mCpsAttachBaseContext.run();
    }

    public void invokeCpsOnCreateCallback() {
        if (mCpsOnCreateRunnable == null) {
            return;
        }
        mCpsOnCreateRunnable.run();
    }

    public boolean isCallingNetwork() {
        return isCallingNetwork;
    }


    public boolean isLoginUserHadReal() {
        return loginUserHadReal;
    }

    public boolean isLoginUserIsAdult() {
        return loginUserIsAdult;
    }

    public boolean isLogout() {
        return isLogout;
    }

    public boolean isRebateActivityActive() {
        return rebateActivityActive;
    }

    public boolean isRebateStatus() {
        return rebateStatus;
    }


    public void setAgeType(String ageType) {
        this.ageType = ageType;
    }


    public void setAntiListener(IAntiListener listener) {
        this.antiListener = listener;
    }

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setCallback(Runnable runnable) {
        mRunnable = runnable;
    }

    public void setCallingNetwork(boolean callingNetwork) {
        isCallingNetwork = callingNetwork;
    }


    public void setCpsAttachBaseContextCallback(Runnable callback) {
        this.mCpsAttachBaseContext = callback;
    }

    public void setCpsOnCreateCallback(Runnable callback) {
        this.mCpsOnCreateRunnable = callback;
    }

    public void setGameScreenOrientationPort(Boolean gameScreenOrientationPort) {
        this.gameScreenOrientationPort = gameScreenOrientationPort;
    }


    public void setH5NeedParams(HashMap<String, String> h5NeedParams) {
        this.h5NeedParams = h5NeedParams;
    }

    /**
     * Fires the listener synchronously with a null view, so the listener must not use its
     * argument; a listener registered after this call is not fired for data already stored.
     */
    public void setInitReturnData(InitReturnData initReturnData) {
        this.initReturnData = initReturnData;
        if (initSuccessListener != null) {
            initSuccessListener.onClick(null);
        }
    }

    public void setInitSuccess(View.OnClickListener initSuccessListener) {
        this.initSuccessListener = initSuccessListener;
    }

    public void setLastCheckRebateStatusServerId(String lastCheckRebateStatusServerId) {
        this.lastCheckRebateStatusServerId = lastCheckRebateStatusServerId;
    }

    public void setLoginCallBack(ICallback<SWUser> bOkUserICallback) {
        this.bOkUserICallback = bOkUserICallback;
    }

    /**
     * With a null role only the field is cleared and the map is left as it is; otherwise all five
     * role keys are written, with null parts stored as "".
     */
    public void setLoginRoleInfo(SWRoleEntity swRoleEntity) {
        this.swRoleEntity = swRoleEntity;
        if (h5NeedParams != null && swRoleEntity != null) {
            h5NeedParams.put("serverid", swRoleEntity.getServerId() == null ? "" : swRoleEntity.getServerId());
            h5NeedParams.put("servername", swRoleEntity.getServerName() == null ? "" : swRoleEntity.getServerName());
            h5NeedParams.put("roleid", swRoleEntity.getRoleId() == null ? "" : swRoleEntity.getRoleId());
            h5NeedParams.put("rolename", swRoleEntity.getRoleName() == null ? "" : swRoleEntity.getRoleName());
            h5NeedParams.put("rolelevel", swRoleEntity.getRoleLevel() == null ? "" : swRoleEntity.getRoleLevel());
        }
    }

    /**
     * Recording an adult result also marks real-name verification as done; only setSwUser(null)
     * sets loginUserHadReal back to false.
     */
    public void setLoginUserIsAdult(boolean loginUserIsAdult) {
        this.loginUserIsAdult = loginUserIsAdult;
        this.loginUserHadReal = true;
    }

    public void setLogoutCallback(ICallback<Void> logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    public void setNetParamsReturnData(NetParamsReturnData netParamsReturnData) {
        this.netParamsReturnData = netParamsReturnData;
    }

    /**
     * h5Param never writes hid itself, so hid reaches the map only through this setter while the
     * map exists.
     */
    public void setOkHid(String okHid) {
        this.okHid = okHid;
        if (h5NeedParams != null) {
            h5NeedParams.put("hid", okHid);
        }
    }


    public void setOnlineVerifyCode(String onlineVerifyCode) {
        this.onlineVerifyCode = onlineVerifyCode;
    }

    public void setPayCallback(SWCallback<Void> callback) {
        this.payCallback = callback;
    }

    /**
     * Appends the argument unchanged after a fixed base address that ends in "?", e.g. "a=1" gives
     * that base followed by "a=1".
     */
    public void setPxxUiUrl(String param) {
        String baseUrl = "https://h5.sdk.example/?";
        pxxUiUrl = String.format("%s%s", baseUrl, param);
    }

    public void setRebateActivityActive(boolean rebateActivityActive) {
        this.rebateActivityActive = rebateActivityActive;
    }

    /**
     * Only 1 means active; 0, 2 or a negative value all give false.
     */
    public void setRebateStatus(int rebateStatus) {
        this.rebateStatus = rebateStatus == 1;
    }

    public void setSdkContent(String sdkContent) {
        this.sdkContent = sdkContent;
    }
    public void setSwPay(SWPay pay) {
        this.swPay = pay;
    }

    /**
     * Null means logout: notifications are switched off, the adult, real-name and logout flags are
     * reset, real-name polling stops when anti-addiction is "1", and the role is cleared. Saved
     * accounts are rewritten so each has autoLogin "false", stored back to preferences and put in
     * the map. A non-null user clears the logout flag and refreshes username, serviceOn, rebatev2
     * and savingAccounts in the map.
     */
    public void setSwUser(final SWUser swUser) {
        this.loginSwUser = swUser;
        if (swUser == null) {
            SWQiYuImpLoader.getTargetSdk().toggleNotification(false);
            isLogout = true;
            loginUserIsAdult = false;
            this.loginUserHadReal = false;
            if (getInitReturnData() != null) {
                if (getInitReturnData().getIsAntiAddiction().equals("1")) {
                    RealNamePollingUtil.getInstance().stopPolling();
                }
            }
            // Cleared on the field itself rather than through setOkHid, so the map's hid entry is
            // not touched.
            okHid = "";
            setLoginRoleInfo(null);
            if (h5NeedParams != null) {
                String savingAccountsVal = SharedPreferenceHelper.getStringValue(SWAppDelegate.context, "SW_saving_accounts");
                if (!TextUtils.isEmpty(savingAccountsVal)) {
                    JSONArray jsonArray = null;
                    try {
                        // If parsing throws, savingAccountsVal still holds the stored text, and
                        // that original text is what goes into the map below.
                        jsonArray = new JSONArray(savingAccountsVal);

                        JSONArray newJsonArray = new JSONArray();

                        // Elements are read one by one, given autoLogin "false" and copied into a
                        // new array, so the stored list keeps its order and length.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            jsonObject.put("autoLogin", "false");
                            newJsonArray.put(jsonObject);
                        }
                        savingAccountsVal = newJsonArray.toString();
                        SharedPreferenceHelper.putStringValue(SWAppDelegate.context, "SW_saving_accounts", savingAccountsVal);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    h5NeedParams.put("savingAccounts", savingAccountsVal);
                }
            }
        } else {
            isLogout = false;
            if (h5NeedParams != null) {
                String username = SharedPreferenceHelper.getUsername(SWAppDelegate.context);
                // Written even when the stored username is empty, unlike h5Param, which skips an
                // empty name.
                h5NeedParams.put("username", username);
                if (!TextUtils.isEmpty(MetaDataHelper.getMeteData(SWAppDelegate.context, "SW_QY_APPKEY"))) {
                    h5NeedParams.put("serviceOn", "true");
                }
                if ("true".equalsIgnoreCase(MetaDataHelper.getMeteData(SWAppDelegate.context, "OK_REBATE_V2"))) {
                    h5NeedParams.put("rebatev2", "true");
                }
                String savingAccountsVal = SharedPreferenceHelper.getStringValue(SWAppDelegate.context, "SW_saving_accounts");
                if (!TextUtils.isEmpty(savingAccountsVal)) {
                    h5NeedParams.put("savingAccounts", savingAccountsVal);
                }
            }
        }
    }
}
