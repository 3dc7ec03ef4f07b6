package com.alrerix.clogic.in.task;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.order.PayOrderTask;
import com.alrerix.uc.payment.PaymentCenterView;
import com.alrerix.uc.payment.PaymentOverlay;
import com.alrerix.uc.util2.PermissionUtils;
import com.alrerix.uc.util2.ResourceHelper;
import com.alrerix.uc.util2.SessionManager;

public class SWPxxActivity extends FragmentActivity {


    WebView webView;
    String orderId;
    boolean paid = false;

    private boolean orderReported = false;

    /**
     * 启动充值窗口
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SWPxxActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(ResourceHelper.getAnimatorId(activity, "sw_alpha_show_enter"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);//透明背景

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            }
        } catch (NoSuchMethodError ignored) {
        }

        // 启动充值窗口
        PaymentOverlay container = new PaymentOverlay(this);
        setContentView(container);

        // 注册控件回调
        PaymentCenterView pxx = container.paymentView;

        webView = pxx.webView;
        pxx.closeButton.setOnClickListener(new CancelClickListener(this));

        // 初始化WebView配置
        setupWebView(webView);

        // 启动充值URL
        String payUrl = SessionManager.getInstance().getUiUrl();
        webView.loadUrl(payUrl);
    }

    /**
     * 处理取消支付事件
     */
    final void cancelPay() {
        if (!paid) {
            SessionManager.getInstance().getServerCallback().onFail(new SWError(1, "取消支付"));
            finishWithAnimation();
        } else {
            reportPaySuccess(orderId);
            finishWithAnimation();
        }
    }

    /**
     * 结束窗口并显示动画
     */
    private void finishWithAnimation() {
        SessionManager.getInstance().setPayPageShowing(false);
        ObjectAnimator animator = ObjectAnimator.ofFloat(webView, "alpha", 1.0F, 0.0F).setDuration(50);
        animator.addListener(new FinishAnimatorListener(this));
        animator.start();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView webView) {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(false);
        setting.setDomStorageEnabled(true);

        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        webView.setWebViewClient(new PayWebViewClient());
    }

    /**
     * 打开第三方应用
     *
     * @param url           应用Url唤醒协议
     * @param promptMessage 打开失败提示内容
     */
    private void openThirdPartyApp(String url, String promptMessage) {
        runOnUiThread(new OpenUrlRunnable(this, url, promptMessage));
    }

    /**
     * 通知支付成功回调（只通知一次）
     */
    private void reportPaySuccess(String orderId) {
        if (orderReported) {
            return;
        }
        SessionManager.getInstance().getServerCallback().onSuccess(orderId);
        orderReported = true;
    }

    /**
     * 通知支付失败回调（只通知一次）
     */
    private void reportPayFail() {
        if (orderReported) {
            return;
        }
        SessionManager.getInstance().getServerCallback().onFail(new SWError(1, "充值失败"));
        orderReported = true;
    }

    class PayWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // 处理支付宝
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                openThirdPartyApp(url, "请下载支付宝");
                return true;
            }

            // 处理微信
            if (url.startsWith("weixin:") || url.startsWith("weixin")) {
                openThirdPartyApp(url, "请下载微信");
                return true;
            }

            // 通过支付接口
            if (url.startsWith("suwanpay:")) {
                String _url = url.replace("suwanpay:", "");
                SWPay pay = SessionManager.getInstance().getPay();
                pay.setChannel(_url);
                startPay(pay);
                return true;
            }

            // 充值结束回调
            if (url.startsWith("suwanpayover:")) {
                String _url = url.replace("suwanpayover:", "");
                if (_url.equals("success")) {
                    Log.i("pay-test", "shouldOverrideUrlLoading:充值回到成功 ");
                    reportPaySuccess(orderId);
                } else {
                    Log.i("pay-test", "shouldOverrideUrlLoading: 充值失败");
                    reportPayFail();
                }
                finishWithAnimation();
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            return shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * 开始下单充值流程
     */
    private void startPay(@NonNull SWPay pay) {
        PayOrderTask task = new PayOrderTask(this, pay);
        NetworkManager.send(task, new OrderCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelPay();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (SWApplication.commonAdApi != null) {
            SWApplication.commonAdApi.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SWApplication.commonAdApi != null) {
            SWApplication.commonAdApi.startApp(this);
            SWApplication.commonAdApi.onResume(this);
        }
    }
}
