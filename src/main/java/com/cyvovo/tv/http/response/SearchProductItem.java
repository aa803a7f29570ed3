/*
 * Describes one product hit from a search, with every value kept as a String. name, pid, price,
 * salePrice and imageUrl have getters; type and is_promotion can be set but not read back through
 * this class.
 */
package com.cyvovo.tv.http.response;

public class SearchProductItem {
    private String type;
    private String name;
    private String pid;
    /**
     * A String rather than a boolean, so any promotion test is a text comparison.
     */
    private String is_promotion;
    private String price;
    private String salePrice;
    private String imageUrl;

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setIs_promotion(String is_promotion) {
        this.is_promotion = is_promotion;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalePrice() {
        return this.salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
