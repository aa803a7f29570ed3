/*
 * On dismissal of the content dialog, removes the QR drawable from its image view and then passes
 * the adapter's stored QR bitmap to DataUtils.recyleBitmap.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.CartListAdapter;
import com.cyvovo.tv.utils.DataUtils;

public class QrDialogDismissListener implements DialogInterface.OnDismissListener {
    final CartListAdapter adapter;

    QrDialogDismissListener(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onDismiss(DialogInterface dialog) {
        ImageView codeImage = (ImageView) CartListAdapter.getContentDialog(this.adapter).findViewById(R.id.qr_image_content);
        // The drawable is detached first, so the view no longer refers to the bitmap that is
        // handed over on the next line.
        codeImage.setBackgroundDrawable(null);
        DataUtils.recyleBitmap(CartListAdapter.getDefaultBitmap(this.adapter));
    }
}
