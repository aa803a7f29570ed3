/*
 * Describes a promotion bundle, with its limits, prices and stock as public text fields and the
 * Product entries it contains held in productInfo.
 */
package com.cyvovo.tv.http.response;

import java.util.ArrayList;

public class Suite {
    public String IMAGE;
    public String ITEM_STATUS;
    public String MUTEX_MESSAGE;
    public String PROMOTION_DESCRIPTION;
    public String PROMOTION_NAME;
    public String USER_LEVEL_MIN;
    public String bindingPrice;
    public String maxLimitNum;
    public String minLimitNum;
    /**
     * These Product entries are separate objects from any in a cart's products list, and nothing
     * here links the two.
     */
    public ArrayList<Product> productInfo;
    public String promotionId;
    public String purchaseQuantity;
    public String reduce;
    public String stock;
    public String title;
    public String totalSalePrice;
}
