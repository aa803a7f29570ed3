/*
 * Handles a message for a ProductScrollerView. It closes the view's loading dialog if it is
 * showing, moves the tip indicator to the page in arg1 and refreshes the buttons.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvovo.tv.ui.widget.ProductScrollerView;

public class ProductScrollerHandler extends Handler {

	final ProductScrollerView view;

	public ProductScrollerHandler(ProductScrollerView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (ProductScrollerView.getDialog(view) != null
				&& ProductScrollerView.getDialog(view).isShowing()) {
			ProductScrollerView.getDialog(view).cancel();
		}
		int index = msg.arg1;
		// arg1 is a 1-based page and the indicator is 0-based, so page 3 selects tip 2.
		ProductScrollerView.getTipLoopView(view).setTipStatusChangeByIndex(index - 1);
		ProductScrollerView.refreshButtons(view);
	}

}
