/*
 * Holds one entry of the report list: an amount string under money and an int delay, which Gson
 * leaves at 0 when the key is missing.
 */
package com.alrerix.uc.statusreport;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

/**
 * 上报
 */
public class ReportDelay2 extends ApiBean {

    @SerializedName("money")
    private String money;
    @SerializedName("delay")
    private int delay;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    @Override
    public String toString() {
        // Prints both values quoted; for example, money 6 and delay 3 give ReportDelay{money='6',
        // delay='3'}.
        return "ReportDelay{" +
                "money='" + money + '\'' +
                ", delay='" + delay + '\'' +
                '}';
    }
}
