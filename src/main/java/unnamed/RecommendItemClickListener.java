/*
 * Records an analytics event and then opens a new ProductDetailActivity for the clicked
 * recommended product. The grid position indexes the activity's product list directly, so that
 * list must line up with the grid's items.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.ui.widget.ProductListView.OnGridItemClickedListener;

public class RecommendItemClickListener implements OnGridItemClickedListener {

	final ProductDetailActivity activity;
	public RecommendItemClickListener(ProductDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onGridItemClicked(View view, int position) {
		MobclickAgent.onEvent(activity, "um_productdetail_recommend_click");
		Intent intent = new Intent(activity, ProductDetailActivity.class);
		intent.putExtra("INTENT_KEY_PRODUCT_ID",
				ProductDetailActivity.getProductList(activity).get(position).pid);
		activity.startActivity(intent);
	}

}
