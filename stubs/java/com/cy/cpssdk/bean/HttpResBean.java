package com.cy.cpssdk.bean;

/**
 * Stand-in for the CY CPS SDK's reply: code 0 is success.
 */
public class HttpResBean {
    private final int code;
    private final String msg;

    public HttpResBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
