/*
 * Entry point for SDK network calls. send and sendInBackground optionally show a loading dialog on
 * the request's activity, then run a RequestTask on one of two shared pools; loadIcon runs an
 * IconDownloadTask. Workers report back by posting runnables to mainHandler, so results are
 * delivered on the main thread. sendOnExecutor sets the static loadingDialog and SessionManager's
 * calling-network flag, and dismissLoading clears both once a request finishes. The class also
 * checks response signatures, builds failure bundles and turns raw exception text into user-facing
 * messages.
 */
package com.alrerix.uc.net;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.alrerix.clogic.in.widget.loading.LoadingDialog2;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.in.helper.network.gsonmatch.BigDecimalTypeAdapter;
import com.alrerix.uc.adapter.BooleanTypeAdapter2;
import com.alrerix.clogic.in.helper.network.gsonmatch.DoubleTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.FloatTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.IntegerTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.LongTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.StringTypeAdapter;
import com.alrerix.uc.util2.HashUtil;
import com.alrerix.uc.util2.SdkLog;
import com.alrerix.uc.util2.SessionManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * A manager for processing the request
 */
public class NetworkManager {

    /**
     * Bundle keys for the failure results built by deliverResult; receivers read the code, state
     * and message under these names.
     */
    public static final String KEY_CODE = "code";
    public static final String KEY_STATE = "state";
    public static final String KEY_ERROR_MESSAGE = "errorMessage";

