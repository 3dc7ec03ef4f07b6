/*
 * Process helpers built on ActivityManager's running process list. They end every process of this
 * package, look up the current process name and read a parent pid through reflection.
 */
package com.alrerix.clogic.in.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * App Util
 */
public class SWAppUtil {

    /**
     * 退出进程
     */
    public static void exitGameProcess(Context context) {
        // Any exception in the collect, finish or kill steps is printed and swallowed, and
        // System.exit is then not reached.
        try {
            ArrayList<Integer> pidList = new ArrayList<Integer>();
            // Pids are gathered before anything is finished or killed. Only processes named
            // exactly as the package match, so one named with a suffix such as package:remote is
            // left out.
            Iterator<ActivityManager.RunningAppProcessInfo> iter = runningAppProcessInfoIterator(context);
            if (iter != null) {
                String pkgName = context.getPackageName();
                while (iter.hasNext()) {
                    ActivityManager.RunningAppProcessInfo pi = iter.next();
                    if (pi.processName.equals(pkgName)) {
                        pidList.add(pi.pid);
                    }
                }
            }

            // The activity is finished before the kills and System.exit(0).
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }

            for (int pid : pidList) {
                // Zero pids are skipped.
                if (pid != 0) {
                    android.os.Process.killProcess(pid);
                }
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        Iterator<ActivityManager.RunningAppProcessInfo> iter = runningAppProcessInfoIterator(context);
        if (iter != null) {
            while (iter.hasNext()) {
                ActivityManager.RunningAppProcessInfo pi = iter.next();
                // Matches on Process.myPid(). Null is returned when the list is empty or
                // unavailable, or when no entry matches.
                if (pi.pid == Process.myPid())
                    return pi.processName;
            }
        }
        return null;
    }

    public static Iterator<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoIterator(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> iter = null;
        // Returns null rather than an empty iterator for a null or empty list, so every caller
        // must check for null.
        if (infos != null && !infos.isEmpty()) {
            iter = infos.iterator();
        }
        return iter;
    }

    /**
     * 获取指定进程的父进程id
     */
    public static int getPPid(int pid) {
        int ppid = -1;

        try {
            // Process.getParentPid(int) is looked up by reflection; -1 is returned if the lookup
            // or the call throws anything.
            Method getParentPid = Process.class.getDeclaredMethod("getParentPid", int.class);
            ppid = (Integer) getParentPid.invoke(null, pid);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ppid;
    }
}
