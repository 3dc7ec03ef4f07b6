/*
 * Builds and reports crash logs. collectDeviceInfo fills the shared static mInfoMap with app,
 * user, device and android.os.Build values, and getCrashLog joins those entries with the
 * throwable's stack traces. handleThrowable runs both in that order, then uploads the text through
 * NetworkExecutor. The map is never cleared, so each call overwrites values by key and keeps
 * entries from earlier calls. A main-looper Handler lets loop() schedule work on the UI thread
 * from any thread.
 */
package com.alrerix.clogic.in;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alrerix.clogic.in.helper.DeviceInfoHelper;
import com.alrerix.clogic.in.helper.MetaDataHelper;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.crash.CrashRequest;
import com.alrerix.clogic.out.SWAppDelegate;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.package_.login.LooperRunnable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class SWGlobal {

    // 用来存储设备信息和异常信息
    public static Map<String, String> mInfoMap = new HashMap<>();


    /**
     * Bound to the main looper when the class loads, so posts run on the UI thread whichever
     * thread calls loop().
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 收集设备参数信息
     */
    public static void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String packageName = pi.applicationInfo.packageName;
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";

                String swGameId = MetaDataHelper.getSwGameId(ctx);
                String swAdId = MetaDataHelper.getSwAdId(ctx);

                SWUser swUser = RuntimeCacheHelper.getInstance().getLoginSwUser();
                // User fields are added only when a login is cached; otherwise any user ID and
                // name stored by an earlier call stay in the map.
                if (swUser != null) {
                    mInfoMap.put("用户ID", swUser.getUserId());
                    mInfoMap.put("账号名", swUser.getUserName());
                }
                mInfoMap.put("手机型号", DeviceInfoHelper.getBrand());
                mInfoMap.put("手机系统版本", DeviceInfoHelper.getOsVersion());
                mInfoMap.put("包名", packageName);
                mInfoMap.put("版本名", versionName);
                mInfoMap.put("版本号", versionCode);
                mInfoMap.put("游戏ID", swGameId);
                mInfoMap.put("子包ID", swAdId);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only skips the app fields; the Build fields below are still
            // collected.
            Log.e("xqx-test", "收集设备信息出错", e);
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // get(null) reads static fields; a non-static field or a null value throws, which
                // the catch below logs so the loop moves on to the next field.
                mInfoMap.put(field.getName(), field.get(null).toString());

            } catch (Exception e) {
                Log.e("xqx-test", "收集奔溃日志出错", e);
            }
        }
    }

    /**
     * 生成崩溃日志
     *
     * @return 设备信息和异常堆栈组成的日志文本
     */
    public static String getCrashLog(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        // HashMap iteration order is unspecified, so the key = value lines come out in no fixed
        // order.
        for (Map.Entry<String, String> entry : mInfoMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + " = " + value + "\n");

        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();

        // 写入异常原因的堆栈
        if (cause != null) {
            cause.printStackTrace(printWriter);
        }
        // Closing flushes the PrintWriter into the StringWriter before its text is read.
        printWriter.close();
        String result = writer.toString();
        sb.append(result);

        String crashInfo = sb.toString();
        Log.d("xqx-test", "crashInfo = " + crashInfo);
        return crashInfo;
    }

    public static void handleThrowable(Throwable e) {
        collectDeviceInfo(SWAppDelegate.context);
        String crashLog = getCrashLog(e);

        // 向服务器上传错误日志信息
        NetworkExecutor.execute(new CrashRequest(SWAppDelegate.context, crashLog), null, false);

        String errorStr = Log.getStackTraceString(e);

        // The toast shows only for traces that mention ClipboardService and neither of the two
        // excluded markers. For example, a trace containing both ClipboardService and
        // Service.startForeground() shows nothing.
        if (!errorStr.contains("Service.startForeground()") && !errorStr.contains("com.swift.sandhook")
                && errorStr.contains("ClipboardService")) {
            Toast.makeText(SWAppDelegate.context, "未能访问到剪切板服务", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 在主线程执行循环任务
     */
    public static void loop() {
        handler.post(new LooperRunnable());
    }
}
