/*
 * Collects the fields of a cart operation: the item, quantity, buy level, seller and cart type,
 * plus maps for per-item quantities and free-form product data. Fields are set one at a time
 * through setters and read back unchanged.
 */
package com.cyvovo.tv.http.response;

import java.util.Map;

public class ShoppingCartResqust {
    private String buyLevel;
    /**
     * This is the only field with a default: cartType starts as "0" on each new instance, while
     * every other field stays null until set.
     */
    private String cartType = "0";
    private String needCartDetail;
    private String pid;
    /**
     * The values are untyped Objects, so a reader must cast each entry to the type it expects.
     */
    private Map<String, Object> productInfo;
    private String purQuantity;
    private String purType;
    /**
     * The values are boxed Integers, so reading a missing or null entry into an int throws
     * NullPointerException on unboxing.
     */
    private Map<String, Integer> quantityMap;
    private String sellerId;

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getBuyLevel() {
        return this.buyLevel;
    }

    public void setBuyLevel(String buyLevel) {
        this.buyLevel = buyLevel;
    }

    public String getCartType() {
        return this.cartType;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    public String getPurQuantity() {
        return this.purQuantity;
    }

    public void setPurQuantity(String purQuantity) {
        this.purQuantity = purQuantity;
    }

    public String getNeedCartDetail() {
        return this.needCartDetail;
    }

    public void setNeedCartDetail(String needCartDetail) {
        this.needCartDetail = needCartDetail;
    }

    public String getSellerId() {
        return this.sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getPurType() {
        return this.purType;
    }

    public void setPurType(String purType) {
        this.purType = purType;
    }

    public Map<String, Integer> getQuantityMap() {
        return this.quantityMap;
    }

    public void setQuantityMap(Map<String, Integer> quantityMap) {
        this.quantityMap = quantityMap;
    }

    public Map<String, Object> getProductInfo() {
        return this.productInfo;
    }

    public void setProductInfo(Map<String, Object> productInfo) {
        this.productInfo = productInfo;
    }
}
