/*
 * Carries a shopping total as set-only Strings: amount, discount, store id, estimated arrival time
 * and a freight promotion id. Amounts stay as text, so callers must parse them before doing
 * arithmetic.
 */
package com.cyvovo.tv.http.response;

public class ShoppingAmountResponse {
    private String amount;
    private String discount;
    private String storeId;
    private String estimatedArrivalTime;
    private String freightPromotionId;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setEstimatedArrivalTime(String estimatedArrivalTime) {
        this.estimatedArrivalTime = estimatedArrivalTime;
    }

    public void setFreightPromotionId(String freightPromotionId) {
        this.freightPromotionId = freightPromotionId;
    }
}
