/*
 * Adapts the report service from ReportFactory to the LogCollector interface. getInstance creates
 * the shared reportService and a single instance on its first call with a non-null context, and
 * later calls reuse both, ignoring their apiVersion. report converts ResponseData into a request,
 * sends it and converts the reply into an ActivateResult, while logCollect hands the body straight
 * to the service.
 */
package com.alrerix.uc.logcollect;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alrerix.uc.report.ReportApi;
import com.alrerix.uc.report.ReportFactory;
import com.alrerix.uc.report2.ActivateResult;
import com.alrerix.uc.report2.ReportConverter;
import com.alrerix.uc.report2.ResponseData;

import org.json.JSONException;

public class ReportClientImpl implements LogCollector {
    public static ReportApi reportService;
    public static LogCollector instance;

    /**
     * A null context returns null and leaves the static fields untouched, so a later call with a
     * real context can still initialise them.
     */
    public static LogCollector getInstance(Context context, String apiVersion) {
        if (context != null) {
            if (instance == null) {
                reportService = ReportFactory.getReportClient(context, apiVersion);
                instance = new ReportClientImpl();
            }
            return instance;
        } else {
            return null;
        }
    }

    public ReportClientImpl() {
    }

    @Override
    public ActivateResult report(ResponseData data) throws InterruptedException {
        // Both calls go through the static reportService, which only getInstance sets here, so
        // getInstance must have succeeded first.
        DataReportRequest request = ReportConverter.toRequest(data);
        return ReportConverter.toActivateResult(reportService.report(request));
    }

    @Override
    public boolean logCollect(String body) throws JSONException {
        return reportService.logCollect(body);
    }
}
