/*
 * Maps the inner data object of the SDK configuration response, holding a site string and a
 * content string through Gson SerializedName keys.
 */
package com.alrerix.clogic.in.task.sdkcontent;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.SWProtectFiled;

/**
 * 调用获取sdk配置数据的接口请求时，服务器返回的data字段中的data字段的实体映射类。
 *
 */

public class SdkContentInnerData extends SWProtectFiled {

    @SerializedName("site")
    public String site;

    @SerializedName("content")
    public String content;

    public String getContent() {
        return content;
    }

    public String getSite() {
        return site;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSite(String site) {
        this.site = site;
    }

    /**
     * Prints both fields inside quotes, so a null field shows as 'null' within them.
     */
    @Override
    public String toString() {
        return "SdkContentInnerData{" +
                "site='" + site + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
