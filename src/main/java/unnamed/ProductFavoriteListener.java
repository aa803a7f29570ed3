/*
 * Handles the favourite-status reply for a product. When the reply is non-null and the activity is
 * not finishing, status "1" marks the product as favourited and asks the activity to request the
 * favourite status again. Any other status clears the mark, and errors are ignored.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;

public class ProductFavoriteListener implements OnRequestListener {
	
	final ProductDetailActivity activity;
	
	public ProductFavoriteListener(ProductDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object obj, String url) {
		if (obj != null) {
			if (!activity.isFinishing()) {
				final String status = ((ResultVo)obj).getStatus();
				if ("1".equals(status)) {
					ProductDetailActivity.setFavorited(activity, true);
					ProductDetailActivity.callRequestFavoriteStatus(activity);
				} else {
					ProductDetailActivity.setFavorited(activity, false);
				}
			}
		}
	}

	@Override
	public void onError(VolleyError error, String url) {
	}
}
