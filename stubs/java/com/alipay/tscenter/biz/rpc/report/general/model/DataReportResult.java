// Stand-in for the Alipay data report result model (com.alipay.tscenter.biz.rpc.report.general.
// model.DataReportResult), which can't be had: the fields uc/report2/ReportConverter reads.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportResult {
    public boolean success;
    public String errorMessage;
    public String resultCode;
    public String token;
    public String successFlag;
}
