/*
 * Shows short toasts with a shared one-second throttle, dropping any toast requested within 1000
 * ms of the last one shown. mLastClickTime records when the last toast appeared, with 0 meaning
 * none yet. show looks up a string resource by name through ResourceUtil, optionally adding ", "
 * and a tail, while showRawMsg displays the text as given. A null context or empty id or message
 * returns before the timestamp is read or changed.
 */
package com.alrerix.clogic.in.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

/**
 * Toast 拦截器
 */
public class ToastUtil {

    /**
     * Shared by all three methods, so a toast from one suppresses the others for a second; it
     * changes only when a toast is actually shown.
     */
    public static long mLastClickTime = 0;

    public static void show(Context context, String id) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Example: shown at 5000 ms, a request at 5800 differs by 800 and is dropped, one at 6001
        // differs by 1001 and is shown, moving the timestamp to 6001; dropped requests do not
        // extend the window.
        if (mLastClickTime > 0) {
            if (System.currentTimeMillis() - mLastClickTime <= 1000) {
                Log.i("xqx-test", "一秒内重复点击");
                return;
            } else {
                mLastClickTime = System.currentTimeMillis();
                int toastId = ResourceUtil.getStringIdentifer(context, id);
                Toast.makeText(context, context.getResources().getString(toastId), Toast.LENGTH_SHORT).show();
            }
        } else {
            mLastClickTime = System.currentTimeMillis();
            int toastId = ResourceUtil.getStringIdentifer(context, id);
            Toast.makeText(context, context.getResources().getString(toastId), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The tail is joined by string concatenation, so a null tail appears as the text "null".
     */
    public static void show(Context context, String id, String tail) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (mLastClickTime > 0) {
            if (System.currentTimeMillis() - mLastClickTime <= 1000) {
                return;
            } else {
                mLastClickTime = System.currentTimeMillis();
                int toastId = ResourceUtil.getStringIdentifer(context, id);
                Toast.makeText(context, context.getResources().getString(toastId) + ", " + tail, Toast.LENGTH_SHORT).show();
            }
        } else {
            mLastClickTime = System.currentTimeMillis();
            int toastId = ResourceUtil.getStringIdentifer(context, id);
            Toast.makeText(context, context.getResources().getString(toastId) + ", " + tail, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showRawMsg(Context context, String msg) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (mLastClickTime > 0) {
            if (System.currentTimeMillis() - mLastClickTime <= 1000) {
                return;
            } else {
                mLastClickTime = System.currentTimeMillis();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            mLastClickTime = System.currentTimeMillis();
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
