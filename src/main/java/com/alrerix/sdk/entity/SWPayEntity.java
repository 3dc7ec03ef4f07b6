/*
 * Mutable bean with one getter and setter per field. Every field, amounts and levels included, is
 * a String and starts null, and nothing here checks, parses or requires any value, so callers must
 * validate what they set.
 */
package com.alrerix.sdk.entity;

/**
 * A pay request of the game.
 */
public class SWPayEntity {

    private String productId;
    /**
     * Kept as text with no number format enforced; it is read together with currency.
     */
    private String balance;
    private String currency;
    private String productName;
    private String productDesc;
    /**
     * Stored exactly as given, like every other field.
     */
    private String gamecno;
    /**
     * The role and server fields use the same names as SWRoleEntity, describing the role that
     * pays.
     */
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * Levels are text here, not numbers.
     */
    private String roleLevel;
    private String vipLevel;
    /**
     * Free text, passed on as set.
     */
    private String extraData;
    private String channel;
    private String uid;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getGamecno() {
        return gamecno;
    }

    public void setGamecno(String gamecno) {
        this.gamecno = gamecno;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
