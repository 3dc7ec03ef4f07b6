/*
 * Performs a blocking GET of one URL and returns the whole body, decoded as UTF-8, inside an
 * HttpResponse. The finally block closes the response stream and the buffer and disconnects the
 * connection, whichever way execute returns.
 */
package com.alrerix.uc.http;

import android.content.Context;

import com.alrerix.clogic.in.helper.network.IoUtil;
import com.alrerix.uc.net.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one URL; any status but 200, or any failure, gives null.
 */
public class HttpRequest {
    /**
     * Used for both the connect timeout and the read timeout, so a stalled server ends in a caught
     * exception and a null result.
     */
    private static final int TIMEOUT_MS = 15000;

    public HttpResponse execute(String requestUrl, Context context) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArray = null;
        try {
            connection = (HttpURLConnection) new URL(requestUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any non-200 code, including other 2xx codes and redirects that were not followed,
            // returns null before the body is read.
            if (connection.getResponseCode() != 200) {
                return null;
            }
            inputStream = connection.getInputStream();
            byteArray = new ByteArrayOutputStream();
            int len;
            byte[] buffer = new byte[1024];
            // A blocking read into a non-empty buffer returns at least one byte or -1, so the loop
            // ends only at the end of the stream.
            while ((len = inputStream.read(buffer)) > 0) {
                byteArray.write(buffer, 0, len);
            }
            return new HttpResponse(new String(byteArray.toByteArray(), "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtil.closeStream(inputStream);
            IoUtil.closeStream(byteArray);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
