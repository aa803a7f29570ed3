/*
 * Holds four text values (item count, summed price, seller id and promotion id), each with a plain
 * getter and setter.
 */
package com.cyvovo.tv.http.response;

public class UpTCartItemStatusResponse {
    private String itemCount;
    private String promotion_id;
    private String sellerId;
    /**
     * sumPrice is text, and nothing here recomputes it from itemCount or from any item list, so it
     * is only as current as the last setSumPrice call.
     */
    private String sumPrice;

    public String getSumPrice() {
        return this.sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public String getSellerId() {
        return this.sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getItemCount() {
        return this.itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public String getPromotion_id() {
        return this.promotion_id;
    }

    public void setPromotion_id(String promotion_id) {
        this.promotion_id = promotion_id;
    }
}
