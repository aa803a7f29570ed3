/*
 * Cancels the activity's QR dialog, if there is one, when key code 20 reaches it, and always
 * returns false so the dialog's own key handling still runs.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.cyvovo.tv.ui.activity.AdDetailsActivity;

public class AdDialogKeyListener implements DialogInterface.OnKeyListener {
	final AdDetailsActivity activity;
	public AdDialogKeyListener(AdDetailsActivity adDetailsActivity) {
		this.activity=adDetailsActivity;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == 20) {
			if (AdDetailsActivity.getQrDialog(activity) != null) {
				AdDetailsActivity.getQrDialog(activity).cancel();
			}
		}
		return false;
	}
}
