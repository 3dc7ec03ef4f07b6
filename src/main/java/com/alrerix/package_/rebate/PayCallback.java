/*
 * Continues a purchase once product details arrive as JSON. The response is parsed into
 * PayProductResponse, and its name, id and price are copied onto the SWPay. A parameter map for
 * the web pay view is then encoded and cached in RuntimeCacheHelper, and only after that is the
 * payment dispatched through the SDK's dispatcher. A null parse result or a negative response
 * shows a toast instead of paying.
 */
package com.alrerix.package_.rebate;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.helper.network.NetworkUtil;
import com.alrerix.uc.product.PayProductResponse;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWPay;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付，回调
 */
public class PayCallback implements ICallback<String> {
    public final SWOutSdk sdk;
    public final SWPay pay;
    public final Activity activity;
    public final String productId;

    public PayCallback(SWOutSdk sdk,SWPay pay,Activity activity,String productId){
        this.sdk = sdk;
        this.pay = pay;
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onPositive(String s) {
        PayProductResponse returnData = NetworkExecutor.gson.fromJson(s, PayProductResponse.class);
        if (null != returnData) {
            String price = returnData.getPrice();
            // This local productId comes from the response and shadows the field; the field, the
            // id that was requested, is used only in the failure toast.
            String productId = returnData.getProductId();
            String productName = returnData.getProductName();
            String param = returnData.getParam();

            pay.setProductName(productName);
            pay.setProductId(productId);
            pay.setPrice(price);
            pay.setContext(activity.getApplicationContext());

            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("s", "PayApi.webPayViewNew");
            paramMap.put("productName", productName);

            // A missing or empty description on the pay object is replaced by a fixed default
            // text.
            if (!TextUtils.isEmpty(pay.getProductDesc())) {
                paramMap.put("productDesc", pay.getProductDesc());
            } else {
                paramMap.put("productDesc", "充值");
            }
            paramMap.put("param", param);
            paramMap.put("price", price);
            paramMap.put("clineVersion", "v3.0");
            // If building the URL fails, the error is printed and payment is not started.
            try {
                String urlParams = NetworkUtil.buildParams(paramMap, true);
                RuntimeCacheHelper.getInstance().setPxxUiUrl(urlParams);
            } catch (Exception ee) {
                ee.printStackTrace();
                return;
            }

            // Reached only after the encoded parameters are cached, so the dispatch always runs
            // with this purchase's parameters already in RuntimeCacheHelper.
            sdk.sdkDispatcher.pay(activity, pay);
        } else {
            ToastUtil.showRawMsg(activity, "商品查询返回信息有误");
        }
    }

    @Override
    public void onNegative(Bundle descriptions) {
        // A null Bundle shows nothing to the user.
        if (null != descriptions) {
            ToastUtil.showRawMsg(activity, String.format("%s, 商品id = %s", descriptions.getString("errorMessage"), this.productId));
        }
    }
}
