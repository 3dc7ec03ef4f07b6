/*
 * Runs one RPC call away from the caller's thread and stores the outcome in a static field shared
 * by every ReportClient call.
 */
package com.alrerix.uc.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Sends one request on its own thread and puts the answer in ReportClient.lastResult, which
 * ReportClient.report waits for. A failed call gives a result with success false, so the wait
 * ends.
 */
public final class ReportTask implements Runnable {

    public final ReportClient client;
    public final DataReportRequest request;

    public ReportTask(ReportClient client, DataReportRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        DataReportResult result;
        try {
            // Every Throwable, including an Error, is caught here, so the thread always sets
            // lastResult before it ends.
            result = client.dataReportService.reportData(request);
        } catch (Throwable t) {
            result = null;
        }
        if (result == null) {
            result = new DataReportResult();
            result.success = false;
        }
        // Written last, after a null answer has been replaced with a failure result.
        ReportClient.lastResult = result;
    }
}
