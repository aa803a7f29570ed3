/*
 * Plain data holder for an ordinary order's payment result: order id, mutex number, cash amount
 * and payment method, all kept as String with pass-through accessors.
 */
package com.cyvovo.tv.http.response;

/**
 * 普通订单支付响应对象
 */
public class GeneralOrderResponse {
  private String order_id;//订单号
  /**
   * These three fields use upper-case names, and their accessors repeat them, as in getON_AMOUNT.
   */
  private String MUTEX_NO;//互斥号
  private String ON_AMOUNT;//实付现金
  private String PAYMENT_METHOD_ID;//支付方式

  public String getOrder_id() {
    return order_id;
  }

  public void setOrder_id(String order_id) {
    this.order_id = order_id;
  }

  public String getMUTEX_NO() {
    return MUTEX_NO;
  }

  public void setMUTEX_NO(String MUTEX_NO) {
    this.MUTEX_NO = MUTEX_NO;
  }

  public String getON_AMOUNT() {
    return ON_AMOUNT;
  }

  public void setON_AMOUNT(String ON_AMOUNT) {
    this.ON_AMOUNT = ON_AMOUNT;
  }

  public String getPAYMENT_METHOD_ID() {
    return PAYMENT_METHOD_ID;
  }

  public void setPAYMENT_METHOD_ID(String PAYMENT_METHOD_ID) {
    this.PAYMENT_METHOD_ID = PAYMENT_METHOD_ID;
  }
}
