/*
 * Per-page record for a GridScrollView: the page's item views, in a list sized to the page
 * capacity, a 1-based page index, an item count and a checked flag.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.widget.GridScrollView;

import java.util.ArrayList;

public class GridScrollRow {

	final GridScrollView view;

	private GridScrollRow(GridScrollView view) {
		this.view = view;
		views = new ArrayList<View>(GridScrollView.getPageCapacity(view));
		pageIndex = 1;
	}

	public ArrayList<View> views;
	public int pageIndex;
	public int itemCount;
	public boolean checked;

	/**
	 * The second argument is ignored.
	 */
	public GridScrollRow(GridScrollView view, GridScrollRow row) {
		this(view);
	}

}
