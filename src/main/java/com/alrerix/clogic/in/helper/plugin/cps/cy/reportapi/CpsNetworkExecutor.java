/*
 * Runs report requests off the caller's thread, each one wrapped in a ReportRequestTask.
 */
package com.alrerix.clogic.in.helper.plugin.cps.cy.reportapi;

import com.alrerix.package_.requesttask.ReportRequestTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 上报接口请求执行入口 */
public class CpsNetworkExecutor {

    /**
     * At most five requests run at once, and further ones wait in the pool's unbounded queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(5);

    /** 发送请求, 在线程池中异步执行 */
    public static void execute(ReportApiRequest request) {
        executor.execute(new ReportRequestTask(request));
    }
}
