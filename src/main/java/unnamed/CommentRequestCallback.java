/*
 * Binds comment-list responses to the comment grid. The first response, when no adapter exists
 * yet, sets up the grid, the page count, the badge, the list and the adapter, and then posts
 * CommentGridFocusRunnable. Later responses append to the same list and refresh the adapter. Every
 * path closes a visible loading dialog, and failures show a no-comments alert.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.CommentAdapter;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.response.CommentListResponse;
import com.cyvovo.tv.ui.activity.CommentActivity;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.LogCat;

import java.util.ArrayList;

public class CommentRequestCallback implements OnRequestListener {
    final CommentActivity activity;

    public CommentRequestCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj, String method) {
        LogCat.e("onSuccess_obj:" + obj + "  url: " + method);
        // A finishing activity is handled like a bad response and takes the alert branch.
        if (obj != null && obj instanceof CommentListResponse && !activity.isFinishing()) {
            CommentListResponse response = (CommentListResponse) obj;

            if (CommentActivity.getCommentAdapter(activity) == null) {

                //设置表格为垂直结构
                CommentActivity.getCommentGrid(activity).gridSetOrientation(LinearLayout.VERTICAL);
                CommentActivity.getCommentGrid(activity).gridSetLayout(1, CommentActivity.getPageSize(activity));

                // getAllCount is parsed as a decimal int, so a non-numeric value throws
                // NumberFormatException out of this callback.
                int commentNum = Integer.parseInt(response.getAllCount());

                CommentActivity.getPriceLabelView(activity).setText("所有评价");
                // Ceiling division by 4: 10 comments give 10/4 = 2 plus 1 for the remainder 2, so
                // 3 pages; 8 comments give exactly 2.
                CommentActivity.setTotalCount(activity, (commentNum / 4) + ((commentNum % 4 == 0) ? 0 : 1));
                // Same rule as CommentPageChangeListener: the badge appears only when the current
                // page is below the total and there is more than one page.
                if (CommentActivity.getCurrentPage(activity) < CommentActivity.getTotalCount(activity)
                        && CommentActivity.getTotalCount(activity) != 1) {
                    CommentActivity.getBadgeView(activity).setVisibility(View.VISIBLE);
                }

                // Later responses append to the list created here.
                CommentActivity.setComments(activity, new ArrayList<>());
                CommentActivity.getComments(activity).addAll(response.getCommentInfo());

                CommentActivity.setCommentAdapter(activity, new CommentAdapter(activity,
                        CommentActivity.getComments(activity), CommentActivity.getImageLoader(activity)));
                CommentActivity.getCommentGrid(activity).gridSetAdapter(CommentActivity.getCommentAdapter(activity));
                // Posting defers the focus request until this callback has finished setting the
                // adapter.
                CommentActivity.getCommentGrid(activity).post(new CommentGridFocusRunnable(this));
            } else {
                // Comments accumulate: each later page is added to the end of the list instead of
                // replacing it.
                CommentActivity.getComments(activity).addAll(response.getCommentInfo());
                CommentActivity.getCommentAdapter(activity).notifyDataSetChanged();
            }

            // 取消进度条
            if (CommentActivity.getLoadingDialog(activity) != null
                    && CommentActivity.getLoadingDialog(activity).isShowing())
                CommentActivity.getLoadingDialog(activity).cancel();
        } else {
            AlertUtils.alert(activity, "未搜索到相关评论！");

            // 取消进度条
            if (CommentActivity.getLoadingDialog(activity) != null
                    && CommentActivity.getLoadingDialog(activity).isShowing())
                CommentActivity.getLoadingDialog(activity).cancel();
        }
    }

    /**
     * Network errors get the same alert as an empty or unexpected response.
     */
    @Override
    public void onError(VolleyError error, String method) {
        // 取消进度条
        if (CommentActivity.getLoadingDialog(activity) != null
                && CommentActivity.getLoadingDialog(activity).isShowing())
            CommentActivity.getLoadingDialog(activity).cancel();

        AlertUtils.alert(activity, "未搜索到相关评论！");
    }
}
