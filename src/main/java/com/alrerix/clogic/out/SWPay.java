/*
 * Mutable holder of one pay order, with plain getters and setters. Every field stays null until it
 * is set, and nothing is checked. toString shows every field except the context.
 */
package com.alrerix.clogic.out;

import android.content.Context;

/**
 * A pay order as the SDK hands it on: product, role and order ids.
 */
public class SWPay {

    /**
     * The role, server, level and vip strings describe the buyer's role at the time of the order.
     */
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String level;
    private String vip;
    /**
     * The product id, name and description travel as given.
     */
    private String productId;
    private String productName;
    private String productDesc;
    private String orderId;
    private String extraData;
    private String channel;
    /**
     * Balance, currency and price are kept as strings, so a value such as "6.00" passes through
     * with no number conversion or rounding.
     */
    private String balance;
    private String currency;
    private String price;
    /**
     * Not a string like the other fields. It is never printed, and it holds whatever Context the
     * caller set.
     */
    private Context context;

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public String toString() {
        // Each string field is quoted and a null prints as 'null'. With only roleId "r1" set, the
        // output begins SWPay{roleId='r1', roleName='null', and so on.
        return "SWPay{" +
                "roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", level='" + level + '\'' +
                ", vip='" + vip + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", orderId='" + orderId + '\'' +
                ", extraData='" + extraData + '\'' +
                ", channel='" + channel + '\'' +
                ", balance='" + balance + '\'' +
                ", currency='" + currency + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
