/*
 * Holds the decoded reply to an activation report and reduces it to one of three status codes,
 * using success and errorMessage inherited from BaseResult.
 */
package com.alrerix.uc.report2;

import com.alrerix.uc.util.TextUtil;

public class ActivateResult extends BaseResult {
    public static final String APPKEY_ERROR_MESSAGE = "APPKEY_ERROR";
    public static final int STATUS_APPKEY_ERROR = 3;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_SUCCESS = 1;
    public static final String SUCCESS_MESSAGE = "SUCCESS";
    public String appKey;
    public String token;
    public String reason;
    public String successFlag;
    public String resultCode;
    public String timestamp;
    public String message;
    public String extra;
    public String data = "";

    public ActivateResult() {
    }

    /**
     * A missing result code is reported as "0" rather than null.
     */
    public String getResultCode() {
        return this.resultCode != null ? this.resultCode : "0";
    }

    /**
     * Success alone is not enough: success with a blank token gives STATUS_FAILED (2). A failure
     * whose errorMessage is exactly "APPKEY_ERROR" gives 3, and any other failure gives 2.
     */
    public int getStatus() {
        if (this.success) {
            return TextUtil.isBlank(this.token)
                    ? STATUS_FAILED
                    : STATUS_SUCCESS;
        } else if (APPKEY_ERROR_MESSAGE.equals(this.errorMessage)) {
            return STATUS_APPKEY_ERROR;
        } else {
            return STATUS_FAILED;
        }
    }

    /**
     * Only the exact string "1" counts, so null, "01" or "true" give false.
     */
    public boolean isEnabled() {
        return "1".equals(this.successFlag);
    }
}
