/*
 * Handles the reply to the hot-word request of a SearchFisrtFragment, hiding the hot-word progress
 * view first in both callbacks. An ArrayList reply makes the hot-word row visible and stores the
 * list on the fragment. The list is then shared with the SearchActivity's hotWord field before the
 * fragment adds its buttons. Any other reply, or an error, only logs a message.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.ui.activity.SearchActivity;
import com.cyvovo.tv.ui.fragment.SearchFisrtFragment;
import com.cyvovo.tv.utils.LogCat;

import java.util.ArrayList;

public class HotWordListener implements OnRequestListener {

    public HotWordListener(SearchFisrtFragment searchFisrtFragment) {
        this.fragment = searchFisrtFragment;
    }

    final SearchFisrtFragment fragment;

    @Override // OnRequestListener
    public void onSuccess(Object obj, String URL) {
        SearchFisrtFragment.getHotWordProgress(this.fragment).setVisibility(View.GONE);
        if (obj == null || !(obj instanceof ArrayList)) {
            LogCat.e("热词搜搜失败");
            return;
        }
        SearchFisrtFragment.getHotWordRow(this.fragment).setVisibility(View.VISIBLE);
        SearchFisrtFragment.setHotWords(this.fragment, (ArrayList) obj);
        ((SearchActivity) this.fragment.getActivity()).hotWord = SearchFisrtFragment.getHotWords(this.fragment);
        SearchFisrtFragment.addHotWordButtonsFor(this.fragment);
    }

    @Override // OnRequestListener
    public void onError(VolleyError volleyError, String URL) {
        SearchFisrtFragment.getHotWordProgress(this.fragment).setVisibility(View.GONE);
        LogCat.e("热词搜搜失败");
    }
}
