/*
 * Gson-mapped init response: content and a raw rebateType string are bound from JSON, and a typed
 * list of RebateType entries is held alongside them. The nested RebateType bean carries each
 * type's id, name, sort, type and store values, all as strings, and nothing here converts the raw
 * string into the list.
 */
package com.alrerix.clogic.out.v6;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

import java.util.List;

/*初始化，获取返利类型*/
public class RebateInit extends ApiBean {


    @SerializedName("content")
    private String content;
    /**
     * The Java name differs from the JSON key: Gson fills rebateTypes from the key rebateType, and
     * it holds raw text, not a list.
     */
    @SerializedName("rebateType")
    private String rebateTypes;
    /**
     * Unannotated, so under default Gson naming it binds only to a key called rebateTypeList;
     * otherwise it stays null until setRebateTypeList is called.
     */
    private List<RebateType> rebateTypeList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRebateTypes() {
        return rebateTypes;
    }

    public void setRebateTypes(String rebateTypes) {
        this.rebateTypes = rebateTypes;
    }

    public List<RebateType> getRebateTypeList() {
        return rebateTypeList;
    }

    public void setRebateTypeList(List<RebateType> rebateTypeList) {
        this.rebateTypeList = rebateTypeList;
    }

    /**
     * Prints the typed list but omits the raw rebateTypes string.
     */
    @Override
    public String toString() {
        return "RebateInit{" +
                "content='" + content + '\'' +
                ", rebateTypeList=" + rebateTypeList +
                '}';
    }

    /**
     * All five fields are strings; typesort in particular compares as text, so ordering by it
     * directly puts "10" before "9" unless callers parse it first.
     */
    public static class RebateType extends ApiBean{

        @SerializedName("typeid")
        String typeid;
        @SerializedName("typename")
        String typename;
        @SerializedName("typesort")
        String typesort;
        @SerializedName("typetype")
        String typetype;
        @SerializedName("store")
        String store;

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

        public String getTypesort() {
            return typesort;
        }

        public void setTypesort(String typesort) {
            this.typesort = typesort;
        }

        public String getTypetype() {
            return typetype;
        }

        public void setTypetype(String typetype) {
            this.typetype = typetype;
        }

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }

        @Override
        public String toString() {
            return "RebateType{" +
                    "typeid='" + typeid + '\'' +
                    ", typename='" + typename + '\'' +
                    ", typesort='" + typesort + '\'' +
                    ", typetype='" + typetype + '\'' +
                    ", store='" + store + '\'' +
                    '}';
        }
    }


}
