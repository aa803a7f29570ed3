/*
 * When the recommendation list view changes page with isAppend set, the stored products for that
 * 1-based page are appended to the list and the adapter is refreshed. The page indicator is
 * updated in every case.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.ui.widget.ProductListView;

import java.util.Collection;

public class ProductPageChangedListener implements ProductListView.OnPageChangedListener {
	
	final ProductDetailActivity activity;
	
	public ProductPageChangedListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageChanged(View childView, boolean hasFocus, int page,
			boolean isAppend) {
		
		// Pages outside 1 to the stored size are skipped; for example, page 3 of 2 stored pages
		// only moves the indicator.
		if (isAppend && page <= ProductDetailActivity.getRecommendProducts(activity).size() && page >= 1) {
			ProductDetailActivity.getProductList(activity).addAll((Collection) ProductDetailActivity.getRecommendProducts(activity).get(page - 1));
			ProductDetailActivity.getProductAdapter(activity).notifyDataSetChanged();
		}

		ProductDetailActivity.getProductListView(activity).controllerIndicate(
				page);
	}
}
