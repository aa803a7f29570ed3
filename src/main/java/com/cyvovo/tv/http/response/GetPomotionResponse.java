/*
 * Holds one product's promotion data as a tree of plain objects: a PRODUCT_INFO record, a BINDING
 * list of bundles that each carry their own ProductInfo list, and two SingleOrFlash records,
 * SINGLE and FLASH, which may carry ProductInfo gifts. Every leaf value is a String, so any count,
 * price or flag must be parsed by the caller before use. No class here checks or computes
 * anything. Each getter returns the field as last set, or null if it was never set, because Java
 * object fields default to null.
 */
package com.cyvovo.tv.http.response;

import java.util.ArrayList;

public class GetPomotionResponse {

	/**
	 * The getter and setter pass this list reference through unchanged, with no copy, so a change
	 * made through a returned list is seen by every other holder of that list.
	 */
	private ArrayList<Binding> BINDING;
	private ProductInfo PRODUCT_INFO;
	/**
	 * SINGLE and FLASH share the SingleOrFlash type, so one routine can read either; only the
	 * field they were stored in tells them apart.
	 */
	private SingleOrFlash SINGLE;
	private SingleOrFlash FLASH;
	

	/**
	 * Returns the stored list itself, or null if setBINDING was never called; null and an empty
	 * list are different states, and the caller must handle both.
	 */
	public ArrayList<Binding> getBINDING() {
		return BINDING;
	}

	/**
	 * Takes an ArrayList rather than any List, so a caller holding another List type must first
	 * copy it into an ArrayList.
	 */
	public void setBINDING(ArrayList<Binding> bINDING) {
		BINDING = bINDING;
	}

	public ProductInfo getPRODUCT_INFO() {
		return PRODUCT_INFO;
	}

	public void setPRODUCT_INFO(ProductInfo pRODUCT_INFO) {
		PRODUCT_INFO = pRODUCT_INFO;
	}

	public SingleOrFlash getSINGLE() {
		return SINGLE;
	}

	public void setSINGLE(SingleOrFlash sINGLE) {
		SINGLE = sINGLE;
	}

	public SingleOrFlash getFLASH() {
		return FLASH;
	}

	public void setFLASH(SingleOrFlash fLASH) {
		FLASH = fLASH;
	}


	/**
	 * A non-static inner class, so each instance keeps a reference to an enclosing
	 * GetPomotionResponse and must be created outside this class as outer.new ProductInfo(). The
	 * same type is the element type of Binding.productInfo and SingleOrFlash.GIFTS, so a field
	 * added here appears in all three places.
	 */
	public class ProductInfo {
		private String productArrival;
		private String arrivalId;
		private String presale_deliver_time;
		private String productName;
		/**
		 * price and sale_price are separate fields with no link in this class; setting one leaves
		 * the other unchanged.
		 */
		private String price;
		private String proImage;
		private String pid;
		private String commentNum;
		private String sellPointTitle;
		private String trandExplain;
		private String description;
		private String source;
		private String englishName;
		private String trademarkImage;
		private String customizable;
		/**
		 * These flags are text, not boolean, so they must be tested with String.equals against the
		 * expected text; == compares references, not content.
		 */
		private String isSales;
		private String is_cod;
		private String is_presale;
		private String imageSrc;
		private String encode;
		/**
		 * Size and weight are strings, so a product such as wide times high times pLong needs each
		 * value parsed first; Double.parseDouble throws on null or on text that is not a number.
		 */
		private String wide;
		private String high;
		private String pLong;
		private String weight;
		private String volume;
		private String customizeQuantity;
		private String saleCount;
		private String quantityMin;// 起订量
		private String eb_name;
		private String eb_id;
		private String status;
		private String isLarge;
		private String showStatus;
		private String type;
		private String vipFlag;
		private String buyLevel;
		private String buyLevelName;
		/**
		 * minBuyNum and maxBuyNum are kept as text; a caller enforcing a range must parse both,
		 * and nothing here checks that the minimum does not exceed the maximum.
		 */
		private String minBuyNum;
		private String maxPoint;
		/**
		 * To compare stock with a requested amount, parse it first: Integer.parseInt("3") gives 3,
		 * while text that is not a whole number throws NumberFormatException.
		 */
		private String stock;
		private String sale_price;
		private String maxBuyNum;
		private String is_promotion;
		/**
		 * reduce and discount are stored as given; this class derives neither from price or
		 * sale_price.
		 */
		private String reduce;
		private String discount;
		
		
		
