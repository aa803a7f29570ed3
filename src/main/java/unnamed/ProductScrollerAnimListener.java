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
		// true marks the start of a scroll: scrolling is set and the shadow hidden. false undoes
		// both.
		if (state) {
			ProductScrollerView.setScrolling(view, true);
			ProductScrollerView.getAnimHelper(view).isHideShadow = true;
		} else {
			ProductScrollerView.setScrolling(view, false);
			ProductScrollerView.getAnimHelper(view).isHideShadow = false;
			// The skip flag suppresses the scale-up for a single scroll end, then resets.
			if (ProductScrollerView.isSkipScaleAnim(view))
				ProductScrollerView.setSkipScaleAnim(view, false);
			else {
				int item = ProductScrollerView.getGridPageView(view).gridGetViewIndex(itemView);
				ProductScrollerView.getAnimHelper(view).getScaleBigAnim(itemView, null, item, false);
			}

		}
	}

}
