/*
 * Called when the update dialog is dismissed. It marks the preview activity as ready to proceed,
 * then calls initializeSessionFromCallback, in that order.
 */
package unnamed;

import com.cyvovo.tv.ui.activity.PreviewActivity;
import com.cyvovo.tv.ui.fragment.UpDateFragment;
import com.cyvovo.tv.utils.LogCat;

public class PreviewUpdateDialogDismissListener implements UpDateFragment.OnDialogDismissListener {
	
	final PreviewActivity activity;
	
	public PreviewUpdateDialogDismissListener(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogDismiss() {
		LogCat.e("wj", "onDialogDismiss");
		PreviewActivity.setReadyToProceed(activity, true);
		PreviewActivity.initializeSessionFromCallback(activity);
	}
}
