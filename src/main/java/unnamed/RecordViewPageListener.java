/*
 * Passes the grid scroll view's page-change callback on to the RecordView's own page-changed
 * listener, with all four arguments unchanged.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.widget.GridScrollView;
import com.cyvovo.tv.ui.widget.RecordView;

public class RecordViewPageListener implements GridScrollView.OnChagedPageListener {
	
	final RecordView recordView;
	
	public RecordViewPageListener(RecordView view) {
		recordView = view;
	}

	@Override
	public void onChagedPage(View v, boolean isStart, int currentPage, boolean isTop) {
		// Nothing happens when no listener has been set on the RecordView.
		if (RecordView.getPageChangedListener(recordView) != null) {
			RecordView.getPageChangedListener(recordView).onPageChanged(v, isStart, currentPage, isTop);
		}
	}

}
