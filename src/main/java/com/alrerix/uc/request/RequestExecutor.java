package com.alrerix.uc.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.alrerix.uc.adapter.BigDecimalAdapter;
import com.alrerix.uc.adapter.BooleanTypeAdapter2;
import com.alrerix.uc.adapter.DoubleAdapter;
import com.alrerix.uc.adapter.FloatAdapter;
import com.alrerix.uc.adapter.IntegerAdapter;
import com.alrerix.uc.adapter.LongAdapter;
import com.alrerix.uc.adapter.StringAdapter;

import java.math.BigDecimal;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 网络请求执行入口 */
public class RequestExecutor {

  private static final ExecutorService executor = Executors.newFixedThreadPool(5);

  public static Gson gson = new GsonBuilder()
          .registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class, new BooleanTypeAdapter2()))
          .registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, new IntegerAdapter()))
          .registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, new LongAdapter()))
          .registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, new FloatAdapter()))
          .registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, new DoubleAdapter()))
          .registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new StringAdapter()))
          .registerTypeAdapterFactory(TypeAdapters.newFactory(BigDecimal.class, new BigDecimalAdapter()))
          .create();


  /** 发送请求, 在线程池中异步执行 */
  public static void send(RequestData2 requestData) {
    dispatch(0, requestData);
  }

  /** 分发任务, 交给线程池执行
   * @param type 执行模式, 当前未使用 */
  private static void dispatch(int type, RequestData2 requestData) {
    RequestTask task = new RequestTask(requestData);
    executor.execute(task);
  }

}
