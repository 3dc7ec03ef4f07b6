package com.alrerix.uc.net;

import org.json.JSONObject;

/**
 * 响应数据。
 */

public class ApiResponse {
    /**
     * code and state start at 0, and message and data start at null, until set. The setters accept
     * any value.
     */
    private int code;
    private int state;
    private String message;
    private JSONObject data;

    /**
     * 获取状态码
     * @return 状态码
     */
    public int getCode() {
        return code;
    }

    /**
     * 设置状态码
     * @param code 状态码
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 获取请求结果
     *
     * @return 请求结果
     */
    public int getState() {
        return state;
    }

    /**
     * 设置请求结果
     *
     * @param state 请求结果
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * 获取数据
     *
     * @return 数据
     */
    public JSONObject getData() {
        return data;
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setData(JSONObject data) {
        this.data = data;
    }

    /**
     * 获取消息
     * @return 消息
     */
    public String getMessage() {
        return message;
    }

    /**
     * 设置消息
     * @param message 消息
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
