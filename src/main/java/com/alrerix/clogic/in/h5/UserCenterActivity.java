/*
 * Hosts a full-screen WebView that loads the user-centre page with the cached H5 parameter, then
 * acts on the method names the page sends. parseMethodForUrl takes the text between the first
 * colon and the first question mark as the method. close fades the page out, openService sends a
 * total-pay request, and the two login callbacks build an SWUser from URL-encoded JSON. For a
 * registration, saveRegisterPictureAndLogin can save a screenshot before the login runnable is
 * run.
 */
package com.alrerix.clogic.in.h5;

import android.animation.ObjectAnimator;
import android.app.Activity;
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
import android.widget.Toast;

import com.alrerix.clogic.in.helper.PermissionUtil;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.totalpay.TotalPayRequest;
import com.alrerix.clogic.in.widget.dialog.InfoDialog;
import com.alrerix.clogic.in.widget.h5web.H5WebView;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.package_.web.RegisterPictureDialogListener;
import com.alrerix.package_.web.UserCenterChromeClient;
import com.alrerix.package_.web.UserCenterCustomerServiceCallback;
import com.alrerix.package_.web.UserCenterFinishAnimatorListener;
import com.alrerix.package_.web.UserCenterLoginRunnable;
import com.alrerix.package_.web.UserCenterWebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User-centre page of the older generation, beside LoginActivity. An account switched to here
 * logs in through the login callback; a newly registered one is first offered a screenshot.
 */
public class UserCenterActivity extends Activity {
    public WebView webView;
    public H5WebView h5WebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or Android throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.h5WebView = new H5WebView(this);
        setContentView(this.h5WebView);
        // Requests and settings go to the WebView inside H5WebView, while the close fade animates
        // the wrapper.
        this.webView = this.h5WebView.webView;
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString("h5-vendor");
        // With no cache, every open fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.setWebViewClient(new UserCenterWebViewClient(this));
        this.webView.setWebChromeClient(new UserCenterChromeClient(this));
        // The cached H5 parameter is URI-encoded so it arrives as one query value.
        String url = String.format("https://sdk-h5.vendor.example/vendor/index.html?type=swUserCenter&param=%s", Uri.encode(RuntimeCacheHelper.getInstance().h5Param()));
        this.webView.loadUrl(url);
        SWLogger.d("open url -> " + url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed; the page closes through its own "close" call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to PermissionUtil so a request it started from this page can finish.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void parseMethodForUrl(String url) {
        // Without both a colon and a question mark there is no method name to cut, so such URLs
        // are ignored instead of failing in substring.
        if (TextUtils.isEmpty(url)) return;
        if (!url.contains(":")) return;
        if (!url.contains("?")) return;

        // For "sdk:close?" the name is "close". Only the first colon and first question mark
        // count, so anything before the first colon is dropped.
        String methodName = url.substring(url.indexOf(":") + 1, url.indexOf("?"));
        switch (methodName) {
            case "close":
                closeCurrentActivity();
                break;
            case "openService":
                // The total-pay reply goes to UserCenterCustomerServiceCallback, which is given
                // this activity.
                NetworkExecutor.execute(new TotalPayRequest(this), new UserCenterCustomerServiceCallback(this));
                break;
            case "loginCallback":
            case "registerLoginCallback":
                // Everything after the first "?" is the encoded JSON. "sdk:loginCallback?" yields
                // an empty string, a toast and no login.
                String encodedParams = url.substring(url.indexOf("?") + 1);
                if (TextUtils.isEmpty(encodedParams)) {
                    ToastUtil.showRawMsg(this, "登录信息没有返回");
                    return;
                }
                try {
                    JSONObject data = new JSONObject(URLDecoder.decode(encodedParams, "utf-8"));
                    SWUser user = new SWUser();
                    // Missing fields fall back to defaults: adult and age become 0, time becomes
                    // "0", and the other strings become empty through optString.
                    user.setAdult(data.optInt("adult", 0));
                    user.setAge(data.optInt("age", 0));
                    user.setUserId(data.optString("rid"));
                    user.setUserName(data.optString("username"));
                    user.setTime(data.optString("time", "0"));
                    user.setIsNew(data.optString("isnew"));
                    user.setSign(data.optString("vsign"));
                    // Only a registration takes the token here; a plain login leaves it unset on
                    // the user.
                    if ("registerLoginCallback".equals(methodName)) {
                        user.setToken(data.optString("token"));
                        // A new account is offered a screenshot of this page before logging in.
                        new InfoDialog(this, "是否截屏保存注册信息到手机相册？", new RegisterPictureDialogListener(this, user)).show();
                    } else {
                        // runOnUiThread runs the login at once when already on the UI thread and
                        // posts it otherwise.
                        runOnUiThread(new UserCenterLoginRunnable(this, user));
                    }
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    ToastUtil.showRawMsg(this, "登录失败:" + e.getMessage());
                }
                break;
            default:
                Log.e("调用无效的方法名=", methodName);
                break;
        }
    }

    /**
     * Saves a screenshot of this page to external storage and the gallery, then runs run.
     */
    public void saveRegisterPictureAndLogin(Runnable run) {
        try {
            // The drawing cache supplies a bitmap of the whole window as it is drawn now.
            this.getWindow().getDecorView().setDrawingCacheEnabled(true);
            Bitmap bmp = this.getWindow().getDecorView().getDrawingCache();
            // The name is the current time in milliseconds, so repeated saves get distinct files.
            File photo = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");
            FileOutputStream fos = new FileOutputStream(photo);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            // The media-scanner broadcast asks for the new file to be indexed, which is how it
            // shows up in the gallery.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photo)));
            Toast.makeText(this, "注册界面已截屏，图片保存到手机相册里", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure while saving, such as storage being unwritable, is only logged.
            e.printStackTrace();
        }
        // run is called after the try either way, so the login goes ahead whether or not the
        // screenshot was saved.
        run.run();
    }

    public void closeCurrentActivity() {
        // A 50 ms fade of the wrapper from opaque to transparent. UserCenterFinishAnimatorListener
        // is notified as the animation runs and ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.h5WebView, "alpha", 1f, 0f);
        animator.setDuration(50);
        animator.addListener(new UserCenterFinishAnimatorListener(this));
        animator.start();
    }
}
