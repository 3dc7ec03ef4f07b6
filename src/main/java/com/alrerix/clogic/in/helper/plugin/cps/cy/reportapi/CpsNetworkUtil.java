/*
 * Sends report requests over HttpURLConnection and turns every outcome into a string. doRequest
 * picks the transport from the request's method name, doPostRequest writes either a URL-encoded or
 * a multipart body built from the request's parameter map, and getResponse reads the reply. The
 * request path never throws for network failures; they come back as text starting with Exception:,
 * so callers must check that prefix. buildParams separately joins a map into a query string with
 * an optional MD5 sign.
 */
package com.alrerix.clogic.in.helper.plugin.cps.cy.reportapi;

import android.util.Log;

import com.alrerix.clogic.in.helper.MessageDigestHelper;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.helper.network.IoUtil;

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
import java.util.HashMap;
import java.util.Map;

public class CpsNetworkUtil {

    /**
     * Fifteen seconds in milliseconds; doPostRequest sets the same value directly for both the
     * connect and the read timeout.
     */
    public static final int TIME_OUT = 15 * 1000;
    /**
     * twoHyphens, boundary and end delimit the multipart body: each part opens with two hyphens
     * plus the boundary, and the body closes with the boundary followed by two more hyphens.
     */
    public static String twoHyphens = "--";
    public static String boundary = "******";
    public static String end = "\r\n";

    /**
     * Entries are joined in the map's own iteration order, with each value URL-encoded as UTF-8; a
     * null value or any other failure is rethrown unchecked.
     */
    public static String buildParams(Map<String, String> params, boolean isNeedSign) {
        StringBuilder sb = new StringBuilder();
        try {
            int index = 0;
            for (String key : params.keySet()) {
                if (index > 0) {
                    sb.append("&");
                }
                sb.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                index++;
            }

            // The sign is the MD5 hex of all values concatenated in sorted key order, without
            // keys, so for b=2 and a=1 the hashed string is 12 whatever order the map iterates in.
            if (isNeedSign) {
                String signStr = "";
                ArrayList<String> keys = new ArrayList<>(params.keySet());
                Collections.sort(keys);
                for (String key : keys) {
                    signStr += params.get(key);
                }
                final String sign = MessageDigestHelper.MD5_DIGEST_HEX(signStr);
                // The ampersand is skipped when the map was empty, so an empty map yields only the
                // sign pair.
                if (index > 0) {
                    sb.append("&");
                }
                sb.append(String.format("sign=%s", sign));
            }

        } catch (Throwable e) {
            throw rethrow(e);
        }
        return sb.toString();
    }

    public static String doPostRequest(ReportApiRequest request, int contentType) {
        String result = "";
        final String requestUrl = request.getRequestUrl();
        StringBuilder requestParams = new StringBuilder();

        // Keys are sorted so the URL-encoded body has a stable order; if encoding fails, the raw
        // value is kept.
        HashMap<String, String> requestDatas = request.buildRequestParams();
        ArrayList<String> keys = new ArrayList<>(requestDatas.keySet());
        Collections.sort(keys);
        boolean isFirst = true;
        for (String key : keys) {
            String value = requestDatas.get(key);
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!isFirst) {
                requestParams.append(String.format("&%s=%s", key, value));
            } else {
                isFirst = false;
                requestParams.append(String.format("%s=%s", key, value));
            }
        }
        Log.i("dev-test", "cps-requestParams: " + requestParams.toString());

