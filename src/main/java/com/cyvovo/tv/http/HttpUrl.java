/*
 * Holds the endpoint strings the app sends requests to, roughly grouped by service host: mobile
 * content and videos, search, shopping cart and favorites, products, authentication, user center,
 * addresses, forum, orders and payment. Most constants are complete endpoints, the kind of base
 * URL HttpRequest extends with a query string that starts with a question mark. The PRE_ constants
 * are prefixes that callers finish by concatenating a value. Five order and payment endpoints use
 * https; the rest use http.
 */
package com.cyvovo.tv.http;

/**
 * Every member is a public static final String literal, so each is a compile-time constant inlined
 * into the classes that use it. After changing one, every class using it must be recompiled.
 */
public class HttpUrl {
	// 图片地址前缀
	public static final String PRE_IMAGE_URL = "http://img0.shop.example/";

	// 获取推荐商品分类
	public static final String URL_GET_PRODUCT_CATEGORY_URL = "http://mobile.shop.example/api/query/getGoodsCategory.json";
	// 获取推荐商品
	public static final String URL_GET_RECOMMENT_PRODUCT = "http://mobile.shop.example/api/query/getGoodsRecommand.json";

	// 视频分类列表
	public static final String URL_GET_VEDIO_CLASS = "http://mobile.shop.example/api/query/getVideosType.json";
	// 视频列表
	public static final String URL_GET_VEDIO_LIST  = "http://mobile.shop.example/api/query/getVideos.json";
	//获取视频播放地址
	public static final String URL_GET_VIDEO_URL = "http://mobile.shop.example/api/query/getVideosURL.json";

	// 搜索URL
	public static final String URL_SEARCH = "http://search.shop.example/product/select/";//搜索商品API

	/**
	 * Like URL_SEARCH, this sits on the search host and has no .json file name. URL_SEARCH ends
	 * with a slash, so anything concatenated onto it goes straight into the path.
	 */
	public static final String URL_SEARCH_HOT_WORD = "http://search.shop.example/hotword";//搜索热词URL
	
	//HOME热点
	public static final String URL_GET_HOME_RECOMMENT = "http://mobile.shop.example/api/getIndexList.json";
	
	//VMALL
	public static final String URL_HOME_VIDEO = "http://mobile.shop.example/api/query/getIndexList.json";
	
	//新品推荐
	public static final String URL_GET_HOME_RECOMMENT_DETAIL = "http://mobile.shop.example/api/query/getContent.json";
	
	/**
	 * Lives under api/query like the video endpoints above, not under api/web/query like most of
	 * the endpoints below.
	 */
	public static final String URL_ADD_HOME_CLICK_NUM = "http://mobile.shop.example/api/query/addClicks.json";
	
	//查看购物车
	public static final String URL_VIEW_SHOPPINGCART = "http://shoppingcart.shop.example/api/web/query/viewCart.json";
	//添加商品到购物车
	public static final String URL_ADD_SHOPPINGCART = "http://shoppingcart.shop.example/api/web/insert/addCartItem.json";
	//更新购物车商品
	public static final String URL_UPDATE_CART_ITEM = "http://shoppingcart.shop.example/api/web/update/updCartItem.json";
	//删除购物车商品
	public static final String URL_DELETE_CART_ITEM = "http://shoppingcart.shop.example/api/web/delete/delCartItem.json";
	//清空购物车
	public static final String URL_CLEAR_CART = "http://shoppingcart.shop.example/api/web/delete/clearCart.json";
	//更新商品选中状态
	public static final String URL_UP_T_CART_ITEM_STATUS = "http://shoppingcart.shop.example/api/web/update/uptCartItemStatus.json";
	//查询是否包含收藏商品
	public static final String URL_HAS_FAVORITES = "http://shoppingcart.shop.example/api/web/query/hasFavorited.json";
	//查询用户收藏商品列表
	public static final String URL_VIEW_FAVORITES = "http://shoppingcart.shop.example/api/web/query/viewFavorites.json";
	//添加收藏
	public static final String URL_ADD_TO_FAVORITES = "http://shoppingcart.shop.example/api/web/insert/addFavorites.json";
	//删除收藏
	public static final String URL_DETELE_TO_FAVORITES = "http://shoppingcart.shop.example/api/web/delete/deleteFavorites.json";
	
