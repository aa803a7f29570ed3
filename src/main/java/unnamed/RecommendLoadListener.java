/*
 * Fills the detail screen's recommended product grid from the response list. It sizes pages at
 * four items, sets the indicator to page 1 and binds a ProductItemAdapter. It then posts
 * RecommendPostRunnable to send handler message 1.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.ProductItemAdapter;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;

import java.util.ArrayList;

/**
 *
 * 加载推荐信息监听器
 */
public class RecommendLoadListener implements OnRequestListener {

    final VideoPlaydetailActivity activity;

    public RecommendLoadListener(VideoPlaydetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object object, String html) {
        // A bad result, a missing grid or a finishing activity stops here; the progress bar is
        // hidden only while the activity is not finishing.
        if (object == null || object instanceof ResultVo || activity.productListView == null || activity.isFinishing()) {
            if(!activity.isFinishing()){
                activity.pb.setVisibility(View.GONE);
            }
            return;
        }
        activity.productListView.setVisibility(View.VISIBLE);
        VideoPlaydetailActivity.initProductList(activity);
        activity.recomments = (ArrayList) object;
        int gridItemCount = activity.recomments.size();
        // four products per page
        int pageCount = ((gridItemCount % 4 == 0) ? 0 : 1) + gridItemCount / 4;
        activity.productListView.setPageCount(pageCount);
        activity.productListView.controllerIndicate(1);
        activity.adapter = new ProductItemAdapter(activity, activity.recomments);
        activity.productListView.setAdapter(activity.adapter);
        // post queues the message send behind work already queued on the grid's thread, after the
        // adapter is set.
        activity.productListView.post(new RecommendPostRunnable(this));

    }

    @Override
    public void onError(VolleyError error, String url) {
        activity.pb.setVisibility(View.GONE);
    }
}
