/*
 * Holds two private strings, areaName and areaId, each written only through its own setter.
 */
package com.cyvovo.tv.http.response;

public class ChildAreaResponse {
    private String areaName;
    private String areaId;

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
