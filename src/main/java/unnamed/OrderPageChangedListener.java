/*
 * Reacts to the order grid's page changes by reloading orders on an initial change to a page from
 * 1 up to the fragment's position, and by toggling the empty view.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.fragment.OrderListFragment;
import com.cyvovo.tv.ui.widget.GridScrollView.OnChagedPageListener;

public class OrderPageChangedListener implements OnChagedPageListener {
	
	final OrderListFragment fragment;
	
	public OrderPageChangedListener(OrderListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onChagedPage(View backView, boolean addView, int page,boolean initFlag) {
		if (initFlag && page <= OrderListFragment.getPosition(this.fragment) && page >= 1) {
			OrderListFragment.setPage(this.fragment, page);
			OrderListFragment.reloadOrders(this.fragment);
		}
		// For example, with position 3, page 2 shows the empty view and page 3 hides it; when
		// position is 1 the empty view is always hidden.
		if (page < OrderListFragment.getPosition(this.fragment) && OrderListFragment.getPosition(this.fragment) != 1) {
			OrderListFragment.getEmptyView(this.fragment).setVisibility(View.VISIBLE);
		} else {
			OrderListFragment.getEmptyView(this.fragment).setVisibility(View.GONE);
		}
	}

}
