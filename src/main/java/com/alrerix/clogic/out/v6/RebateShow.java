/*
 * Gson-mapped bean for a rebate configuration response. configNum, incomplete and a raw rebateList
 * string are bound from JSON, while parsed entries live in a separate list of the nested
 * RebateList type. Each RebateList entry holds id, type id, amount, name, description, status,
 * limit, limitall and timeout, all as strings; nothing in this class turns the raw string into the
 * list.
 */
package com.alrerix.clogic.out.v6;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

import java.util.List;

/*推广收益配置*/
public class RebateShow extends ApiBean {

    @SerializedName("configNum")
    String configNum;
    @SerializedName("incomplete")
    String incomplete;
    /**
     * The JSON key rebateList fills rebateListStr as raw text; the Java accessor name
     * getRebateList belongs to the typed list below instead.
     */
    @SerializedName("rebateList")
    String rebateListStr;

    /**
     * Capitalised field name: under default Gson naming it matches only a key spelled RebateList,
     * which differs in case from rebateList above, so the string and the list bind to different
     * keys.
     */
    List< RebateShow.RebateList> RebateList;



    public String getConfigNum() {
        return configNum;
    }

    public void setConfigNum(String configNum) {
        this.configNum = configNum;
    }

    public String getIncomplete() {
        return incomplete;
    }

    public void setIncomplete(String incomplete) {
        this.incomplete = incomplete;
    }

    public String getRebateListStr() {
        return rebateListStr;
    }

    public void setRebateListStr(String rebateListStr) {
        this.rebateListStr = rebateListStr;
    }

    /**
     * Returns the typed list, not the JSON rebateList value, which is reached through
     * getRebateListStr.
     */
    public List<RebateShow.RebateList> getRebateList() {
        return RebateList;
    }

    /**
     * Assigns without this because the field name differs from the parameter only in the case of
     * its first letter.
     */
    public void setRebateList(List<RebateShow.RebateList> rebateList) {
        RebateList = rebateList;
    }

    /**
     * Omits rebateListStr and prints each entry through RebateList's own toString.
     */
    @Override
    public String toString() {
        return "RebateShow{" +
                "configNum='" + configNum + '\'' +
                ", incomplete='" + incomplete + '\'' +
                ", RebateList=" + RebateList +
                '}';
    }


    /**
     * Unlike the other nested beans in this package it does not extend ApiBean; its nine fields
     * are strings bound to their JSON keys.
     */
    public static class RebateList {

        @SerializedName("confid")
        String confid;
        @SerializedName("typeid")
        String typeid;
        @SerializedName("amount")
        String amount;
        @SerializedName("name")
        String name;
        @SerializedName("desc")
        String desc;
        @SerializedName("status")
        String status;
        /**
         * limit and limitall are separate keys stored as text, so comparing them needs parsing: as
         * strings "100" sorts before "20".
         */
        @SerializedName("limit")
        String limit;
        @SerializedName("limitall")
        String limitall;
        @SerializedName("timeout")
        String timeout;

        public String getConfid() {
            return confid;
        }

        public void setConfid(String confid) {
            this.confid = confid;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public String getLimitall() {
            return limitall;
        }

        public void setLimitall(String limitall) {
            this.limitall = limitall;
        }

        public String getTimeout() {
            return timeout;
        }

        public void setTimeout(String timeout) {
            this.timeout = timeout;
        }

        @Override
        public String toString() {
            return "RebateList{" +
                    "confid='" + confid + '\'' +
                    ", typeid='" + typeid + '\'' +
                    ", amount='" + amount + '\'' +
                    ", name='" + name + '\'' +
                    ", desc='" + desc + '\'' +
                    ", status='" + status + '\'' +
                    ", limit='" + limit + '\'' +
                    ", limitall='" + limitall + '\'' +
                    ", timeout='" + timeout + '\'' +
                    '}';
        }
    }
}
