/*
 * Contract for sending report data and log entries; ReportQueue.Sender treats a false result from
 * logCollect as not sent.
 */
package com.alrerix.uc.logcollect;

import com.alrerix.uc.report2.ActivateResult;
import com.alrerix.uc.report2.ResponseData;

import org.json.JSONException;

public interface LogCollector {

    ActivateResult report(ResponseData data) throws InterruptedException;

    boolean logCollect(String body) throws JSONException;
}
