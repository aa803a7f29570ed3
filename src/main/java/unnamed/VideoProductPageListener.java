/*
 * Sends page changes of the detail screen's recommended product grid to its indicator, so the
 * highlighted page follows the reported index. The focus and last-page flags are unused.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;
import com.cyvovo.tv.ui.widget.ProductListView;

/**
 *
 * 分页监听器
 */
public class VideoProductPageListener implements ProductListView.OnPageChangedListener {

    final VideoPlaydetailActivity activity;

    public VideoProductPageListener(VideoPlaydetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageChanged(View view, boolean hasFocus, int pageIndex, boolean isLast) {
        activity.productListView.controllerIndicate(pageIndex);
    }
}
