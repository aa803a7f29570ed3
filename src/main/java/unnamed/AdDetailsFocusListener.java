/*
 * Shows or hides the ad's QR-code dialog as a view gains or loses focus. On each focus change it
 * first makes sure the activity holds a drawable QR bitmap, then shows the dialog on focus gain
 * and cancels it on focus loss. The bitmap, the ids and the dialog all live in the activity and
 * are reached through its static accessors.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.activity.AdDetailsActivity;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.UIUtils;

public class AdDetailsFocusListener implements View.OnFocusChangeListener {
    final AdDetailsActivity activity;

    public AdDetailsFocusListener(AdDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        final Bitmap qrBitmap = AdDetailsActivity.getQrBitmap(activity);
        // A recycled bitmap cannot be drawn, so it is rebuilt just like a missing one, with its
        // side taken in pixels from the size_400px dimension.
        if (qrBitmap == null || qrBitmap.isRecycled()) {
            int px = activity.getResources()
                    .getDimensionPixelSize(R.dimen.size_400px);
            // The group id takes priority over the ad id; when both are empty no new bitmap is
            // made.
            if (!TextUtils.isEmpty(AdDetailsActivity.getGroupId(activity))) {
                AdDetailsActivity.setQrBitmap(activity,
                        UIUtils.createImage(AdDetailsActivity.getGroupId(activity), px));
            } else if (!TextUtils.isEmpty(AdDetailsActivity.getAdId(activity))) {
                AdDetailsActivity.setQrBitmap(activity,
                        UIUtils.createImage(AdDetailsActivity.getAdId(activity), px));
            }
        }

        if (AdDetailsActivity.getQrBitmap(activity) != null) {
            if (hasFocus) {
                // The first focus has the activity create and show the dialog. Later focuses reuse
                // the dialog and rebind the current bitmap to its image view before showing it.
                if (AdDetailsActivity.getZxingDialog(activity) == null)
                    AdDetailsActivity.invokeShowQrDialog(activity);
                else {
                    DataUtils.setBackgroudBitmap(
                            activity,
                            AdDetailsActivity.getZxingDialog(activity)
                                    .findViewById(R.id.zxing_ImageView), AdDetailsActivity.getQrBitmap(activity));
                    if (AdDetailsActivity.getZxingDialog(activity) != null)
                        AdDetailsActivity.getZxingDialog(activity).show();
                }
            } else {
                if (AdDetailsActivity.getZxingDialog(activity) != null)
                    AdDetailsActivity.getZxingDialog(activity).cancel();
            }
        }
    }
}
