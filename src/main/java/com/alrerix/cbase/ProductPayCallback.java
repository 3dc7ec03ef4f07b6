package com.alrerix.cbase;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.uc.product.PayProductResponse;
import com.alrerix.uc.net.HttpRequestHelper;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the product lookup reply. It fills the pay request from the server data, then hands
 * the request to the dispatcher, even when the reply could not be read, unless the pay URL
 * could not be built.
 */
class ProductPayCallback implements ICallback<String> {

    final SWOutSdk outerSdk;
    final SWPay pay;
    final Activity activity;
    final String productId;

    ProductPayCallback(SWOutSdk outerSdk, SWPay pay, Activity activity, String productId) {
        this.outerSdk = outerSdk;
        this.pay = pay;
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onPositive(String response) {
        // Gson returns null for a null or empty reply, which leads to the error toast branch.
        PayProductResponse pxxProductIdCheckReturnData = NetworkManager.gson.fromJson(response, PayProductResponse.class);
        if (pxxProductIdCheckReturnData != null) {
            String price = pxxProductIdCheckReturnData.getPrice();
            // This local shadows the field. The pay request gets the server's id, while onNegative
            // reports the id the caller passed in.
            String productId = pxxProductIdCheckReturnData.getProductId();
            String productName = pxxProductIdCheckReturnData.getProductName();
            String param = pxxProductIdCheckReturnData.getParam();
            pay.setProductName(productName);
            pay.setProductId(productId);
            pay.setPrice(price);
            pay.setContext(activity.getApplicationContext());
            Map<String, String> params = new HashMap<String, String>();
            params.put("s", "PayApi.webPayViewNew");
            params.put("productName", productName);
            // An empty or null description from the caller falls back to a fixed label.
            if (!TextUtils.isEmpty(pay.getProductDesc()))
                params.put("productDesc", pay.getProductDesc());
            else
                params.put("productDesc", "充值");
            params.put("param", param);
            params.put("price", price);
            params.put("clineVersion", "v9.0");
            try {
                // A failure here is printed, the pay guard is cleared as in onNegative, and payment
                // is not started.
                String sign = HttpRequestHelper.buildQueryString(params, true);
                SessionManager.getInstance().buildPxxUiUrl(sign);
            } catch (Exception e) {
                e.printStackTrace();
                SessionManager.getInstance().setPayPageShowing(false);
                return;
            }
        } else {
            ToastUtils.showToast(activity, "商品查询返回信息有误");
        }
        // This runs on both branches, so a null lookup result still pays with whatever the pay
        // request already held.
        outerSdk.sdkDispatcher.pay(activity, pay);
    }

    @Override
    public void onNegative(Bundle data) {
        // On failure the pay-page-showing flag is turned off and no payment is dispatched.
        SessionManager.getInstance().setPayPageShowing(false);
        if (data != null) {
            ToastUtils.showToast(activity, String.format("%s, 商品id = %s", data.getString("errorMessage"), productId));
        }
    }
}
