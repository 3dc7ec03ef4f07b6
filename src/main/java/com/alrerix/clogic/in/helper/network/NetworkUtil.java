/*
 * Sends a RequestData to its URL as an HTTP POST and hands back the response body as a string,
 * reporting failures as strings too rather than throwing. doRequest picks the body format from the
 * request method, doPostRequest writes either a multipart body or a url-encoded form body, and
 * getResponse reads the reply. Any network or HTTP failure comes back as a string starting with
 * "Exception:", or as "" when the response code cannot be read, so callers must check the text
 * before using it. buildParams is a separate helper that builds a query string with an optional
 * MD5 sign.
 */
package com.alrerix.clogic.in.helper.network;

import android.os.Bundle;

import com.alrerix.clogic.in.helper.MessageDigestHelper;
import com.alrerix.clogic.in.helper.SWLogger;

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

public class NetworkUtil {

    public static final int TIME_OUT = 30 * 1000;
    /**
     * The same boundary goes into the Content-Type header and into every delimiter of the
     * multipart body, so both always agree.
     */
    public static String boundary = "******";
    public static String end = "\r\n";
    public static String twoHyphens = "--";

    /**
     * Uses reqType 1, so a "POST" request is sent as a url-encoded form body.
     */
    public static String doRequest(RequestData reqData) {
        return doRequest(reqData, 1);
    }

    /**
     * "POST_ANTI" always forces the multipart body whatever reqType is passed, and an unrecognised
     * method returns "" without opening a connection.
     */
    public static String doRequest(RequestData reqData, int reqType) {
        String requestMethod = reqData.getRequestMethod();
        if ("POST".equals(requestMethod)) {
            return doPostRequest(reqData, reqType);
        } else if ("POST_ANTI".equals(requestMethod)) {
            return doPostRequest(reqData, 0);
        } else if ("GET".equals(requestMethod)) {
            return doGetRequest(reqData, reqType);
        } else {
            return "";
        }
    }

    public static String doGetRequest(RequestData reqData, int reqType) {
        return null;
    }

