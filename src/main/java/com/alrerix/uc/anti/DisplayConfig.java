/*
 * Gson-mapped response bean holding three integers read from the keys show, offline and time; any
 * key missing from the JSON leaves its field at 0.
 */
package com.alrerix.uc.anti;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

public class DisplayConfig extends ApiBean {
    @SerializedName("show")
    private int show;
    @SerializedName("offline")
    private int offline;
    @SerializedName("time")
    private int time;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