    /**
     * Five threads bound the concurrent foreground requests and icon loads, and further tasks
     * queue. Background requests use the cached pool, so they do not wait behind that queue.
     */
    private static final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(5);
    private static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    /**
     * Each number and boolean adapter is registered for both the primitive and the boxed type, so
     * fields of either kind parse the same way. String and BigDecimal have their own adapters.
     */
    public static Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(TypeAdapters
                    .newFactory(boolean.class, Boolean.class, new BooleanTypeAdapter2()))
            .registerTypeAdapterFactory(TypeAdapters
                    .newFactory(int.class, Integer.class, new IntegerTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters
                    .newFactory(long.class, Long.class, new LongTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters
                    .newFactory(float.class, Float.class, new FloatTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters
                    .newFactory(double.class, Double.class, new DoubleTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters
                    .newFactory(String.class, new StringTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters
                    .newFactory(BigDecimal.class, new BigDecimalTypeAdapter()))
            .create();

    /**
     * Bound to the main looper; every result delivery from worker threads is posted here.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only one dialog is tracked at a time. A new request replaces it, and dismissLoading from any
     * finishing request closes whichever one is current.
     */
    private static LoadingDialog2 loadingDialog = null;

    /**
     * @param showLoading 是否显示加载页，可以不传参数，默认为true
     */
    public static void send(RequestBuilder requestData, ICallback<String> callback, boolean... showLoading) {
        // Empty varargs means the loading dialog is shown by default.
        sendOnExecutor(0, requestData, callback, showLoading);
    }

    public static void sendInBackground(RequestBuilder requestData, ICallback<String> callback) {
        sendOnExecutor(1, requestData, callback, false);
    }

    /**
     * @param type        请求方式 0 fixedThreadPool  1  cachedThreadPool
     */
    private static void sendOnExecutor(int type, RequestBuilder requestData, ICallback<String> callback, boolean... showLoading) {
        // Set before the task is queued, and cleared by dismissLoading once RequestTask gets its
        // response.
        SessionManager.getInstance().setCallingNetwork(true);
        boolean isNeedShowLoading = true;
        if (showLoading.length > 0) {
            isNeedShowLoading = showLoading[0];
        }
        if (isNeedShowLoading) {
            // Without an activity no dialog appears, even when loading was requested.
            if (requestData.activity != null) {
                // The previous dialog is dismissed first, so overlapping requests do not leave an
                // untracked dialog on screen.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new LoadingDialog2(requestData.activity);
                // For a finishing activity the dialog is created and stored but never shown, so
                // dismissLoading later sees isShowing false and skips it.
                if (!requestData.activity.isFinishing()) {
                    loadingDialog.show();
                    SdkLog.logDebug("loading show -> " + loadingDialog.toString());
                }
            }
        }
        // Type 0 selects the fixed pool, and any other value selects the cached pool.
        ExecutorService realExecutor = (type == 0) ? fixedThreadPool : cachedThreadPool;
        realExecutor.execute(new RequestTask(requestData, callback));
    }

    /**
     * 获取图片-logo
     */
    public static void loadIcon(ICallback<Bitmap> callback) {
        // Icon loads share the five-thread pool with foreground requests.
        ExecutorService realExecutor = fixedThreadPool;
        realExecutor.execute(new IconDownloadTask(callback));
    }

    /**
     * Validate the data
     */
    public static boolean validateSign(JSONObject mDataJSON) {
        // A missing data object counts as valid. RequestTask then still treats the response as
        // non-success, because data is null.
        if (mDataJSON == null) {
            SdkLog.logError("the data of response is null, so no need to validate sign");
            return true;
        }
        String mSign = mDataJSON.optString("sign", "");
        // A data object without a sign field fails validation.
        if (TextUtils.isEmpty(mSign)) {
            return false;
        }

        // Every field except sign is read with optString, so numbers and nested objects take part
        // as their string form.
        Iterator<String> keys = mDataJSON.keys();
        ParamMap responseParams = new ParamMap();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!"sign".equals(key)) {
                responseParams.putParam(key, mDataJSON.optString(key, ""));
            }
        }
        List<String> responseParamKeys = new ArrayList<>(responseParams.keySet());
        // Values are concatenated in sorted key order with no separators, the signing key constant
        // is appended, and the result is MD5-hashed. For example, {"uid":"7","amount":"5"} gives
        // "57" followed by the key.
        Collections.sort(responseParamKeys);
        StringBuilder validatingResponse = new StringBuilder();
        for (String responseParamKey : responseParamKeys) {
            String value = responseParams.get(responseParamKey);
            validatingResponse.append(value);
        }
        // 最终响应数据签名完整字符串（除去data的sign字段）
        String sign = HashUtil.md5String(validatingResponse + "YOUR_SIGN_KEY");
        // The comparison is exact and case-sensitive, so the server's sign must match
        // HashUtil.md5String's output character for character.
        boolean result = mSign.equals(sign);
        if (result) {
            SdkLog.logDebug("validate sign successfully");
        } else {
            SdkLog.logDebug("validate sign failed");
        }
        return result;
    }

    /**
     * Does nothing when callback is null; otherwise the failure reaches onNegative on the main
     * thread.
     */
    static void deliverResult(ICallback<String> callback, int code, int state, String errorMessage) {
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_CODE, code);
            bundle.putInt(KEY_STATE, state);
            bundle.putString(KEY_ERROR_MESSAGE, errorMessage);
            mainHandler.post(new BundleDeliveryTask(callback, bundle));
        }
    }

    /**
     * 关闭加载动画
     */
    static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            SdkLog.logDebug("loading dismiss-> " + loadingDialog.toString());
            loadingDialog.dismiss();
        }
        // Resets the calling-network flag even when no dialog was showing.
        SessionManager.getInstance().setCallingNetwork(false);
    }

    /**
     * 解析网络异常信息
     */
    static String translateException(String exceptionMessage) {
        // Substrings are checked in order and the first match wins. A message with both
        // "SocketTimeoutException" and "ConnectException" maps to the timeout text. A non-empty
        // message that matches nothing is returned unchanged.
        String msg = exceptionMessage;
        if (TextUtils.isEmpty(exceptionMessage)) {
            msg = "无法获取异常数据，请稍后再试";
        } else {
            if (exceptionMessage.contains("SocketTimeoutException")) {
                msg = "请求连接超时，请稍后再试";
            } else if (exceptionMessage.contains("JsonSyntaxException")) {
                msg = "数据格式出错，请稍后再试";
            } else if (exceptionMessage.contains("IllegalStateException")) {
                msg = "非法数据，请稍后再试";
            } else if (exceptionMessage.contains("timeout")) {
                msg = "请求连接超时，请稍后再试";
            } else if (exceptionMessage.contains("HTTP 404 Not Found")) {
                msg = "请求404失败，请稍后再试";
            } else if (exceptionMessage.contains("No address associated with hostname")) {
                msg = "请检查设备网络连接状态";
            } else if (exceptionMessage.contains("ConnectException")) {
                msg = "连接失败，请检查设备网络连接状态";
            } else if (exceptionMessage.contains("Internal Server Error")) {
                msg = "请求500失败，请稍后再试";
            }
        }
        return msg;
    }
}
