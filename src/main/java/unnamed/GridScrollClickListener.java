/*
 * Click handler for GridScrollView items. If the view has a grid item listener, it forwards the
 * click with a position recovered from the clicked view's id.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.widget.GridScrollView;

public class GridScrollClickListener implements View.OnClickListener {

	final GridScrollView view;

	private GridScrollClickListener(GridScrollView view) {
		this.view = view;
	}

	@Override
	public void onClick(View clickView) {
		if (GridScrollView.getGridItemClickListener(view) != null) {
			// item views carry ids offset by 34952
			int i = clickView.getId() - 34952;
			// For example, an id of 34955 gives position 3.
			GridScrollView.getGridItemClickListener(view)
					.onGridItemClick(clickView, i);
		}
	}

	public GridScrollClickListener(GridScrollView gridScrollView,
			GridScrollClickListener listener) {
		this(gridScrollView);
	}
}
