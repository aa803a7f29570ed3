/*
 * Holds one order's summary in public String fields that are read and written directly. It also
 * holds an orderItems list of ProductItem entries, which is null until assigned.
 */
package com.cyvovo.tv.http.response;

import com.cyvovo.tv.adapter.ProductItem;

import java.util.ArrayList;

public class OrderListItemResponse {
	public String ORDER_ID;
	public String SHIPPING_METHOD_ID;
	public String PAYMENT_NAME;
	public String PAYMENT_METHOD_ID;
	public String CREATE_AT;
	public String IS_PAID;
	public String CNSTATUSID_NUM;
	public String ORDER_AMOUNT;
	public String CNSTATUSFORLIST;
	public String ORDER_STATUS_ID;
	public String ON_AMOUNT;

	public String PRODUCT_IDS;

	public String WINEICOPATH;
	public String RECEIVER;
	
	public ArrayList<ProductItem> orderItems;
}
