/*
 * Sends one request object's parameters to its URL over HttpURLConnection and returns the reply
 * body as a string. request fixes the mode to 1, and requestWithRetry picks a sender by the method
 * name. doPost builds a sorted, URL-encoded parameter string, opens the connection, writes either
 * that string or a multipart body, and then readResponse collects the reply. Failures are never
 * thrown out of request: they come back as text starting with "Exception:", or as an empty string
 * when reading the reply fails. buildQuery stands apart and builds a query string with an optional
 * MD5 sign field.
 */
package com.alrerix.uc.request;

import android.util.Log;

import com.alrerix.uc.util2.HashUtil;
import com.alrerix.uc.util2.SdkLog;
import com.alrerix.clogic.in.helper.network.IoUtil;
import com.alrerix.uc.net.ParamMap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/** Http请求器 */
public class HttpRequester {

  /** 网络超时时间 */
  private static final int TIMEOUT_MS = 15000;
  /**
   * Line break, dash prefix and boundary token frame each multipart section; the closing marker is
   * prefix, token, prefix.
   */
  private static String LINE_END = "\r\n";
  private static String BOUNDARY_PREFIX = "--";
  private static String BOUNDARY = "******";

  /** 请求字符串数据 */
  public static String request(RequestData2 requestData) {
    // The 1 reaches doPost as its body mode, so a plain "POST" request is sent URL-encoded rather
    // than as multipart.
    return requestWithRetry(requestData,1);
  }

  /** 按请求方式分发请求 */
  public static String requestWithRetry(RequestData2 requestData, int requestTimes) {


    // Method names are matched exactly and case-sensitively; an unknown or null method falls
    // through and yields an empty string without any network call.
    String method = requestData.getMethod();
    if ("POST".equals(method)) {
      return doPost(requestData, requestTimes);


    } else if ("POST_ANTI".equals(method)) {
      // Mode 0 makes doPost write a multipart/form-data body instead of a URL-encoded one.
      return doPost(requestData, 0);

    } else if ("GET".equals(method)) {
      return doGet(requestData, requestTimes);
    }

    return "";
  }



  /** GET请求 */
  private static String doGet(RequestData2 requestData, int requestTimes) {
    return null;
  }

