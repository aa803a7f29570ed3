/*
 * Groups one seller's cart: plain products, Suite bundles, an optional order promotion, and totals
 * kept as text.
 */
package com.cyvovo.tv.http.response;

import java.util.ArrayList;

public class ShoppingCartResponse {
    public String CAN_COD;
    public OrderPromotionResponse ORDER_PROMOTION;
    public String itemCount;
    public ArrayList<Product> products;
    public String sellerId;
    public String sellerName;
    public ArrayList<Suite> suite;
    public String sumPrice;
}
