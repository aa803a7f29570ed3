/*
 * Opens the product detail screen for a clicked item in the detail screen's recommendation grid.
 * It sends the pid of the entry at that position in recomments.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;
import com.cyvovo.tv.ui.widget.ProductListView;

/**
 *
 * 推荐列表点击监听器
 */
public class RecommendItemClickListener2 implements ProductListView.OnGridItemClickedListener {

    final VideoPlaydetailActivity activity;

    public RecommendItemClickListener2(VideoPlaydetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onGridItemClicked(View v, int position) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        // The position indexes recomments directly, so the grid must be built from that same list,
        // as RecommendLoadListener does.
        intent.putExtra("INTENT_KEY_PRODUCT_ID", activity.recomments.get(position).pid);
        activity.startActivity(intent);
    }
}
