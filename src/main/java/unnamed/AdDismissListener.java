/*
 * When the QR dialog closes, sets the background bitmap of its QR image view to null and then
 * recycles the activity's QR bitmap; the recycle step runs even when there is no dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.activity.AdDetailsActivity;
import com.cyvovo.tv.utils.DataUtils;

public class AdDismissListener implements DialogInterface.OnDismissListener {
	final AdDetailsActivity activity;

	public AdDismissListener(AdDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (AdDetailsActivity.getQrDialog(activity) != null) {
			DataUtils.setBackgroudBitmap(activity, AdDetailsActivity.getQrDialog(activity)
					.findViewById(R.id.qrCodeImage), null);
		}
		DataUtils.recyleBitmap(AdDetailsActivity.getQrBitmap(activity));
	}
}
