/*
 * Handles a click on the preview screen by cancelling its network error dialog; nothing else is
 * done here.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.activity.PreviewActivity;

public class PreviewCancelClickListener implements View.OnClickListener {
	
	final PreviewActivity activity;
	
	public PreviewCancelClickListener(PreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		PreviewActivity.getNetworkErrorDialog(activity).cancel();
	}
}
