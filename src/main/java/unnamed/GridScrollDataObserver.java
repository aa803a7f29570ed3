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
		// With a refresh pending, the unchecked row's views are rebound in place from the current
		// page's start. For example, page 3 with 8 items binds positions 16 to 23.
		if (GridScrollView.isRefreshPending(view)) {
			GridScrollView.setRefreshPending(view,false);
			GridScrollRow row;
			if (GridScrollView.getFirstRow(view).checked) {
				row = GridScrollView.getSecondRow(view);
			} else {
				row = GridScrollView.getFirstRow(view);
			}
			int size = row.views.size();
			int index = (GridScrollView.getCurPageIndex(view) - 1) * GridScrollView.getPageItemCount(view);
			for (int i = 0; i < size; i++) {
				View childView = row.views.get(i);
				GridScrollView.getGridAdapter(view)
						.getView(i + index, childView, view);
			}
		} else if (GridScrollView.getCurPageIndex(view) * GridScrollView.getPageItemCount(view) < GridScrollView.getGridAdapter(view).getCount()) {
			// More data is loaded only when items remain past the current page. Otherwise
			// scrolling is cleared.
			view.gridUpdate();
		}else{
			System.out.println("已经是最后一页，不再添加数据");
			GridScrollView.setScrolling(view,false);
		}

	}
}
