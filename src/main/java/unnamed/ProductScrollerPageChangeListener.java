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
		// Pages outside 1 to size are not loaded. Instead, scrolling stops and the shadow is
		// restored, so page 0 and size+1 both land here.
		if (pageIndex > ProductScrollerView.getPageDataList(view).size()
				|| pageIndex < 1) {
			AlertUtils.alert(ProductScrollerView.getHostContext(view), "已经是最后一页");
			ProductScrollerView.setScrolling(view, false);
			ProductScrollerView.getAnimHelper(view).isHideShadow = false;
		} else {
			// The dialog is stored on the view, where ProductScrollerHandler cancels it.
			ProductScrollerView.setLoadingDialog(view, DialogUtils.showLoading(ProductScrollerView
					.getHostContext(view)));
			new PageLoadThread(this, isScheduleChanged, pageIndex).start();
		}
	}

}
