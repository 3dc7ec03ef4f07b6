// Stand-in for the Alipay data report request model (com.alipay.tscenter.biz.rpc.report.general.
// model.DataReportRequest), which can't be had: the fields uc/report2/ReportConverter fills.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportRequest {
    public String timestamp;
    public String sign;
    public String appId;
    public String platform;
    public Map<String, String> params;
    public String userId;
    public String token;
    public String deviceId;
    public String gameId;
    public String body;
}
