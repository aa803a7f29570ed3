/*
 * Relays page changes from the inner GridScrollView to the ProductListView's page change listener,
 * unchanged in direction, page index and schedule flag. Changes are ignored while no listener is
 * set.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.widget.GridScrollView.OnChagedPageListener;
import com.cyvovo.tv.ui.widget.ProductListView;

public class ProductListPageChangeListener2 implements OnChagedPageListener {

	final ProductListView view;

	public ProductListPageChangeListener2(ProductListView view) {
		this.view = view;
	}

	@Override
	public void onChagedPage(View converView, boolean isForward, int pageIndex,
			boolean isSchedule) {
		if (ProductListView.getPageChangedListener(view) != null) {
			ProductListView.getPageChangedListener(view).onPageChanged(converView, isForward,
					pageIndex, isSchedule);
		}
	}

}
