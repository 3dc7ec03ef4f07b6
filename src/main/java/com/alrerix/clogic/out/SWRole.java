/*
 * Mutable holder for one role report. Only reportType is an int; every other value is a string
 * that stays null until set. There is no toString, so logging one shows only Object's default
 * form.
 */
package com.alrerix.clogic.out;

/**
 * A role report: reportType 1 create, 2 login, 3 level-up; 4 and 5 are scenario reports that
 * skip the default SDK.
 */
public class SWRole {

    /**
     * Defaults to 0 when never set, which is none of the types 1 to 5.
     */
    private int reportType;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String level;
    private String vip;
    /**
     * The creation time is kept as a string in whatever form the caller gives.
     */
    private String roleCreateTime;
    /**
     * Power, balance and currency are strings, so no number parsing or rounding happens here.
     */
    private String power;
    private String balance;
    private String currency;

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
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

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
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
}
