/*
 * Gson fills msg from the JSON key of the same name. Subclasses add their own fields, and the
 * setter lets msg be set after parsing.
 */
package com.alrerix.clogic.in.task;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base of the response beans: "msg" is the envelope message that the network layer copies into
 * the data object.
 */
public class ApiBean implements Serializable {

    @SerializedName("msg")
    protected String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
