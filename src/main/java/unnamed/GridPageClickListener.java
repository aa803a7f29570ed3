/*
 * Click handler for GridPageView items. If the view has a grid item listener set, it forwards the
 * click with the item's position on the current page.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.widget.GridPageView;

public class GridPageClickListener implements View.OnClickListener {

	final GridPageView view;

	private GridPageClickListener(GridPageView view) {
		this.view = view;
	}

	@Override
	public void onClick(View clickView) {
		if (GridPageView.getClickListener(view) != null) {
			// The tag holds an absolute index and pages are 1-based: with capacity 8 on page 3,
			// tag 17 gives 17 - 2*8 = 1.
			int realPos = Integer.parseInt(clickView.getTag().toString())
					- (GridPageView.getCurrentPage(view) - 1) * GridPageView.getPageCapacity(view);
			GridPageView.getClickListener(view).onGridItemClick(clickView, realPos);
		}

	}

	public GridPageClickListener(GridPageView gridPageView,
			GridPageClickListener listener) {
		this(gridPageView);
	}

}
