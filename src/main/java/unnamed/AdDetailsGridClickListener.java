/*
 * Opens the product detail screen for the item clicked in the ad details grid, passing that item's
 * pid as the INTENT_KEY_PRODUCT_ID extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.ui.activity.AdDetailsActivity;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.ui.widget.ProductListView;

public class AdDetailsGridClickListener implements ProductListView.OnGridItemClickedListener {
    final AdDetailsActivity activity;

    public AdDetailsGridClickListener(AdDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGridItemClicked(View parentView, int position) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        // The position indexes straight into the activity's product item list, so it must lie
        // within that list. Each element is cast to ProductItem.
        intent.putExtra("INTENT_KEY_PRODUCT_ID",
                ((ProductItem) AdDetailsActivity.getProductItems(activity).get(position)).pid);
        activity.startActivity(intent);
    }
}