	// 商品详情
	public static final String URL_GET_PRODUCTS_DETAIL = "http://products.shop.example/api/web/query/getProductDetails.json";
	
	//根据商品id获取组合详情
	public static final String URL_GET_GROUP_INFO_BY_ID = "http://products.shop.example/api/web/query/getGroupInfoById.json";
	
	//根据专题编号获取促销绑定的商品和图片(取促销详情)
	public static final String URL_GET_CAROUSEL_CHART_BY_ID = "http://products.shop.example/api/web/query/getCarouselChartById.json";
	
	//取各地区快递费用
    public static final String URL_GET_DESTINATION_SM = "http://address.shop.example/api/web/query/getDestinationSM.json";
    //取促销信息
    public static final String URL_GET_PROMOTION_INFO_NEW = "http://promotions.shop.example/api/web/query/getPromotionInfoNew.json";
	// 商品推荐：包含其他有关商品
	public static final String URL_GET_PRODUCTS_RECOMMENT = "http://products.shop.example/api/web/query/productRelevanceInfo.json";
	// 登录
	public static final String URL_LOGIN = "http://authentication.shop.example/api/web/query/login.json";
	// 退出登录
	public static final String URL_LOGOUT = "http://authentication.shop.example/api/web/query/logout.json";
	//生成sessionID
	public static final String URL_GENERATE_SESSION = "http://authentication.shop.example/api/list/generateSession.json";
	// session通用验证接口
	public static final String URL_SESSION_AUTH = "http://authentication.shop.example/api/web/query/sessionAuth.json";
	//第3方登录接口
	public static final String URL_LOGIN_THIRD = "http://authentication.shop.example/api/web/query/loginThirdParty.json";
	//获取用户信息
	public static final String URL_GET_USER_MESSAGE = "http://usercenter.shop.example/api/web/query/userInfo.json";
	//更新用户信息
	public static final String URL_UPDATE_USER_MESSAGE =     "http://usercenter.shop.example/api/web/update/updUser.json";	// 修改个人信息
	/**
	 * Shares the usercenter host and update path with URL_UPDATE_USER_MESSAGE; only the file name
	 * tells the two apart.
	 */
	public static final String URL_UPDATE_USER_MESSAGE_BY_COLUMN = "http://usercenter.shop.example/api/web/update/updUserByColumn.json";	// 修改个人信息（单字段整体更新）
	//获取用户所有地址
	public static final String URL_USER_ADDRESS = "http://address.shop.example/api/web/query/userAddress.json";
	/**
	 * Same host and api/web/query path as URL_USER_ADDRESS; only the final file name differs.
	 */
	public static final String URL_GET_ADDRESS_BY_ID = "http://address.shop.example/api/web/query/getAddressById.json";
	/**
	 * Also on the address host, next to URL_GET_DESTINATION_SM and URL_SHOPPING_AMOUNT, which
	 * share its api/web/query path.
	 */
	public static final String URL_GET_SHIPPING_DICT = "http://address.shop.example/api/web/query/getShippingDict.json";
	/**
	 * Already carries a fixed type=4 query, so the string is a complete URL by itself, and
	 * anything appended lands after that parameter.
	 */
	public static final String URL_CHECK_VERSION_UPDATE = "http://thirds.shop.example/app_store/query/appStoreVersion.json?type=4";
	//设置默认地址
	public static final String URL_SET_DEFAULT_ADDRESS = "http://address.shop.example/api/web/update/updUserAddressDefault.json";
	/**
	 * The path differs from URL_SET_DEFAULT_ADDRESS only by the 0 before .json, so take care to
	 * keep the two apart when editing either.
	 */
	public static final String URL_SET_NOT_DEFAULT_ADDRESS = "http://address.shop.example/api/web/update/updUserAddressDefault0.json";
	//取子地区
	public static final String URL_QUERY_CHILD_AREA = "http://address.shop.example/api/web/query/childArea.json";
	//计算运费
	public static final String URL_SHOPPING_AMOUNT = "http://address.shop.example/api/web/query/shippingAmount.json";
	//新增地址
	public static final String URL_ADD_ADDRESS = "http://address.shop.example/api/web/insert/insUserAddress.json";
	//修改地址
	public static final String URL_UPDATE_ADDRESS = "http://address.shop.example/api/web/update/updUserAddress.json";
	//删除地址
	public static final String URL_DELETE_ADDRESS = "http://address.shop.example/api/web/delete/delUserAddress.json";
	
