/*
 * Works with ActivityManager's running-process list and android.os.Process to find the current
 * process name by pid, read a parent pid through reflection, and terminate the app's processes.
 * getRunningProcessIterator supplies the list to the first and third tasks. It returns null rather
 * than an empty iterator, so both callers check for null before looping.
 */
package com.alrerix.uc.util2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 进程工具类
 */
public class ProcessUtil {

    /**
     * 获取当前进程名
     *
     * @param ctx The context
     * @return 进程名
     */
    public static String getCurrentProcessName(Context ctx) {
        String processName = null;
        Iterator<ActivityManager.RunningAppProcessInfo> i = getRunningProcessIterator(ctx);
        if (i != null) {
            // Matches entries against this process's own pid; null is returned if no entry matches
            // or the list was unavailable.
            int pid = android.os.Process.myPid();
            while (i.hasNext()) {
                ActivityManager.RunningAppProcessInfo appInfo = i.next();
                if (appInfo.pid == pid) {
                    processName = appInfo.processName;
                    break;
                }
            }
        }
        return processName;
    }

    /**
     * 获取父进程
     *
     * @param pid 进程id
     * @return 父进程id
     */
    public static int getParentPid(int pid) {
        int ppid = -1;
        Class<android.os.Process> clazz = android.os.Process.class;
        try {
            // getParentPid is looked up reflectively on android.os.Process, so any lookup, invoke
            // or unboxing failure is caught as a Throwable and the method returns -1.
            Method method = clazz.getDeclaredMethod("getParentPid", int.class);
            ppid = (Integer) method.invoke(null, pid);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ppid;
    }

    /**
     * 强制关闭应用进程
     *
     * @param ctx The context.
     */
    public static void killAppProcesses(Context ctx) {
        try {
            List<Integer> pids = new ArrayList<Integer>();
            Iterator<ActivityManager.RunningAppProcessInfo> i = getRunningProcessIterator(ctx);
            if (i != null) {
                String pkg = ctx.getPackageName();
                while (i.hasNext()) {
                    ActivityManager.RunningAppProcessInfo appInfo = i.next();
                    // Exact name match, so only processes named exactly as the package are
                    // collected; a process whose name adds a suffix to the package name is not.
                    if (appInfo.processName.equals(pkg)) {
                        pids.add(appInfo.pid);
                    }
                }
            }
            // Only an Activity context can be finished here; any other context goes straight to
            // the kill loop.
            if (ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            for (Integer pid : pids) {
                // A zero pid is skipped before calling killProcess.
                if (pid != 0) {
                    android.os.Process.killProcess(pid);
                }
            }
            // Ends the current process after the kill loop; exceptions anywhere above are only
            // printed.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Iterator<ActivityManager.RunningAppProcessInfo> getRunningProcessIterator(
            Context ctx) {
        Iterator<ActivityManager.RunningAppProcessInfo> i = null;
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // A null list and an empty list both yield a null iterator.
        if (list != null && !list.isEmpty()) {
            i = list.iterator();
        }
        return i;
    }
}
