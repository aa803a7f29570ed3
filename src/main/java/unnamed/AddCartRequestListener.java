/*
 * Checks the session before a product is added to the cart. A reply with status "1" and a
 * non-empty list is read from its first map: RESULT_CODE 1 leads to a level check and, when that
 * passes, to the add itself, while any other code asks for a new login. Apart from a null first
 * map, every path that stops short of the add alerts the user and notifies the end listener, if
 * one is set.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.listener.AddShoppingCard;
import com.cyvovo.tv.ui.activity.LoginActivity;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.Map;

public class AddCartRequestListener implements OnRequestListener {

	final AddShoppingCard addCard;

	public AddCartRequestListener(AddShoppingCard addShoppingCard) {
		this.addCard = addShoppingCard;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object response, String url) {
		if (response != null) {
			ResultVo responseVo = ((ResultVo) response);
			LogCat.e("URL_SESSION_AUTH_response: " + response);
			if ("1".equals(responseVo.getStatus())
					&& responseVo.getList() != null && !responseVo.getList().isEmpty()) {
				Map<String, Object> result = (Map<String, Object>) responseVo
						.getList().get(0);
				if (result != null) {
					// String.valueOf lets an Integer 1 or the string "1" both parse to 1; a
					// missing key becomes "null", and parseInt then throws.
					int resultCode = Integer.parseInt(String.valueOf(result
							.get("RESULT_CODE")));
					if (resultCode == 1) {
						// The level cookie is parsed as an int. For example, a buy level of 3 with
						// cookie "2" is refused, while "3" or higher goes on to the add.
						int currentPersonLevel = Integer.parseInt(SettingSharedPreference
								.getSharedPreferenceUtils(
										AddShoppingCard.getContext(addCard)).getCookie(
										"COOKIE_USER_LEVEL_ID"));
						if (AddShoppingCard.getBuyLevel(addCard) > currentPersonLevel) {
							AlertUtils.alert(AddShoppingCard.getContext(addCard), "等级不足无法购买！");
							if (AddShoppingCard.getAddCartEndListener(addCard) != null) {
								AddShoppingCard.getAddCartEndListener(addCard).onAddCartEnd();
							}
						} else {
							// Unlike the other branches, this one does not call the end listener.
							AddShoppingCard.triggerAddToCart(addCard);
						}
					} else {
						AlertUtils.alert(AddShoppingCard.getContext(addCard), "请重新登录！");
						Intent intent = new Intent(AddShoppingCard.getContext(addCard),
								LoginActivity.class);
						AddShoppingCard.getContext(addCard).startActivity(intent);
						if (AddShoppingCard.getAddCartEndListener(addCard) != null) {
							AddShoppingCard.getAddCartEndListener(addCard).onAddCartEnd();
						}
					}
				}
			} else {
				AlertUtils.alert(AddShoppingCard.getContext(addCard), "加入购物车失败，请重试！");
				if (AddShoppingCard.getAddCartEndListener(addCard) != null) {
					AddShoppingCard.getAddCartEndListener(addCard).onAddCartEnd();
				}
			}
		} else {
			AlertUtils.alert(AddShoppingCard.getContext(addCard), "加入购物车失败，请重试！");
			if (AddShoppingCard.getAddCartEndListener(addCard) != null) {
				AddShoppingCard.getAddCartEndListener(addCard).onAddCartEnd();
			}
		}
	}

	@Override
	public void onError(VolleyError error, String url) {
		if (AddShoppingCard.getAddCartEndListener(addCard) != null) {
			AddShoppingCard.getAddCartEndListener(addCard).onAddCartEnd();
		}
	}
}
