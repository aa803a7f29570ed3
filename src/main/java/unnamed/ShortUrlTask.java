/*
 * Fetches a shortened form of the current video's QR URL on a background thread and then draws it
 * as a QR bitmap on the activity. doInBackground URL-encodes QRC_URL and sends it as the url
 * parameter of a GET. onPostExecute turns a non-empty result into a drawable for ivZxing and
 * closes the loading dialog. The activity's shortUrl field is rewritten at each step, so it ends
 * with the server reply, or with an intermediate value if a step throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cyvovo.tv.R;
import com.cyvovo.tv.http.HttpUtils;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.UIUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShortUrlTask extends AsyncTask<Void, Void, String> {

	final VideoPlaydetailActivity activity;
	
	public ShortUrlTask(VideoPlaydetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	protected String doInBackground(Void... params) {
		return requestShortUrl(params);
	}


	@Override
	protected void onPostExecute(String result) {
		showQrCode(result);
	}
	protected String requestShortUrl(Void... params) {
		String url;
		try {
			activity.shortUrl = activity.video.QRC_URL;
			activity.shortUrl = URLEncoder.encode(activity.shortUrl, "utf-8");
			// url is only logged; the request itself passes the encoded value as a name-value
			// pair.
			url = "http://shop.example/shorten?url=" + activity.shortUrl;
			LogCat.e("url :" + url);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("url", activity.shortUrl));
			String ret = HttpUtils.doGET("http://shop.example/shorten",nameValuePairs);
			activity.shortUrl = ret;
			LogCat.e("shortUrl:" + activity.shortUrl);
			return activity.shortUrl;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception returns null, which showQrCode treats as empty: no QR image is drawn, but
		// the dialog is still closed.
		return null;
	}

	protected void showQrCode(String result) {
		super.onPostExecute(result);
		if (!TextUtils.isEmpty(result)) {
			Bitmap bitmap = UIUtils.createImage(result,activity.getResources().getDimensionPixelSize(R.dimen.zxing_width));
			BitmapDrawable drawable = new BitmapDrawable(activity.getResources(),bitmap);
			activity.ivZxing.setBackgroundDrawable(drawable);
		}
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.cancel();
		}
	}
}
