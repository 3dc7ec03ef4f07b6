package com.alrerix.uc.report;

import android.content.Context;

import com.alrerix.uc.logcollect.LogCollector;
import com.alrerix.uc.logcollect.ReportClientImpl;

public class ReportFactory {
    /**
     * 获取上报客户端
     *
     * @param context 上下文
     * @param appdid appdid
     * @return 上报客户端
     */
    public static ReportApi getReportClient(Context context, String appdid) {
        // A null context returns null before any instance is made; appdid is passed on unchecked.
        if (null == context)
            return null;
        // This is the shared singleton, so appdid only takes effect on the first call that creates
        // it.
        return ReportClient.getInstance(context, appdid);
    }

    /**
     * 获取默认ID
     *
     * @return 始终返回null
     */
    public static String getDefaultId() {
        // Callers must handle null, since no id is ever produced here.
        return null;
    }

    /**
     * 获取LogCollector
     *
     * @param context 上下文
     * @param appdid  appdid
     * @return LogCollector
     */
    public static LogCollector getLogCollector(Context context, String appdid) {
        // A null context returns null; appdid is passed on unchecked.
        if (null == context) {
            return null;
        }
        return ReportClientImpl.getInstance(context, appdid);
    }

}
