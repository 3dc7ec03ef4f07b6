package com.cy.cpssdk.bean;

/**
 * Stand-in for the CY CPS SDK's pay log record.
 */
public class CyCpsSdkPayLogBean {
    private String openId, goodsName, goodsId, playerId, playerName, serverId, serverName, level, vipLevel, orderId;
    private long paySuccessTime;
    private int payType, amount;

    public void setOpenId(String openId) { this.openId = openId; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public void setPlayerId(String playerId) { this.playerId = playerId; }
    public void setPlayerName(String playerName) { this.playerName = playerName; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setLevel(String level) { this.level = level; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setPaySuccessTime(long paySuccessTime) { this.paySuccessTime = paySuccessTime; }
    public void setPayType(int payType) { this.payType = payType; }
    public void setAmount(int amount) { this.amount = amount; }

    @Override
    public String toString() {
        return "orderId=" + orderId + ", openId=" + openId + ", goodsId=" + goodsId + ", goodsName=" + goodsName
                + ", amount=" + amount + ", payType=" + payType + ", playerId=" + playerId + ", playerName=" + playerName
                + ", serverId=" + serverId + ", serverName=" + serverName + ", level=" + level + ", vipLevel=" + vipLevel
                + ", paySuccessTime=" + paySuccessTime;
    }
}
