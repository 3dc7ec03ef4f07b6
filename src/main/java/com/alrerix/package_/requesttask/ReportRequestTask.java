/*
 * Runnable that performs one ReportApiRequest through CpsNetworkUtil.doRequest and logs the
 * returned value under the tag xqx-test.
 */
package com.alrerix.package_.requesttask;

import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.cps.cy.reportapi.CpsNetworkUtil;
import com.alrerix.clogic.in.helper.plugin.cps.cy.reportapi.ReportApiRequest;

public final class ReportRequestTask implements Runnable {
    public final ReportApiRequest request;

    public ReportRequestTask(ReportApiRequest reportApiRequest) {
        this.request = reportApiRequest;
    }

    @Override
    public final void run() {
        ReportApiRequest reportApiRequest = this.request;
        // The response is only logged; nothing is returned or stored, so callers never see it.
        Log.i("xqx-test", "cps-return: 请求返回数据：" + CpsNetworkUtil.doRequest(reportApiRequest));
    }
}
