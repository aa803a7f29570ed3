/*
 * Dispatches clicks on the detail screen by comparing the clicked view's identity with the
 * activity's buttons, so a view that matches none of them is ignored.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.activity.CommentActivity;
import com.cyvovo.tv.ui.activity.LoginDialogActivity;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.utils.AlertUtils;

/**
 * Routes clicks from the buy, cart and favourite buttons. The buy button opens CommentActivity,
 * and the favourite button calls callAddToCart.
 */
public class ProductDetailClickListener2 implements View.OnClickListener {

	final ProductDetailActivity activity;

	public ProductDetailClickListener2(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == ProductDetailActivity.getBuyButton(activity)) {
			// The extra keys do not match the getters that fill them. The name key gets the promo
			// id value, which ProductDetailListener sets from the product name. The English-name
			// key gets the share url value, and the image key gets the comment count value, which
			// holds the built image URL. The price key gets the promo price, and the sale-price
			// key gets the promo type, which holds the chosen final price.
			Intent intent = new Intent(activity, CommentActivity.class);
			intent.putExtra("INTENT_KEY_PRODUCT_ID",
					ProductDetailActivity.getProductId(activity));
			intent.putExtra("INTENT_KEY_PRODUCT_NAME",
					ProductDetailActivity.getPromoId(activity));
			intent.putExtra("INTENT_KEY_PRODUCT_NAME_EN",
					ProductDetailActivity.getShareUrl(activity));
			intent.putExtra("INTENT_KEY_PRODUCT_IMAGE",
					ProductDetailActivity.getCommentCount(activity));
			intent.putExtra("INTENT_KEY_PRODUCT_PRICE",
					ProductDetailActivity.getPromoPrice(activity));
			intent.putExtra("INTENT_KEY_PRODUCT_SALEPRICE",
					ProductDetailActivity.getPromoType(activity));
			// The QR extra falls back to the payment URL when the QR image URL is null or empty.
			if (TextUtils.isEmpty(ProductDetailActivity.getQrImageUrl(activity))) {
				intent.putExtra("INTENT_KEY_PRODUCT_ZXING",
						ProductDetailActivity.getWxPaymentUrl(activity));
			} else {
				intent.putExtra("INTENT_KEY_PRODUCT_ZXING",
						ProductDetailActivity.getQrImageUrl(activity));
			}
			activity.startActivity(intent);
		} else if (v == ProductDetailActivity.getCartButton(activity)) {
			// 先把收藏按钮显示为加载中，再打开登录页
			if(!ProductDetailActivity.isFavorited(activity)) {
				ProductDetailActivity.getCartButton(activity).setBackgroundResource(R.drawable.favoriting);
				Intent intent = new Intent(activity,LoginDialogActivity.class);
				activity.startActivityForResult(intent, 100);
				return;
			}
			
			// Past the login check, a false session flag sends the add-favourite request. A true
			// flag, which the favourite listeners set once the item is known to be favourited,
			// only shows an already-favourited alert.
			if (!ProductDetailActivity.isSessionValid(activity)) {
				ProductDetailActivity.callAddFavorite(activity);
			} else {
				AlertUtils.alert(activity, "您已经收藏了该商品。");
				return;
			}
		} else if (v == ProductDetailActivity.getFavoriteButton(activity)) {
			ProductDetailActivity.callAddToCart(activity);
		}

	}

}
