/*
 * Fills the ad details screen from the recommendation request's response. A HomeRecommentResponse
 * supplies the marquee text, the QR URL stored as the ad id, the carousel images and the keyword
 * id used to load group info. Any other result, or a network error, ends in hideRecommendView.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.response.HomeRecommentResponse;
import com.cyvovo.tv.ui.activity.AdDetailsActivity;

public class AdDetailsRecommendCallback implements OnRequestListener {
    final AdDetailsActivity activity;

    public AdDetailsRecommendCallback(AdDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj, String method) {
        if (obj != null && obj instanceof HomeRecommentResponse) {
            HomeRecommentResponse response = (HomeRecommentResponse) obj;

            AdDetailsActivity.getMarqueeTextView(activity).setTextStr(response.CONTENT);
            AdDetailsActivity.getMarqueeTextView(activity).setText(response.CONTENT);

            // The QR URL becomes the ad id, which the QR listeners fall back to when the group id
            // is empty. The load task runs only when this value is non-empty.
            AdDetailsActivity.setAdId(activity, response.QRC_URL);

            if (!TextUtils.isEmpty(AdDetailsActivity.getAdId(activity))) {
                AdDetailsActivity.invokeRunLoadTask(activity);
            }

            if (response.IMAGES != null)
                AdDetailsActivity.getTipLoopView(activity).setTipCount(response.IMAGES.size());

            // The images list reaches the pager even when it is null; only the tip count is
            // guarded.
            activity.adViewPager.show(response.IMAGES);
            AdDetailsActivity.invokeLoadGroupInfo(activity, response.RECOMMEND_KEYWORD_ID);

            if (AdDetailsActivity.getLoadingDialog(activity) != null
                    && AdDetailsActivity.getLoadingDialog(activity).isShowing())
                AdDetailsActivity.getLoadingDialog(activity).cancel();

        } else {
            hideRecommendView();
        }
    }

    @Override
    public void onError(VolleyError error, String method) {
        hideRecommendView();
    }

    /**
     * Shared failure path: closes a visible loading dialog and hides the progress bar. The success
     * path closes the dialog but leaves the progress bar untouched.
     */
    private void hideRecommendView() {
        if (AdDetailsActivity.getLoadingDialog(activity) != null
                && AdDetailsActivity.getLoadingDialog(activity).isShowing()) //取消进度条
            AdDetailsActivity.getLoadingDialog(activity).cancel();

        AdDetailsActivity.getProgressBar(activity).setVisibility(View.GONE);
    }
}
