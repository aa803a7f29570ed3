/*
 * Per-page record for a GridPageView: its item views, a 1-based page index, an item count and a
 * checked flag. The views list is left null here, so it must be assigned before use.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.widget.GridPageView;

import java.util.ArrayList;

public class GridPageRow {

	final GridPageView view;

	private GridPageRow(GridPageView view) {
		this.view = view;
		pageIndex = 1;
	}

	public ArrayList<View> views;
	public int pageIndex;
	public int itemCount;
	public boolean checked;

	public GridPageRow(GridPageView view, GridPageRow row) {
		this(view);
	}

}
