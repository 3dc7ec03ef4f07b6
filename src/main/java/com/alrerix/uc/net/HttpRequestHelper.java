/*
 * Sends API requests over HttpURLConnection and returns the response body as a string. Failures
 * come back as text starting with "Exception:" rather than as thrown exceptions, and RequestTask
 * relies on that prefix. send calls sendWithRetries, which dispatches on the builder's HTTP
 * method. The requestTimes value only decides the body format in sendPost, and no loop repeats the
 * request. readResponse reads a 200 body as UTF-8, and buildQueryString joins parameters and can
 * append an MD5 sign.
 */
package com.alrerix.uc.net;

import android.os.Bundle;

import com.alrerix.clogic.in.helper.network.IoUtil;
import com.alrerix.uc.util2.HashUtil;
import com.alrerix.uc.util2.SdkLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class HttpRequestHelper {
    /**
     * GET和POST请求超时时间
     */
    private static final int TIMEOUT_MS = 1000 * 30;

    /**
     * Multipart framing: each part opens with "--" + BOUNDARY + CRLF, and the body closes with
     * "--" + BOUNDARY + "--" + CRLF.
     */
    private static String LINE_END = "\r\n";
    private static String TWO_HYPHENS = "--";
    private static String BOUNDARY = "******";

    /**
     * 具备末次请求的发送，默认请求次数为1次
     */
    public static String send(RequestBuilder requestData) {
        // Passing 1 makes a plain POST take the url-encoded branch of sendPost.
        return sendWithRetries(requestData, 1);
    }

    /**
     * An unknown or null method falls through to an empty string, which RequestTask reports as a
     * no-data failure.
     */
    public static String sendWithRetries(RequestBuilder requestData, int requestTimes) {
        String requestMethod = requestData.getHttpMethod();
        if ("POST".equals(requestMethod)) {
            return sendPost(requestData, requestTimes);
        } else if ("POST_ANTI".equals(requestMethod)) {
            // POST_ANTI forces 0, so sendPost sends multipart form data built from the base params
            // instead of the encoded "data" string.
            return sendPost(requestData, 0);
        } else if ("GET".equals(requestMethod)) {
            return sendGet(requestData, requestTimes);
        }
        return "";
    }

    private static String sendGet(RequestBuilder requestData, int requestTimes) {
        return null;
    }


    /**
     * Make a POST request with the specified data; 0 sends the base params as multipart form data,
     * anything else sends the encoded params as a url-encoded form
     */
    private static String sendPost(RequestBuilder requestData, int requestTimes) {
        // buildRequestBundle supplies the url-encoded body under "data" and a readable form under
        // "rawRequest"; rawRequest is used only in the debug log.
        String requestUrl = requestData.getApiPath();
        Bundle requestAndOriginParams = requestData.buildRequestBundle();
        String requestParams = requestAndOriginParams.getString("data");
        String rawRequest = requestAndOriginParams.getString("rawRequest");
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        DataOutputStream dataOutputStream = null;
        String response = "";
        try {
            URL url = new URL(requestUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            // 0 selects the multipart body; any other value sends the prepared url-encoded string.
            if (requestTimes == 0) {
                connection.setRequestProperty("Connection", "Keep-alive");
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                outputStream = connection.getOutputStream();
                dataOutputStream = new DataOutputStream(outputStream);
                StringBuilder stringBuilder = new StringBuilder();
                // Each base parameter becomes its own text/plain part. For example, a=1 yields
                // "--******", CRLF, a Content-Disposition line naming "a", a Content-Type line, a
                // blank line, then "1" and CRLF.
                ParamMap requestMap = requestData.buildBaseParams();
                for (String key : requestMap.keySet()) {
                    String value = requestMap.get(key);
                    stringBuilder.append(TWO_HYPHENS);
                    stringBuilder.append(BOUNDARY);
                    stringBuilder.append(LINE_END);
                    stringBuilder.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(LINE_END);
                    stringBuilder.append("Content-Type: text/plain; charset=").append("UTF-8").append(LINE_END);
                    stringBuilder.append(LINE_END);
                    stringBuilder.append(value).append(LINE_END);
                }
                stringBuilder.append(TWO_HYPHENS);
                stringBuilder.append(BOUNDARY);
                stringBuilder.append(TWO_HYPHENS);
                stringBuilder.append(LINE_END);
                // The whole multipart body is built in memory and written in a single call.
                dataOutputStream.write(stringBuilder.toString().getBytes());
            } else {
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                outputStream = connection.getOutputStream();
                dataOutputStream = new DataOutputStream(outputStream);
                // A missing "data" entry makes this throw inside the try, so it ends in the
                // generic Exception branch and comes back as "Exception:" text.
                dataOutputStream.write(requestParams.getBytes());
            }
            dataOutputStream.flush();
            // readResponse does not throw. It returns an "Exception:" string for non-200 codes, or
            // an empty string if reading fails.
            response = readResponse(connection);

            SdkLog.logDebug(String.format(
                    "requestUrl : %s \nrawRequest : %s \nrequestParams : %s \nresponse : %s ",
                    requestUrl, rawRequest, requestParams, response));

        } catch (ProtocolException e) {
            e.printStackTrace();
            // Each catch turns the failure into a string prefixed "Exception:", so callers always
            // receive a result instead of an exception.
            response = "Exception:没有指定通信协议异常，" + e.getLocalizedMessage();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            response = "Exception:URL 异常，" + e.getLocalizedMessage();
        } catch (IOException e) {
            e.printStackTrace();
            response = "Exception:" + e.getLocalizedMessage();
        } catch (Exception e) {
            e.printStackTrace();
            response = "Exception:" + e.getLocalizedMessage();
        } finally {
            // Runs on every path, and the null check covers failures that happen before the
            // connection was opened.
            IoUtil.closeStream(outputStream);
            IoUtil.closeStream(dataOutputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }

        return response;
    }

    /**
     * Only HTTP 200 is read as a body. Any other code becomes "Exception:" text carrying the code
     * and reason phrase, so a 500 yields a string containing 500. Errors while reading are
     * swallowed, and the method then returns an empty string.
     */
    private static String readResponse(HttpURLConnection connection) {
        String response = "";
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int length;
                // Copies the stream in 1 KB chunks until read returns -1 at the end of the stream.
                while ((length = inputStream.read(buf)) > 0) {
                    byteArrayOutputStream.write(buf, 0, length);
                }
                // The body is decoded as UTF-8 whatever charset the response declares.
                response = new String(byteArrayOutputStream.toByteArray(), "utf-8");
            } else {
                String responseMessage = connection.getResponseMessage();
                response = "Exception:\n响应码：" + responseCode + "\n返回信息：" + responseMessage;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtil.closeStream(inputStream);
            IoUtil.closeStream(byteArrayOutputStream);
        }
        return response;
    }

    /**
     * 构建请求参数（查询字符串）, 如:a=b&c=d
     */
    public static String buildQueryString(Map<String, String> paramsMap, boolean addSign)
            throws Exception {
        // Pairs follow the map's own iteration order; the sign sorts its keys separately, so it
        // does not depend on that order.
        StringBuilder tempParams = new StringBuilder();
        int pos = 0;
        for (String key : paramsMap.keySet()) {
            if (pos > 0) {
                tempParams.append("&");
            }
            // A null value makes URLEncoder.encode throw NullPointerException, which propagates
            // through the throws clause.
            tempParams.append(String.format("%s=%s", key, URLEncoder.encode(paramsMap.get(key), "utf-8")));
            pos++;
        }
        // The sign is the MD5 of the values alone, concatenated in sorted key order with no keys
        // or separators. For example, {b=2, a=1} is signed over "12" and "&sign=..." is appended.
        if (addSign) {
            String rawRequestValues = "";
            ArrayList<String> paramKeys = new ArrayList<>(paramsMap.keySet());
            Collections.sort(paramKeys);

            for (String key : paramKeys) {
                String value = paramsMap.get(key);
                rawRequestValues += value;
            }
            String sign = HashUtil.md5String(rawRequestValues);
            // With an empty map pos is 0, so the result is only the sign pair with no leading "&".
            if (pos > 0) {
                tempParams.append("&");
            }

            tempParams.append(String.format("sign=%s", sign));
        }

        return tempParams.toString();
    }

}
