/*
 * Gson-mapped reply whose content stays raw text that must be parsed as JSON separately.
 */
package com.alrerix.uc.content;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

/**
 * Reply of info/sdkContent: content is a JSON array text of {site, content} items.
 */
public class SdkContentResponse extends ApiBean {

    /**
     * Maps the JSON key "content" onto this private field.
     */
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
