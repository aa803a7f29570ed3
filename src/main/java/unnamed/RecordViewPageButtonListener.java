package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.widget.RecordView;

public class RecordViewPageButtonListener implements View.OnClickListener {

	final RecordView recordView;
	
	private RecordViewPageButtonListener(RecordView view) {
		recordView = view;
	}

	// The second parameter is unused; it only sets this constructor apart from the private one.
	public RecordViewPageButtonListener(RecordView view, RecordViewPageButtonListener ignored) {
		this(view);
	}

	@Override
	public void onClick(View v) {
		// Only the previous and next buttons scroll. Unlike the product scroller, no auto-scroll
		// flag is set here.
		if (v == RecordView.getPrevButton(recordView)) {
			recordView.gridPageView.gridSmoothScroll(true);
		} else if (v == RecordView.getNextButton(recordView)) {
			recordView.gridPageView.gridSmoothScroll(false);
		}
	}

}
