/*
 * Handles the product-list reply for an ad details screen. Any non-null reply that is not a
 * ResultVo is stored as the product list, the page count is derived from it, and a new
 * ProductItemAdapter is bound to the paging view. A ResultVo reply, a null reply or a request
 * error hides the product layout instead. All state lives in the activity and is reached through
 * its static accessors.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.adapter.ProductItemAdapter;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.activity.AdDetailsActivity;

import java.util.ArrayList;

public class AdDataRequestListener implements OnRequestListener {

	final AdDetailsActivity activity;

	public AdDataRequestListener(AdDetailsActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object response, String url) {
		// Returns early when there is no paging view, so nothing is stored and the layout is left
		// as it is.
		if (AdDetailsActivity.getProductPageView(activity) == null) {
			return;
		}
		if (response != null && !(response instanceof ResultVo)) {
			AdDetailsActivity.onProductsLoaded(activity);
			AdDetailsActivity.setProductList(activity,
					(ArrayList<ProductItem>) response);
			// For example, 9 products give 9/4 = 2 plus 1 for the remainder, so 3 pages; 8 give
			// exactly 2; an empty list gives 0.
			int size = AdDetailsActivity.getProductList(activity).size();
			// Four items per page, rounded up.
			AdDetailsActivity.setPageCount(
					activity,
					size / 4
							+ (size % 4 == 0 ? 0 : 1));
			AdDetailsActivity.getProductPageView(activity).setPageCount(
					AdDetailsActivity.getPageCount(activity));
			AdDetailsActivity.getProductPageView(activity).controllerIndicate(1);

			AdDetailsActivity.setProductAdapter(activity, new ProductItemAdapter(
							activity, AdDetailsActivity.getProductList(activity)));
			AdDetailsActivity.getProductPageView(activity).setAdapter(
					AdDetailsActivity.getProductAdapter(activity));
		} else {
			AdDetailsActivity.getProductLayout(activity).setVisibility(View.GONE);
		}
	}

	@Override
	public void onError(VolleyError error, String url) {
		AdDetailsActivity.getProductLayout(activity).setVisibility(View.GONE);
	}
}
