/*
 * Builds the product screen's recommendation pages from the recommendation reply. A non-null
 * ProductRecommentInfo, while the activity is not finishing, hides the loading bar and shows the
 * list view. It then splits the products into pages of getGridColumns items, stores the pages by
 * index and binds a new adapter over the full product list. Any other reply hides the loading bar
 * and alerts that there are no recommended products, but only when the page index is 1. An error
 * always hides the bar and alerts.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.adapter.ProductItemAdapter;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.response.ProductRecommentInfo;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.utils.AlertUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductRecommendListener implements OnRequestListener {
	final ProductDetailActivity activity;
	
	public ProductRecommendListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj, String url) {

		if (obj != null && obj instanceof ProductRecommentInfo
				&& !activity.isFinishing()) {
			ProductDetailActivity.getLoadingBar(activity).setVisibility(View.GONE);// 将加载状态都关闭
			ProductDetailActivity.getProductListView(activity).setVisibility(View.VISIBLE);

			ProductRecommentInfo productDetailInfo = (ProductRecommentInfo) obj;

			int count = productDetailInfo.products.size();
			// The page count is the product count divided by the column count, rounded up: 10
			// products in 4 columns give 2 + 1 = 3 pages.
			ProductDetailActivity.setCurrentPage(activity, count / ProductDetailActivity.getGridColumns(activity)
					+ (count % ProductDetailActivity.getGridColumns(activity) == 0 ? 0 : 1));

			ProductDetailActivity.getProductListView(activity)
					.setPageCount(
							ProductDetailActivity.getCurrentPage(activity));

			// 存储推荐商品明细
			ProductDetailActivity.setRecommendProducts(activity, new SparseArray<List<ProductItem>>(
					ProductDetailActivity.getCurrentPage(activity)));

			for (int i = 0; i < ProductDetailActivity.getCurrentPage(activity); i++) {// 分页

				List<ProductItem> pageFormat = new ArrayList<ProductItem>(
						ProductDetailActivity.getGridColumns(activity));

				// Page i takes products from i times the column count up to the next multiple or
				// the end of the list, so with 10 products in 4 columns the third page holds only
				// products 8 and 9.
				for (int j = i
						* ProductDetailActivity.getGridColumns(activity); j < (i + 1) * ProductDetailActivity.getGridColumns(activity)
						&& j < count; j++) {

					pageFormat.add(productDetailInfo.products.get(j));
					if ((j + 1) % ProductDetailActivity.getGridColumns(activity) == 0) {
						break;
					}
				}

				ProductDetailActivity.getRecommendProducts(activity).append(i, pageFormat);
			}

			// The adapter's list starts with every product, not just the first page.
			ProductDetailActivity.setProductList(activity, new ArrayList<ProductItem>());
			ProductDetailActivity.getProductList(activity).addAll(productDetailInfo.products);

			ProductDetailActivity.setProductAdapter(activity, new ProductItemAdapter(activity, ProductDetailActivity.getProductList(activity)));
			ProductDetailActivity.getProductListView(activity).setAdapter(ProductDetailActivity.getProductAdapter(activity));

		} else {
			if (ProductDetailActivity.getPageIndex(activity) == 1) {
				AlertUtils.alert(activity, "没有相关的推荐商品！");
			}

			ProductDetailActivity.getLoadingBar(activity).setVisibility(View.GONE);// 加载状态关闭
		}

	}

	@Override
	public void onError(VolleyError error, String url) {
		ProductDetailActivity.getLoadingBar(activity).setVisibility(View.GONE);
		AlertUtils.alert(activity, "没有相关的推荐商品！");
	}
};
