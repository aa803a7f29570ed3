/*
 * Holds one page of order items together with per-state order counts, all stored as text, and the
 * accessors store and return values unchanged.
 */
package com.cyvovo.tv.http.response;

import java.util.ArrayList;

public class QueryOrderResponse {
    /**
     * allcount and total are separate fields, and nothing here derives either from orderItems or
     * from the state counts, so their sums need not match.
     */
    private String allcount;
    private String orderCancle;
    private String orderFinish;
    /**
     * getOrderItems hands back this same list reference, so changes made through it show in the
     * stored response; it is null until set.
     */
    private ArrayList<OrderListItemResponse> orderItems;
    /**
     * The state counts are plain strings, so arithmetic needs parsing first; for example, "3" +
     * "2" concatenates to "32".
     */
    private String orderNoFinish;
    private String orderWait;
    private String total;

    public ArrayList<OrderListItemResponse> getOrderItems() {
        return this.orderItems;
    }

    public void setOrderItems(ArrayList<OrderListItemResponse> orderItems) {
        this.orderItems = orderItems;
    }

    public String getOrderWait() {
        return this.orderWait;
    }

    public void setOrderWait(String orderWait) {
        this.orderWait = orderWait;
    }

    public String getOrderNoFinish() {
        return this.orderNoFinish;
    }

    public void setOrderNoFinish(String orderNoFinish) {
        this.orderNoFinish = orderNoFinish;
    }

    public String getOrderFinish() {
        return this.orderFinish;
    }

    public void setOrderFinish(String orderFinish) {
        this.orderFinish = orderFinish;
    }

    public String getOrderCancle() {
        return this.orderCancle;
    }

    public void setOrderCancle(String orderCancle) {
        this.orderCancle = orderCancle;
    }

    public String getTotal() {
        return this.total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAllcount() {
        return this.allcount;
    }

    public void setAllcount(String allcount) {
        this.allcount = allcount;
    }
}
