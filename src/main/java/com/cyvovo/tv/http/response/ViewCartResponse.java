/*
 * Plain data holder for a cart view result: a cart-wide count, a seller count and a list of
 * sellers. Each seller carries its own totals, a promotion object, a list of single products and a
 * list of bundled suites, and each suite has its own product list. No method computes or checks
 * anything: every getter returns the stored field and every setter replaces it, so keeping the
 * counts and lists consistent is up to whoever fills the object. The nested classes are inner
 * (non-static), so outside code must create them through an enclosing instance, for example
 * response.new Seller().
 */
package com.cyvovo.tv.http.response;

import java.util.ArrayList;

public class ViewCartResponse {
	private int shoppingCardNum;
	/**
	 * Held separately from sellers; nothing here keeps it equal to sellers.size(), so code filling
	 * the object must set both.
	 */
	private int sellerNumber;
	/**
	 * Null until setSellers is called, so code iterating an unfilled response must expect null.
	 */
	private ArrayList<Seller> sellers;
	
	public int getShoppingCardNum() {
		return shoppingCardNum;
	}
	public void setShoppingCardNum(int shoppingCardNum) {
		this.shoppingCardNum = shoppingCardNum;
	}
	public int getSellerNumber() {
		return sellerNumber;
	}
	public void setSellerNumber(int sellerNumber) {
		this.sellerNumber = sellerNumber;
	}
	/**
	 * Returns the stored list itself, so adding or removing sellers through it changes this
	 * response.
	 */
	public ArrayList<Seller> getSellers() {
		return sellers;
	}
	public void setSellers(ArrayList<Seller> sellers) {
		this.sellers = sellers;
	}

	/**
	 * Promotion entry with every value, including sale price and minimum buy quantity, kept as
	 * text; callers parse numbers themselves and get no validation here.
	 */
	public class Promotion {

		private String promotionName;
		private String promotionCartItemId;
		private String promotionProductName;
		private String promotionSalePrice;
		private String promotionImageUrl;
		private String promotionBuyMin;

		public String getPromotionName() {
			return promotionName;
		}

		public void setPromotionName(String promotionName) {
			this.promotionName = promotionName;
		}

		public String getPromotionCartItemId() {
			return promotionCartItemId;
		}

		public void setPromotionCartItemId(String promotionCartItemId) {
			this.promotionCartItemId = promotionCartItemId;
		}

		public String getPromotionProductName() {
			return promotionProductName;
		}

		public void setPromotionProductName(String promotionProductName) {
			this.promotionProductName = promotionProductName;
		}

		public String getPromotionSalePrice() {
			return promotionSalePrice;
		}

		public void setPromotionSalePrice(String promotionSalePrice) {
			this.promotionSalePrice = promotionSalePrice;
		}

		public String getPromotionImageUrl() {
			return promotionImageUrl;
		}

		public void setPromotionImageUrl(String promotionImageUrl) {
			this.promotionImageUrl = promotionImageUrl;
		}

		public String getPromotionBuyMin() {
			return promotionBuyMin;
		}

		public void setPromotionBuyMin(String promotionBuyMin) {
			this.promotionBuyMin = promotionBuyMin;
		}

	}

	/**
	 * One seller's block of the cart: identity and name, text totals, a promotion object, and two
	 * separate lists for single products and suites.
	 */
	public class Seller {

		private String sellerId;
		/**
		 * Counts and money sums are Strings, so arithmetic across sellers needs parsing by the
		 * caller, and a blank or non-numeric value is stored exactly as given.
		 */
		private String curSellerItemCountSum;
		private String pointSum;
		private String reduceSum;
		private String sumPrice;
		private OrderPromotionResponse promotions;

		private String sellerName;
		/**
		 * Single products and suites are kept in separate lists; the products inside a suite are
		 * held in that Suite's productInfo.
		 */
		private ArrayList<Product> products;
		private ArrayList<Suite> suites;

		public OrderPromotionResponse getPromotions() {
			return promotions;
		}

		public void setPromotions(OrderPromotionResponse promotions) {
			this.promotions = promotions;
		}

		public String getSellerName() {
			return sellerName;
		}

		public void setSellerName(String sellerName) {
			this.sellerName = sellerName;
		}

		public ArrayList<Suite> getSuites() {
			return suites;
		}

		public void setSuites(ArrayList<Suite> suites) {
			this.suites = suites;
		}

		public String getCurSellerItemCountSum() {
			return curSellerItemCountSum;
		}

		public void setCurSellerItemCountSum(String curSellerItemCountSum) {
			this.curSellerItemCountSum = curSellerItemCountSum;
		}

		public String getPointSum() {
			return pointSum;
		}

