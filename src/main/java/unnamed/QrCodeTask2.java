/*
 * Fetches a short link for the video's QR code URL on a background thread and draws it as a QR
 * code image into the detail fragment's scanning layout. It then closes the loading dialog. The
 * fragment's video key field holds each intermediate value of the request. A failed request yields
 * null, which leaves the layout untouched while the dialog still closes.
 */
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
import org.apache.http.message.BasicNameValuePair;

public class QrCodeTask2 extends AsyncTask<Void, Void, String> {

	final VideoDetailFragment fragment;

	public QrCodeTask2(VideoDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(Void... params) {
		// The background step and the post-execute step hand off to fetchShortUrl and showQrCode.
		return fetchShortUrl(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showQrCode(result);
	}

	protected String fetchShortUrl(Void... params) {
		try {
			// The video key is reused for the raw link, its encoded form and then the short link,
			// so it only holds the short link after a successful request.
			VideoDetailFragment.setVideoKey(fragment, VideoDetailFragment.getVideoInfo(fragment).QRC_URL);
			// UTF-8 form encoding makes the link safe as a query value; for example, a space
			// becomes "+" and "/" becomes "%2F".
			VideoDetailFragment.setVideoKey(fragment, URLEncoder.encode(VideoDetailFragment.getVideoKey(fragment), "utf-8"));
			LogCat.e("url :http://shortlink.example/shorten?url=" + VideoDetailFragment.getVideoKey(fragment));
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("url", VideoDetailFragment.getVideoKey(fragment)));
			// Whatever HttpUtils returns for the GET becomes the short link.
			VideoDetailFragment.setVideoKey(fragment, HttpUtils
					.doGET("http://shortlink.example/shorten", list));
			LogCat.e("shortUrl:" + VideoDetailFragment.getVideoKey(fragment));
			return VideoDetailFragment.getVideoKey(fragment);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showQrCode(String result) {
		super.onPostExecute(result);
		// A null or empty result skips drawing.
		if (!TextUtils.isEmpty(result)) {
			// The QR bitmap is built at the pixel size of the dim326 dimension and set as the
			// layout background.
			Drawable drawable = new BitmapDrawable(fragment.getResources(),
					UIUtils.createImage(
							result,
							fragment.getResources().getDimensionPixelSize(
									R.dimen.dim326)));
			VideoDetailFragment.getScanningLayout(fragment).setBackgroundDrawable(drawable);
		}
		// The dialog is closed whether or not a code was drawn.
		if (VideoDetailFragment.getLoadingDialog(fragment) != null && VideoDetailFragment.getLoadingDialog(fragment).isShowing()) {
			VideoDetailFragment.getLoadingDialog(fragment).cancel();
		}
	}

}
