/*
 * Handles a click on a home grid item. It logs an analytics event and increments the item's click
 * count in place. It then flags the fragment that clicks were added, opens either the video player
 * or the ad details screen, and reports the click through the adapter.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.adapter.HomeAdapter;
import com.cyvovo.tv.http.response.HomeRecommentResponse;
import com.cyvovo.tv.ui.activity.AdDetailsActivity;
import com.cyvovo.tv.ui.activity.VideoPlayActivity;

public class HomeItemClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    private HomeRecommentResponse response;
    private int position;

    public HomeItemClickListener(HomeAdapter adapter, HomeRecommentResponse hr, int position) {
        this.adapter = adapter;
        this.response = hr;
        this.position = position;
    }

    public void onClick(View v) {
        MobclickAgent.onEvent(HomeAdapter.getContext(this.adapter), "um_home_content_click");
        // The item comes from the adapter's list at the stored position. The id for the ad screen
        // and for the click report comes from the response passed to the constructor.
        HomeRecommentResponse item = (HomeRecommentResponse) HomeAdapter.getList(this.adapter).get(this.position);
        String clicks = item.CLICKS;
        if (!TextUtils.isEmpty(clicks)) {
            // CLICKS is stored as a decimal string, so "41" becomes "42". A null or empty value is
            // left unchanged.
            item.CLICKS = String.valueOf(Integer.parseInt(clicks) + 1);
        }
        HomeAdapter.getFragment(this.adapter).isAddClickNums = true;
        Intent intent;
        // TYPE "2" opens the video player with the list item's ID; any other type opens ad
        // details.
        if ("2".equals(item.TYPE)) {
            intent = new Intent(HomeAdapter.getContext(this.adapter), VideoPlayActivity.class);
            intent.putExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY_LOAD_VIDEO", item.ID);
        } else {
            intent = new Intent(HomeAdapter.getContext(this.adapter), AdDetailsActivity.class);
            intent.putExtra("INTENT_KEY_TO_ADDETAILACTIVITY_ID", this.response.ID);
        }
        HomeAdapter.getContext(this.adapter).startActivity(intent);
        HomeAdapter.addClicksFor(this.adapter, item.TYPE, this.response.ID);
    }
}
