/*
 * Queues HTTP requests as RequestTask jobs on one of two thread pools and keeps one shared loading
 * dialog up while any request is outstanding. realExecute raises pendingRequests and may show the
 * dialog. closeLoading lowers the count and dismisses the dialog only when it reaches zero, so
 * each realExecute needs exactly one matching closeLoading. Errors reach callbacks on the main
 * thread through callNegativeBack. validateSign checks a response by rebuilding an MD5 over its
 * sorted values, and parseException turns raw exception text into user-facing messages.
 */
package com.alrerix.clogic.in.helper.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.alrerix.clogic.in.helper.MessageDigestHelper;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.helper.network.gsonmatch.BigDecimalTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.BooleanTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.DoubleTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.FloatTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.IntegerTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.LongTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.StringTypeAdapter;
import com.alrerix.clogic.in.widget.loading.LoadingDialog2;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.network.RequestTask;
import com.alrerix.network.NegativeCallbackTask;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 网络请求工具类
 * */
public class NetworkExecutor {
    public static final String CODE = "code";
    public static final String STATE = "state";
    public static final String ERROR_MESSAGE = "errorMessage";


    /**
     * Normal requests share at most five worker threads; further tasks wait in the pool's queue.
     */
    public static final ExecutorService networkExecutor = Executors.newFixedThreadPool(5);

    /**
     * Order-state requests use a separate cached pool that starts threads on demand, so they never
     * wait behind normal requests.
     */
    public static final ExecutorService orderStateNetworkExecutor = Executors.newCachedThreadPool();

