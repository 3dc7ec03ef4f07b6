/*
 * Performs one request on a pool thread and logs the returned text, which may be an "Exception:"
 * message; nothing is passed back.
 */
package com.alrerix.uc.request;

import android.util.Log;

/** 请求任务, 交给线程池里的线程执行 */
final class RequestTask implements Runnable {

  private final RequestData2 requestData;

  RequestTask(RequestData2 requestData) {
    this.requestData = requestData;
  }

  @Override
  public void run() {
    String cpsReturn = HttpRequester.request(requestData);

      Log.i("xqx-test", "cps-return: 请求返回数据：" + cpsReturn);



  }

}