		public String getBuyLevel() {
			return buyLevel;
		}

		public void setBuyLevel(String buyLevel) {
			this.buyLevel = buyLevel;
		}

		public String getSellPointTitle() {
			return sellPointTitle;
		}

		public void setSellPointTitle(String sellPointTitle) {
			this.sellPointTitle = sellPointTitle;
		}

		public String getMinBuyNum() {
			return minBuyNum;
		}

		public void setMinBuyNum(String minBuyNum) {
			this.minBuyNum = minBuyNum;
		}

		public String getMaxPoint() {
			return maxPoint;
		}

		public void setMaxPoint(String maxPoint) {
			this.maxPoint = maxPoint;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public String getHigh() {
			return high;
		}

		public void setHigh(String high) {
			this.high = high;
		}

		public String getShowStatus() {
			return showStatus;
		}

		public void setShowStatus(String showStatus) {
			this.showStatus = showStatus;
		}

		public String getVolume() {
			return volume;
		}

		public void setVolume(String volume) {
			this.volume = volume;
		}

		/**
		 * Accessor names copy field names exactly, including a lower-case letter after get, as in
		 * getpLong, and underscores, as in getEb_name. A renamed field therefore keeps its old
		 * accessor name until that accessor is renamed too.
		 */
		public String getpLong() {
			return pLong;
		}

	
		public void setpLong(String pLong) {
			this.pLong = pLong;
		}

		public String getEb_name() {
			return eb_name;
		}

		public void setEb_name(String eb_name) {
			this.eb_name = eb_name;
		}

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getQuantityMin() {
			return quantityMin;
		}

		public void setQuantityMin(String quantityMin) {
			this.quantityMin = quantityMin;
		}

		public String getEnglishName() {
			return englishName;
		}

		public void setEnglishName(String englishName) {
			this.englishName = englishName;
		}

		public String getCommentNum() {
			return commentNum;
		}

		public void setCommentNum(String commentNum) {
			this.commentNum = commentNum;
		}

		public String getCustomizable() {
			return customizable;
		}

		public void setCustomizable(String customizable) {
			this.customizable = customizable;
		}

		public String getWeight() {
			return weight;
		}

		public void setWeight(String weight) {
			this.weight = weight;
		}

		public String getEb_id() {
			return eb_id;
		}

		public void setEb_id(String eb_id) {
			this.eb_id = eb_id;
		}

		public String getTrademarkImage() {
			return trademarkImage;
		}

		public void setTrademarkImage(String trademarkImage) {
			this.trademarkImage = trademarkImage;
		}

		public String getIsLarge() {
			return isLarge;
		}

		public void setIsLarge(String isLarge) {
			this.isLarge = isLarge;
		}

		public String getProductArrival() {
			return productArrival;
		}

		public void setProductArrival(String productArrival) {
			this.productArrival = productArrival;
		}

		public String getVipFlag() {
			return vipFlag;
		}

		public void setVipFlag(String vipFlag) {
			this.vipFlag = vipFlag;
		}

		public String getBuyLevelName() {
			return buyLevelName;
		}

		public void setBuyLevelName(String buyLevelName) {
			this.buyLevelName = buyLevelName;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getIs_presale() {
			return is_presale;
		}

		public void setIs_presale(String is_presale) {
			this.is_presale = is_presale;
		}

		public String getIs_cod() {
			return is_cod;
		}

		public void setIs_cod(String is_cod) {
			this.is_cod = is_cod;
		}

		public String getStock() {
			return stock;
		}

		public void setStock(String stock) {
			this.stock = stock;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getCustomizeQuantity() {
			return customizeQuantity;
		}

		public void setCustomizeQuantity(String customizeQuantity) {
			this.customizeQuantity = customizeQuantity;
		}

		public String getSaleCount() {
			return saleCount;
		}

		public void setSaleCount(String saleCount) {
			this.saleCount = saleCount;
		}

		public String getTrandExplain() {
			return trandExplain;
		}

		public void setTrandExplain(String trandExplain) {
			this.trandExplain = trandExplain;
		}

		public String getEncode() {
			return encode;
		}

		public void setEncode(String encode) {
			this.encode = encode;
		}

		public String getPresale_deliver_time() {
			return presale_deliver_time;
		}

		public void setPresale_deliver_time(String presale_deliver_time) {
			this.presale_deliver_time = presale_deliver_time;
		}

		public String getImageSrc() {
			return imageSrc;
		}

		public void setImageSrc(String imageSrc) {
			this.imageSrc = imageSrc;
		}

		public String getSale_price() {
			return sale_price;
		}

		public void setSale_price(String sale_price) {
			this.sale_price = sale_price;
		}

		public String getIsSales() {
			return isSales;
		}

		public void setIsSales(String isSales) {
			this.isSales = isSales;
		}

		public String getArrivalId() {
			return arrivalId;
		}

		public void setArrivalId(String arrivalId) {
			this.arrivalId = arrivalId;
		}

		public String getProImage() {
			return proImage;
		}

		public void setProImage(String proImage) {
			this.proImage = proImage;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getMaxBuyNum() {
			return maxBuyNum;
		}

		public void setMaxBuyNum(String maxBuyNum) {
			this.maxBuyNum = maxBuyNum;
		}

		public String getPid() {
			return pid;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public String getWide() {
			return wide;
		}

		public void setWide(String wide) {
			this.wide = wide;
		}

		public String getIs_promotion() {
			return is_promotion;
		}

		public void setIs_promotion(String is_promotion) {
			this.is_promotion = is_promotion;
		}

		public String getReduce() {
			return reduce;
		}

		public void setReduce(String reduce) {
			this.reduce = reduce;
		}

		public String getDiscount() {
			return discount;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}



	}

	/**
	 * A non-static inner class like ProductInfo, so it also needs an enclosing GetPomotionResponse
	 * to be created. Each instance keeps a bundle's own price and limit strings next to a
	 * productInfo list of the products it groups.
	 */
	public class Binding {
		private String PROMOTION_NAME; // 捆绑组合的名称
		private String points; // 积分
		private String PROMOTION_DESCRIPTION;
		private String isSales;
		private String PUR_TYPE;
		private String promotionId;// 捆绑组合的id

		/**
		 * This stock belongs to the bundle and is kept apart from the stock field of each
		 * ProductInfo in productInfo.
		 */
		private String stock;

		private String title;
		/**
		 * bindingPrice, totalPrice and totalSalePrice are independent strings; none is computed
		 * from productInfo, so they keep their set values even if that list changes.
		 */
		private String bindingPrice;// 捆绑组合商品的价格
		private String PUR_PID;
		private String reduce; // 已减金额

		private String totalPrice;// 该列表的总价
		private String totalSalePrice;// 该列表的总售价

		private ArrayList<ProductInfo> productInfo;
		private String USER_LEVEL_MIN;
	
		private String coupons;
	
		/**
		 * minLimitNum and maxLimitNum are held as text, with no range check between them.
		 */
		private String minLimitNum;
		private String maxLimitNum;
		
		
	

		private String SHOWSTATUS;

		public String getPROMOTION_DESCRIPTION() {
			return PROMOTION_DESCRIPTION;
		}

		/**
		 * The parameter differs from the field only in letter case. Java names are case-sensitive,
		 * so the plain assignment writes the field and needs no this.
		 */
		public void setPROMOTION_DESCRIPTION(String pROMOTION_DESCRIPTION) {
			PROMOTION_DESCRIPTION = pROMOTION_DESCRIPTION;
		}

		public String getIsSales() {
			return isSales;
		}

		public void setIsSales(String isSales) {
			this.isSales = isSales;
		}

		public String getSHOWSTATUS() {
			return SHOWSTATUS;
		}

		public void setSHOWSTATUS(String sHOWSTATUS) {
			SHOWSTATUS = sHOWSTATUS;
		}

		public ArrayList<ProductInfo> getProductInfo() {
			return productInfo;
		}

		public void setProductInfo(ArrayList<ProductInfo> productInfo) {
			this.productInfo = productInfo;
		}

		public String getPUR_PID() {
			return PUR_PID;
		}

		public void setPUR_PID(String pUR_PID) {
			PUR_PID = pUR_PID;
		}

		public String getBindingPrice() {
			return bindingPrice;
		}

		public void setBindingPrice(String bindingPrice) {
			this.bindingPrice = bindingPrice;
		}

		public String getTotalPrice() {
			return totalPrice;
		}

		public void setTotalPrice(String totalPrice) {
			this.totalPrice = totalPrice;
		}

		public String getTotalSalePrice() {
			return totalSalePrice;
		}

		public void setTotalSalePrice(String totalSalePrice) {
			this.totalSalePrice = totalSalePrice;
		}

		public String getPUR_TYPE() {
			return PUR_TYPE;
		}

		public void setPUR_TYPE(String pUR_TYPE) {
			PUR_TYPE = pUR_TYPE;
		}

		public String getPromotionId() {
			return promotionId;
		}

		public void setPromotionId(String promotionId) {
			this.promotionId = promotionId;
		}

		public String getUSER_LEVEL_MIN() {
			return USER_LEVEL_MIN;
		}

		public void setUSER_LEVEL_MIN(String uSER_LEVEL_MIN) {
			USER_LEVEL_MIN = uSER_LEVEL_MIN;
		}

		public String getReduce() {
			return reduce;
		}

		public void setReduce(String reduce) {
			this.reduce = reduce;
		}

		public String getCoupons() {
			return coupons;
		}

		public void setCoupons(String coupons) {
			this.coupons = coupons;
		}

		public String getPROMOTION_NAME() {
			return PROMOTION_NAME;
		}

		public void setPROMOTION_NAME(String pROMOTION_NAME) {
			PROMOTION_NAME = pROMOTION_NAME;
		}

		public String getMinLimitNum() {
			return minLimitNum;
		}

		public void setMinLimitNum(String minLimitNum) {
			this.minLimitNum = minLimitNum;
		}

		public String getMaxLimitNum() {
			return maxLimitNum;
		}

		public void setMaxLimitNum(String maxLimitNum) {
			this.maxLimitNum = maxLimitNum;
		}

		public String getPoints() {
			return points;
		}

		public void setPoints(String points) {
			this.points = points;
		}

		/**
		 * getPromotionName and getPROMOTION_NAME read two different fields, promotionName and
		 * PROMOTION_NAME. Setting one leaves the other at its old value, or null.
		 */
		public String getPromotionName() {
			return promotionName;
		}

		public void setPromotionName(String promotionName) {
			this.promotionName = promotionName;
		}

		/**
		 * Declared after its accessors; Java lets methods use a field that is declared later in
		 * the class body.
		 */
		private String promotionName;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getStock() {
			return stock;
		}

		public void setStock(String stock) {
			this.stock = stock;
		}
	}

	/**
	 * A non-static inner class used for both the outer SINGLE and FLASH fields. It holds its own
	 * price, stock, buy-limit and time strings, plus a GIFTS list of ProductInfo records.
	 */
	public class SingleOrFlash {
		private String PROMOTION_ID;// 促销id
		private String USER_LEVEL_NAME;// 用户级别名称
		private String COUPONS;
		private String PUR_PID; // 商品id
		/**
		 * FINAL_PRICE, SALE_PRICE and PRICE are three separate strings; no method here chooses
		 * among them or computes one from another.
		 */
		private String FINAL_PRICE;
		private String QUANTITY_MIN;
		private String STOCK;
		private String POINTS;
		private String SALE_PRICE;
		private String PUR_TYPE;
		private String SALE_COUNT; // 限购或单品促销 已售数量
		/**
		 * START_SECOND and END_SECOND sit beside START_AT and END_AT as separate text fields;
		 * nothing here keeps a seconds value in step with its matching time.
		 */
		private String START_SECOND; // 活动が幾秒開始したか
		private String START_AT; // 活动が開始時間
		private String END_SECOND;
		private String END_AT;
		private String USER_LEVEL_ID; // 用户级别id
		private String SHOWSTATUS;
		private String MIN_BUY_NUM;
		private String MAX_BUY_NUM;
		private String PRICE;
		private String ISNORMAL;

		/**
		 * Passed by reference like the outer BINDING list: no copy is made on get or set, and the
		 * value is null until set.
		 */
		private ArrayList<ProductInfo> GIFTS;

		public String getISNORMAL() {
			return ISNORMAL;
		}

		public void setISNORMAL(String iSNORMAL) {
			ISNORMAL = iSNORMAL;
		}

		public ArrayList<ProductInfo> getGIFTS() {
			return GIFTS;
		}

		public void setGIFTS(ArrayList<ProductInfo> gIFTS) {
			GIFTS = gIFTS;
		}

		public String getSHOWSTATUS() {
			return SHOWSTATUS;
		}

		public void setSHOWSTATUS(String sHOWSTATUS) {
			SHOWSTATUS = sHOWSTATUS;
		}

		public String getPRICE() {
			return PRICE;
		}

		public void setPRICE(String pRICE) {
			PRICE = pRICE;
		}

		public String getSTART_SECOND() {
			return START_SECOND;
		}

		public void setSTART_SECOND(String sTART_SECOND) {
			START_SECOND = sTART_SECOND;
		}

		public String getMIN_BUY_NUM() {
			return MIN_BUY_NUM;
		}

		public void setMIN_BUY_NUM(String mIN_BUY_NUM) {
			MIN_BUY_NUM = mIN_BUY_NUM;
		}

		public String getMAX_BUY_NUM() {
			return MAX_BUY_NUM;
		}

		public void setMAX_BUY_NUM(String mAX_BUY_NUM) {
			MAX_BUY_NUM = mAX_BUY_NUM;
		}

		public String getPROMOTION_ID() {
			return PROMOTION_ID;
		}

		/**
		 * The parameter has the same name as the field, so this. is required; without it the
		 * assignment would write the parameter to itself and leave the field null.
		 */
		public void setPROMOTION_ID(String PROMOTION_ID) {
			this.PROMOTION_ID = PROMOTION_ID;
		}

		public String getUSER_LEVEL_NAME() {
			return USER_LEVEL_NAME;
		}

		public void setUSER_LEVEL_NAME(String user_level_name) {
			this.USER_LEVEL_NAME = user_level_name;
		}

		public String getCOUPONS() {
			return COUPONS;
		}

		public void setCOUPONS(String coupons) {
			this.COUPONS = coupons;
		}

		public String getPUR_PID() {
			return PUR_PID;
		}

		public void setPUR_PID(String pur_pid) {
			this.PUR_PID = pur_pid;
		}

		public String getFINAL_PRICE() {
			return FINAL_PRICE;
		}

		public void setFINAL_PRICE(String final_price) {
			this.FINAL_PRICE = final_price;
		}

		public String getQUANTITY_MIN() {
			return QUANTITY_MIN;
		}

		public void setQUANTITY_MIN(String quantity_min) {
			this.QUANTITY_MIN = quantity_min;
		}

		public String getSTOCK() {
			return STOCK;
		}

		public void setSTOCK(String stock) {
			this.STOCK = stock;
		}

		public String getPOINTS() {
			return POINTS;
		}

		public void setPOINTS(String points) {
			this.POINTS = points;
		}

		public String getSALE_PRICE() {
			return SALE_PRICE;
		}

		/**
		 * The parameter shadows the field here too, as it does in setSTART_AT, setEND_SECOND,
		 * setEND_AT and setUSER_LEVEL_ID below. Each of these depends on this. to reach the field.
		 */
		public void setSALE_PRICE(String SALE_PRICE) {
			this.SALE_PRICE = SALE_PRICE;
		}

		public String getPUR_TYPE() {
			return PUR_TYPE;
		}

		public void setPUR_TYPE(String pur_type) {
			this.PUR_TYPE = pur_type;
		}

		public String getSALE_COUNT() {
			return SALE_COUNT;
		}

		public void setSALE_COUNT(String sale_count) {
			this.SALE_COUNT = sale_count;
		}

		public String getSTART_AT() {
			return START_AT;
		}

		public void setSTART_AT(String START_AT) {
			this.START_AT = START_AT;
		}

		public String getEND_SECOND() {
			return END_SECOND;
		}

		public void setEND_SECOND(String END_SECOND) {
			this.END_SECOND = END_SECOND;
		}

		public String getEND_AT() {
			return END_AT;
		}

		public void setEND_AT(String END_AT) {
			this.END_AT = END_AT;
		}

		public String getUSER_LEVEL_ID() {
			return USER_LEVEL_ID;
		}

		public void setUSER_LEVEL_ID(String USER_LEVEL_ID) {
			this.USER_LEVEL_ID = USER_LEVEL_ID;
		}

	}

}