        HttpURLConnection urlConn = null;
        OutputStream outputStream = null;
        DataOutputStream out = null;
        try {
            final URL url = new URL(requestUrl);
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setDoInput(true);
            urlConn.setDoOutput(true);
            urlConn.setConnectTimeout(15 * 1000);
            urlConn.setReadTimeout(15 * 1000);
            urlConn.setRequestMethod("POST");
            // contentType 0 selects multipart; any other value sends the sorted URL-encoded string
            // built above.
            if (contentType == 0) {
                // multipart/form-data格式
                urlConn.setRequestProperty("Connection", "Keep-alive");
                urlConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                outputStream = urlConn.getOutputStream();
                out = new DataOutputStream(outputStream);
                StringBuilder sb = new StringBuilder();
                // The map is built a second time here, so its time and sign come from this call
                // and can differ from the logged string. Parts follow the map's iteration order
                // rather than sorted order, and values are written unencoded.
                HashMap<String, String> reqData = request.buildRequestParams();

                for (String key : reqData.keySet()) {
                    String value = reqData.get(key);
                    sb.append(twoHyphens);
                    sb.append(boundary);
                    sb.append(end);
                    sb.append("Content-Disposition: form-data; name=\"");
                    sb.append(key);
                    sb.append("\"");
                    sb.append(end);
                    sb.append("Content-Type: text/plain; charset=");
                    sb.append("UTF-8");
                    sb.append(end);
                    sb.append(end);
                    sb.append(value);
                    sb.append(end);
                }
                sb.append(twoHyphens).append(boundary).append(twoHyphens).append(end);
                // getBytes uses the platform default charset, even though each part declares
                // UTF-8.
                out.write(sb.toString().getBytes());
            } else {
                // 普通的POST
                urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                outputStream = urlConn.getOutputStream();
                out = new DataOutputStream(outputStream);
                out.write(requestParams.toString().getBytes());
            }

            out.flush();
            // Reading the response completes the exchange; a non-200 reply still arrives here as
            // an Exception: string, not as a thrown exception.
            result = getResponse(urlConn);
            SWLogger.d("requestUrl : " + requestUrl + "\nrequestParams : " + requestParams + "\nresponse : " + result);
        } catch (ProtocolException e) {
            e.printStackTrace();
            result = "Exception:没有指定通信协议异常，" + e.getLocalizedMessage();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            result = "Exception:URL 异常，" + e.getLocalizedMessage();
        } catch (IOException e) {
            e.printStackTrace();
            result = "Exception:" + e.getLocalizedMessage();
        } catch (Exception e) {
            e.printStackTrace();
            result = "Exception:" + e.getLocalizedMessage();
        } finally {
            // Both streams and the connection are released whether or not the request succeeded.
            IoUtil.closeStream(outputStream);
            IoUtil.closeStream(out);
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return result;
    }

    /**
     * Defaults to contentType 1, the URL-encoded form; a plain ReportApiRequest reports POST, so
     * this path posts form data.
     */
    public static String doRequest(ReportApiRequest request) {
        return doRequest(request, 1);
    }

    /**
     * Only status 200 returns the body, decoded as UTF-8. Other codes return "Exception:" text
     * with the code and message, and a thrown exception yields "Exception:" text with its message.
     */
    public static String getResponse(HttpURLConnection urlConn) {
        String result = "";
        InputStream in = null;
        ByteArrayOutputStream bo = null;

        try {
            int responseCode = urlConn.getResponseCode();
            if (responseCode == 200) {
                in = urlConn.getInputStream();
                bo = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                // Reading stops when read returns zero or the end of stream (-1).
                while ((len = in.read(buffer)) > 0) {
                    bo.write(buffer, 0, len);
                }
                result = new String(bo.toByteArray(), "utf-8");
            } else {
                result = "Exception:\n响应码：" + responseCode + "\n返回信息：" + urlConn.getResponseMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "Exception:" + e.getLocalizedMessage();
        } finally {
            IoUtil.closeStream(in);
            IoUtil.closeStream(bo);
        }
        return result;
    }

    /**
     * Dispatches by method name: POST honours contentType, POST_ANTI forces multipart, GET goes to
     * doGetRequest, and any other name returns an empty string without a network call.
     */
    public static String doRequest(ReportApiRequest request, int contentType) {
        String requestMethod = request.getRequestMethod();
        if ("POST".equals(requestMethod)) {
            return doPostRequest(request, contentType);
        }
        if ("POST_ANTI".equals(requestMethod)) {
            // always sent as multipart/form-data
            return doPostRequest(request, 0);
        }
        if ("GET".equals(requestMethod)) {
            return doGetRequest(request, contentType);
        }
        return "";
    }

    public static String doGetRequest(ReportApiRequest request, int contentType) {
        return null;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
