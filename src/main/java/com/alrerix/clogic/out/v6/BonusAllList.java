/*
 * Gson-mapped ApiBean for one bonus category: typeid, typename and a raw bonuslist string are
 * bound from JSON, while a typed list of RebateUser.BonusList entries is kept beside them.
 */
package com.alrerix.clogic.out.v6;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

import java.util.List;

/*邀请全部详情返回*/
public class BonusAllList extends ApiBean {

    @SerializedName("typeid")
    String typeid;
    @SerializedName("typename")
    String typename;
    @SerializedName("bonuslist")
    String bonuslist;

    /**
     * Unannotated, so under default Gson naming it binds only to a key named bonusAllLists;
     * otherwise it stays null until setBonusAllLists is called.
     */
    private List<RebateUser.BonusList> bonusAllLists;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getBonuslist() {
        return bonuslist;
    }

    public void setBonuslist(String bonuslist) {
        this.bonuslist = bonuslist;
    }

    public List<RebateUser.BonusList> getBonusAllLists() {
        return bonusAllLists;
    }

    public void setBonusAllLists(List<RebateUser.BonusList> bonusAllLists) {
        this.bonusAllLists = bonusAllLists;
    }


    /**
     * Prints the typed list and leaves out the raw bonuslist string.
     */
    @Override
    public String toString() {
        return "BonusAllList{" +
                "typeid='" + typeid + '\'' +
                ", typename='" + typename + '\'' +
                ", bonusAllLists=" + bonusAllLists +
                '}';
    }
}
