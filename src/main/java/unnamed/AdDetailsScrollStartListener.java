/*
 * Starts the ad details marquee scrolling when the marquee reports that its first scroll may
 * begin.
 */
package unnamed;

import com.cyvovo.tv.ui.activity.AdDetailsActivity;
import com.cyvovo.tv.ui.widget.MarqueeTextView;

public class AdDetailsScrollStartListener implements MarqueeTextView.OnFirstStartScrollerListener {
    final AdDetailsActivity activity;

    public AdDetailsScrollStartListener(AdDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstStartScroller() {
        AdDetailsActivity.getMarqueeTextView(activity).startScroll();
    }
}
