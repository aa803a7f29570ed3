/*
 * Handles the retry button. It flags the error dialog so that its dismissal keeps the screen open,
 * cancels the dialog, then reruns init 1500 ms later through the status text view's postDelayed.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.activity.PreviewActivity;

public class PreviewRetryClickListener implements View.OnClickListener {
	final PreviewActivity activity;
	public PreviewRetryClickListener(PreviewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		PreviewActivity.setErrorDialogShown(activity, true);
		PreviewActivity.getNetworkErrorDialog(activity).cancel();
		PreviewActivity.getStatusText(activity).postDelayed(new PreviewInitRunnable(this), 1500);
	}
}