		public void setPointSum(String pointSum) {
			this.pointSum = pointSum;
		}

		public String getReduceSum() {
			return reduceSum;
		}

		public void setReduceSum(String reduceSum) {
			this.reduceSum = reduceSum;
		}

		public String getSumPrice() {
			return sumPrice;
		}

		public void setSumPrice(String sumPrice) {
			this.sumPrice = sumPrice;
		}

		public String getSellerId() {
			return sellerId;
		}

		public void setSellerId(String sellerId) {
			this.sellerId = sellerId;
		}

		public ArrayList<Product> getProducts() {
			return products;
		}

		public void setProducts(ArrayList<Product> products) {
			this.products = products;
		}

	}

	/**
	 * Bundle of products sold together, with its own prices, purchase limits, stock and promotion
	 * text, all stored as Strings.
	 */
	public class Suite {

		/**
		 * Upper-case fields keep those spellings in their accessors too (getIMAGE,
		 * getITEM_STATUS), so any code that maps by property name sees exactly these names.
		 */
		private String IMAGE;
		private String ITEM_STATUS;
		private String MUTEX_MESSAGE;
		private String USER_LEVEL_MIN;
		private String bindingPrice;
		private String reduce;
		/**
		 * maxLimitNum and minLimitNum are independent strings; nothing here checks that min is not
		 * above max or that either is numeric.
		 */
		private String maxLimitNum;
		private String promotionId;
		private String PROMOTION_NAME;
		private String title;
		private String stock;
		private String PROMOTION_DESCRIPTION;
		private String totalSalePrice;
		private String purchaseQuantity;
		private String minLimitNum;
		/**
		 * Products making up this suite; null until setProductInfo is called.
		 */
		private ArrayList<Product> productInfo;

		public String getIMAGE() {
			return IMAGE;
		}

		/**
		 * The parameter name differs from the field only by case, so the plain assignment writes
		 * the field without needing this.
		 */
		public void setIMAGE(String iMAGE) {
			IMAGE = iMAGE;
		}

		public String getITEM_STATUS() {
			return ITEM_STATUS;
		}

		public void setITEM_STATUS(String iTEM_STATUS) {
			ITEM_STATUS = iTEM_STATUS;
		}

		public String getMUTEX_MESSAGE() {
			return MUTEX_MESSAGE;
		}

		public void setMUTEX_MESSAGE(String mUTEX_MESSAGE) {
			MUTEX_MESSAGE = mUTEX_MESSAGE;
		}

		public String getUSER_LEVEL_MIN() {
			return USER_LEVEL_MIN;
		}

		public void setUSER_LEVEL_MIN(String uSER_LEVEL_MIN) {
			USER_LEVEL_MIN = uSER_LEVEL_MIN;
		}

		public String getBindingPrice() {
			return bindingPrice;
		}

		public void setBindingPrice(String bindingPrice) {
			this.bindingPrice = bindingPrice;
		}

		public String getReduce() {
			return reduce;
		}

		public void setReduce(String reduce) {
			this.reduce = reduce;
		}

		public String getMaxLimitNum() {
			return maxLimitNum;
		}

		public void setMaxLimitNum(String maxLimitNum) {
			this.maxLimitNum = maxLimitNum;
		}

		public String getPromotionId() {
			return promotionId;
		}

		public void setPromotionId(String promotionId) {
			this.promotionId = promotionId;
		}

		public String getPROMOTION_NAME() {
			return PROMOTION_NAME;
		}

		public void setPROMOTION_NAME(String pROMOTION_NAME) {
			PROMOTION_NAME = pROMOTION_NAME;
		}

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

		public String getPROMOTION_DESCRIPTION() {
			return PROMOTION_DESCRIPTION;
		}

		public void setPROMOTION_DESCRIPTION(String pROMOTION_DESCRIPTION) {
			PROMOTION_DESCRIPTION = pROMOTION_DESCRIPTION;
		}

		public String getTotalSalePrice() {
			return totalSalePrice;
		}

		public void setTotalSalePrice(String totalSalePrice) {
			this.totalSalePrice = totalSalePrice;
		}

		public String getPurchaseQuantity() {
			return purchaseQuantity;
		}

		public void setPurchaseQuantity(String purchaseQuantity) {
			this.purchaseQuantity = purchaseQuantity;
		}

		public String getMinLimitNum() {
			return minLimitNum;
		}

		public void setMinLimitNum(String minLimitNum) {
			this.minLimitNum = minLimitNum;
		}

		public ArrayList<Product> getProductInfo() {
			return productInfo;
		}

		public void setProductInfo(ArrayList<Product> productInfo) {
			this.productInfo = productInfo;
		}

	}
}
