/*
 * Focus handler for items in a ProductScrollerView. Gaining focus plays the animator's enlarge
 * animation on the item, using the item's index in the grid page view, and losing focus plays the
 * shrink animation.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.widget.ProductScrollerView;

public class ProductScrollerFocusListener implements View.OnFocusChangeListener {

	final ProductScrollerView scroller;

	private ProductScrollerFocusListener(ProductScrollerView value) {
		scroller = value;
	}

	// The second parameter is unused; it only sets this constructor apart from the private one.
	public ProductScrollerFocusListener(ProductScrollerView value, ProductScrollerFocusListener ignored) {
		this(value);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int applyId;
		if (hasFocus) {
			// No enlarge animation starts while the scroller reports it is scrolling, but the
			// shrink on focus loss still runs.
			if (!ProductScrollerView.isScrolling(scroller)) {
				applyId = ProductScrollerView.getGridPageView(scroller).gridGetViewIndex(v);
				ProductScrollerView.getAnimatorUtils(scroller).getScaleBigAnim(v, null, applyId, false);
			}
		} else {
			ProductScrollerView.getAnimatorUtils(scroller).getScaleSmallAnim(v, false);
		}
	}

}
