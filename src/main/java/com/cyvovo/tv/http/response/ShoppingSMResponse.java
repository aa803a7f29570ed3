/*
 * Describes one shipping method option: its name, id, description and sort value, plus the
 * supportCodPos, supportCod and showShippingTime values, every one a set-only String.
 */
package com.cyvovo.tv.http.response;

public class ShoppingSMResponse {
    private String shippingMethodName;
    /**
     * sort is text: compared as strings, "10" comes before "2", so numeric ordering needs parsing
     * first.
     */
    private String sort;
    private String shippingMethodId;
    private String supportCodPos;
    private String showShippingTime;
    private String description;
    private String supportCod;

    public void setShippingMethodName(String shippingMethodName) {
        this.shippingMethodName = shippingMethodName;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setShippingMethodId(String shippingMethodId) {
        this.shippingMethodId = shippingMethodId;
    }

    public void setSupportCodPos(String supportCodPos) {
        this.supportCodPos = supportCodPos;
    }

    public void setShowShippingTime(String showShippingTime) {
        this.showShippingTime = showShippingTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSupportCod(String supportCod) {
        this.supportCod = supportCod;
    }
}
