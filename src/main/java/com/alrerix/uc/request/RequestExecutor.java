/*
 * Runs requests off the calling thread: send wraps a request in a RequestTask and hands it to a
 * shared pool of five threads, so up to five requests run at once and the rest queue. It also
 * exposes one shared Gson instance whose boolean, numeric, string and BigDecimal handling is
 * replaced by the registered adapters.
 */
package com.alrerix.uc.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.alrerix.clogic.in.helper.network.gsonmatch.BigDecimalTypeAdapter;
import com.alrerix.uc.adapter.BooleanTypeAdapter2;
import com.alrerix.clogic.in.helper.network.gsonmatch.DoubleTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.FloatTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.IntegerTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.LongTypeAdapter;
import com.alrerix.clogic.in.helper.network.gsonmatch.StringTypeAdapter;

import java.math.BigDecimal;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 网络请求执行入口 */
public class RequestExecutor {

  /**
   * Shared by every send call; because the size is fixed, a sixth concurrent request waits in the
   * queue until a thread frees up.
   */
  private static final ExecutorService executor = Executors.newFixedThreadPool(5);

  public static Gson gson = new GsonBuilder()
          .registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class, new BooleanTypeAdapter2()))
          .registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, new IntegerTypeAdapter()))
          .registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, new LongTypeAdapter()))
          .registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, new FloatTypeAdapter()))
          .registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, new DoubleTypeAdapter()))
          .registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new StringTypeAdapter()))
          .registerTypeAdapterFactory(TypeAdapters.newFactory(BigDecimal.class, new BigDecimalTypeAdapter()))
          .create();


  /** 发送请求, 在线程池中异步执行 */
  public static void send(RequestData2 requestData) {
    // Returns at once; the task only logs the result, and nothing is handed back to the caller.
    dispatch(0, requestData);
  }

  /** 分发任务, 交给线程池执行
   * @param type 执行模式, 当前未使用 */
  private static void dispatch(int type, RequestData2 requestData) {
    RequestTask task = new RequestTask(requestData);
    executor.execute(task);
  }

}
