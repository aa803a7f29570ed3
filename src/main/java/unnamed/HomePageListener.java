/*
 * Handles the grid's edge callbacks: reaching the first page scrolls the layout back one screen
 * and returns focus to home3, while reaching the last page does nothing.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;
import com.cyvovo.tv.ui.widget.GridScrollView.PageListener;

public class HomePageListener implements PageListener {

	final HomeTemplateFragment1 fragment;

	public HomePageListener(HomeTemplateFragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void isLastPage() {

	}

	@Override
	public void isFirstPage() {
		if (this.fragment.scrollLayout != null) {
			this.fragment.scrollLayout.snapToScreen(this.fragment.scrollLayout.getCurScreen() - 1, true);
			this.fragment.scrollLayout.setChildViewFocusable(0, true);
		}
		// Focus moves to home3 even when scrollLayout is null.
		this.fragment.home3.requestFocus();
	}

}
