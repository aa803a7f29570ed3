package unnamed;

import com.cyvovo.tv.ui.widget.CenterScrollerView;

public class CenterScrollerFirstChildFocusRunnable implements Runnable{

	final CenterScrollerView view;
	
	public CenterScrollerFirstChildFocusRunnable(CenterScrollerView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// The grid must already have at least one child when this runs.
		CenterScrollerView.getItemContainer(view).getChildAt(0).requestFocus();
	}

}
