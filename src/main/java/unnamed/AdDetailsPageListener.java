/*
 * Keeps the product list's indicator in step with the grid. Every page-change event moves the
 * indicator to the reported position, whatever the focus and page-changed flags say.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.activity.AdDetailsActivity;
import com.cyvovo.tv.ui.widget.ProductListView;

public class AdDetailsPageListener implements ProductListView.OnPageChangedListener {
    final AdDetailsActivity activity;

    public AdDetailsPageListener(AdDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(View parent, boolean gainFocus, int position,
                              boolean pageChanged) {
        AdDetailsActivity.getProductListView(activity).controllerIndicate(position);
    }
}
