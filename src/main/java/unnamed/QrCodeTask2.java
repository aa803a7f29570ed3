package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cyvovo.tv.R;
import com.cyvovo.tv.http.HttpUtils;
import com.cyvovo.tv.ui.fragment.VideoDetailFragment;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.UIUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;

/**
 * Background task that turns the fragment's QR link into a short link and draws it as a QR code on
 * the fragment.
 */
public class QrCodeTask2 extends AsyncTask<Void, Void, String> {

	final VideoDetailFragment fragment;

	public QrCodeTask2(VideoDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetchShortUrl(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showQrCode(result);
	}

	protected String fetchShortUrl(Void... params) {
		try {
			// fragment.url is reused for the raw link, its encoded form and then the short link,
			// so it only holds the short link after a successful request.
			fragment.url = fragment.params.QRC_URL;
			fragment.url = URLEncoder.encode(fragment.url, "utf-8");
			LogCat.e("url :http://shortlink.example/shorten?url=" + fragment.url);
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("url", fragment.url));
			fragment.url = HttpUtils
					.doGET("http://shortlink.example/shorten", list);
			LogCat.e("shortUrl:" + fragment.url);
			return fragment.url;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A protocol or I/O failure returns null, which showQrCode treats as empty, so no image is
		// drawn.
		return null;
	}

	protected void showQrCode(String result) {
		super.onPostExecute(result);
		// A null or empty result draws nothing, but the progress dialog is still dismissed below.
		if (!TextUtils.isEmpty(result)) {
			Drawable drawable = new BitmapDrawable(fragment.getResources(),
					UIUtils.createImage(
							result,
							fragment.getResources().getDimensionPixelSize(
									R.dimen.dim326)));
			fragment.scanningLayout.setBackgroundDrawable(drawable);
		}
		if (fragment.progress != null && fragment.progress.isShowing()) {
			fragment.progress.cancel();
		}
	}

}
