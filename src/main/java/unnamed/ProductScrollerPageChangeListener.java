/*
 * Handles a page change from a ProductScrollerView's grid. An index outside 1 to the number of
 * page adapters shows a last-page alert and ends the scrolling state. A valid index shows a
 * loading dialog and loads the page on a new PageLoadThread.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.widget.GridPageView.OnChagedPageListener;
import com.cyvovo.tv.ui.widget.ProductScrollerView;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DialogUtils;

public class ProductScrollerPageChangeListener implements OnChagedPageListener {

	final ProductScrollerView view;

	public ProductScrollerPageChangeListener(ProductScrollerView view) {
		this.view = view;
	}

	@Override
	public void onChagedPage(View converView, boolean isScheduleChanged,
			int pageIndex) {
		// With 5 page adapters, for example, pages 0 and 6 are rejected.
		if (pageIndex > ProductScrollerView.getPageAdapters(view).size()
				|| pageIndex < 1) {
			AlertUtils.alert(ProductScrollerView.getViewContext(view), "已经是最后一页");
			ProductScrollerView.setScrolling(view, false);
			ProductScrollerView.getAnimatorUtils(view).isHideShadow = false;
		} else {
			// The dialog is stored on the view, where ProductScrollerHandler cancels it.
			ProductScrollerView.setDialog(view, DialogUtils.showLoading(ProductScrollerView
					.getViewContext(view)));
			new PageLoadThread(this, isScheduleChanged, pageIndex).start();
		}
	}

}
