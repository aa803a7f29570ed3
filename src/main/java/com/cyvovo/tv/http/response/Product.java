/*
 * Describes one line item with its pricing, quantity limits, promotion text and an optional list
 * of gift items. Each gift is itself a Product, so the structure can nest to any depth. Every
 * value except isSelect is stored as a String or a String container and passes through the
 * accessors unchanged, and no method parses, validates or copies anything.
 */
package com.cyvovo.tv.http.response;

import java.util.ArrayList;

public class Product {
    /**
     * Several facts appear twice under different names, such as ITEM_STATUS and itemStatus or
     * QUANTITY_MIN and minBuyNum. Each is a separate field with its own accessor pair, so setting
     * one leaves the other untouched.
     */
    private String IS_GIFT;
    private String ITEM_STATUS;
    private String PROMOTION_DESCRIPTION;
    private String PROMOTION_NAME;
    private String QUANTITY_MIN;
    private String USER_LEVEL_MIN;
    private String buyLevel;
    private String buyLevelName;
    /**
     * cartItemId and cartItemIds are independent, and nothing keeps the single id inside the array
     * or in step with it.
     */
    private String cartItemId;
    private String[] cartItemIds;
    /**
     * Gift entries use this same class, so a gift can carry its own gifts, and nothing here limits
     * how deep a recursive walk goes.
     */
    private ArrayList<Product> gifts;
    private String imageSrc;
    /**
     * This field is public, with no accessor and no initializer, so it starts false on every new
     * instance and is read and written directly.
     */
    public boolean isSelect;
    private String itemStatus;
    /**
     * Quantity limits and prices are text, and comparing "10" with "9" as strings puts "10" first,
     * so callers must parse them before any numeric check.
     */
    private String maxBuyNum;
    private String minBuyNum;
    private String mutexMessage;
    private String pid;
    private String points;
    private String productId;
    private String productName;
    private String promotionId;
    /**
     * purchaseQuantity is also text, and this class never checks it against minBuyNum or
     * maxBuyNum.
     */
    private String purchaseQuantity;
    private String reduce;
    private String salePrice;
    private String title;

    public String getQUANTITY_MIN() {
        return this.QUANTITY_MIN;
    }

    public void setQUANTITY_MIN(String QUANTITY_MIN) {
        this.QUANTITY_MIN = QUANTITY_MIN;
    }

    /**
     * Returns the array itself, not a copy, so writing into it changes this object's stored ids.
     */
    public String[] getCartItemIds() {
        return this.cartItemIds;
    }

    public void setCartItemIds(String[] cartItemIds) {
        this.cartItemIds = cartItemIds;
    }

    public String getITEM_STATUS() {
        return this.ITEM_STATUS;
    }

    public String getIS_GIFT() {
        return this.IS_GIFT;
    }

    public void setIS_GIFT(String IS_GIFT) {
        this.IS_GIFT = IS_GIFT;
    }

    public void setITEM_STATUS(String ITEM_STATUS) {
        this.ITEM_STATUS = ITEM_STATUS;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPromotionId() {
        return this.promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPROMOTION_NAME() {
        return this.PROMOTION_NAME;
    }

    public void setPROMOTION_NAME(String PROMOTION_NAME) {
        this.PROMOTION_NAME = PROMOTION_NAME;
    }

    public String getPROMOTION_DESCRIPTION() {
        return this.PROMOTION_DESCRIPTION;
    }

    public void setPROMOTION_DESCRIPTION(String PROMOTION_DESCRIPTION) {
        this.PROMOTION_DESCRIPTION = PROMOTION_DESCRIPTION;
    }

    public String getUSER_LEVEL_MIN() {
        return this.USER_LEVEL_MIN;
    }

    public void setUSER_LEVEL_MIN(String USER_LEVEL_MIN) {
        this.USER_LEVEL_MIN = USER_LEVEL_MIN;
    }

    public String getBuyLevel() {
        return this.buyLevel;
    }

    public void setBuyLevel(String buyLevel) {
        this.buyLevel = buyLevel;
    }

    public String getBuyLevelName() {
        return this.buyLevelName;
    }

    public void setBuyLevelName(String buyLevelName) {
        this.buyLevelName = buyLevelName;
    }

    public String getMutexMessage() {
        return this.mutexMessage;
    }

    public void setMutexMessage(String mutexMessage) {
        this.mutexMessage = mutexMessage;
    }

    public String getMinBuyNum() {
        return this.minBuyNum;
    }

    public void setMinBuyNum(String minBuyNum) {
        this.minBuyNum = minBuyNum;
    }

    public String getMaxBuyNum() {
        return this.maxBuyNum;
    }

    public void setMaxBuyNum(String maxBuyNum) {
        this.maxBuyNum = maxBuyNum;
    }

    public String getCartItemId() {
        return this.cartItemId;
    }

    public void setCartItemId(String cartItemId) {
        this.cartItemId = cartItemId;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSalePrice() {
        return this.salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getPoints() {
        return this.points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPurchaseQuantity() {
        return this.purchaseQuantity;
    }

    public void setPurchaseQuantity(String purchaseQuantity) {
        this.purchaseQuantity = purchaseQuantity;
    }

    public String getReduce() {
        return this.reduce;
    }

    public void setReduce(String reduce) {
        this.reduce = reduce;
    }

    public String getImageSrc() {
        return this.imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getItemStatus() {
        return this.itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Returns the stored list reference, or null if it was never set, so callers that iterate over
     * the gifts must handle null.
     */
    public ArrayList<Product> getGifts() {
        return this.gifts;
    }

    public void setGifts(ArrayList<Product> gifts) {
        this.gifts = gifts;
    }
}
