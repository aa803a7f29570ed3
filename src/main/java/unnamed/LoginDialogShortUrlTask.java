/*
 * Shortens the QR login URL on a background thread, then starts QR polling and draws the QR image
 * on the UI thread. shortenUrl sends the URL-encoded address as the url parameter of a GET
 * request. onShortUrlReady sets the polling flag, starts polling, and renders the short URL or,
 * when that is empty, the original one.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.cyvovo.tv.R;
import com.cyvovo.tv.http.HttpUrl;
import com.cyvovo.tv.http.HttpUtils;
import com.cyvovo.tv.ui.activity.LoginDialogActivity;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.UIUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginDialogShortUrlTask extends AsyncTask<Void, Void, String> {
    final LoginDialogActivity activity;
    private final String url;

    public LoginDialogShortUrlTask(LoginDialogActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * Runs on a worker thread, so it must not touch views. Any exception is caught inside
     * shortenUrl.
     */
    @Override
    protected String doInBackground(Void... params) {
        return shortenUrl(params);
    }

    /**
     * Runs on the UI thread with whatever doInBackground returned, including null.
     */
    @Override
    protected void onPostExecute(String shortUrl) {
        onShortUrlReady(shortUrl);
    }

    protected String shortenUrl(Void... params) {
        try {
            // Java always supports UTF-8, so the failures that reach the catch come from the
            // request itself.
            String realUrl = URLEncoder.encode(url, "utf-8");
            List<NameValuePair> parms = new ArrayList<NameValuePair>();
            parms.add(new BasicNameValuePair("url", realUrl));
            String shortUrl = HttpUtils.doGET(HttpUrl.URL_SHORTEN_URL, parms);
            LogCat.e("shortUrl:" + shortUrl);
            return shortUrl;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a failed request. The null result still
        // starts polling, and the QR image is drawn from the full URL.
        return null;
    }

    protected void onShortUrlReady(String result) {
        super.onPostExecute(result);
        // Polling starts before the image is drawn, whether or not the shortening worked.
        LoginDialogActivity.setQrPolling(activity, true);
        LoginDialogActivity.startQrPolling(activity);
        if (TextUtils.isEmpty(result)) {
            LogCat.e("shortUrl failed, using full url");
            result = url;
        }
        // After the fallback, drawing is skipped only when the original URL is also empty. The
        // image is sized by size_400px and passed to setBackgroudBitmap together with the QR image
        // view.
        if (!TextUtils.isEmpty(result)) {
            LoginDialogActivity.setQrBitmap(activity, UIUtils.createImage(result, activity
                    .getResources().getDimensionPixelSize(R.dimen.size_400px)));
            DataUtils.setBackgroudBitmap(activity,
                    LoginDialogActivity.getQrImageView(activity),
                    LoginDialogActivity.getQrBitmap(activity));
        }
    }
}
