/*
 * Keeps the app running after main-thread exceptions and reports them: postLooperGuard queues
 * LooperRunnable, which reruns Looper.loop and hands each caught throwable to handleCrash.
 * handleCrash first fills the shared static infoMap with app, user and device details.
 * buildCrashLog then writes those entries plus the stack trace as text, which is sent as a
 * CrashReportRequest. Keys in infoMap are overwritten on each crash but never removed.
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

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.uc.net.NetworkManager;
import com.alrerix.uc.crash.CrashReportRequest;
import com.alrerix.uc.util2.DeviceInfoHelper2;
import com.alrerix.uc.util2.MetaDataReader;
import com.alrerix.uc.util2.SessionManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CrashReporter {

    // 主线程的Handler
    private static Handler handler = new Handler(Looper.getMainLooper());
    // 存储崩溃时上报的设备和应用信息
    private static Map<String, String> infoMap = new HashMap<String, String>();

    /**
     * 在主线程中运行一个自己的消息循环，捕获循环中抛出的异常并上报，避免应用崩溃
     */
    public static void postLooperGuard() {
        // Once this runs, the main thread's later messages are dispatched from inside
        // LooperRunnable, so exceptions are caught there instead of ending the process.
        handler.post(new LooperRunnable());
    }

    /**
     * Device info must be collected before buildCrashLog, which reads only what infoMap holds at
     * that moment.
     */
    static void handleCrash(Throwable throwable) {
        // 收集设备信息
        collectDeviceInfo(SWApplication.context);
        // 处理崩溃信息
        String crashLog = buildCrashLog(throwable);
        // 发送到服务器
        NetworkManager.send(new CrashReportRequest(SWApplication.context, crashLog), null, false);

        String throwableStr = Log.getStackTraceString(throwable);
        // Matching is by substring anywhere in the trace text. Matched crashes are still reported;
        // only the user-facing message differs.
        if (throwableStr.contains("Service.startForeground()")
                || throwableStr.contains("com.swift.sandhook")) {// 不提示
        } else if (throwableStr.contains("ClipboardService")) {
            // When called from LooperRunnable this runs on the main thread, so the toast can be
            // shown directly.
            Toast.makeText(SWApplication.context, "未能访问到剪切板服务", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 收集设备信息
     *
     * @param ctx ctx
     */
    private static void collectDeviceInfo(Context ctx) {
        // 从PackageManager中获取应用程序的版本信息等设备信息！
        try {
            PackageManager pm = ctx.getPackageManager();
            // 根据包名获取PackageInfo对象
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // 包名
                String packageName = pi.applicationInfo.packageName;
                // 应用的版本名称
                String versionName = "" + pi.versionName;
                // 应用的版本号
                String versionCode = "" + pi.versionCode;
                // 游戏的ID，子包ID
                String lorvoVoId = MetaDataReader.getGameId(ctx);
                String swAdId = MetaDataReader.getAdId(ctx);
                // 获取已登录的用户
                SWUser loginBokUser = SessionManager.getInstance().getUser();
                // User ID and account name are added only when someone is logged in.
                if (loginBokUser != null) {
                    //  用户ID、用户名称
                    infoMap.put("用户ID", loginBokUser.getUserId());
                    infoMap.put("账号名", loginBokUser.getUserName());
                }
                // 手机型号
                infoMap.put("手机型号", DeviceInfoHelper2.getDeviceBrand());
                // 手机系统版本
                infoMap.put("手机系统版本", DeviceInfoHelper2.getSystemVersion());
                // versionName was built by string concatenation, so a null version name is stored
                // as the text "null".
                infoMap.put("包名", packageName);
                infoMap.put("版本名", versionName);
                infoMap.put("版本号", versionCode);
                // 游戏的ID，子包ID
                infoMap.put("游戏ID", lorvoVoId);
                infoMap.put("子包ID", swAdId);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only skips the entries above; Build fields are still collected
            // below.
            Log.e("dev-test", "收集设备信息出错", e);
        }

        // 通过反射获取Build类中各字段的值
        Field[] fields = Build.class.getDeclaredFields();
        // Every declared field of Build is read as a static value. A field that fails, including
        // one whose null value makes toString throw, is logged and skipped.
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // 获取字段string的值
                String string = field.get(null).toString();
                infoMap.put(field.getName(), string);
            } catch (Exception e) {
                Log.e("dev-test", "收集奔溃日志出错", e);
            }
        }
    }

    /**
     * 构建错误分析日志信息
     *
     * @param ex 异常
     */
    private static String buildCrashLog(Throwable ex) {
        StringBuilder builder = new StringBuilder();
        // 构建infoMap内的信息
        for (Map.Entry<String, String> entry : infoMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // HashMap iteration order is unspecified, so the key lines can appear in any order.
            builder.append(key + " = " + value + "\n");
        }

        // 将Throwable对象转为字符串添加到StringBuilder
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        // 打印异常栈信息
        ex.printStackTrace(pw);

        // 再打印异常原因的栈信息
        Throwable cause = ex.getCause();
        // printStackTrace above already prints the Caused by sections, so the direct cause's trace
        // appears a second time in full.
        if (cause != null) {
            cause.printStackTrace(pw);
        }

        // Closing flushes the PrintWriter so the StringWriter holds the whole trace before
        // toString.
        pw.close();
        String result = writer.toString();
        builder.append(result);

        // 返回构建好的崩溃日志字符串
        String crashInfo = builder.toString();
        Log.d("dev-test", "crashInfo = " + crashInfo);
        return crashInfo;
    }
}
