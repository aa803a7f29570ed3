/*
 * Grid item click listener for a ProductScrollerView that only logs the clicked position; the item
 * view is not used.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.cyvovo.tv.ui.widget.GridPageView.OnGridItemClickListener;
import com.cyvovo.tv.ui.widget.ProductScrollerView;

public class ProductScrollerGridItemClickListener implements OnGridItemClickListener {

	final ProductScrollerView view;

	public ProductScrollerGridItemClickListener(ProductScrollerView view) {
		this.view = view;
	}

	@Override
	public void onGridItemClick(View itemView, int position) {
		Log.e("log", "position: " + position);

	}

}
