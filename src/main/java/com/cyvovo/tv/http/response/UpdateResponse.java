/*
 * Holds version and download details as five text fields and is Serializable, so an instance can
 * be written with Java object serialization.
 */
package com.cyvovo.tv.http.response;

import java.io.Serializable;

public class UpdateResponse implements Serializable {
    /**
     * This serialization id is fixed: keeping it at 1 lets data written before a field change
     * still be read, while changing it makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1;
    private String app_store_type;
    /**
     * forceupdate is a String, not a boolean, and no method here interprets it.
     */
    private String forceupdate;
    private String updateurl;
    private String versiondescription;
    private String versionnum;

    public String getForceupdate() {
        return this.forceupdate;
    }

    public void setForceupdate(String forceupdate) {
        this.forceupdate = forceupdate;
    }

    public String getApp_store_type() {
        return this.app_store_type;
    }

    public void setApp_store_type(String app_store_type) {
        this.app_store_type = app_store_type;
    }

    public String getVersionnum() {
        return this.versionnum;
    }

    public void setVersionnum(String versionnum) {
        this.versionnum = versionnum;
    }

    public String getVersiondescription() {
        return this.versiondescription;
    }

    public void setVersiondescription(String versiondescription) {
        this.versiondescription = versiondescription;
    }

    public String getUpdateurl() {
        return this.updateurl;
    }

    public void setUpdateurl(String updateurl) {
        this.updateurl = updateurl;
    }
}
