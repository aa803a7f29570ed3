/*
 * Plain data holder for one points card's details, in which every field is a String with a getter
 * and setter that store and return the value unchanged. No field is checked, converted or given a
 * default, so each reads null until set, and amounts and dates stay as text for callers to parse.
 * The accessor names keep the fields' underscores, as in getCard_no and setGift_card_batch_id.
 */
package com.cyvovo.tv.http.response;

/**
 * 积分卡卡密信息响应对象
 */
public class CGResponse {

  /**
   * Balance and nominal value are both text here, so comparing them needs numeric parsing by the
   * caller; as strings, "100" sorts before "20".
   */
  private String balance ;//卡余额
  private String card_type ;//卡类型
  private String pid ;//关联商品
  /**
   * The five date fields (end_date, bind_date, bind_end_date, use_end_date, use_start_date) follow
   * no format rule here; whatever text is set comes back as it was given.
   */
  private String end_date ;//截止日期
  private String buy_user_id ;//购买者
  private String bind_date ;//绑定日期
  private String bind_end_date ;//绑定截止日期
  /**
   * status is free text; this class defines no set of allowed values for it.
   */
  private String status ;//状态
  private String use_end_date ;//使用截止日期
  private String card_no ;//卡号
  private String gift_card_batch_id ;//礼品卡批次
  private String nominal_value ;//面值
  /**
   * The card password is kept in an ordinary field and getPassword returns it unchanged, so any
   * code that reads all the getters receives it too.
   */
  private String password ;//密码
  private String bind_user_id ;//绑定者
  private String use_start_date ;//使用开始时间

  public String getBalance() {
    return balance;
  }

  public void setBalance(String balance) {
    this.balance = balance;
  }
                                                     
  public String getCard_type() {
    return card_type;
  }

  public void setCard_type(String card_type) {
    this.card_type = card_type;
  }
                                                     
  public String getPid() {
    return pid;
  }

  public void setPid(String pid) {
    this.pid = pid;
  }
                                                     
  public String getEnd_date() {
    return end_date;
  }

  public void setEnd_date(String end_date) {
    this.end_date = end_date;
  }
                                                     
  public String getBuy_user_id() {
    return buy_user_id;
  }

  public void setBuy_user_id(String buy_user_id) {
    this.buy_user_id = buy_user_id;
  }
                                                     
  public String getBind_date() {
    return bind_date;
  }

  public void setBind_date(String bind_date) {
    this.bind_date = bind_date;
  }
                                                     
  public String getBind_end_date() {
    return bind_end_date;
  }

  public void setBind_end_date(String bind_end_date) {
    this.bind_end_date = bind_end_date;
  }
                                                     
  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }
                                                     
  public String getUse_end_date() {
    return use_end_date;
  }

  public void setUse_end_date(String use_end_date) {
    this.use_end_date = use_end_date;
  }
                                                     
  public String getCard_no() {
    return card_no;
  }

  public void setCard_no(String card_no) {
    this.card_no = card_no;
  }
                                                     
  public String getGift_card_batch_id() {
    return gift_card_batch_id;
  }

  public void setGift_card_batch_id(String gift_card_batch_id) {
    this.gift_card_batch_id = gift_card_batch_id;
  }
                                                     
  public String getNominal_value() {
    return nominal_value;
  }

  public void setNominal_value(String nominal_value) {
    this.nominal_value = nominal_value;
  }
                                                     
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }
                                                     
  public String getBind_user_id() {
    return bind_user_id;
  }

  public void setBind_user_id(String bind_user_id) {
    this.bind_user_id = bind_user_id;
  }
                                                     
  public String getUse_start_date() {
    return use_start_date;
  }

  public void setUse_start_date(String use_start_date) {
    this.use_start_date = use_start_date;
  }
}
