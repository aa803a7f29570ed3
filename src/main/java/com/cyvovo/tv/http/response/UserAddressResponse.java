/*
 * Holds one saved delivery address of a user as set-only Strings. Province, city and area are kept
 * both as display names and as ids, so either form is available without a lookup.
 */
package com.cyvovo.tv.http.response;

public class UserAddressResponse {
    /**
     * A String rather than a boolean, so the default mark is a text value.
     */
    private String isDefault;
    private String addressId;
    private String cityName;
    private String distrName;
    private String mobile;
    private String phone;
    private String postCode;
    private String provinceName;
    private String reciver;
    /**
     * The street part of the address; the region parts sit in the name and id fields around it.
     */
    private String addressDetail;
    private String areaId;
    private String cityId;
    private String provinceId;

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrName(String distrName) {
        this.distrName = distrName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setReciver(String reciver) {
        this.reciver = reciver;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
}
