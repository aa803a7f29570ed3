/*
 * Adds the items described by a cart request to the shopping cart over HTTP, first running a
 * session check when the request's buy level is above 1. show() is the entry point: it stops early
 * on an empty pid, otherwise it either posts the session check, whose reply goes to
 * AddCartRequestListener, or posts the add request directly, whose reply goes to
 * AddCartResultListener. Both listeners are handed this instance, and the static accessors expose
 * its context, buy level, end listener and add step to outside code.
 */
package com.cyvovo.tv.listener;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request.Method;
import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.HttpUrl;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.ShoppingCartResqust;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.HashMap;
import java.util.Map;

import unnamed.AddCartRequestListener;
import unnamed.AddCartResultListener;

public class AddShoppingCard {

	private ShoppingCartResqust cartRequest;
	/**
	 * Set it before show(): an empty pid notifies it only if it is already set.
	 */
	private OnAddCartEndListener addCartEndListener;
	private Context context;
	// 这里是 购买等级
	private int buyLevel = 1;

	public AddShoppingCard(Context mContext, ShoppingCartResqust CartRequest) {
		this.context = mContext;
		// The analytics event is recorded at construction, so every instance counts even when
		// show() later stops on an empty pid.
		MobclickAgent.onEvent(context,"um_add_cart_click");
		cartRequest = CartRequest;
	}

	public void show() {
		// 异常处理
		if (TextUtils.isEmpty(cartRequest.getPid())) {
			if (addCartEndListener != null)
				addCartEndListener.onAddCartEnd();
			AlertUtils.alert(context, "您还未选中的任何套装产品！");
			
			return;
		}

		// When the request has no buy level, the field keeps its default of 1 and the add request
		// is sent directly.
		if (cartRequest.getBuyLevel() != null) {
			// 购买等级大于1，先校验登录状态，否则直接添加购物车
			buyLevel = Integer.parseInt(cartRequest.getBuyLevel());
			// Example: "2" sends the session check first, while "1" goes straight to addToCart. A
			// non-numeric value makes Integer.parseInt throw NumberFormatException out of show().
			if (buyLevel > 1) {
				RequestParam param = new RequestParam();
				param.setMethod(Method.POST);

				// 设置参数
				Map<String, String> params = new HashMap<String, String>();
				params.put("IS_PHONE", "1");
				params.put("CHECK_LEVEL", "3");
				// 追加登录相关的Cookie字段
				params.putAll(SettingSharedPreference.getSharedPreferenceUtils(
						context).getSLinkdataCookie(
						"COOKIE_LINKDATA"));
				param.setParams(params);

				param.setUrl(HttpUrl.URL_SESSION_AUTH);

				HttpRequest.getJSONByVolley(context, param,
						new AddCartRequestListener(this));
				
			} else {
				addToCart();
			}
		} else {
			addToCart();
		}

	}

	public OnAddCartEndListener getOnAddCartFailListener() {
		return addCartEndListener;
	}

	public void setOnAddCartEndListener(
			OnAddCartEndListener onAddCartFailListener) {
		this.addCartEndListener = onAddCartFailListener;
	}

	private void addToCart() {
		RequestParam param = new RequestParam();
		param.setMethod(Method.POST);

		Map<String, String> params = new HashMap<String, String>();
		params.put("cartType", "0");
		params.put("purType", cartRequest.getPurType());
		params.put("pids", cartRequest.getPid());
		params.put("purQuantity", cartRequest.getPurQuantity());
		params.put("needCartDetail", "false");

		params.putAll(SettingSharedPreference.getSharedPreferenceUtils(context)
				.getSLinkdataCookie("COOKIE_LINKDATA"));

		param.setParams(params);

		param.setUrl(HttpUrl.URL_ADD_SHOPPINGCART);
		// The retry setting goes through the static HttpRequest call right before sending, not
		// through this request's param.
		HttpRequest.isReTry(false);
		HttpRequest.getJSONByVolley(context, param,
				new AddCartResultListener(this));

	}

	/**
	 * These static accessors take the instance so classes outside can reach its private state; a
	 * null argument throws NullPointerException.
	 */
	public static Context getContext(AddShoppingCard window) {
		return window.context;
	}

	public static int getBuyLevel(AddShoppingCard window) {
		return window.buyLevel;
	}

	public static OnAddCartEndListener getAddCartEndListener(
			AddShoppingCard window) {
		return window.addCartEndListener;
	}

	public static void triggerAddToCart(AddShoppingCard window) {
		window.addToCart();
	}

	public interface OnAddCartEndListener{
		public void onAddCartEnd();
	}

}
