/*
 * Gson-mapped bean for a rebate user detail response. Scalar fields and raw moneylist and
 * bonusalllist strings are bound from JSON, and two unannotated typed lists, of the nested
 * MoneyList and of BonusAllList, sit beside them. BonusAllList in turn holds a list of the nested
 * BonusList, so the full structure runs from RebateUser to one BonusAllList per type to its
 * BonusList entries. No method here parses the raw strings into the lists; callers fill them
 * through the setters.
 */
package com.alrerix.clogic.out.v6;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

import java.util.List;

/*返利详情返回*/
public class RebateUser extends ApiBean {

    @SerializedName("aliuser")
    private String aliuser;
    @SerializedName("timeout")
    private String timeout;
    @SerializedName("cangetmoney")
    private String cangetmoney;
    /**
     * Raw text; its structured form lives in allMoneyList, and bonusalllist likewise corresponds
     * to allBonusList.
     */
    @SerializedName("moneylist")
    private String moneylist;
    @SerializedName("bonusalllist")
    private String bonusalllist;
    /**
     * Unannotated, so under default Gson naming these bind only to keys named allMoneyList and
     * allBonusList; otherwise they stay null until their setters are called.
     */
    private List<MoneyList> allMoneyList;
    private List<BonusAllList> allBonusList;

    public String getAliuser() {
        return aliuser;
    }

    public void setAliuser(String aliuser) {
        this.aliuser = aliuser;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getCangetmoney() {
        return cangetmoney;
    }

    public void setCangetmoney(String cangetmoney) {
        this.cangetmoney = cangetmoney;
    }

    public String getMoneylist() {
        return moneylist;
    }

    public void setMoneylist(String moneylist) {
        this.moneylist = moneylist;
    }

    public String getBonusalllist() {
        return bonusalllist;
    }

    public void setBonusalllist(String bonusalllist) {
        this.bonusalllist = bonusalllist;
    }

    public List<MoneyList> getAllMoneyList() {
        return allMoneyList;
    }

    public void setAllMoneyList(List<MoneyList> allMoneyList) {
        this.allMoneyList = allMoneyList;
    }

    public List<BonusAllList> getAllBonusList() {
        return allBonusList;
    }

    public void setAllBonusList(List<BonusAllList> allBonusList) {
        this.allBonusList = allBonusList;
    }

    /**
     * Prints the typed lists and omits the raw moneylist and bonusalllist strings.
     */
    @Override
    public String toString() {
        return "RebateUser{" +
                "aliuser='" + aliuser + '\'' +
                ", timeout='" + timeout + '\'' +
                ", cangetmoney='" + cangetmoney + '\'' +
                ", allMoneyList=" + allMoneyList +
                ", allBonusList=" + allBonusList +
                '}';
    }

    /**
     * One money entry keyed by typeid; the amount stays a string and is null when the key is
     * absent.
     */
    public static class MoneyList extends ApiBean {

        @SerializedName("typeid")
        String typeid;
        @SerializedName("money")
        String money;

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        @Override
        public String toString() {
            return "MoneyList{" +
                    "typeid='" + typeid + '\'' +
                    ", money='" + money + '\'' +
                    '}';
        }
    }

    /**
     * One bonus entry and the element type of BonusAllList's list; every field is a string, so
     * level and times need parsing before any numeric comparison.
     */
    public static class BonusList extends ApiBean{

        @SerializedName("bonus")
        String bonus;
        @SerializedName("money")
        String money;
        @SerializedName("desc")
        String desc;
        @SerializedName("level")
        String level;
        @SerializedName("once")
        String once;
        @SerializedName("status")
        String status;
        @SerializedName("times")
        String times;

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getOnce() {
            return once;
        }

        public void setOnce(String once) {
            this.once = once;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        @Override
        public String toString() {
            return "BonusList{" +
                    "bonus='" + bonus + '\'' +
                    ", money='" + money + '\'' +
                    ", desc='" + desc + '\'' +
                    ", level='" + level + '\'' +
                    ", once='" + once + '\'' +
                    ", status='" + status + '\'' +
                    ", times='" + times + '\'' +
                    '}';
        }
    }


}
