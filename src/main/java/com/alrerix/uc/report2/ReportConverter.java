/*
 * Static field-by-field copies between the report2 models and the RPC models, which connect
 * LogCollector's types with ReportApi's types.
 */
package com.alrerix.uc.report2;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Copies report data into the RPC request, and the RPC result into an ActivateResult. Null in
 * gives null out.
 */
public final class ReportConverter {

    public static DataReportRequest toRequest(ResponseData data) {
        if (data == null) {
            return null;
        }
        DataReportRequest request = new DataReportRequest();
        // Each field is copied one to one under the same name, so a field added to both classes
        // must be added here as well or it is lost.
        request.timestamp = data.timestamp;
        request.sign = data.sign;
        request.appId = data.appId;
        request.platform = data.platform;
        request.params = data.params;
        request.userId = data.userId;
        request.token = data.token;
        request.deviceId = data.deviceId;
        request.gameId = data.gameId;
        request.body = data.body;
        return request;
    }

    public static ActivateResult toActivateResult(DataReportResult result) {
        if (result == null) {
            return null;
        }
        ActivateResult activateResult = new ActivateResult();
        // Only these five fields carry over; anything else on DataReportResult is not copied.
        activateResult.success = result.success;
        activateResult.errorMessage = result.errorMessage;
        activateResult.resultCode = result.resultCode;
        activateResult.token = result.token;
        activateResult.successFlag = result.successFlag;
        return activateResult;
    }
}
