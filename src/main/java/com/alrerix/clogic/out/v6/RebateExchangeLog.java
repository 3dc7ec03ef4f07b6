/*
 * Gson fills only the raw string, and the typed list is set afterwards by the caller.
 */
package com.alrerix.clogic.out.v6;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

import java.util.List;

/* The JSON key exchangelog holds the list as a raw string; the callback fills exchangeLogList from it. */
public class RebateExchangeLog extends ApiBean {

    @SerializedName("exchangelog")
    private String exchangeLogStr;
    /**
     * Not annotated, and stays null until setExchangeLogList is called.
     */
    private List<ExchangeLog> exchangeLogList;

    public String getExchangeLogStr() {
        return exchangeLogStr;
    }

    public List<ExchangeLog> getExchangeLogList() {
        return exchangeLogList;
    }

    public void setExchangeLogList(List<ExchangeLog> exchangeLogList) {
        this.exchangeLogList = exchangeLogList;
    }

    /**
     * Each entry carries only the inherited msg.
     */
    public static class ExchangeLog extends ApiBean {
    }
}
