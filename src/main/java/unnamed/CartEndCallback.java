/*
 * When an add-to-cart attempt ends, cancels the adapter's dialog and makes the given view
 * clickable again, so another attempt can start.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.adapter.PublicListAdapter;
import com.cyvovo.tv.listener.AddShoppingCard.OnAddCartEndListener;

public class CartEndCallback implements OnAddCartEndListener {
	private final View view;
	final PublicListAdapter adapter;

	public CartEndCallback(PublicListAdapter adapter, View view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public void onAddCartEnd() {
		PublicListAdapter.getDialog(adapter).cancel();
		view.setClickable(true);
	}

}
