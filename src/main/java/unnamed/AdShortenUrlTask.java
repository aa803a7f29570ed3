/*
 * Runs off the UI thread: URL-encodes the activity's long URL as UTF-8, sends it as the "url"
 * parameter of a GET through HttpUtils.doGET, and stores and returns the string that comes back as
 * the short URL.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvovo.tv.http.HttpUtils;
import com.cyvovo.tv.ui.activity.AdDetailsActivity;
import com.cyvovo.tv.utils.LogCat;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AdShortenUrlTask extends AsyncTask<Void, Void, String> {
	final AdDetailsActivity activity;

	public AdShortenUrlTask(AdDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		return shortenUrl(params);
	}
	protected String shortenUrl(Void... params) {
		try {
			// Until the request returns, the short URL field holds the encoded long URL, which is
			// then passed as the request parameter.
			AdDetailsActivity.setShortUrl(activity, URLEncoder.encode(
					AdDetailsActivity.getLongUrl(activity), "utf-8"));
			LogCat.e("url :http://shortener.example/shorten?url=" + AdDetailsActivity.getShortUrl(activity));
			List<NameValuePair> valueList = new ArrayList<NameValuePair>();
			valueList.add(new BasicNameValuePair("url", AdDetailsActivity.getShortUrl(activity)));
			AdDetailsActivity.setShortUrl(activity, HttpUtils.doGET("http://shortener.example/shorten",
					valueList));
			return AdDetailsActivity.getShortUrl(activity);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
