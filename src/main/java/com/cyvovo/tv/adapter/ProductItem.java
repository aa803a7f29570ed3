/*
 * Holds one product's fields as public strings, plus a list of media URLs, with no logic of its
 * own. The adapters here read imageUrl, productName, englishName and salePrice.
 */
package com.cyvovo.tv.adapter;

import java.util.ArrayList;

public class ProductItem {
    public String pid;
    public String productName;
    public String englishName;
    public String imageUrl;
    public String imageSrc;
    public String type;
    public String buyLevel;
    public String status;
    public String price;
    public String salePrice;
    public String sellPointTitle;
    public String is_promotion;
    public String promotionType;
    public String description;
    public String isSales;
    public String promotionId;
    public String PUR_TYPE;
    public String PUR_PID;
    public String finalPrice;
    public String endAt;
    public String remainingQuantity;
    public String IS_PUSH;
    /**
     * Each Media entry carries just one URL string.
     */
    public ArrayList<Media> MEDIA_LIST;

    public static class Media {
        public String MEDIA_URL;
    }
}
