/*
 * Reacts to adapter changes for a GridScrollView. With a refresh pending, it rebinds one page's
 * views in place through the adapter. Otherwise it builds another page if data remains, or clears
 * key scrolling at the last page.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;

import com.cyvovo.tv.ui.widget.GridScrollView;

public class GridScrollDataObserver extends DataSetObserver {

	final GridScrollView view;

	private GridScrollDataObserver(GridScrollView view) {
		super();
		this.view = view;
	}

	public GridScrollDataObserver(GridScrollView view2, GridScrollDataObserver observer) {
		this(view2);
	}

	@Override
	public void onChanged() {
		// 此方法将可见视图重新设置适配器。
		super.onChanged();
		if (GridScrollView.isPendingRefresh(view)) {
			GridScrollView.setPendingRefresh(view,false);
			GridScrollRow row;
			// If the current page is checked, the next page's row is rebound; otherwise the
			// current row is.
			if (GridScrollView.getCurrentPage(view).checked) {
				row = GridScrollView.getNextPage(view);
			} else {
				row = GridScrollView.getCurrentPage(view);
			}
			int size = row.views.size();
			// Adapter position of the row's first view: with capacity 8 and page index 3, index is
			// 16, so view i binds item 16 + i.
			int index = (GridScrollView.getCurPageIndex(view) - 1) * GridScrollView.getPageCapacity(view);
			for (int i = 0; i < size; i++) {
				View childView = row.views.get(i);
				GridScrollView.getAdapter(view)
						.getView(i + index, childView, view);
			}
		} else if (GridScrollView.getCurPageIndex(view) * GridScrollView.getPageCapacity(view) < GridScrollView.getAdapter(view).getCount()) {
			// Data remains while page index times capacity is below the count; for example, page 2
			// with capacity 8 and 20 items builds page 3.
			view.gridUpdate();
		}else{
			System.out.println("已经是最后一页，不再添加数据");
			GridScrollView.setKeyScrolling(view,false);
		}

	}
}
