/*
 * Collects a user's profile for display: name, photo, level, points, coupons, virtual account cash
 * and several raw info maps. Only levelInfo, photoUrl, userLevelName, userLevelNeededSum and
 * userName have getters; the rest are set-only. Map fields keep the reference passed to the
 * setter, so later edits to that map are seen here and by anyone holding it through getLevelInfo.
 */
package com.cyvovo.tv.http.response;

import java.util.Map;

public class UserMessageResponse {
    /**
     * gift is a String while giftMap holds a map form; the two are set independently and nothing
     * here keeps them consistent.
     */
    private String gift;
    private Map<String, Object> giftMap;
    private Map<String, Object> infoMap;
    private Map<String, Object> levelInfo;
    private Map<String, Object> mainInfo;
    private String photoUrl;
    private Map<String, Object> pointInfo;
    private String userCoupon;
    private String userLevel;
    private String userLevelName;
    /**
     * A String, so comparing it with a number needs parsing first.
     */
    private String userLevelNeededSum;
    private String userName;
    private String userPoint;
    /**
     * Text value kept apart from the virtualAccount map below; setting one leaves the other
     * unchanged.
     */
    private String userVACash;
    private Map<String, Object> virtualAccount;

    public void setGift(String gift) {
        this.gift = gift;
    }

    public void setGiftMap(Map<String, Object> giftMap) {
        this.giftMap = giftMap;
    }

    public void setInfoMap(Map<String, Object> infoMap) {
        this.infoMap = infoMap;
    }

    public Map<String, Object> getLevelInfo() {
        return this.levelInfo;
    }

    public void setLevelInfo(Map<String, Object> levelInfo) {
        this.levelInfo = levelInfo;
    }

    public void setMainInfo(Map<String, Object> mainInfo) {
        this.mainInfo = mainInfo;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPointInfo(Map<String, Object> pointInfo) {
        this.pointInfo = pointInfo;
    }

    public void setUserCoupon(String userCoupon) {
        this.userCoupon = userCoupon;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserLevelName() {
        return this.userLevelName;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public String getUserLevelNeededSum() {
        return this.userLevelNeededSum;
    }

    public void setUserLevelNeededSum(String userLevelNeededSum) {
        this.userLevelNeededSum = userLevelNeededSum;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPoint(String userPoint) {
        this.userPoint = userPoint;
    }

    public void setUserVACash(String userVACash) {
        this.userVACash = userVACash;
    }

    public void setVirtualAccount(Map<String, Object> virtualAccount) {
        this.virtualAccount = virtualAccount;
    }
}
