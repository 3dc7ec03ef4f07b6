/*
 * Response model for the game-extension call; Gson fills agetype from the JSON key of that name,
 * and the accessors read and write that single field unchanged.
 */
package com.alrerix.clogic.in.task.gameextends;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.SWProtectFiled;

public class GameExtendsReturnData extends SWProtectFiled {
    
    /** 年龄类型 */
    @SerializedName("agetype")
    public String agetype;
    
    public String getAgeType() {
        return agetype;
    }
    
    public void setAgeType(String ageType) {
        this.agetype = ageType;
    }
}
