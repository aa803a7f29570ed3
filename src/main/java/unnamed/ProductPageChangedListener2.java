/*
 * Forwards each product list page change to the home fragment's tip loop view using only the new
 * page index, and ignores the view, add flag and init flag.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;
import com.cyvovo.tv.ui.widget.ProductListView.OnPageChangedListener;

public class ProductPageChangedListener2 implements OnPageChangedListener {

	final HomeTemplateFragment1 fragment;

	public ProductPageChangedListener2(HomeTemplateFragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageChanged(View backView, boolean addView, int page,
			boolean initFlag) {
		this.fragment.changeTipLoopView(page);
	}

}
