/*
 * Gson bean for the mini game list response, extending ApiBean, with three string fields bound to
 * the minigame, minigamestatus and minigameshow JSON keys. The fields are private, so other code
 * reaches them only through the getters and setters. toString prints all three.
 */
package com.alrerix.clogic.in.sdknet.opengame;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.ApiBean;

/**
 * 解析接口
 */
public class MiniGameListData extends ApiBean {

    @SerializedName("minigame")
    private String minigame;

    /**
     * The JSON key is all lowercase; the annotation maps it onto the camel-case field name.
     */
    @SerializedName("minigamestatus")
    private String miniGameStatus;

    @SerializedName("minigameshow")
    private String miniGameShow;

    public String getMinigame() {
        return minigame;
    }

    public void setMinigame(String minigame) {
        this.minigame = minigame;
    }

    public String getMiniGameStatus() {
        return miniGameStatus;
    }

    public void setMiniGameStatus(String miniGameStatus) {
        this.miniGameStatus = miniGameStatus;
    }

    public String getMiniGameShow() {
        return miniGameShow;
    }

    public void setMiniGameShow(String miniGameShow) {
        this.miniGameShow = miniGameShow;
    }

    @Override
    public String toString() {
        return "MiniGameListReturnData{" +
                "minigame='" + minigame + '\'' +
                ", miniGameStatus='" + miniGameStatus + '\'' +
                ", miniGameShow='" + miniGameShow + '\'' +
                '}';
    }
}
