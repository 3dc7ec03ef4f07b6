/*
 * Gson-mapped ApiBean with one field, aliuser, read from the JSON key of the same name; toString
 * prints only that field.
 */
package com.alrerix.clogic.out.v6;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

/*查询授权状态*/
public class RebateAuthStatus extends ApiBean {

    @SerializedName("aliuser")
    String aliuser;

    public String getAliuser() {
        return aliuser;
    }

    public void setAliuser(String aliuser) {
        this.aliuser = aliuser;
    }

    @Override
    public String toString() {
        return "RebateAuthStatus{" +
                "aliuser='" + aliuser + '\'' +
                '}';
    }
}
