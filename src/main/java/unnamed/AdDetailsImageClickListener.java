/*
 * Shows the ad's QR-code dialog when a view is clicked. It prepares the bitmap the same way the
 * focus listener does but has no hide path, so a click only ever shows the dialog. The bitmap is
 * rebuilt when missing or recycled, with the group id preferred over the ad id. The dialog is
 * created through the activity on first use.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.activity.AdDetailsActivity;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.UIUtils;

public class AdDetailsImageClickListener implements View.OnClickListener {
    final AdDetailsActivity activity;

    public AdDetailsImageClickListener(AdDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Bitmap qrBitmap = AdDetailsActivity.getQrBitmap(activity);
        // A recycled bitmap is treated like a missing one and redrawn at the size_400px dimension.
        if (qrBitmap == null || qrBitmap.isRecycled()) {
            int px = activity.getResources()
                    .getDimensionPixelSize(R.dimen.size_400px);
            if (!TextUtils.isEmpty(AdDetailsActivity.getGroupId(activity))) {
                AdDetailsActivity.setQrBitmap(activity,
                        UIUtils.createImage(AdDetailsActivity.getGroupId(activity), px));
            } else if (!TextUtils.isEmpty(AdDetailsActivity.getAdId(activity))) {
                AdDetailsActivity.setQrBitmap(activity,
                        UIUtils.createImage(AdDetailsActivity.getAdId(activity), px));
            }
        }

        if (AdDetailsActivity.getQrBitmap(activity) != null) {
            // Once the dialog exists, only its image is rebound to the current bitmap, which may
            // have just been rebuilt, and the dialog is shown again.
            if (AdDetailsActivity.getZxingDialog(activity) == null)
                AdDetailsActivity.invokeShowQrDialog(activity);
            else {
                DataUtils.setBackgroudBitmap(
                        activity,
                        AdDetailsActivity.getZxingDialog(activity)
                                .findViewById(R.id.zxing_ImageView), AdDetailsActivity.getQrBitmap(activity));
                AdDetailsActivity.getZxingDialog(activity).show();
            }
        }
    }
}
