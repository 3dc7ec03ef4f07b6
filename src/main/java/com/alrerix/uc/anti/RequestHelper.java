/*
 * Runs BaseRequest subclasses off the main thread and reports back on it. execute hands a
 * RequestTask to one background thread. Failure results are packed into a Bundle and posted to the
 * main Looper. toFriendlyMessage turns raw exception text into user-facing Chinese messages, and
 * the shared Gson instance registers tolerant adapters for primitive, String and BigDecimal
 * fields.
 */
package com.alrerix.uc.anti;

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

import java.math.BigDecimal;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求帮助类
 */
public class RequestHelper {
    /**
     * Bundle keys read by onNegative receivers; code and state also match the response JSON field
     * names that RequestTask reads.
     */
    public static final String KEY_CODE = "code";
    public static final String KEY_STATE = "state";
    public static final String KEY_ERROR_MESSAGE = "errorMessage";

    // 线程池
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Each factory covers both the primitive and boxed form, for example int and Integer, so both
     * field styles share one adapter; String and BigDecimal have only one form.
     */
    public static Gson gson = new GsonBuilder()
            // boolean 数据处理
            .registerTypeAdapterFactory(TypeAdapters.newFactory(Boolean.TYPE, Boolean.class, new BooleanTypeAdapter2()))
            // int 数据处理
            .registerTypeAdapterFactory(TypeAdapters.newFactory(Integer.TYPE, Integer.class, new IntegerTypeAdapter()))
            // long 数据处理
            .registerTypeAdapterFactory(TypeAdapters.newFactory(Long.TYPE, Long.class, new LongTypeAdapter()))
            // Float 数据处理
            .registerTypeAdapterFactory(TypeAdapters.newFactory(Float.TYPE, Float.class, new FloatTypeAdapter()))
            // double 数据处理
            .registerTypeAdapterFactory(TypeAdapters.newFactory(Double.TYPE, Double.class, new DoubleTypeAdapter()))
            // String 数据处理
            .registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new StringTypeAdapter()))
            // Bigdecimal 数据处理
            .registerTypeAdapterFactory(TypeAdapters.newFactory(BigDecimal.class, new BigDecimalTypeAdapter()))

            .create();

    /**
     * Bound to the main Looper, so callbacks posted through it run on the UI thread whichever
     * thread posts them.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 执行请求
     *
     * @param requestData 请求对象
     * @param callback    回调
     */
    public static void execute(BaseRequest requestData, ICallback<String> callback) {
        submit(requestData, callback);
    }

    /**
     * 提交多线程请求
     *
     * @param requestData 请求对象
     * @param callback    回调
     */
    private static void submit(BaseRequest requestData, ICallback<String> callback) {
        ExecutorService realExecutor = executor;
        realExecutor.execute(new RequestTask(requestData, callback));
    }

    /**
     * 投递失败结果到主线程
     */
    static void deliverResult(final ICallback<String> callback, final int code, final int state, final String errorMessage) {
        // With a null callback nothing happens at all, including no dismissal of the loading
        // dialog.
        if (callback != null) {
            final Bundle bundle = new Bundle();
            bundle.putInt(KEY_CODE, code);
            bundle.putInt(KEY_STATE, state);
            bundle.putString(KEY_ERROR_MESSAGE, errorMessage);
            // The dialog is dismissed on the calling thread before the callback is posted.
            RequestHelper.dismissLoadingDialog();

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onNegative(bundle);
                }
            });
        }
    }

    private static LoadingDialog2 loadingDialog = null;

    /**
     * 隐藏对话框
     */
    static void dismissLoadingDialog() {
        // Does nothing unless a dialog has been assigned and is currently showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * 友好提示异常
     *
     * @param exceptionMessage 异常信息
     */
    static String toFriendlyMessage(String exceptionMessage) {
        // Null or empty input returns the generic cannot-get-exception-data message.
        if (TextUtils.isEmpty(exceptionMessage)) {
            return "无法获取异常数据，请稍后再试";
        }
        String msg = exceptionMessage;
        // Order matters: the first match wins. The specific SocketTimeoutException check runs
        // before the broader "timeout" substring, and the hostname check runs before
        // ConnectException. Example: "java.net.ConnectException: refused" yields the
        // connection-failed prompt. Text that matches nothing is returned unchanged.
        if (exceptionMessage.contains("SocketTimeoutException")) {
            msg = "请求连接超时，请稍后再试";
        } else if (exceptionMessage.contains("JsonSyntaxException")) {
            msg = "数据格式出错，请稍后再试";
        } else if (exceptionMessage.contains("IllegalStateException")) {
            msg = "非法数据，请稍后再试";
        } else if (exceptionMessage.contains("timeout")) {
            msg = "请求连接超时，请稍后再试";
        } else if (exceptionMessage.contains("HTTP 404 Not Found")) {
            msg = "请求失败，请稍后再试";
        } else if (exceptionMessage.contains("No address associated with hostname")) {
            msg = "请检查设备网络连接状态";
        } else if (exceptionMessage.contains("ConnectException")) {
            msg = "连接失败，请检查设备网络连接状态";
        } else if (exceptionMessage.contains("Internal Server Error")) {
            msg = "500，内部服务器错误";
        }
        return msg;
    }
}