    /**
     * 调用post请求的方法
     *
     * @param reqType 参数为0时以multipart/form-data方式发送请求参数，不为0就是普通表单post请求
     */
    public static String doPostRequest(RequestData reqData, int reqType) {
        String requestUrl = reqData.getRequestUrl();
        // This is built before the format branch, so rawRequest is ready for the log in both
        // modes. Each call signs the request again, with a new timestamp.
        Bundle requestAndOriginParams = reqData.getRequestAndOriginParams();
        String requestParams = requestAndOriginParams.getString("data");
        String rawRequest = requestAndOriginParams.getString("rawRequest");
        String response;
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        DataOutputStream dataOutputStream = null;
        try {
            URL url = new URL(requestUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            connection.setRequestMethod("POST");
            if (reqType == 0) {//以multipart/form-data方式发送
                connection.setRequestProperty("Connection", "Keep-alive");
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                outputStream = connection.getOutputStream();
                dataOutputStream = new DataOutputStream(outputStream);
                StringBuilder sb = new StringBuilder();
                // Multipart mode sends the unsigned fields from buildRequestParams as plain-text
                // parts, one per entry, not the Base64 "data" string.
                Map<String, String> mapParams = reqData.buildRequestParams();
                for (Map.Entry<String, String> mapParam : mapParams.entrySet()) {
                    String mapKey = mapParam.getKey();
                    String mapValue = mapParam.getValue();
                    sb.append(twoHyphens).append(boundary).append(end);
                    sb.append("Content-Disposition: form-data; name=\"").append(mapKey).append("\"").append(end);
                    sb.append("Content-Type: text/plain; charset=").append("UTF-8").append(end).append(end);
                    sb.append(mapValue).append(end);
                }
                // The closing delimiter ends with an extra "--", for example "--******--\r\n"
                // after the last part.
                dataOutputStream.write(sb.append(twoHyphens).append(boundary).append(twoHyphens).append(end).toString().getBytes());
            } else {
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                outputStream = connection.getOutputStream();
                dataOutputStream = new DataOutputStream(outputStream);
                // requestParams already holds "data=" plus the url-encoded Base64 value, so it is
                // a complete form body.
                dataOutputStream.write(requestParams.getBytes());
            }
            dataOutputStream.flush();
            // The response is read on the same connection before the finally block disconnects it.
            response = getResponse(connection);
            SWLogger.d(String.format("requestUrl : %s \nrawRequest : %s \nrequestParams : %s \nresponse : %s ", requestUrl,rawRequest,requestParams,response));
        } catch (ProtocolException e) {
            e.printStackTrace();
            response = "Exception:没有指定通信协议异常，" + e.getLocalizedMessage();
            return response;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            response = "Exception:URL 异常，" + e.getLocalizedMessage();
            return response;
        } catch (IOException e) {
            e.printStackTrace();
            response = "Exception:" + e.getLocalizedMessage();
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            response = "Exception:" + e.getLocalizedMessage();
            return response;
        } finally {
            // The finally block also runs after the early returns in the catch blocks, so both
            // stream references are closed and the connection is released on every path.
            IoUtil.closeStream(outputStream);
            IoUtil.closeStream(dataOutputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    /**
     * 获取连接服务器的携带的信息
     */
    public static String getResponse(HttpURLConnection connection) {
        int responseCode;
        String response = "";
        try {
            responseCode = connection.getResponseCode();
            // Any code other than 200, including other 2xx codes, returns an "Exception:" string
            // with the code and the server's message. If the code cannot be read at all, the
            // result is "" instead.
            if (responseCode != HttpURLConnection.HTTP_OK) {//请求失败
                response = "Exception:\n响应码：" + responseCode + "\n" + "返回信息：" + connection.getResponseMessage();
                return response;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            response = "";
            return response;
        }
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            inputStream = connection.getInputStream();
            byteArrayOutputStream = new ByteArrayOutputStream();
            int len;
            byte[] responseBuffer = new byte[1024];
            // Reads in 1024-byte chunks until read returns -1. A 2500-byte body takes reads of
            // 1024, 1024 and 452 bytes.
            while ((len = inputStream.read(responseBuffer)) > 0) {
                byteArrayOutputStream.write(responseBuffer, 0, len);
            }

            // The body is always decoded as UTF-8, whatever charset the server declares.
            response = new String(byteArrayOutputStream.toByteArray(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            response = "";

        } finally {
            IoUtil.closeStream(inputStream);
            IoUtil.closeStream(byteArrayOutputStream);
        }
        return response;
    }

    /**
     * 拼装url编码的请求参数，withSign为true时追加按key排序拼接后的MD5签名
     */
    public static String buildParams(Map<String, String> args, boolean withSign) {
        try {
            StringBuilder paramBuilder = new StringBuilder();
            int i = 0;
            // Pairs follow the map's own iteration order. Only the values are URL-encoded; the
            // keys are written as they are.
            for (String key : args.keySet()) {
                if (i > 0) {
                    paramBuilder.append("&");
                }
                String value = args.get(key);
                paramBuilder.append(String.format("%s=%s", key, URLEncoder.encode(value, "utf-8")));
                i++;
            }
            if (withSign) {
                // The sign covers only the values, joined in sorted key order, before any
                // encoding. For {b:"2", a:"1"} it is the MD5 of "12", and the keys never enter it.
                ArrayList<String> keySet = new ArrayList<>(args.keySet());
                Collections.sort(keySet);
                String sign = "";
                for (String key : keySet) {
                    sign += args.get(key);
                }
                sign = MessageDigestHelper.MD5_DIGEST_HEX(sign);
                // The check on i avoids a leading "&", so an empty map with withSign gives just
                // "sign=...".
                if (i > 0) {
                    paramBuilder.append("&");
                }
                paramBuilder.append(String.format("sign=%s", sign));
            }
            return paramBuilder.toString();
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    // 不包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the checked
        // exception without a throws clause. The unchecked cast is erased, so the original
        // exception propagates unchanged. The RuntimeException return type lets callers write
        // "throw sneakyThrow(e)", which keeps the compiler's flow analysis satisfied.
        throw (T) thrown;
    }
}
