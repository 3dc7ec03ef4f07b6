/*
 * Same shape as LogCollector, but with the RPC request and result types; ReportConverter maps
 * between the two sets of types.
 */
package com.alrerix.uc.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface ReportApi {

    DataReportResult report(DataReportRequest request) throws InterruptedException;

    boolean logCollect(String errMsg) throws JSONException;
}
