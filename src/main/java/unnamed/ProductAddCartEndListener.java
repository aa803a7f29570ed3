/*
 * Called when adding to the cart ends. It cancels the product screen's loading dialog only when
 * the dialog exists and is showing and the activity is not finishing.
 */
package unnamed;

import com.cyvovo.tv.listener.AddShoppingCard;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;

public class ProductAddCartEndListener implements
		AddShoppingCard.OnAddCartEndListener {
	
	final ProductDetailActivity activity;
	
	public ProductAddCartEndListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddCartEnd() {
		if (null != ProductDetailActivity.getLoadingDialog(activity) && ProductDetailActivity.getLoadingDialog(activity).isShowing()
				&& activity != null && !activity.isFinishing()) {
			ProductDetailActivity.getLoadingDialog(activity).cancel();
		}
	}
}
