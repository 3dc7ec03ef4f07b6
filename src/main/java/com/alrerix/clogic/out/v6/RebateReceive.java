/*
 * Gson-mapped ApiBean with four string fields, money, moneytotal, moneysum and rebatedesc, each
 * bound to the JSON key of the same name and exposed through plain getters and setters.
 */
package com.alrerix.clogic.out.v6;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

/*领取返利*/
public class RebateReceive extends ApiBean {

    /**
     * Amounts are kept as the strings received, so arithmetic needs parsing first, and each field
     * stays null when its key is absent from the JSON.
     */
    @SerializedName("money")
    String money;
    @SerializedName("moneytotal")
    String moneytotal;
    @SerializedName("moneysum")
    String moneysum;
    @SerializedName("rebatedesc")
    String rebatedesc;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoneytotal() {
        return moneytotal;
    }

    public void setMoneytotal(String moneytotal) {
        this.moneytotal = moneytotal;
    }

    public String getMoneysum() {
        return moneysum;
    }

    public void setMoneysum(String moneysum) {
        this.moneysum = moneysum;
    }

    public String getRebatedesc() {
        return rebatedesc;
    }

    public void setRebatedesc(String rebatedesc) {
        this.rebatedesc = rebatedesc;
    }

    @Override
    public String toString() {
        return "RebateReceive{" +
                "money='" + money + '\'' +
                ", moneytotal='" + moneytotal + '\'' +
                ", moneysum='" + moneysum + '\'' +
                ", rebatedesc='" + rebatedesc + '\'' +
                '}';
    }
}
