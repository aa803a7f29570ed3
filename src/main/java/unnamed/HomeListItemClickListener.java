/*
 * Handles a click on a home list item. It records the click and its position on the fragment, logs
 * an analytics event and increments the item's click count in place. It then opens either the
 * video detail screen or the ad details screen and reports the click through HomeAdapter1.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.adapter.HomeAdapter1;
import com.cyvovo.tv.http.response.HomeRecommentResponse;
import com.cyvovo.tv.ui.activity.AdDetailsActivity;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;

public class HomeListItemClickListener implements View.OnClickListener {
    final HomeAdapter1 adapter;
    private HomeRecommentResponse response;
    private int position;

    public HomeListItemClickListener(HomeAdapter1 adapter, HomeRecommentResponse hr, int position) {
        this.adapter = adapter;
        this.response = hr;
        this.position = position;
    }

    public void onClick(View v) {
        // These fragment fields are set before anything else, so they already hold this click when
        // the next screen starts.
        HomeAdapter1.getFragment(this.adapter).isHomeListClick = true;
        HomeAdapter1.getFragment(this.adapter).clickPosition = this.position;
        MobclickAgent.onEvent(HomeAdapter1.getContext(this.adapter), "um_home_content_click");
        HomeRecommentResponse item = (HomeRecommentResponse) HomeAdapter1.getList(this.adapter).get(this.position);
        String clicks = item.CLICKS;
        if (!TextUtils.isEmpty(clicks)) {
            // CLICKS is a decimal string, so "7" becomes "8". A null or empty value is left
            // unchanged.
            item.CLICKS = String.valueOf(Integer.parseInt(clicks) + 1);
        }
        HomeAdapter1.getFragment(this.adapter).isAddClickNums = true;
        Intent intent;
        // TYPE "2" opens the video detail screen with the list item's ID; any other type opens ad
        // details.
        if ("2".equals(item.TYPE)) {
            intent = new Intent(HomeAdapter1.getContext(this.adapter), VideoPlaydetailActivity.class);
            intent.putExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY_LOAD_VIDEO", item.ID);
        } else {
            intent = new Intent(HomeAdapter1.getContext(this.adapter), AdDetailsActivity.class);
            // The ad id comes from the response passed to the constructor, not from the item at
            // the stored position.
            intent.putExtra("INTENT_KEY_TO_ADDETAILACTIVITY_ID", this.response.ID);
        }
        HomeAdapter1.getContext(this.adapter).startActivity(intent);
        HomeAdapter1.addClicksFor(this.adapter, item.TYPE, this.response.ID);
    }
}
