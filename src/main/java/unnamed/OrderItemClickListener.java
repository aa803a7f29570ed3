/*
 * Grid click handler for the order list that reads the clicked order's status and either opens the
 * order operation dialog or shows an alert saying the order is cancelled or completed.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.http.response.OrderListItemResponse;
import com.cyvovo.tv.ui.fragment.OrderListFragment;
import com.cyvovo.tv.ui.widget.GridScrollView.OnGridItemClickListener;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DialogUtils;

public class OrderItemClickListener implements OnGridItemClickListener {
	
	final OrderListFragment fragment;
	
	public OrderItemClickListener(OrderListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onGridItemClick(View backView, int selectPosition) {
		OrderListItemResponse response = (OrderListItemResponse) OrderListFragment.getOrders(this.fragment).get(selectPosition);
		// parseInt throws NumberFormatException for a null or non-numeric status, and status codes
		// outside the listed cases do nothing.
		int orderStatus = Integer.parseInt(response.ORDER_STATUS_ID);
		// The order ID is stored before the switch so that the dialog's cancel action, which runs
		// later, acts on this order.
		OrderListFragment.setOrderId(this.fragment, response.ORDER_ID);
		switch (orderStatus) {
		case 0:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			OrderListFragment.setCancelDialog(this.fragment, DialogUtils.showOrderOpeareDialog(this.fragment.getActivity(), new OrderOperateClickListener(this)));
			break;
		
		case 1:
		case 2:
			AlertUtils.alert(this.fragment.getActivity(), "订单已取消！");
			break;

		case 20:
			AlertUtils.alert(this.fragment.getActivity(), "订单已完成！");
			break;
		}
	}

}
