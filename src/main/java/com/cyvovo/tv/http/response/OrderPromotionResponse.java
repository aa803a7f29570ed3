/*
 * Holds promotion data for an order as public fields with no accessors: a Select record, an
 * AllSelect wrapper around a list of Exchange records, and a GIFT list of Product entries. All
 * leaf values are strings, and any field left unassigned stays null.
 */
package com.cyvovo.tv.http.response;

import java.util.ArrayList;

public class OrderPromotionResponse {
	public Select SELECT;
	public AllSelect ALL_SELECT;
	
	public ArrayList<Product> GIFT;
	
	/**
	 * A non-static inner class, so creating one outside this class needs an enclosing instance, as
	 * in outer.new Select(); the same holds for AllSelect and Exchange.
	 */
	public class Select{
		public String REPLACE_PRICE;
		public String minBuyNum;
		public String PROMOTION_NAME;
		public String price;
		public String points;
		public String USER_LEVEL_MIN;
		public String ITEM_STATUS;
		public String GROUP_QUANTITY;
		public String title;
		public String salePrice;
		public String imageSrc;
		public String productName;
		public String pid;
		public String mutexMessage;
		public String buyLevel;
		public String reduce;
		public String buyLevelName;
		public String PROMOTION_DESCRIPTION;
		public String PROMOTION_ID;
		public String CART_ITEM_ID;
		public String maxBuyNum;
		public String ORDER_AMOUNT;
	}
	/**
	 * It only wraps the EXCHANGE list, so reaching an Exchange means checking both ALL_SELECT and
	 * EXCHANGE for null first.
	 */
	public class AllSelect{
		public ArrayList<Exchange> EXCHANGE;
	}
	/**
	 * Several names exist here in two letter cases as separate fields: MAX_BUY_NUM and maxBuyNum,
	 * MIN_BUY_NUM and minBuyNum, STATUS and status, TYPE and type, DESCRIPTION and description.
	 * Java treats each pair as two fields, so setting one leaves the other untouched.
	 */
	public class Exchange{
		public String FLASH_TYPE;
		public String IMAGE;
		public String arrivalId;
		public String COUPONS;
		public String customizable;
		public String isLarge;
		public String maxPoint;
		public String minBuyNum;
		public String eb_id;
		public String pLong;
		public String ORIGINAL_QUANTITY;
		public String saleCount;
		public String QUANTITY_MAX;
		public String stock;
		public String PUR_PID;
		public String REDUCE;
		public String SUB_TYPE;
		public String PRODUCT_ID;
		public String PRIVI_MONEY;
		public String isSales;
		public String productName;
		public String pid;
		public String is_promotion;
		public String buyLevel;
		public String buyLevelName;
		public String source;
		public String type;
		public String QUANTITY_MIN;
		public String DISCOUNT;
		public String eb_name;
		public String DESCRIPTION;
		public String PRIVI_DISCOUNT;
		public String IS_REDUCE_SHIPPING;
		public String vipFlag;
		public String USER_LEVEL_MIN;
		public String PRE_SHOW;
		public String wide;
		public String is_presale;
		public String PROMOTION_ID;
		public String imageSrc;
		public String presale_deliver_time;
		public String salePrice;
		public String REMAINING_QUANTITY;
		public String ORDER_AMOUNT_MAX;
		public String MAX_BUY_NUM;
		public String proImage;
		public String maxBuyNum;
		public String START_AT;
		public String activity_sell_point;
		public String weight;
		public String productArrival;
		public String sellPointTitle;
		public String POINTS;
		public String STATUS;
		public String MIN_BUY_NUM;
		public String trandExplain;
		public String PUR_TYPE;
		public String status;
		public String EPLACE_PRICE;
		public String description;
		public String SELLER_ID;
		public String IS_GIFT;
		public String price;
		public String LEVEL;
		public String customizeQuantity;
		public String is_cod;
		public String ORDER_AMOUNT_MIN;
		public String showStatus;
		public String volume;
		public String high;
		public String USER_LEVEL_MAX;
		public String trademarkImage;
		public String NAME;
		public String TYPE;
		public String encode;
		public String END_AT;
		public String commentNum;
		public String englishName;
	}
}
