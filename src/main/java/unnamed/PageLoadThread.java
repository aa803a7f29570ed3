package unnamed;

import android.os.Message;

import com.cyvovo.tv.ui.widget.ProductScrollerView;

/**
 * Loads the data of one page of a ProductScrollerView off the UI thread, then hands the page
 * (arg1, 1-based) to the view's handler, which closes the loading dialog and moves the tip.
 */
public class PageLoadThread extends Thread {

	final ProductScrollerPageChangeListener listener;
	private final boolean scrollForward;
	private final int page;

	public PageLoadThread(ProductScrollerPageChangeListener listener, boolean scrollForward, int page) {
		this.listener = listener;
		this.scrollForward = scrollForward;
		this.page = page;
	}

	@Override
	public void run() {
		// The page's data is what the view keeps for it; obj carries it and arg2 the direction.
		Object data = ProductScrollerView.getPageAdapters(listener.view).get(page);
		Message msg = listener.view.handler.obtainMessage(0, page, scrollForward ? 1 : 0, data);
		listener.view.handler.sendMessage(msg);
	}
}