  /** post请求 */
  private static String doPost(RequestData2 requestData, int type) {
    // The second parameter is a body mode, not a count: 0 selects multipart form data, and any
    // other value selects a URL-encoded form body.
    String requestUrl = requestData.getUrl();
    HttpURLConnection connection = null;
    DataOutputStream outStream = null;
    OutputStream out = null;



    // requestParams is built in both modes; only the URL-encoded branch sends it, but the debug
    // log prints it either way.
    StringBuilder requestParams = new StringBuilder();
    ParamMap rawRequestParamMap = requestData.buildParams();




    // 参数排列
    ArrayList<String> paramKeys = new ArrayList<String>(rawRequestParamMap.keySet());
    // Sorting makes the body order deterministic, e.g. act, aid, android_id, appid, ... giving
    // "act=log&aid=1&android_id=...".
    Collections.sort(paramKeys);
    // 按字符串顺序排列参数并将参数组成请求参数格式
    boolean isHead = true;
    for (String paramKey : paramKeys) {
      String paramVal = rawRequestParamMap.get(paramKey);
      try {
        // If encoding fails, the raw value is kept; UTF-8 is a standard Java charset, so this
        // catch is not reached in practice.
        paramVal = URLEncoder.encode(paramVal, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }


      // isHead leaves off the ampersand for the first pair only, so "a=1" is followed by "&b=2".
      if (!isHead) {
        requestParams.append(String.format("&%s=%s", paramKey, paramVal));
        continue;
      }
      isHead = false;
      requestParams.append(String.format("%s=%s", paramKey, paramVal));
    }


    Log.i("xqx-test", "cps-requestParams: " + requestParams.toString());
    String response;
    try {
      URL url = new URL(requestUrl);
      connection = (HttpURLConnection) url.openConnection();
      {
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setRequestMethod("POST");
      }

      // In multipart mode each parameter becomes its own part named after its key, in the map's
      // iteration order rather than sorted, and values are written raw without URL encoding.
      if (type == 0) {
        String CONNECTION_KEEP_ALIVE = "Keep-alive";
        connection.setRequestProperty("Connection", CONNECTION_KEEP_ALIVE);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        out = connection.getOutputStream();
        outStream = new DataOutputStream(out);

        StringBuilder sb = new StringBuilder();


        RequestData2 entity = requestData;
        ParamMap paramsMap = entity.buildParams();
        for (String key : paramsMap.keySet()) {
          String value = paramsMap.get(key);
          sb.append(BOUNDARY_PREFIX);
          sb.append(BOUNDARY);
          sb.append(LINE_END);
          sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(LINE_END);
          sb.append("Content-Type: text/plain; charset=").append("UTF-8").append(LINE_END);
          sb.append(LINE_END);
          sb.append(value);
          sb.append(LINE_END);


        }




        // The closing boundary adds a trailing prefix after the token to mark the end of the whole
        // multipart body.
        sb.append(BOUNDARY_PREFIX);
        sb.append(BOUNDARY);
        sb.append(BOUNDARY_PREFIX);
        sb.append(LINE_END);


        // getBytes() uses the platform default charset, which is UTF-8 on Android, matching the
        // charset declared in each part.
        outStream.write(sb.toString().getBytes());
      } else {
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        out = connection.getOutputStream();
        outStream = new DataOutputStream(out);

        outStream.write(requestParams.toString().getBytes());
      }

      // 完成请求数据发送
      outStream.flush();
      // 读取服务器返回数据
      response = readResponse(connection);

      SdkLog.logDebug("requestUrl : " + requestUrl + "\nrequestParams : " + requestParams + "\nresponse : " + response);
      return response;
    } catch (MalformedURLException e) {
      e.printStackTrace();
      response = "Exception:URL 异常，" + e.getLocalizedMessage();
    } catch (ProtocolException e) {
      e.printStackTrace();
      response = "Exception:没有指定通信协议异常，" + e.getLocalizedMessage();
    } catch (IOException e) {
      e.printStackTrace();
      response = "Exception:" + e.getLocalizedMessage();
    } catch (Exception e) {
      e.printStackTrace();
      response = "Exception:" + e.getLocalizedMessage();
    } finally {
      // Runs on success and failure alike, so the connection is released after readResponse has
      // consumed the reply.
      IoUtil.closeStream(out);
      IoUtil.closeStream(outStream);
      if (connection != null) {
        connection.disconnect();
      }
    }
    return response;
  }

  /** 返回请求结果 */
  private static String readResponse(HttpURLConnection connection) {
    String result = "";
    InputStream inputStream = null;
    ByteArrayOutputStream byteArray = null;
    try {
      // Only status 200 reads the body; any other code yields an "Exception:" string with the code
      // and status message, e.g. 404 gives "Exception:\n响应码：404\n返回信息：..." .
      int responseCode = connection.getResponseCode();
      if (responseCode == 200) {
        inputStream = connection.getInputStream();
        byteArray = new ByteArrayOutputStream();

        int len;
        byte[] buffer = new byte[1024];
        // Bytes are gathered first and decoded once at the end, so a multi-byte UTF-8 character
        // split across two 1024-byte reads stays intact.
        while ((len = inputStream.read(buffer)) > 0) {
          byteArray.write(buffer, 0, len);
        }
        byte[] bytes = byteArray.toByteArray();
        result = new String(bytes, "utf-8");
      } else {
        result = "Exception:\n响应码：" + responseCode + "\n返回信息：" + connection.getResponseMessage();
      }
    } catch (Exception e) {
      // An error while reading leaves result as the empty string, unlike the "Exception:" text
      // used for non-200 codes.
      e.printStackTrace();
    } finally {
      IoUtil.closeStream(inputStream);
      IoUtil.closeStream(byteArray);
    }

    return result;
  }

  /**
   * Pairs appear in the map's iteration order, each value URL-encoded as UTF-8; a null value makes
   * URLEncoder throw, and the exception reaches the caller.
   */
  public static String buildQuery(final Map<String, String> paramsMap, boolean addSign) throws Exception {
    StringBuilder tempParams = new StringBuilder();
    int pos = 0;
    for (String key : paramsMap.keySet()) {
      if (pos > 0) {
        tempParams.append("&");
      }
      tempParams.append(String.format("%s=%s", key, URLEncoder.encode(paramsMap.get(key), "utf-8")));
      pos++;
    }
    // The sign is the MD5 of all values joined in sorted key order, without keys or separators;
    // e.g. {a=1, b=2} signs "12" and the result ends with "&sign=" plus that hash.
    if (addSign) {
      String rawRequestValues = "";
      ArrayList<String> paramKeys = new ArrayList<String>(paramsMap.keySet());
      Collections.sort(paramKeys);
      for (String key : paramKeys) {
        String value = paramsMap.get(key);
        rawRequestValues = rawRequestValues + value;
      }
      String sign = HashUtil.md5String(rawRequestValues);
      // pos counts the pairs already written, so an empty map yields just "sign=..." with no
      // leading ampersand.
      if (pos > 0) {
        tempParams.append("&");
      }
      tempParams.append(String.format("sign=%s", sign));
    }
    return tempParams.toString();
  }
}
