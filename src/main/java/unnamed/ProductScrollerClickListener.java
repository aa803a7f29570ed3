/*
 * Click handler for a ProductScrollerView's paging buttons. It marks the scroller as
 * auto-scrolling, then compares the clicked view with the scroller's previous and next buttons and
 * asks its grid page view to smooth-scroll one way or the other.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.widget.ProductScrollerView;

public class ProductScrollerClickListener implements View.OnClickListener {
	
	final ProductScrollerView scroller;

	private ProductScrollerClickListener(ProductScrollerView view) {
		scroller = view;
	}

	// The second parameter is unused; it only sets this constructor apart from the private one.
	public ProductScrollerClickListener(ProductScrollerView view, ProductScrollerClickListener ignored) {
		this(view);
	}

	@Override
	public void onClick(View v) {
		// The auto-scrolling flag is set on every click, even when the view matches neither
		// button.
		ProductScrollerView.setAutoScrolling(scroller, true);
		if (v == ProductScrollerView.getPrevButton(scroller)) {
			ProductScrollerView.getGridPageView(scroller).gridSmoothScroll(true);
		} else if (v == ProductScrollerView.getNextButton(scroller)) {
			ProductScrollerView.getGridPageView(scroller).gridSmoothScroll(false);
		}
	}
	
}
