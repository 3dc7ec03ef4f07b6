// Stand-in for the Alipay data report service (com.alipay.tscenter.biz.rpc.report.general.
// DataReportService), which can't be had: the one call uc/report/ReportTask makes.
package com.alipay.tscenter.biz.rpc.report.general;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public interface DataReportService {

    DataReportResult reportData(DataReportRequest request);
}
