/*
 * Relays grid item clicks from the inner GridScrollView to the ProductListView's own clicked
 * listener, passing the item view and position unchanged. The click is dropped when no listener is
 * set.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.widget.GridScrollView.OnGridItemClickListener;
import com.cyvovo.tv.ui.widget.ProductListView;

public class ProductListGridItemClickListener implements OnGridItemClickListener {

	final ProductListView view;

	public ProductListGridItemClickListener(ProductListView view) {
		this.view = view;
	}

	@Override
	public void onGridItemClick(View itemView, int position) {
		if (ProductListView.getGridItemClickedListener(view) != null) {
			ProductListView.getGridItemClickedListener(view).onGridItemClicked(
					itemView, position);
		}
	}

}
