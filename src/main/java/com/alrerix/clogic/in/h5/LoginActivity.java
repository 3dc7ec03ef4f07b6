/*
 * Hosts the H5 login page in a full-screen WebView and acts on commands the page sends back as
 * URLs of the form prefix:method?params, which parseMethodForUrl splits by method name and
 * dispatches. Login and registration results become an SWUser handed to the login callback held in
 * RuntimeCacheHelper, and each account's token is merged into a JSON array in shared preferences
 * for auto-login. The webSdkFinish flag, set when the page reports sdkFinish, gates pushing unread
 * customer-service counts to the page on later onResume calls. Closing is done by fading the H5
 * view to transparent, with LoginFinishAnimatorListener handling what follows the fade.
 */
package com.alrerix.clogic.in.h5;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alrerix.clogic.in.helper.MetaDataHelper;
import com.alrerix.clogic.in.helper.PermissionUtil;
import com.alrerix.clogic.in.helper.ResourceUtil;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SWActivateLoginFlagUtil;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.helper.plugin.cps.SWCpsImpLoader;
import com.alrerix.clogic.in.task.registerreport.RegisterReportRequest;
import com.alrerix.clogic.in.task.totalpay.TotalPayRequest;
import com.alrerix.clogic.in.widget.h5web.H5WebView;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWAppDelegate;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.package_.web.LoginChromeClient;
import com.alrerix.package_.web.LoginWebViewClient;
import com.alrerix.package_.web.RegisterReportCallback;
import com.alrerix.package_.web.LoginCustomerServiceCallback;
import com.alrerix.package_.web.LoginFinishAnimatorListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
    /**
     * Inner WebView of h5WebView, assigned in onCreate; it stays null until then, so initWebView
     * and any JavaScript push must run after that assignment.
     */
    public WebView webView;
    public H5WebView h5WebView;
    /**
     * Created together with the activity and bound to it; initWebView installs it on the WebView
     * before the first page load.
     */
    public WebViewClient webClient = new LoginWebViewClient(this);
    /**
     * Starts false and becomes true only on the page's sdkFinish message; nothing shown here sets
     * it back to false.
     */
    public boolean webSdkFinish = false;

    /**
     * 保存登录账号及token，用于自动登录
     *
     * @param username
     * @param token
     * @param loginType 登录类型
     */
    private void saveLoginAccountToken(String username, String token, String loginType) {
        // Preference key for a JSON array of saved accounts, each entry holding username, token,
        // autoLogin as the string "true" or "false", loginType and time.
        final String key = "SW_saving_accounts";
        String str = SharedPreferenceHelper.getStringValue(this, key);
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONArray jsonArray = new JSONArray(str);
                JSONArray newJsonArray = new JSONArray();
                boolean found = false;
                // Rebuilds the array so entries whose username matches get autoLogin "true" with
                // the fresh token and time, and every other entry gets "false"; a matched entry
                // keeps its old loginType.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    String userTemp = jsonObject.optString("username");
                    if (userTemp.equals(username)) {
                        found = true;
                        jsonObject.put("autoLogin", "true");
                        jsonObject.put("token", token); //修改最新的token
                        jsonObject.put("time", getCurrentTimeStr());
                    } else {
                        jsonObject.put("autoLogin", "false");
                    }
                    newJsonArray.put(jsonObject);
                }
                //保存的数据中没有该账号就追加保存
                if (!found) {
                    // JSONObject.quote wraps and escapes each value, so quotes or backslashes in a
                    // username or token cannot break the JSON; the time string has a fixed format
                    // and is inserted inside literal quotes.
                    str = String.format("{\"username\":%s,\"token\":%s,\"autoLogin\":\"true\",\"loginType\":%s,\"time\":\"%s\"}",
                            JSONObject.quote(username), JSONObject.quote(token), JSONObject.quote(loginType), getCurrentTimeStr());
                    JSONObject jsonObject = new JSONObject(str);
                    newJsonArray.put(jsonObject);
                }
                SharedPreferenceHelper.putStringValue(this, key, newJsonArray.toString());
                SWLogger.d("=================================================================");
                SWLogger.d("saved accounts: " + newJsonArray.length());
                SWLogger.d("=================================================================");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // First save: builds a one-element array directly, e.g. username "a", token "t",
            // loginType "0" gives
            // [{"username":"a","token":"t","autoLogin":"true","loginType":"0","time":"..."}].
            str = String.format("[{\"username\":%s,\"token\":%s,\"autoLogin\":\"true\",\"loginType\":%s,\"time\":\"%s\"}]",
                    JSONObject.quote(username), JSONObject.quote(token), JSONObject.quote(loginType), getCurrentTimeStr());
            SharedPreferenceHelper.putStringValue(this, key, str);
            SWLogger.d("saved account: " + username);
        }
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false); //不允许js自动打开新的窗口
        webSettings.setJavaScriptEnabled(true); //允许JS执行
        // Replaces the whole default user agent string with this fixed value.
        webSettings.setUserAgentString("h5-vendor");
        webSettings.setSupportZoom(false); //不支持缩放
        webSettings.setBuiltInZoomControls(false); //不显示缩放工具
        webSettings.setMediaPlaybackRequiresUserGesture(false); //视频可以自动播放
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        // With DOM storage off and LOAD_NO_CACHE below, the page keeps no local storage and is
        // fetched fresh on every load.
        webSettings.setDomStorageEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存

        this.webView.setWebViewClient(this.webClient);
        this.webView.setWebChromeClient(new LoginChromeClient(this));

        // The runtime parameter string is percent-encoded with Uri.encode so it arrives as a
        // single query value; the page type is fixed to swLogin.
        String url = String.format("https://sdk-h5.vendor.example/vendor/index.html?type=swLogin&param=%s", Uri.encode(RuntimeCacheHelper.getInstance().h5Param()));
        this.webView.loadUrl(url);
        SWLogger.d("open url -> " + url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Full-screen flag hides the status bar for the login page.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.h5WebView = new H5WebView(this);
        setContentView(this.h5WebView);
        // Must be taken before initWebView, which dereferences webView straight away.
        this.webView = this.h5WebView.webView;
        this.initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the page cannot be dismissed with the Back key; in the code shown
        // it closes only through closeCurrentActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so PermissionUtil can match them to the requests it made.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 向h5发送客服未读消息
        if (webSdkFinish) {
            getUnreadMessageAndSendToH5Sdk();
        }
    }

    /**
     * 获取客服未读消息，不为空时发送给h5端刷新当前未读数
     * 会在h5 初始化成功 或者 onResume 中触发
     */
    private void getUnreadMessageAndSendToH5Sdk() {
        String userUnReadMessages = SharedPreferenceHelper.getQiYuUnreadMessage(this);
        Log.i("login-test", "获取未读信息 ： getUnreadMessageAndSendToH5Sdk: " + userUnReadMessages);
        if (!TextUtils.isEmpty(userUnReadMessages)) {
            // The stored value is spliced unquoted into the JavaScript call, so it must already be
            // a valid JavaScript expression such as a number or JSON text.
            webView.loadUrl("javascript:getUnreadMessages(" + userUnReadMessages + ")");
        }
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Enter animation is looked up by resource name; exit id 0 means the calling activity
        // leaves without an animation.
        activity.overridePendingTransition(ResourceUtil.getAnimIdentifer(activity, "sw_alpha_show_enter"), 0);
    }

    /**
     * URL解码h5传回的参数，失败时返回原串
     */
    private String parseParams(String encodedParams) {
        String params = encodedParams;
        try {
            // Decodes %XX escapes and '+' as UTF-8, e.g. "a%20b+c" becomes "a b c"; if the
            // encoding exception occurs the raw string is returned unchanged.
            params = URLDecoder.decode(encodedParams, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("中文乱码转换失败", e.getMessage());
        }
        return params;
    }

    public final void parseMethodForUrl(String url) {

        // Requires both ':' and '?' in the URL, so even parameterless commands such as close must
        // end with '?'.
        if (TextUtils.isEmpty(url)) return;

        if (!url.contains(":")) return;
        if (!url.contains("?")) return;

        // Method name is the text between the first ':' and the first '?', e.g.
        // "x:loginCallback?%7B...%7D" yields "loginCallback" with "%7B...%7D" as the parameters.
        String methodName = url.substring(url.indexOf(":") + 1, url.indexOf("?"));
        int paramsStartIndex = url.indexOf("?");
        String encodedParams;
        switch (methodName) {
            case "close": //h5关闭本页面
                closeCurrentActivity();
                break;
            case "openService": // 自定义客服代码
                this.openService();
                break;
            case "loginCallback": //登录成功后 返回的值 构建
            case "registerLoginCallback": //注册 返回的值 构建
                // Everything after the first '?' is URL-decoded and then parsed as one JSON
                // object.
                encodedParams = url.substring(paramsStartIndex + 1);
                if (TextUtils.isEmpty(encodedParams)) {
                    ToastUtil.showRawMsg(this, "登录信息没有返回");
                    return;
                }
                String params = this.parseParams(encodedParams);
                Log.i("login-test", "parseMethodForUrl: loginCallback");
                try {
                    JSONObject data = new JSONObject(params);
                    SWUser user = new SWUser();
                    user.setAdult(data.optInt("adult", 0)); // 是否成年
                    user.setAge(data.optInt("age", 0)); // 玩家年龄
                    user.setUserId(data.optString("rid")); //登录后玩家的唯一ID(UID)
                    String userName = data.optString("username"); //登录后玩家的设置用户名
                    user.setUserName(userName);
                    String token = data.optString("token"); //登录后返回的token
                    // The token is saved for auto-login on both callbacks, but only the
                    // registration callback puts it into the SWUser.
                    if ("registerLoginCallback".equals(methodName)) {
                        user.setToken(token); // 只有注册登录回调把token放入user
                    }
                    // Missing time and loginType default to "0"; missing string fields become ""
                    // through optString.
                    user.setTime(data.optString("time", "0"));
                    user.setIsNew(data.optString("isnew")); // 是否为新用户
                    user.setSign(data.optString("vsign")); //vsign签名
                    //保存token 用来进行自动登录
                    String loginType =data.optString("loginType", "0");
                    saveLoginAccountToken(userName, token, loginType);
                    // Expects the login callback to have been stored in RuntimeCacheHelper before
                    // this page opened; the account is saved first, then the callback runs, then
                    // the page fades out.
                    RuntimeCacheHelper.getInstance().getLoginCallBack().onPositive(user);
                    closeCurrentActivity();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showRawMsg(this, "登录失败:" + e.getMessage());
                }
                break;
            case "logout": //退出游戏
                ICallback<Void> callback = RuntimeCacheHelper.getInstance().getLogoutCallback();
                // Without a logout callback the message is ignored and the page stays open; with
                // one, the fade starts and the callback runs right after.
                if (callback != null) {
                    closeCurrentActivity();
                    callback.onPositive(null);
                }
                break;
            case "sdkFinish": //sdk 初始化成功
                // Marks the page ready so later onResume calls push unread counts, and pushes the
                // current count now.
                webSdkFinish = true;
                getUnreadMessageAndSendToH5Sdk();
                break;
            case "isNewAccountLogin": //是否有注册过账号登录
                // 保存玩家id和用户名，进行注册上报
                String frid;
                String token;
                String isNew;//是否新玩家 1 是
                String username;
                String isnewAccountLogin = url.substring(paramsStartIndex + 1);
                // Empty parameters end the whole method silently.
                if (TextUtils.isEmpty(isnewAccountLogin)) return;
                isnewAccountLogin = this.parseParams(isnewAccountLogin);
                Log.i("login-test", "parseMethodForUrl: isNewAccountLogin");
                try {
                    JSONObject data = new JSONObject(isnewAccountLogin);
                    frid = data.optString("rid"); //登录后玩家的唯一ID
                    username = data.optString("username"); //登录后玩家的设置用户名
                    token = data.optString("token"); //登录后返回的token
                    isNew =data.optString("isnew");//是否为新用户
                    // The user id must be stored before registerReport, because
                    // checkRegisterReportLocalFlag reads it back from preferences to build its
                    // key.
                    SharedPreferenceHelper.putUserId(this,frid);//保存玩家id
                    SharedPreferenceHelper.putUsername(this,username);
                    this.registerReport(this);//先进行注册上报

                    // Only an isnew value of "1", case-insensitive, triggers the CPS register
                    // call; other values still get the register report attempt above.
                    if("1".equalsIgnoreCase(isNew)){
                        SWCpsImpLoader.getTargetSdk().register(this);
                    }

                    //保存token 用来进行自动登录
                    saveLoginAccountToken(username, token, data.optString("loginType", "0"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "copyClick": //复制到粘贴板
                // No empty check here; empty or malformed parameters end in a JSONException that
                // is only printed.
                String copyClickCallback = this.parseParams(url.substring(paramsStartIndex + 1));
                Log.i("login-test", "parseMethodForUrl: copyClick = " + copyClickCallback);
                try {
                    JSONObject data = new JSONObject(copyClickCallback);
                    String content = data.optString("content"); //复制的内容
                    String toastMsg = data.optString("toastMsg"); //复制后的提示文字
                    copyText(content, toastMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            default:
                // Unknown method names are logged and otherwise ignored.
                Log.e("调用无效的方法名=", methodName);
                break;
        }
    }

    /**
     * 注册上报，已上报过的账号不再上报
     */
    private void registerReport(Activity activity) {
        // Prefers the context kept in SWAppDelegate and falls back to the activity's application
        // context; if both are missing nothing is reported.
        Context context = SWAppDelegate.context;
        if (context == null) {
            if (null == activity) return;
            context = activity.getApplicationContext();
        }
        SWLogger.d("registerReport is called");
        Log.d("login-test","registerReport is called");

        // Skips the network request when the local flag shows this game, ad and user combination
        // was already reported.
        if (this.checkRegisterReportLocalFlag(context)) {
            SWLogger.d("this account had registerReport");
            Log.d("login-test","this account had registerReport");
            return;
        }

        RegisterReportRequest request = new RegisterReportRequest(context);
        RegisterReportCallback callback = new RegisterReportCallback(this, context);
        NetworkExecutor.execute(request, callback, false);
    }

    private boolean checkRegisterReportLocalFlag(Context context) {
        String registerReportFlag = SWActivateLoginFlagUtil.getRegisterReportFlag(context);
        String uid = SharedPreferenceHelper.getUserId(context);
        // Key is game id, ad id and user id concatenated, e.g. "10", "5" and "77" give "10577"; a
        // stored flag equal to that means already reported.
        String str = String.format("%s%s%s", MetaDataHelper.getSwGameId(context), MetaDataHelper.getSwAdId(context), uid);
        // True only when the composed key is non-blank and equals the stored flag exactly.
        return !(str == null || "".equals(str.trim().toString())) && str.equals(registerReportFlag);
    }

    /**
     * Captures the window's decor view through its drawing cache and hands the bitmap on; any
     * exception is printed and run is not executed.
     */
    private void saveRegisterPictureAndLogin(Runnable run) {
        try {
            // 获取屏幕
            this.getWindow().getDecorView().setDrawingCacheEnabled(true);
            Bitmap bmp = this.getWindow().getDecorView().getDrawingCache();
            saveBitmapForSdCard(this, bmp, run);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 截图保存到外部存储并通知图库，完成后执行run
     *
     * @param context
     * @param sourceBmp
     * @param run
     */
    public void saveBitmapForSdCard(Activity context, Bitmap sourceBmp, Runnable run) {
        // Returns without running run when either argument is null.
        if (context == null) {
            return;
        }
        if (sourceBmp == null) {
            return;
        }
        // 图片的存储地址
        String photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + System.currentTimeMillis() + ".png";

        // File goes in the external storage root, named by the current millisecond timestamp plus
        // ".png", so each capture gets a new name.
        File photo = new File(photoPath);
        try {
            photo.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(photo);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // PNG is lossless, so the quality value 100 has no effect on the output.
        sourceBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        if (null != fos) {
            try {
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        try {
            if (null != fos)
                fos.close();
            // 把文件插入到系统图库
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan broadcast asks the media scanner to index the file so it shows in the
            // gallery; the toast and run follow only if closing the stream raised no IOException.
            Uri contentUri = Uri.fromFile(photo);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
            Toast.makeText(context, "注册界面已截屏，图片保存到手机相册里", Toast.LENGTH_SHORT)
                    .show();
            run.run();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private String getCurrentTimeStr() {
        // Local time in 24-hour form "yyyy-MM-dd HH:mm:ss", using a new formatter on each call;
        // this is the time stored with saved accounts.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    /**
     * 复制粘贴
     */
    private void copyText(String text, String toastMsg) {
        //获取剪贴板管理器：
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("text", text);
        // 将ClipData内容放到系统剪贴板里。
        clipboardManager.setPrimaryClip(mClipData);
        // Toast text comes from the page's toastMsg field and is shown as given.
        ToastUtil.showRawMsg(this, toastMsg);
    }

    private void openService() {
        // Opening customer service goes through a network request whose result is handled by
        // LoginCustomerServiceCallback bound to this activity.
        TotalPayRequest request = new TotalPayRequest(this);
        LoginCustomerServiceCallback callback = new LoginCustomerServiceCallback(this);
        NetworkExecutor.execute(request, callback);
    }

    private void closeCurrentActivity() {
        // Fades the whole H5 view from opaque to transparent over 50 ms; the listener, given this
        // activity, handles what follows the fade.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.h5WebView, "alpha", 1f, 0f);
        animator.setDuration(50);
        animator.addListener(new LoginFinishAnimatorListener(this));
        animator.start();
    }
}
