/*
 * Click handler for the order operation dialog that requests cancellation of the order whose ID
 * the item click stored, then closes the dialog if it is still showing.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.cyvovo.tv.ui.fragment.OrderListFragment;

class OrderOperateClickListener implements OnClickListener {
	
	final OrderItemClickListener owner;
	
	OrderOperateClickListener(OrderItemClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		OrderListFragment.requestCancelOrder(this.owner.fragment);
		if (OrderListFragment.getCancelDialog(this.owner.fragment) != null && OrderListFragment.getCancelDialog(this.owner.fragment).isShowing()) {
			OrderListFragment.getCancelDialog(this.owner.fragment).cancel();
		}
	}
	
}
