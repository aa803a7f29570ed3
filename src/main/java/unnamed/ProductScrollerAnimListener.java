/*
 * Tracks scroll animations of a ProductScrollerView's grid. A start marks the view as scrolling
 * and hides the animator's shadow. An end clears both and, unless the auto-scroll flag was set,
 * runs the scale-up on the item view.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.widget.GridPageView.OnScrollAnimListener;
import com.cyvovo.tv.ui.widget.ProductScrollerView;

public class ProductScrollerAnimListener implements OnScrollAnimListener {

	final ProductScrollerView view;

	public ProductScrollerAnimListener(ProductScrollerView view) {
		this.view = view;
	}

	@Override
	public void onScrollAnim(boolean state, View itemView) {
		if (state) {
			ProductScrollerView.setScrolling(view, true);
			ProductScrollerView.getAnimatorUtils(view).isHideShadow = true;
		} else {
			ProductScrollerView.setScrolling(view, false);
			ProductScrollerView.getAnimatorUtils(view).isHideShadow = false;
			// A scroll started by an arrow button (the auto-scroll flag) ends without the scale-up,
			// once, then the flag resets.
			if (ProductScrollerView.isAutoScrolling(view))
				ProductScrollerView.setAutoScrolling(view, false);
			else {
				// The item's index in the grid is passed to the scale animation along with the
				// view itself.
				int item = ProductScrollerView.getGridPageView(view).gridGetViewIndex(itemView);
				ProductScrollerView.getAnimatorUtils(view).getScaleBigAnim(itemView, null, item, false);
			}

		}
	}

}
