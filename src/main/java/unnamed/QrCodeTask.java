/*
 * Builds a payment link, shortens it through an HTTP GET and shows the result as a QR code in the
 * cart adapter's content dialog. doInBackground calls shortenUrl off the UI thread. onPostExecute
 * passes the result to showQrCode on the UI thread, which draws a QR bitmap kept in the adapter
 * when a link came back.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.CartListAdapter;
import com.cyvovo.tv.http.HttpUtils;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.SettingSharedPreference;
import com.cyvovo.tv.utils.UIUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class QrCodeTask extends AsyncTask<Void, Void, String> {
    final CartListAdapter adapter;
    private final String paymentUrl;
    private final ProgressBar progressBar;

    public QrCodeTask(CartListAdapter adapter, String paymentUrl, ProgressBar progressBar) {
        this.adapter = adapter;
        this.paymentUrl = paymentUrl;
        this.progressBar = progressBar;
    }

    protected String doInBackground(Void... params) {
        return shortenUrl(params);
    }

    protected void onPostExecute(String result) {
        showQrCode(result);
    }

    protected String shortenUrl(Void... params) {
        try {
            // The payment URL is combined with the user id cookie and URL-encoded as UTF-8. It is
            // then sent as the url query parameter.
            String url = URLEncoder.encode(DataUtils.getWXPaymentUrl(this.paymentUrl, SettingSharedPreference.getSharedPreferenceUtils(CartListAdapter.getContext(this.adapter)).getCookie("COOKIE_USER_ID")), "utf-8");
            LogCat.e("url :http://shortlink.example/shorten?url=" + url);
            List values = new ArrayList();
            values.add(new BasicNameValuePair("url", url));
            String shortUrl = HttpUtils.doGET("http://shortlink.example/shorten", values);
            LogCat.e("shortUrl:" + shortUrl);
            return shortUrl;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Runs on the UI thread. The progress bar is hidden even when the link could
     * not be fetched.
     */
    protected void showQrCode(String result) {
        super.onPostExecute(result);
        this.progressBar.setVisibility(View.GONE);
        // The adapter's content dialog must exist and contain the qr_image_content view by the
        // time the task finishes.
        ImageView codeImage = (ImageView) CartListAdapter.getContentDialog(this.adapter).findViewById(R.id.qr_image_content);
        // A null or empty result leaves the image view as it was.
        if (!TextUtils.isEmpty(result)) {
            // The bitmap is kept in the adapter so that QrDialogDismissListener can clear it when
            // the dialog closes. Its size is the qrcode_widthOrheight dimension, in pixels.
            CartListAdapter.setDefaultBitmap(this.adapter, UIUtils.createImage(result, CartListAdapter.getContext(this.adapter).getResources().getDimensionPixelSize(R.dimen.qrcode_widthOrheight)));
            codeImage.setBackgroundDrawable(new BitmapDrawable(CartListAdapter.getContext(this.adapter).getResources(), CartListAdapter.getDefaultBitmap(this.adapter)));
        }
    }
}
