/*
 * Holds the agetype value that Gson maps from a response key of the same name, as an ApiBean.
 */
package com.alrerix.uc.extend;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

public class AgeTypeInfo extends ApiBean {
    @SerializedName("agetype")
    private String agetype;

    public String getAgeType() {
        return agetype;
    }

    public void setAgeType(String agetype) {
        this.agetype = agetype;
    }
}
