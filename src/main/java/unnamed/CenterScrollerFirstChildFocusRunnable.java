/*
 * Runnable that moves focus to the first child of a CenterScrollerView's item container, when
 * there is one.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.widget.CenterScrollerView;

public class CenterScrollerFirstChildFocusRunnable implements Runnable{

	final CenterScrollerView view;
	
	public CenterScrollerFirstChildFocusRunnable(CenterScrollerView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// An empty row has no child to focus.
		View first = CenterScrollerView.getItemContainer(view).getChildAt(0);
		if (first != null) {
			first.requestFocus();
		}
	}

}
