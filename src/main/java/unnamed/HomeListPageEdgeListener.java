/*
 * Reacts to the home list grid reaching its edges. At the first page it logs and asks the
 * fragment's UI callback to switch to fragment 0; at the last page it does nothing.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.HomeFragmentList;
import com.cyvovo.tv.ui.widget.GridScrollView;
import com.cyvovo.tv.utils.LogCat;

public class HomeListPageEdgeListener implements GridScrollView.PageListener {

    final HomeFragmentList list;

    public HomeListPageEdgeListener(HomeFragmentList list) {
        this.list = list;
    }


    @Override
    public void isLastPage() {

    }

    @Override
    public void isFirstPage() {
        LogCat.e("isFirstPage");
        list.changeUiInterfaces.changeFragment(0);
    }
}
