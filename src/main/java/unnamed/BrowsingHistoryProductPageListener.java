/*
 * Sends page changes of the product-history view to that view's own indicator, so the highlighted
 * page follows the index it reports.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.fragment.BrowsingHistoryFragment;
import com.cyvovo.tv.ui.widget.RecordView;

/**
 *
 * 商品分页监听器
 */
public class BrowsingHistoryProductPageListener implements RecordView.OnPageChangedListener {

    final BrowsingHistoryFragment fragment;

    public BrowsingHistoryProductPageListener(BrowsingHistoryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPageChanged(View view, boolean hasFocus, int pageIndex, boolean isLast) {
        // Only pageIndex is used; the focus and last-page flags are ignored.
        BrowsingHistoryFragment.getProductRecordView(fragment).controllerIndicate(pageIndex);
    }
}
