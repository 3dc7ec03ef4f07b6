/*
 * Hosts the SDK's login, user-center and pay-center web pages in a full-screen WebView and carries
 * out the commands those pages send back as specially formed URLs. A caller uses launch to store
 * the page mode and optional URL overrides in static fields; onCreate then builds the page URL
 * from them and loads it. handleJsUrl receives a command URL, reads the method name and JSON
 * parameters from it, and acts on them: it saves accounts to preferences, reports registration,
 * creates orders, opens external apps or invokes the callbacks held by SessionManager. Ad results
 * go back to the page through sendAdCallbackToJs, and most finishing commands end in
 * closeWithAnimation.
 */
package com.alrerix.clogic.in.sdknet;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.helper.plugin.ad.AdApi;
import com.alrerix.clogic.in.helper.plugin.ad.AdApiLoader;
import com.alrerix.clogic.in.helper.plugin.ad.topon.SWTopOnAdImp;
import com.alrerix.clogic.in.helper.plugin.cps.CpsSdkLoader;
import com.alrerix.clogic.user.helper.room.PayEntity;
import com.alrerix.clogic.user.helper.room.SWDatabaseManager;
import com.alrerix.clogic.out.IAdCallback;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.info.UrlConfig;
import com.alrerix.uc.registerreport.RegisterReportRequest2;
import com.alrerix.uc.util2.ActivateFlagUtil;
import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.util2.PermissionUtils;
import com.alrerix.uc.util2.ResourceHelper;
import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;
import com.alrerix.uc.util2.ToastUtils;
import com.alrerix.uc.webview2.WebViewContainer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkNetActivity extends Activity
{
    /**
     * Built when the field is initialised, with this activity as its argument; setupWebView
     * attaches it to the WebView.
     */
    WebViewClient webViewClient = new SdkWebViewClient(this);

    public WebView webView;
    private WebViewContainer container;
    /**
     * Static so that launch can set it before the activity exists. 0 selects the login page, 1 the
     * user center, and any other value the pay center. A later launch call overwrites the value
     * used by an earlier one.
     */
    private static int launchMode;
    /**
     * When null, the built-in default page addresses are used. Otherwise the LoginUrl,
     * UserCenterUrl or PayCenterUrl entry replaces the default base URL for its mode.
     */
    private static Bundle launchExtras;
    /**
     * Holds the placement id from the last playAd command.
     */
    private String placementId;
    private boolean sdkFinished = false;
    /**
     * Registered in onCreate with either SWOutSdk or the SWTopOnAdImp instance, depending on
     * whether AdApiLoader already has an ad API.
     */
    private IAdCallback adCallback = new AdEventForwarder(this);

    /**
     * Stores the mode and extras in the static fields before starting the activity, because
     * onCreate reads them through setupWebView and no Intent extras are used. The entry animation
     * comes from the resource named sw_alpha_show_enter, and the exit animation is left at 0.
     */
    public static void launch(Activity activity, int type, Bundle extras)
    {
        launchExtras = extras;
        launchMode = type;
        activity.startActivity(new Intent(activity, SdkNetActivity.class));
        activity.overridePendingTransition(ResourceHelper.getAnimatorId(activity, "sw_alpha_show_enter"), 0);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The window feature has to be requested before setContentView adds content, otherwise the
        // framework rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        container = new WebViewContainer(this);
        setContentView(container);
        webView = container.webView;
        setupWebView();

        // The ad callback is wired up only when the SW_AD_SDK meta-data names exactly the
        // SWTopOnAdImp class. For any other value, or when it is empty, the page receives no ad
        // events through this activity.
        String adSdkClassName = MetaDataReader.getMetaData(this, "SW_AD_SDK");
        if (!TextUtils.isEmpty(adSdkClassName) && "com.alrerix.clogic.in.helper.plugin.ad.topon.SWTopOnAdImp".equals(adSdkClassName)) {
            AdApi adApi = AdApiLoader.getAdApi();
            // When no ad API has been loaded yet, the callback is handed to SWOutSdk instead. When
            // one has been loaded, it is cast to SWTopOnAdImp and given the callback directly.
            if (adApi == null) {
                SWOutSdk.getInstance().setAdCallback(adCallback);
            } else {
                SWTopOnAdImp topOnAdImp = (SWTopOnAdImp) adApi;
                topOnAdImp.setSdkNetActivityAdCallback(adCallback);
            }
        }
    }

    /**
     * Calls the page's adCallback function with a JSON object. Each value is passed through
     * String.valueOf and JSONObject.quote, so a null becomes the string "null" and quotes are
     * escaped. For example, ("close", "1", "p1") produces
     * javascript:adCallback({"type":"close","addisplay":"1","placementId":"p1"}).
     */
    public void sendAdCallbackToJs(String type, String addisplay, String placementId) {
            if (webView != null) {
                String jsStr = "{\"type\":" + JSONObject.quote(String.valueOf(type)) + ",\"addisplay\":" + JSONObject.quote(String.valueOf(addisplay)) + ",\"placementId\":" + JSONObject.quote(String.valueOf(placementId)) + "}";
                String jsonT = "javascript:adCallback(" + jsStr +")";
                webView.loadUrl(jsonT);
            }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView()
    {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        // Replaces the whole user-agent string rather than appending to it, so the page sees only
        // this value.
        settings.setUserAgentString("h5-swgame");
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);

        settings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(0);
        webView.getSettings().setDomStorageEnabled(true);
        // Mixed-content compatibility mode is applied only when SDK_INT is above 21.
        if (Build.VERSION.SDK_INT > 21)
        {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // 2 is WebSettings.LOAD_NO_CACHE, so pages are always fetched from the network.
        settings.setCacheMode(2);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new JsAlertChromeClient(this));
        // The session parameters JSON is appended to every page URL as the param query value. How
        // it is encoded differs by mode.
        String h5Param = SessionManager.getInstance().buildH5NeedParamsJson();
        String url;
        if (launchMode == 0)
        {
            // For login, the param is encoded with Uri.encode. A LoginUrl extra replaces the base
            // address, and &param= is appended to it.
            url = String.format("https://h5.game-sdk.example/portal/index.html?type=swLogin&param=%s", Uri.encode(h5Param));
            if (launchExtras != null)
                url = String.format("%s&param=%s", launchExtras.getString("LoginUrl"), Uri.encode(h5Param));
        } else if (launchMode == 1)
        {
            url = buildUserCenterUrl(Uri.encode(h5Param));
        } else
        {
            // The pay page starts fully transparent, and fadeIn brings it to full opacity once the
            // load has begun.
            container.setAlpha(0);
            url = String.format("https://h5.game-sdk.example/portal/index.html?type=swPayCenter&param=%s", h5Param);
            if (launchExtras != null)
                url = String.format("%s&param=%s", launchExtras.getString("PayCenterUrl"), h5Param);
        }
        // In debug builds, /portal/ is rewritten to /portal/test/ in whichever URL was chosen,
        // including URLs supplied in the extras.
        if (MetaDataReader.isDebug(this))
            url = url.replace("/portal/", "/portal/test/");
        // Mode 2 rebuilds the pay URL with URLEncoder, which writes spaces as '+' where Uri.encode
        // writes %20, then loads it and fades in. If the UTF-8 encoding is unavailable, the catch
        // branch loads the URL with the param left unencoded.
        if (launchMode == 2)
        {
            try
            {
                String urlEncode = URLEncoder.encode(h5Param, "UTF-8");
                url = String.format("https://h5.game-sdk.example/portal/index.html?type=swPayCenter&param=%s", urlEncode);
                if (launchExtras != null)
                    url = String.format("%s&param=%s", launchExtras.getString("PayCenterUrl"), urlEncode);
                if (MetaDataReader.isDebug(this))
                    url = url.replace("/portal/", "/portal/test/");
                url = prepareUrl(url);
                webView.loadUrl(url);
                SdkLog.logDebug("open url -> " + url);
                fadeIn();
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
                url = String.format("https://h5.game-sdk.example/portal/index.html?type=swPayCenter&param=%s", h5Param);
                if (launchExtras != null)
                    url = String.format("%s&param=%s", launchExtras.getString("PayCenterUrl"), h5Param);
                if (MetaDataReader.isDebug(this))
                    url = url.replace("/portal/", "/portal/test/");
                url = prepareUrl(url);
                webView.loadUrl(url);
                SdkLog.logDebug("open url -> " + url);
                fadeIn();
            }
        } else
        {
            // Modes 0 and 1, and values other than 0 to 2, load the URL built above without a
            // fade.
            url = prepareUrl(url);
            webView.loadUrl(url);
            SdkLog.logDebug("open url -> " + url);
        }
    }

    // Hook for adjusting the URL before it is loaded; currently returns it unchanged.
    private String prepareUrl(String url) {
        return url;
    }

    /**
     * Picks the user-center address in order of priority. The default address, or the
     * UserCenterUrl extra, is used unless the server's UrlConfig supplies a value that is
     * non-empty and starts with "http". With no role, the normal center URL is preferred. With a
     * role, getCenterUrl is used when isRebateActive is true and the normal center URL otherwise.
     * The h5Param argument arrives already encoded.
     */
    private String buildUserCenterUrl(String h5Param)
    {
        String url = String.format("https://h5.game-sdk.example/portal/index.html?type=swUserCenter&param=%s", h5Param);
        if (launchExtras != null)
            url = String.format("%s&param=%s", launchExtras.getString("UserCenterUrl"), h5Param);
        UrlConfig netParamsReturnData = SessionManager.getInstance().getNetParamsReturnData();
        if (netParamsReturnData != null)
        {
            SdkLog.logDebug("netParamsReturnData != null");
            SdkLog.logDebug("netParamsReturnData = " + netParamsReturnData.toString());
            if (SessionManager.getInstance().getRole() == null)
            {
                SdkLog.logDebug("RuntimeCacheHelper.getInstance().getLoginRoleInfo() == null");
                if (!TextUtils.isEmpty(netParamsReturnData.getNormalCenterUrl()) && netParamsReturnData.getNormalCenterUrl().startsWith("http"))
                {
                    url = String.format("%s&param=%s", netParamsReturnData.getNormalCenterUrl(), h5Param);
                }
            } else
            {
                SdkLog.logDebug("RuntimeCacheHelper.getInstance().getLoginRoleInfo() != null");
                SdkLog.logDebug("RuntimeCacheHelper.getInstance().isRebateStatus() = " + SessionManager.getInstance().isRebateEnabled());
                if (SessionManager.getInstance().isRebateActive())
                {
                    if (!TextUtils.isEmpty(netParamsReturnData.getCenterUrl()) && netParamsReturnData.getCenterUrl().startsWith("http"))
                    {
                        url = String.format("%s&param=%s", netParamsReturnData.getCenterUrl(), h5Param);
                    }
                } else
                {
                    if (!TextUtils.isEmpty(netParamsReturnData.getNormalCenterUrl()) && netParamsReturnData.getNormalCenterUrl().startsWith("http"))
                    {
                        url = String.format("%s&param=%s", netParamsReturnData.getNormalCenterUrl(), h5Param);
                    }
                }
            }
        }
        return url;
    }

    /**
     * Animates the container's alpha from 0 to 1 over 800 ms; it is used only by the pay-center
     * path.
     */
    private void fadeIn()
    {
        ObjectAnimator anim = ObjectAnimator.ofFloat(container, "alpha", new float[]{0, 1});
        anim.setDuration(800L);
        anim.start();
    }

    /**
     * Expects a URL of the form scheme:method?params. The method is the text between the first ':'
     * and the first '?', and the params are everything after that '?'. For example,
     * "sw:order?%7B...%7D" gives the method "order". URLs that lack either character are ignored.
     */
    public final void handleJsUrl(String url)
    {
        if (TextUtils.isEmpty(url))
            return;

        if (!url.contains(":") || !url.contains("?"))
            return;
        //解析方法名
        int index = url.indexOf(":");
        int queryStart = url.indexOf("?");
        String methodName = url.substring(index + 1, queryStart);
        //根据方法名调用对应的方法
        switch (methodName) {
            case "close":
                closeWithAnimation();
                break;
            // Nothing happens, and the page stays open, when no login callback is registered.
            case "logout":
                ICallback<Void> loginCallback = SessionManager.getInstance().getLoginCallback();
                if (loginCallback != null) {
                    closeWithAnimation();
                    loginCallback.onPositive(null);
                }
                break;
            // Saves the user id and name to preferences before reportRegister runs, because
            // isRegisterReported builds its flag from the stored user id. The CPS register call is
            // made only when isnew is "1".
            case "isNewAccountLogin":
                String newAccountLoginJson = url.substring(queryStart + 1);
                if (TextUtils.isEmpty(newAccountLoginJson))
                {
                    return;
                }
                String newAccountLogin = decodeParams(newAccountLoginJson);
                Log.i("dev-test", "parseMethodForUrl: isNewAccountLogin");
                try {
                    JSONObject newAccountLoginObj = new JSONObject(newAccountLogin);
                    String rid = newAccountLoginObj.optString("rid");
                    String username = newAccountLoginObj.optString("username");
                    String isNew = newAccountLoginObj.optString("isnew");

                    SpUtils.setUserId(this, rid);
                    SpUtils.setUsername(this, username);

                    reportRegister(this);
                    if ("1".equalsIgnoreCase(isNew)) {
                        CpsSdkLoader.getTargetSdk().register(this);
                    }
                    String token = newAccountLoginObj.optString("token");
                    String loginType = newAccountLoginObj.optString("loginType", "0");
                    String password = newAccountLoginObj.optString("password");
                    // For loginType "2", the phoneCode value is stored in the password slot that
                    // saveLoginAccount receives.
                    if ("2".equals(loginType)) {
                        password = newAccountLoginObj.optString("phoneCode");
                    }
                    saveLoginAccount(username, token, loginType, password);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Requires non-empty params, otherwise a toast is shown and the command stops. The
            // account is saved before the user callback fires, then the page closes. A JSON error
            // shows a toast containing the exception message and leaves the page open.
            case "loginCallback":
                String loginParamsJson = url.substring(queryStart + 1);
                if (TextUtils.isEmpty(loginParamsJson))
                {
                    ToastUtils.showToast(this, "登录信息没有返回");
                    return;
                }
                String loginCallback1 = decodeParams(loginParamsJson);
                Log.i("dev-test", "parseMethodForUrl: loginCallback");
                try {
                    SWUser callbackUser = new SWUser();
                    JSONObject jsonObject = new JSONObject(loginCallback1);
                    int isAdult = jsonObject.optInt("adult", 0);
                    callbackUser.setAdult(isAdult);
                    callbackUser.setAge(jsonObject.optInt("age", 0));
                    callbackUser.setUserId(jsonObject.optString("rid"));
                    String username = jsonObject.optString("username");
                    callbackUser.setUserName(username);
                    String token = jsonObject.optString("token");
                    String time = jsonObject.optString("time", "0");
                    callbackUser.setTime(time);
                    callbackUser.setIsNew(jsonObject.optString("isnew"));
                    callbackUser.setClientstatus(jsonObject.optString("clientstatus"));
                    callbackUser.setSign(jsonObject.optString("vsign"));

                    String loginType = jsonObject.optString("loginType", "0");
                    String password = jsonObject.optString("password");
                    if ("2".equals(loginType)) {
                        password = jsonObject.optString("phoneCode");
                    }

                    saveLoginAccount(username, token, loginType, password);

                    SessionManager.getInstance().getUserCallback().onPositive(callbackUser);
                    closeWithAnimation();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(this, "登录失败:" + e.getMessage());
                }
                break;
            // Handled the same way as loginCallback, except that the token is also set on the
            // SWUser and clientstatus is not.
            case "registerLoginCallback":
                String registerLoginParamsJson = url.substring(queryStart + 1);
                if (TextUtils.isEmpty(registerLoginParamsJson))
                {
                    ToastUtils.showToast(this, "登录信息没有返回");
                    return;
                }
                String rloginCallback = decodeParams(registerLoginParamsJson);
                Log.i("dev-test", "parseMethodForUrl: loginCallback");
                try {
                    SWUser callbackUser = new SWUser();
                    JSONObject jsonObject = new JSONObject(rloginCallback);
                    int isAdult = jsonObject.optInt("adult", 0);
                    callbackUser.setAdult(isAdult);
                    callbackUser.setAge(jsonObject.optInt("age", 0));
                    callbackUser.setUserId(jsonObject.optString("rid"));
                    String username = jsonObject.optString("username");
                    callbackUser.setUserName(username);
                    String token = jsonObject.optString("token");
                    callbackUser.setToken(token);
                    String time = jsonObject.optString("time", "0");
                    callbackUser.setTime(time);
                    callbackUser.setIsNew(jsonObject.optString("isnew"));
                    callbackUser.setSign(jsonObject.optString("vsign"));

                    String loginType = jsonObject.optString("loginType", "0");
                    String password = jsonObject.optString("password");
                    if ("2".equals(loginType)) {
                        password = jsonObject.optString("phoneCode");
                    }

                    saveLoginAccount(username, token, loginType, password);

                    SessionManager.getInstance().getUserCallback().onPositive(callbackUser);
                    closeWithAnimation();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(this, "登录失败:" + e.getMessage());
                }
                break;
            // Copies the decoded "content" field to the clipboard and shows toastMsg. A missing
            // field becomes an empty string through optString.
            case "copyClick":
                String copyParamsJson = url.substring(queryStart + 1);
                String copyParams = decodeParams(copyParamsJson);
                Log.i("dev-test", "parseMethodForUrl: copyClick = " + copyParams);
                try {
                    JSONObject jsonObject = new JSONObject(copyParams);
                    String content = jsonObject.optString("content");
                    String toastMsg = jsonObject.optString("toastMsg");
                    copyToClipboard(content, toastMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Uses getString, so a missing cno, price or payType throws JSONException and no order
            // is created or recorded. The price is cut at the first '.', so "6.00" becomes "6" and
            // "6" stays "6".
            case "order":
                String orderParamsJson = url.substring(queryStart + 1);
                String orderParams = decodeParams(orderParamsJson);
                Log.i("dev-test", "parseMethodForUrl: order = " + orderParams);
                try {
                    JSONObject jsonObject = new JSONObject(orderParams);
                    String cno = jsonObject.getString("cno");
                    String price = jsonObject.getString("price");
                    //金额要转成整数
                    String payType = jsonObject.getString("payType");
                    if (price.contains("."))
                        price = price.substring(0, price.indexOf("."));
                    // The channel is set on the session's pay object before createOrder receives
                    // it. If there is no pay object, null is passed on.
                    SWPay bOkPay = SessionManager.getInstance().getPay();
                    if (bOkPay != null)
                        bOkPay.setChannel(payType);
                    CpsSdkLoader.getTargetSdk().createOrder(this, bOkPay, cno, price, "");
                    PayEntity payEntity = new PayEntity();
                    SWUser user = SessionManager.getInstance().getUser();
                    // The PayEntity row is inserted only when a user is logged in.
                    if (user != null) {
                        payEntity.setUserId(user.getUserId());
                        payEntity.setOrderId(cno);
                        payEntity.setPrice(price);
                        payEntity.setPayType(payType);

                        SWDatabaseManager.getInstance().getPayDao().insert(payEntity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // An empty or missing goPaySuccess closes the page without notifying the server
            // callback. Otherwise cno is required, onSuccess(cno) fires, and then the page closes.
            case "closePayCenter":
                String payParamsJson = url.substring(queryStart + 1);
                String payParams = decodeParams(payParamsJson);
                Log.i("dev-test", "parseMethodForUrl: closePayCenter = " + payParams);
                try {
                    JSONObject jsonObject = new JSONObject(payParams);
                    String goPaySuccess = jsonObject.optString("goPaySuccess");
                    if (TextUtils.isEmpty(goPaySuccess)) {
                        closeWithAnimation();
                        return;
                    }
                    String cno = jsonObject.getString("cno");
                    SessionManager.getInstance().getServerCallback().onSuccess(cno);
                    closeWithAnimation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Opens qqUrl with ACTION_VIEW. When no app handles it, a toast appears only if the
            // URL contains mqqwpa; other failures are silent.
            case "openQQ":
                String qqParamsJson = url.substring(queryStart + 1);
                String qqParams = decodeParams(qqParamsJson);
                Log.i("dev-test", "parseMethodForUrl: openQQ = " + qqParamsJson);
                try {
                    JSONObject jsonObject = new JSONObject(qqParams);
                    String qqUrl = jsonObject.optString("qqUrl");
                    if (TextUtils.isEmpty(qqUrl))
                        return;
                    try {
                        Uri parse = Uri.parse(qqUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        if (qqUrl.contains("mqqwpa")) {
                            ToastUtils.showToast(this, "请检查设备是否安装了手机QQ");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The params go through rawParams and are not URL-decoded, so the page must send plain
            // JSON here.
            case "openUrl":
                String openUrlJson = url.substring(queryStart + 1);
                String openUrlParams = rawParams(openUrlJson);
                Log.i("dev-test", "parseMethodForUrl: openUrl = " + openUrlParams);
                try {
                    JSONObject jsonObject = new JSONObject(openUrlParams);
                    String openUrl = jsonObject.optString("url");
                    if (TextUtils.isEmpty(openUrl)) {
                        Log.i("dev-test", "parseMethodForUrl: openUrl的url没有值");
                        return;
                    }

                    SdkLog.logDebug(openUrl);
                    try {
                        Uri parse = Uri.parse(openUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // When no activity can handle the URL, a toast is shown only for the
                        // alipays: scheme.
                        if (openUrl.startsWith("alipays:")) {
                            ToastUtils.showToast(this, "请检查设备是否安装了支付宝应用");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The params are URL-decoded first. If parse is "noParse", the object is parsed again
            // from the original undecoded text, and that second object supplies url, type and
            // setData.
            case "openUrlWithType":
                String urlwithtypeParamsJson = url.substring(queryStart + 1);
                String urlwithtypeParams = decodeParams(urlwithtypeParamsJson);
                Log.i("dev-test", "parseMethodForUrl: openUrlWithType = " + urlwithtypeParams);
                try {
                    JSONObject jsonObject = new JSONObject(urlwithtypeParams);
                    String parse = jsonObject.optString("parse");
                    if ("noParse".equals(parse)) {
                        rawParams(urlwithtypeParamsJson);
                        jsonObject = new JSONObject(urlwithtypeParamsJson);
                    }
                    String openUrl = jsonObject.optString("url");
                    if (TextUtils.isEmpty(openUrl)) {
                        Log.i("dev-test", "parseMethodForUrl: openUrl的url没有值");
                        return;
                    }
                    String type = jsonObject.optString("type");
                    // Sets per-user preference flags keyed by the stored user id plus a suffix.
                    // For example, user "u1" with type "coupon" sets "u1-clickCoupon" to true.
                    if ("wenjuan".equals(type)) {
                        SpUtils.putBoolean(this, SpUtils.getUserId(this) + "_questionnaireCache", true);
                    }
                    if ("coupon".equals(type)) {
                        SpUtils.putBoolean(this, SpUtils.getUserId(this) + "-clickCoupon", true);
                    }
                    SdkLog.logDebug(openUrl);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String setData = jsonObject.optString("setData");
                        // Both branches launch ACTION_VIEW with the parsed URI. setData "true"
                        // only sets the data on an intent created earlier.
                        if ("true".equals(setData)) {
                            intent.setData(Uri.parse(openUrl));
                            startActivity(intent);
                            return;
                        }
                        Uri uri = Uri.parse(openUrl);
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        // no app can handle the URL; ignored
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "openService":
                openService();
                break;
            case "sdkFinish":
                sdkFinished = true;
                break;
            // The params are used undecoded. Only a non-empty qiyuUrl is opened, and no
            // ActivityNotFoundException handler wraps this launch.
            case "qiyuUrl":
                String qiyuUrlJson = url.substring(queryStart + 1);
                String qiyuParams = rawParams(qiyuUrlJson);
                Log.i("dev-test", "parseMethodForUrl: qiyuUrl = " + qiyuParams);
                try {
                    JSONObject jsonObject = new JSONObject(qiyuParams);
                    String qiyuUrl = jsonObject.optString("qiyuUrl");

                    if (TextUtils.isEmpty(qiyuUrl))
                        return;
                    Uri parse = Uri.parse(qiyuUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The placementId is kept in the field and passed to SWOutSdk.playAd. An empty value
            // shows a toast and stops.
            case "playAd":
                String playAdJson = url.substring(queryStart + 1);
                String playAdParams = rawParams(playAdJson);
                Log.i("dev-test", "parseMethodForUrl: playAd = " + playAdParams);
                try {
                    JSONObject jsonObject = new JSONObject(playAdParams);
                    placementId = jsonObject.optString("placementId");
                    if (TextUtils.isEmpty(placementId)) {
                        Log.i("dev-test", "parseMethodForUrl: playAd 的 placementId 没有值");
                        ToastUtils.showToast(this, "广告位id没有值，请联系技术确认");
                        return;
                    }

                    SWOutSdk.getInstance().playAd(this, placementId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Sets the per-user "_qqGroupKeyCache" flag before dispatching with this activity.
            case "joinQQGroup":
                SpUtils.putBoolean(this, SpUtils.getUserId(this) + "_qqGroupKeyCache", true);
                SWApplication.sdkDispatcher.dispatchOnUiThread(this);
                break;
            default:
                Log.e("调用无效的方法名=", methodName);
                break;
        }
    }

    private void openService() {
    }

    /**
     * Uses the application-wide context when it is set, and falls back to the activity's
     * application context. If both are null it returns. The network request is sent only when
     * isRegisterReported says this combination has not been reported.
     */
    private void reportRegister(Activity activity)
    {
        Context context = SWApplication.context;
        if (context == null) {
            if (activity == null) {
                return;
            }
            context = activity.getApplicationContext();
        }

        SdkLog.logDebug("registerReport is called");
        Log.d("dev-test", "registerReport is called");

        boolean reported = isRegisterReported(context);

        if (reported) {
            SdkLog.logDebug("this account had registerReport");
            Log.d("dev-test", "this account had registerReport");
        } else {
            final Context finalContext = context;
            NetworkManager.send(new RegisterReportRequest2(context), new RegisterReportCallback(this, finalContext), false);
        }
    }

    /**
     * The flag is the game id, the ad id and the user id joined with no separator. For example,
     * "g1", "a2" and "u3" give "g1a2u3", which must equal the stored register-report flag.
     * String.format writes a null part as "null", and the result is empty only when all three
     * parts are empty.
     */
    private boolean isRegisterReported(Context context) {
        String registerReportFlag = ActivateFlagUtil.getRegisterReportFlag(context);
        String userId = SpUtils.getUserId(context);
        String opuid = MetaDataReader.getGameId(context);
        String cid = MetaDataReader.getAdId(context);
        String registerReportFlag2 = String.format("%s%s%s", opuid, cid, userId);

        if (registerReportFlag2 == null || "".equals(registerReportFlag2.trim().toString())) {
            return false;
        }
        return registerReportFlag2.equals(registerReportFlag);
    }

    /**
     * Keeps a JSON array of accounts under SW_saving_accounts. The entry whose username matches
     * gets autoLogin "true", a fresh token and time, and either phoneCode (loginType "2") or
     * password. Every other entry gets autoLogin "false". For example, [a, b] saved with "b"
     * leaves only b with autoLogin "true". An existing entry's loginType is not updated.
     */
    private void saveLoginAccount(String username, String token, String loginType, String password) {
        String savedAccountsJson = SpUtils.getString(this, "SW_saving_accounts");
        if (!TextUtils.isEmpty(savedAccountsJson)) {
            try {
                JSONArray array = new JSONArray(savedAccountsJson);
                JSONArray newArray = new JSONArray();
                boolean found = false;
                for (int i = 0; i < array.length(); i++) {
                    Object obj = array.get(i);
                    JSONObject jsonObject = (JSONObject) obj;
                    if (jsonObject.optString("username").equals(username)) {
                        found = true;
                        jsonObject.put("autoLogin", "true");
                        jsonObject.put("token", token);
                        jsonObject.put("time", formatNow());
                        if ("2".equals(loginType))
                            jsonObject.put("phoneCode", password);
                        else
                            jsonObject.put("password", password);
                    } else {
                        jsonObject.put("autoLogin", "false");
                    }
                    newArray.put(jsonObject);
                }
                // A new account is appended with autoLogin "true", and the same secret is written
                // to both the password and phoneCode fields.
                if (!found) {
                    String format = String.format("{\"username\":%s,\"token\":%s,\"autoLogin\":\"true\",\"loginType\":%s,\"time\":\"%s\",\"password\":%s,\"phoneCode\":%s}",
                            JSONObject.quote(username), JSONObject.quote(token), JSONObject.quote(loginType), formatNow(), JSONObject.quote(password), JSONObject.quote(password));
                    newArray.put(new JSONObject(format));
                }
                String SW_saving_accounts2 = newArray.toString();
                SpUtils.putString(this, "SW_saving_accounts", SW_saving_accounts2);
                SdkLog.logDebug("=================================================================");
                SdkLog.logDebug("saved accounts: " + newArray.length());
                SdkLog.logDebug("=================================================================");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            String format = String.format("[{\"username\":%s,\"token\":%s,\"autoLogin\":\"true\",\"loginType\":%s,\"time\":\"%s\",\"password\":%s,\"phoneCode\":%s}]",
                    JSONObject.quote(username), JSONObject.quote(token), JSONObject.quote(loginType), formatNow(), JSONObject.quote(password), JSONObject.quote(password));
            SpUtils.putString(this, "SW_saving_accounts", format);
            SdkLog.logDebug("saved accounts: 1");
        }
    }

    @SuppressLint("SimpleDateFormat")
    private String formatNow() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date(System.currentTimeMillis());
        return sdf.format(now);
    }

    private void copyToClipboard(String content, String toastMsg) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", content);
        cm.setPrimaryClip(myClip);
        ToastUtils.showToast(this, toastMsg);
    }

    /**
     * Text that already contains "url": is treated as raw JSON and returned unchanged. Anything
     * else is URL-decoded as UTF-8, so "%7B%22a%22%3A1%7D" becomes {"a":1} and any '+' becomes a
     * space. If decoding throws, the input is returned as it was.
     */
    private String decodeParams(String params)
    {
        try
        {
            if (params.contains("\"url\":"))
            {
                return params;
            }
            return URLDecoder.decode(params, "utf-8");
        } catch (UnsupportedEncodingException e)
        {
            Log.e("中文乱码转换失败", e.getMessage());
        }
        return params;
    }

    private String rawParams(String params)
    {
        return params;
    }

    /**
     * Clears the pay-page-showing flag first, then fades the container from 1 to 0 over 50 ms and
     * hands the end of the fade to FinishOnAnimationEnd.
     */
    private void closeWithAnimation() {
        SessionManager.getInstance().setPayPageShowing(false);
        ObjectAnimator anim = ObjectAnimator.ofFloat(container, "alpha", new float[]{1, 0});
        anim.setDuration(50L);
        anim.addListener(new FinishOnAnimationEnd(SdkNetActivity.this));
        anim.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back steps through the WebView history when it can. Every key press returns true,
        // including Back on the first page, so the system default handling never runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack()))
        {
            this.webView.goBack();
            return true;
        }
        return true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionUtils after the framework call.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
