/*
 * Plain field holder that ReportConverter turns into a report request, with no behaviour or
 * validation of its own.
 */
package com.alrerix.uc.report2;

import java.util.Map;

public class ResponseData {

    public String timestamp;
    public String sign;
    public String appId;
    public String platform;
    public Map<String, String> params;
    public String userId;
    public String token;
    public String deviceId;
    public String gameId;
    public String body;
}