	//意见反馈
	public static final String URL_COMMENT_SERVICE = "http://forum.shop.example/api/web/query/commentService.json";
	//商品留言
	public static final String URL_INSERT_COMMENT = "http://forum.shop.example/api/web/query/insertComment.json";
	//商品留言列表
	public static final String URL_GET_HEAD_COMMENT = "http://forum.shop.example/api/web/query/getHeadComment.json";
	
	//通过session订单查询接口
	public static final String URL_QUERY_ORDER_PERIPHERY = "http://orderperiphery.shop.example/api/web/query/getOrdersByDateRange.json";
	//查询订单详情
	public static final String URL_QUERY_ORDER_DETAIL = "http://orderperiphery.shop.example/api/query/getOrderDetail.json";

	//生成订单接口
	public static final String URL_GENERATE_ORDER = "https://portal.shop.example/order/api/web/insert/generateOrder.json";
	//微信支付跳转URL前缀
	public static final String PRE_WX_PAYMENT_URL = "http://wap.shop.example/order/cart.htm?";
	//查询支付方式接口
	public static final String URL_PAY_LIST_SHOWS = "http://payment.shop.example/api/web/query/payListShows.json";
	/**
	 * Same payment host as URL_PAY_LIST_SHOWS, but under api/list, the same path segment
	 * URL_GENERATE_SESSION uses.
	 */
	public static final String URL_GET_PAY_METHOD = "http://payment.shop.example/api/list/getPayMethodGroup.json";
	//取消订单
	public static final String URL_ORDER_REQUESTCANCEL = "https://portal.shop.example/order/api/update/cancelOrder.json";
	//取积分数(生能价)
	public static final String URL_ACC_BIND_TO_USER = "https://portal.shop.example/payment/api/web/query/accBindToUser.json";
	//取生能价列表
	public static final String URL_CG_LIST = "https://portal.shop.example/payment/api/web/query/getAccGCListByUserID.json";
	//取优惠劵
	public static final String URL_COUPONS_LIST = "https://portal.shop.example/payment/api/web/query/getAccCouponsListByUserID.json";
	//取限时抢购列表
	public static final String URL_GET_FLASH_PROMOTION_LIST = "http://promotions.shop.example/api/web/query/getFlashPromotionList.json";
	
	//url转成短链
	public static final String URL_SHORTEN_URL = "http://shop.example/shorten";

	/**
	 * Prefix with no trailing slash, so whatever is concatenated onto it must begin with its own
	 * slash.
	 */
	public static final String PRE_NEW_TV_VERSION_URL = "http://mobile.shop.example";//新版本app链接前缀
	/**
	 * Ends with pid=, so a product id is concatenated directly after it; nothing in this class
	 * encodes that id.
	 */
	public static final String PRE_WAP_PRODUCT_DETAIL_URL = "http://wap.shop.example/productinfo.html?pid=";
	/**
	 * Authentication-host endpoint on the same api/web/query path as URL_LOGIN and URL_LOGOUT.
	 */
	public static final String URL_ZXING_LOGIN  = "http://authentication.shop.example/api/web/query/QRLoginReturn.json";
	/**
	 * The key value lands right after the equals sign with no encoding applied here, so it should
	 * contain only characters that are valid in a URL.
	 */
	public static final String PRE_LOGIN_ZXING_URL = "http://wap.shop.example/login.html?UNIQUE_KEY=";//登录二维码生成时，需要拼接UNIQUE_KEY

}
