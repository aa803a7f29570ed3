/*
 * Deferred task that calls the preview activity's checkEnterMainWhenReady when it runs.
 */
package unnamed;

import com.cyvovo.tv.ui.activity.PreviewActivity;

public class PreviewStartRunnable implements Runnable {
	final PreviewActivity activity;
	public PreviewStartRunnable(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PreviewActivity.checkEnterMainWhenReady(activity);
	}
}
