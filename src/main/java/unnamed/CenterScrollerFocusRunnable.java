/*
 * Runnable that gives focus to the view that a CenterScrollerView reports as its focus view.
 */
package unnamed;

import com.cyvovo.tv.ui.widget.CenterScrollerView;

public class CenterScrollerFocusRunnable implements Runnable{

	final CenterScrollerView view;
	
	public CenterScrollerFocusRunnable(CenterScrollerView view) {
		this.view = view;
	}

	@Override
	public void run() {
		CenterScrollerView.getFocusView(view).requestFocus();
	}

}
