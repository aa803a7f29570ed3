/*
 * Dismissing a preview dialog while the error-dialog flag is set, as the retry click sets it, only
 * clears the flag; otherwise the activity finishes.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvovo.tv.ui.activity.PreviewActivity;

public class PreviewDismissListener implements DialogInterface.OnDismissListener {
	
	final PreviewActivity activity;
	
	public PreviewDismissListener(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		if (PreviewActivity.isErrorDialogShown(activity)) {
			PreviewActivity.setErrorDialogShown(activity, false);
		} else {
			activity.finish();
		}
	}
}
