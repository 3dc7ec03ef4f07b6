/*
 * Sends data reports and error logs through a DataReportService and a BugTrackMessageService built
 * in the constructor from an apdId. getInstance shares one instance. report hands the request to a
 * ReportTask thread and polls the static lastResult. logCollect calls the bug-track service
 * directly and reads a "success" flag from its JSON reply.
 */
package com.alrerix.uc.report;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.alrerix.uc.util.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报客户端
 */
public class ReportClient implements ReportApi {

    public static ReportClient instance = null;
    public w rpcFactory = null;
    public BugTrackMessageService bugTrackService = null;
    public DataReportService dataReportService = null;

    public static DataReportResult lastResult = null;

    /**
     * 获取实例
     *
     * @param context 上下文
     * @param apdId   appdid
     */
    public synchronized static ReportClient getInstance(Context context, String apdId) {
        // Only the first call creates the instance, so later calls' context and apdId are ignored.
        if (null == instance) {
            instance = new ReportClient(context, apdId);
        }
        return instance;
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param apdId   appdid
     */
    public ReportClient(Context context, String apdId) {
        aa rpcProduct = new aa();
        rpcProduct.a(apdId);
        rpcFactory = new h(context);
        // Both service fields come from the same factory object and the same apdId-carrying
        // argument. report and logCollect each check their own field for null before using it.
        bugTrackService = rpcFactory.a(BugTrackMessageService.class, rpcProduct);
        dataReportService = rpcFactory.a(DataReportService.class, rpcProduct);
    }

    /**
     * 上报信息
     *
     * @param request 请求内容
     */
    @Override
    public DataReportResult report(final DataReportRequest request) throws InterruptedException {
        if (null == request) {
            return null;
        }
        // Locking the class keeps a single report in flight, because lastResult is one static
        // field that is cleared before each request.
        synchronized (ReportClient.class) {
            if (null != dataReportService) {
                lastResult = null;
                Thread task = new Thread(new ReportTask(this, request));
                task.start();
                // The loop stops once lastResult is non-null. Otherwise i steps from 300000 down
                // to 0 in steps of 50, giving 6001 sleeps of 50 ms, about 300 seconds in all. A
                // null return means no result arrived in time or no service was built.
                for (int i = 30 * 10000; lastResult == null && i >= 0; i = i - 50) {
                    Thread.sleep(50);
                }
            }
            return lastResult;
        }
    }

    /**
     * 日志采集
     *
     * @param errMsg 错误日志
     * @return true或false
     */
    @Override
    public boolean logCollect(String errMsg) throws JSONException {
        if (TextUtil.isBlank(errMsg)) {
            return false;
        }
        if (null != bugTrackService) {
            String result = null;
            try {
                // The message is passed through gzipAndBase64EncodeWithLength before sending. Call errors
                // are swallowed and end as false.
                result = bugTrackService.logCollect(TextUtil.gzipAndBase64EncodeWithLength(errMsg));
            } catch (Throwable th) {
                /* do nothing */
            }
            // A non-blank reply must be JSON with a "success" key. A parse error or a missing key
            // throws JSONException to the caller instead of returning false.
            if (!TextUtil.isBlank(result)) {
                JSONObject jo = new JSONObject(result);
                return (Boolean) jo.get("success");
            } else {
                return false;
            }
        }
        return false;
    }

}
