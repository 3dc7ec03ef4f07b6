/*
 * Response model for the customer-service call: Gson binds the info and show keys to two String
 * fields, and the accessors read and write them unchanged, so the show flag stays text rather than
 * a boolean.
 */
package com.alrerix.clogic.in.task.kfu;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.SWProtectFiled;

public class KFuData extends SWProtectFiled {
    
    /** 展示信息 */
    @SerializedName("info")
    public String info;
    
    /** 是否展示信息 */
    @SerializedName("show")
    public String show;
    
    public String getInfo() {
        return info;
    }
    
    public String getShow() {
        return show;
    }
    
    public void setInfo(String info) {
        this.info = info;
    }
    
    public void setShow(String show) {
        this.show = show;
    }
    
}