    /**
     * Registered factories come before Gson's built-ins, so boolean, int, long, float, double,
     * String and BigDecimal fields, primitive or boxed, are read through the gsonmatch adapters.
     */
    public static Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class, new BooleanTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, new IntegerTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, new LongTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, new FloatTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, new DoubleTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new StringTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(BigDecimal.class, new BigDecimalTypeAdapter()))
            .create();

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One dialog is shared by all requests; it is replaced only when the previous one is not
     * showing.
     */
    public static LoadingDialog2 loadingDialog = null;

    /**
     * Counts requests that are started but not yet closed; it is read and written only under the
     * NetworkExecutor class lock.
     */
    private static int pendingRequests = 0;

    /**
     * 执行网络请求
     * */
    public static void execute(RequestData requestData, ICallback<String> callback, boolean... showSpinner) {
        // An empty showSpinner makes realExecute show the dialog by default.
        realExecute(0, requestData, callback, showSpinner);
    }

    /**
     * 执行订单状态网络请求
     * */
    public static void orderStateExecute(RequestData requestData, ICallback<String> callback) {
        // Category 1 selects the order-state pool, and this path never shows the dialog.
        realExecute(1, requestData, callback, false);
    }

    /**
     * 在主线程回调错误信息
     * */
    public static void callNegativeBack(ICallback<String> callback, int code, int state, String errorMessage) {
        // A null callback is skipped silently. Otherwise code, state and message are packed into a
        // Bundle under the CODE, STATE and ERROR_MESSAGE keys.
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(CODE, code);
            bundle.putInt(STATE, state);
            bundle.putString(ERROR_MESSAGE, errorMessage);

            // Posting through mainHandler runs the callback on the UI thread even when the caller
            // is a worker thread.
            mainHandler.post(new NegativeCallbackTask(callback, bundle));
        }


    }

    /**
     * 真实的请求发起
     * @param category 0 使用普通请求线程池,其他值使用订单状态线程池
     * @param requestData 请求数据,地址,参数等
     * @param callback 请求回调,用于响应控制
     * @param showSpinner 是否显示转圈loading
     * */
    public static void realExecute(int category, RequestData requestData, ICallback<String> callback,
            boolean... showSpinner) {
        // The count is raised before the task is queued, so a task that finishes quickly cannot
        // bring it to zero and close the dialog early.
        synchronized (NetworkExecutor.class) {
            pendingRequests++;
        }
        // The network flag is set on every request; closeLoading clears it only once the count is
        // back to zero.
        RuntimeCacheHelper.getInstance().setCallingNetwork(true);
        // Defaults to true when no flag is passed.
        boolean tempShowSpinner = true;

        if (showSpinner.length > 0) {
            tempShowSpinner = showSpinner[0];
        }

        if (tempShowSpinner) {
            // A dialog is created only when an Activity is supplied and no dialog is showing, so
            // overlapping requests share one spinner.
            if (requestData.mActivity != null && (loadingDialog == null || !loadingDialog.isShowing())) {
                loadingDialog = new LoadingDialog2(requestData.mActivity);

                // A dialog cannot be shown over a finishing Activity, so in that case it is
                // created but left hidden.
                if (!requestData.mActivity.isFinishing()) {
                    loadingDialog.show();
                    SWLogger.d("loading show -> " + loadingDialog.toString());
                }
            }
        }

        // Category 0 selects the fixed pool; any other value selects the cached pool.
        if (category == 0) {
            networkExecutor.execute(new RequestTask(requestData, callback));
        } else {
            orderStateNetworkExecutor.execute(new RequestTask(requestData, callback));
        }

    }

    /**
     * 关闭loading转圈动画
     * */
    public static void closeLoading() {
        synchronized (NetworkExecutor.class) {
            // The guard stops extra calls from driving the count below zero.
            if (pendingRequests > 0) {
                pendingRequests--;
            }
            // While other requests are still pending, the dialog and the network flag are left as
            // they are.
            if (pendingRequests > 0) {
                return;
            }
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            SWLogger.d("loading dismiss-> " + loadingDialog.toString());
            loadingDialog.dismiss();
        }

        RuntimeCacheHelper.getInstance().setCallingNetwork(false);
    }

    /**
     * 验证从服务器接收的签名
     * */
    public static boolean validateSign(JSONObject jsonObject) {
        // A null response counts as valid and returns true.
        if (jsonObject == null) {
            SWLogger.e("the data of response is null, so no need to validate sign");
            return true;
        }

        String strSign = jsonObject.optString("sign", "");

        // A missing or empty sign fails validation.
        if (TextUtils.isEmpty(strSign)) {
            return false;
        }

        Iterator<String> keyStrings = jsonObject.keys();
        RequestMap requestMap = new RequestMap();

        while (keyStrings.hasNext()) {
            String key = keyStrings.next();

            if ("sign".equals(key)) {
                continue;
            }

            // Every key except sign is stored with its value as text; optString converts
            // non-string values.
            requestMap.putParameter(key, jsonObject.optString(key, ""));
        }

        // Example: {"b":"2","a":"1","sign":"x"} sorts to a, b and joins the values with no
        // separator into "12". The MD5 hex of "12" plus the fixed suffix must then equal x.
        List<String> keys = new ArrayList<>(requestMap.keySet());
        Collections.sort(keys);

        // 按键名排序拼接参数值
        StringBuilder builder = new StringBuilder();

        for (String key : keys) {
            builder.append(requestMap.get(key));
        }

        String finalStr = MessageDigestHelper.MD5_DIGEST_HEX(builder + "SIGN_SALT_PLACEHOLDER");
        // The comparison is case-sensitive, so the received sign must use the same hex case that
        // MD5_DIGEST_HEX produces.
        boolean isSameSign = strSign.equals(finalStr);

        if (isSameSign) {
            SWLogger.d("validate sign successfully");
        } else {
            SWLogger.d("validate sign failed");
        }

        return isSameSign;
    }

    /**
     * 异常解析,用于得到可读异常
     * */
    public static String parseException(String exception) {
        String errorBack;

        // Null or empty input gets a generic message saying the exception data could not be
        // obtained.
        if (TextUtils.isEmpty(exception)) {
            errorBack = "无法获取异常数据，请稍后再试";
        } else {
            // The checks run in order and the first substring match wins; text that contains both
            // SocketTimeoutException and ConnectException gets the timeout message.
            if (exception.contains("SocketTimeoutException")) {
                errorBack = "请求连接超时，请稍后再试";
            } else if (exception.contains("JsonSyntaxException")) {
                errorBack = "数据格式出错，请稍后再试";
            } else if (exception.contains("IllegalStateException")) {
                errorBack = "非法数据，请稍后再试";
            } else if (exception.contains("timeout")) {
                errorBack = "请求连接超时，请稍后再试";
            } else if (exception.contains("HTTP 404 Not Found")) {
                errorBack = "请求404失败，请稍后再试";
            } else if (exception.contains("No address associated with hostname")) {
                errorBack = "请检查设备网络连接状态";
            } else if (exception.contains("ConnectException")) {
                errorBack = "连接失败，请检查设备网络连接状态";
            } else if (exception.contains("Internal Server Error")) {
                errorBack = "请求500失败，请稍后再试";
            } else {
                // Text that matches no check is returned unchanged.
                errorBack = exception;
            }
        }

        return errorBack;
    }

}
