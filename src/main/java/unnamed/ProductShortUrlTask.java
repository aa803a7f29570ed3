/*
 * Generates a product QR code off the main thread. In the background it sends the activity's
 * encoded URL to a link-shortening service, stores the reply as the QR image URL and returns it;
 * any exception is printed and yields null. Back on the UI thread, if the activity is not
 * finishing, it makes a QR bitmap sized by the detail QR width dimension and sets it as the
 * background image. The bitmap encodes the short link, or the encoded URL itself when the reply is
 * null or empty.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.cyvovo.tv.R;
import com.cyvovo.tv.http.HttpUtils;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProductShortUrlTask extends AsyncTask<Void, Integer, String> {
	
	final ProductDetailActivity activity;
	
	public ProductShortUrlTask(ProductDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected String doInBackground(Void... arg0) {
		
		try {
			LogCat.e("url :http://shortlink.example/shorten?url=" + ProductDetailActivity.getEncodedUrl(activity));
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("url", ProductDetailActivity.getEncodedUrl(activity)));
			ProductDetailActivity.setQrImageUrl(activity, HttpUtils.doGET("http://shortlink.example/shorten", params));
			
			return ProductDetailActivity.getQrImageUrl(activity);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		showQrCode(result);
	}
	
	protected void showQrCode(String result) {
		super.onPostExecute(result);
		if (!activity.isFinishing() ) {
			// A null or empty reply still yields a code for the full encoded URL.
			if (TextUtils.isEmpty(result)) {
				// 短链接生成失败
				ProductDetailActivity.setQrBitmap(activity, UIUtils.createImage(ProductDetailActivity.getEncodedUrl(activity),
						activity.getResources().getDimensionPixelSize(R.dimen.detail_product_qr_image_width)));
			} else {
				ProductDetailActivity.setQrBitmap(activity,UIUtils.createImage(result,
						activity.getResources().getDimensionPixelSize(R.dimen.detail_product_qr_image_width)));
			}
			DataUtils.setBackgroudBitmap(activity, ProductDetailActivity.getBackgroundImage(activity), ProductDetailActivity.getQrBitmap(activity));
		}
	}
}
