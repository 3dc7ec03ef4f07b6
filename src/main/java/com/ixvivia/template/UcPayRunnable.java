/*
 * Starts UC payment for an order the server has already created. The order's aligamesinfo JSON
 * string is parsed into PayCallbackParams. Its accountId, signType and sign are combined with the
 * order's price and cno into SDKParams, which are passed to pay. If aligamesinfo does not parse, a
 * toast shows the raw string and no payment starts.
 */
package com.ixvivia.template;

import android.app.Activity;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.alrerix.uc.model.PayCallbackParams;
import com.alrerix.uc.model.PayOrderParams;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.util2.ToastUtils;

class UcPayRunnable implements Runnable {
    private final SWUCSdk sdk;
    private final PayOrderParams orderData;
    private final Activity activity;

    UcPayRunnable(SWUCSdk sdk, PayOrderParams orderData, Activity activity) {
        this.sdk = sdk;
        this.orderData = orderData;
        this.activity = activity;
    }

    @Override
    public void run() {
                /* 5 参数拼接-打包处理 */
                // 参数1, aligamesinfo
                String aligamesinfo = orderData.getAligamesinfo();

                PayCallbackParams swAliGameInfo = NetworkManager.gson.fromJson(aligamesinfo, PayCallbackParams.class);
                // A null parse result stops here, before any SDK call.
                if (swAliGameInfo == null) {
                    ToastUtils.showToast(activity, "服务器返回 aligamesinfo 有误 => " + aligamesinfo);
                    return;
                }

                // The amount is the order price exactly as returned, with no unit conversion. The
                // full parameter set, sign included, is then logged through printStr.
                SDKParams sdkParams = new SDKParams();
                // 金额
                sdkParams.put("amount", orderData.getPrice());

                // 参数2, cpOrderId
                sdkParams.put("cpOrderId", orderData.getCno());
                // 参数3, aligamesinfo.accountId
                sdkParams.put("accountId", swAliGameInfo.getAccountId());
                // 参数4 signType
                sdkParams.put("signType", swAliGameInfo.getSignType());
                // 参数5 sign
                sdkParams.put("sign", swAliGameInfo.getSign());

                // 打印支付的相关参数
                sdk.printStr("支付的参数 ==》  " + sdkParams.toString());

                try {
                    // The three listed exceptions are caught with empty handlers, so the caller
                    // gets no result or error from this method.
                    UCGameSdk.defaultSdk().pay(activity, sdkParams);
                } catch (IllegalArgumentException e) {
                } catch (AliNotInitException e) {
                } catch (AliLackActivityException e) {
                }
            }

}
