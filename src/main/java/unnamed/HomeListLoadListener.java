/*
 * Handles the home recommendation response by keeping only the non-video entries and binding them
 * to the product list view. Entries that DataUtils.getHomeVideo reports as videos are removed from
 * a copy of the list. The fragment's homeRecomments is then refilled from that copy in place, and
 * the same list is handed to a new HomeAdapter. The loading dialog is cancelled on every outcome.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.HomeAdapter;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.response.HomeRecommentResponse;
import com.cyvovo.tv.ui.fragment.HomeFragmentList;
import com.cyvovo.tv.utils.DataUtils;

import java.util.ArrayList;

/**
 *  加载首页推荐项目
 */
public class HomeListLoadListener implements OnRequestListener {

    final HomeFragmentList list;

    public HomeListLoadListener(HomeFragmentList list) {
        this.list = list;
    }

    @Override
    public void onSuccess(Object object, String html) {
        // A null or non-list result, like a request error, only dismisses the dialog.
        if (object == null || !(object instanceof ArrayList))  {
            dismissLoadingDialog();
            return;
        }
        list.homeRecomments = (ArrayList<HomeRecommentResponse>) object;

        ArrayList<HomeRecommentResponse> videolist = DataUtils.getHomeVideo(list.homeRecomments);
        // The filtering runs on a copy; remove drops the first element equal to each video entry.
        ArrayList<HomeRecommentResponse> productslist = new ArrayList<>();
        productslist.addAll(list.homeRecomments);
        for (HomeRecommentResponse response : videolist){
            productslist.remove(response);
        }
        // clear followed by addAll keeps the same list object the fragment already holds.
        list.homeRecomments.clear();
        list.homeRecomments.addAll(productslist);

        HomeAdapter adapter = new HomeAdapter(list.getActivity(), list, list.homeRecomments,HomeFragmentList.getProductListView(list));
        HomeFragmentList.getProductListView(list).setAdapter(adapter);
        HomeFragmentList.getProductListView(list).setPageCount(0);

        if (HomeFragmentList.getLoadingDialog(list) != null && HomeFragmentList.getLoadingDialog(list).isShowing()) {
            HomeFragmentList.getLoadingDialog(list).cancel();
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        dismissLoadingDialog();
    }

    /** 取消对话框*/
    private void dismissLoadingDialog() {
        if (HomeFragmentList.getLoadingDialog(list) != null && HomeFragmentList.getLoadingDialog(list).isShowing()) {
            HomeFragmentList.getLoadingDialog(list).cancel();
        }
    }
}
