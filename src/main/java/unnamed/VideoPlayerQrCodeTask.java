/*
 * AsyncTask that turns the player's video QR URL into a shortened link in the background and draws
 * the link as a QR code image on the player. shortenUrl URL-encodes the original, sends it as the
 * url parameter of a GET to the shortening service, and stores each stage in player.zxingUrl.
 * showQrCode then renders the result at the size set by a dimension resource.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cyvovo.tv.R;
import com.cyvovo.tv.http.HttpUtils;
import com.cyvovo.tv.ui.widget.VideoPlayer;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.UIUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VideoPlayerQrCodeTask extends AsyncTask<Void, Void, String> {
	
	final VideoPlayer player;
	
	public VideoPlayerQrCodeTask(VideoPlayer value) {
		super();
		player = value;
	}

	@Override
	protected String doInBackground(Void... params) {
		// doInBackground runs off the UI thread, and AsyncTask delivers its result to
		// onPostExecute on the UI thread.
		return this.shortenUrl(params);
	}
	
	@Override
	protected void onPostExecute(String url) {
		this.showQrCode(url);
	}
	
	protected String shortenUrl(Void... params) {
		try {
			// zxingUrl is overwritten three times, with the original, the encoded form and then
			// the service response, so after the task it holds the response text.
			player.zxingUrl = VideoPlayer.getVideoInfo(player).QRC_URL;// 记录原始url
			player.zxingUrl = URLEncoder.encode(player.zxingUrl, "utf-8");
			LogCat.e("url :http://shortener.example/shorten?url=" + player.zxingUrl);
			List<NameValuePair> params1 = new ArrayList<NameValuePair>();
			params1.add(new BasicNameValuePair("url", player.zxingUrl));
			player.zxingUrl = HttpUtils.doGET("http://shortener.example/shorten", params1);
			LogCat.e("shortUrl:" + player.zxingUrl);
			return player.zxingUrl;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showQrCode(String url) {
		super.onPostExecute(url);
		// An empty or null response is treated as a failure, and no image is drawn.
		if (!TextUtils.isEmpty(url)) {
			int dimens = player.getResources().getDimensionPixelSize(
					R.dimen.home_page_video_player_activity_qrc_code_size);
			Bitmap bmp = UIUtils.createImage(url, dimens);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(player.getResources(), bmp);
			player.ivZxing.setBackgroundDrawable(bitmapDrawable);
		}
	}
	
}
