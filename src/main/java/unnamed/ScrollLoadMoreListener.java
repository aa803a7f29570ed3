/*
 * Simulates paged loading for the test list. Each last-row scroll appends ten placeholder items
 * while pageNumber is below 4, so at most four batches are added. It then refreshes the adapter
 * and releases the list's addDataLock.
 */
package unnamed;

import com.cyvovo.tv.ui.activity.TestActivity;
import com.cyvovo.tv.ui.widget.OptimizedListView.OnScrollLastRowListener;
import com.cyvovo.tv.utils.LogCat;

public class ScrollLoadMoreListener implements OnScrollLastRowListener {

	final TestActivity activity;
	
	public ScrollLoadMoreListener(TestActivity activity){
		this.activity=activity;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onScrollLastRow(boolean isBottom, int lastVisiblePosition) {
		// count is read before the new items are added and is only used for logging.
		int count = TestActivity.getListView(activity).getCount();
		if (activity.pageNumber < 4) {
			int start = TestActivity.getItems(activity).size();
			for (int i = start;
					i < start+10;
					i++) {
				TestActivity.getItems(activity).add("item: " + (i + 1));
			}
			// The one-second sleep blocks whichever thread delivers this callback.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			LogCat.e("count -->" + count);
			activity.adapter.notifyDataSetChanged();
			TestActivity.getListView(activity).addDataLock = false;
			activity.pageNumber++;
		}
	}

}
