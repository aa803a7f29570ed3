/*
 * Passes each home-list page change to the fragment's changeUiInterfaces callback as the tip loop
 * index. Nothing is passed while that callback is null, so early page events are dropped.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.fragment.HomeFragmentList;
import com.cyvovo.tv.ui.widget.ProductListView;

/**
 * 首页推荐切换监听器
 */
public class HomeListPageListener implements ProductListView.OnPageChangedListener {

    final HomeFragmentList list;

    public HomeListPageListener(HomeFragmentList list) {
        this.list = list;
    }


    @Override
    public void onPageChanged(View view, boolean hasFocus, int pageIndex, boolean isLast) {
        if (list.changeUiInterfaces != null) {
            list.changeUiInterfaces.changeTipLoopView(pageIndex);
        }
    }
}
