/*
 * Maps one row of SWPayTable, a payment record linking a user to an order with a price and a pay
 * type. It uses plain getters and setters, which the DAO and adapters use to copy cursor columns
 * in and bind statement values out.
 */
package com.alrerix.clogic.user.helper.room;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "SWPayTable")
public class PayEntity {

    /**
     * Zero means not yet stored: the insert statement turns 0 into NULL so that SQLite assigns the
     * next id. Any other value targets that row and replaces it.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String userId;
    private String orderId;
    /**
     * Held as text, so the database does no numeric comparison or arithmetic on prices.
     */
    private String price;
    private String payType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public String toString() {
        // The label says SWPayEntity, not PayEntity, so log searches should use that prefix.
        return "SWPayEntity{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", price='" + price + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }
}
