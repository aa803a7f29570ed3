/*
 * Key listener for GridPageView children that returns whether the event was consumed. Events go to
 * the horizontal handler when the view's orientation value is 0, and to the vertical handler
 * otherwise.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvovo.tv.ui.widget.GridPageView;

public class GridPageKeyListener implements View.OnKeyListener{

	final GridPageView view;
	
	private GridPageKeyListener(GridPageView view) {
		this.view = view;
	}

	@Override
	public boolean onKey(View keyView, int keyCode,
			KeyEvent event) {
		if (GridPageView.getOrientationOf(view) == 0)
		      return GridPageView.handleKeyEvent(view, keyView, keyCode, event);
		    return view.doKeyEventVertical(keyView, keyCode, event);
	}

	/**
	 * The second argument is ignored.
	 */
	public GridPageKeyListener(GridPageView gridPageView,
			GridPageKeyListener listener) {
		this(gridPageView);
	}


}
