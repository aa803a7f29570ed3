/*
 * Reports the result of the add-to-cart request. A ResultVo with status "1", or an Integer reply,
 * shows the success alert; any other ResultVo shows its own message; any other reply shows
 * nothing. After each success or error callback, the end listener is notified if one is set.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.listener.AddShoppingCard;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.LogCat;

public class AddCartResultListener implements OnRequestListener {

	final AddShoppingCard addCard;

	public AddCartResultListener(AddShoppingCard addShoppingCard) {
		this.addCard = addShoppingCard;
	}

	@Override
	public void onSuccess(Object response, String url) {
		LogCat.e("URL_ADD_SHOPPINGCART_response:" + response);
		if (response instanceof ResultVo) {
			ResultVo vo = (ResultVo) response;
			if ("1".equals(vo.getStatus())) {
				AlertUtils.alert(AddShoppingCard.getContext(addCard), "商品已加入购物车！");
			} else {
				AlertUtils.alert(AddShoppingCard.getContext(addCard), vo.getMessage());
			}
		} else if (response instanceof Integer) {
			AlertUtils.alert(AddShoppingCard.getContext(addCard), "商品已加入购物车！");
		}
		if (AddShoppingCard.getAddCartEndListener(addCard) != null) {
			AddShoppingCard.getAddCartEndListener(addCard).onAddCartEnd();
		}
	}

	@Override
	public void onError(VolleyError error, String url) {
		if (AddShoppingCard.getAddCartEndListener(addCard) != null) {
			AddShoppingCard.getAddCartEndListener(addCard).onAddCartEnd();
		}
	}
}
