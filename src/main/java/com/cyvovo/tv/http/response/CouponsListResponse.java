/*
 * Holds nine private string fields of one record, such as card_no, cash and use_end_date, each
 * written through a same-named setter; the class declares no getters.
 */
package com.cyvovo.tv.http.response;

public class CouponsListResponse {
    private String card_name;
    private String source;
    private String use_end_date;
    private String card_no;
    private String user_id;
    private String use_quota;
    private String remark;
    private String cash;
    private String source_id;

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUse_end_date(String use_end_date) {
        this.use_end_date = use_end_date;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUse_quota(String use_quota) {
        this.use_quota = use_quota;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * cash and use_quota are stored as text, so any amount comparison needs the caller to parse
     * them and cope with null.
     */
    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }
}
