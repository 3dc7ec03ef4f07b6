/*
 * Runs anti-addiction network requests and reports their failures. Each request is wrapped in a
 * NetworkRequestTask and queued on one background thread, so requests run one at a time in the
 * order they were submitted. callNegativeBack sends a failure as a Bundle to the main thread after
 * closing the loading dialog, and parseException turns raw exception text into a user-facing
 * message. The Gson instance, the key names and the dialog are public static fields.
 */
package com.alrerix.clogic.in.task.antiaddiction;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.alrerix.clogic.in.helper.network.gsonmatch.BigDecimalTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.BooleanTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.DoubleTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.FloatTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.IntegerTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.LongTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.StringTypeAdapter;
import com.alrerix.clogic.in.widget.loading.LoadingDialog2;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.package_.antinetwork.NegativeCallbackTask;
import com.alrerix.package_.antinetwork.NetworkRequestTask;

import java.math.BigDecimal;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AntiNetworkExecutor {

    /**
     * A single worker thread runs requests one after another, so a slow call delays every request
     * queued behind it.
     */
    public static final ExecutorService realAntiNetworkExecutor = Executors.newSingleThreadExecutor();

    /**
     * Registers the project's own adapters for boolean, int, long, float, double, String and
     * BigDecimal. For the first five types, both the primitive and the boxed forms are covered.
     */
    public static Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class, new BooleanTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, new IntegerTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, new LongTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, new FloatTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(Double.TYPE, Double.class, new DoubleTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new StringTypeAdapter()))
            .registerTypeAdapterFactory(TypeAdapters.newFactory(BigDecimal.class, new BigDecimalTypeAdapter()))
            .create();

    public static final String CODE = "code";
    public static final String STATE = "state";
    public static final String ERROR_MESSAGE = "errorMessage";

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static LoadingDialog2 loadingDialog = null;

    public static void execute(AntiRequestData antiRequestData, ICallback<String> callback) {
        realExecute(antiRequestData, callback);
    }

    /**
     * Returns at once, and the request runs later on the worker thread with the callback handed to
     * NetworkRequestTask.
     */
    public static void realExecute(AntiRequestData antiRequestData, final ICallback<String> callback) {
        realAntiNetworkExecutor.execute(new NetworkRequestTask(antiRequestData, callback));
    }

    /**
     * Does nothing when callback is null, not even closing the dialog. Otherwise it stores the
     * code, state and message under the CODE, STATE and ERROR_MESSAGE keys, closes the dialog on
     * the calling thread and posts the callback to the main looper.
     */
    public static void callNegativeBack(ICallback<String> callback, int code, int state, String msg) {
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(CODE, code);
            bundle.putInt(STATE, state);
            bundle.putString(ERROR_MESSAGE, msg);
            closeLoading();
            mainHandler.post(new NegativeCallbackTask(callback, bundle));
        }
    }

    /**
     * Checks the substrings in order, and the first match wins. For example,
     * "java.net.SocketTimeoutException: timeout" takes the first branch. Null or empty input gets
     * a fixed message, and unmatched text comes back unchanged.
     */
    public static String parseException(String str) {
        String text;
        if (TextUtils.isEmpty(str)) {
            text = "无法获取异常数据，请稍后再试";
        } else {
            if (str.contains("SocketTimeoutException")) {
                text = "请求连接超时，请稍后再试";
            } else if (str.contains("JsonSyntaxException")) {
                text = "数据格式出错，请稍后再试";
            } else if (str.contains("IllegalStateException")) {
                text = "非法数据，请稍后再试";
            } else if (str.contains( "timeout")) {
                text = "请求连接超时，请稍后再试";
            } else if (str.contains("HTTP 404 Not Found")) {
                text = "请求失败，请稍后再试";
            } else if (str.contains("No address associated with hostname")) {
                text = "请检查设备网络连接状态";
            } else if (str.contains("ConnectException")) {
                text = "连接失败，请检查设备网络连接状态";
            } else if (str.contains("Internal Server Error")) {
                text = "500，内部服务器错误";
            } else {
                text = str;
            }
        }

        return text;
    }

    /**
     * A null dialog or one that is not showing is left alone, so repeated calls have no further
     * effect.
     */
    public static void closeLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

}
