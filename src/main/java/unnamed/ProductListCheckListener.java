/*
 * Reacts to a tab button being checked. It logs an analytics event and turns the button id into a
 * tab position. It then switches the view pager to that page without a scroll animation and stores
 * the position as the radio group's leavePosition.
 */
package unnamed;

import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.ui.fragment.ProductListFragment;
import com.cyvovo.tv.utils.LogCat;

public class ProductListCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ProductListFragment fragment;

    public ProductListCheckListener(ProductListFragment productListFragment) {
        this.fragment = productListFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        MobclickAgent.onEvent(this.fragment.getActivity(), "um_productlist_navigation_click");
        // tab button ids start at 273
        int position = checkId - 273;
        LogCat.e("index:" + position + "=====checkedId:" + checkId);
        ProductListFragment.getViewPager(this.fragment).setCurrentItem(position, false);
        ProductListFragment.getRadioGroup(this.fragment).leavePosition = position;
    }
}
