/*
 * Holds anti-addiction values that Gson binds from the JSON keys show, time and offline: whether
 * to show the dialog, for how long, and whether charging is interrupted.
 */
package com.alrerix.clogic.in.task.antiaddiction;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.SWProtectFiled;

public class AntiResponseReturnData extends SWProtectFiled {

    /**
     * A key that is absent from the JSON leaves its field at the int default of 0.
     */
    @SerializedName("show")//显示反沉迷弹窗关键字
    public int show;
    @SerializedName("time")
    public int time;//显示时长
    @SerializedName("offline")//计费中断关键字
    public int offline;


    public int getOffline() {
        return offline;
    }

    public int getShow() {
        return show;
    }

    public int getTime() {
        return time;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
