/*
 * Maps the order tab radio group onto the fragment's view pager: checking the default tab shows
 * page 0, and checking any other button shows page 1, both with a smooth scroll.
 */
package unnamed;

import android.widget.RadioGroup;

import com.cyvovo.tv.ui.fragment.OrderRecordListFragment;

public class OrderTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final OrderRecordListFragment fragment;

    public OrderTabCheckListener(OrderRecordListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id that is not the default tab's, including -1 when the group's check is cleared,
        // selects page 1.
        if (OrderRecordListFragment.getDefaultTab(fragment).getId() == checkedId){
            OrderRecordListFragment.getViewPager(fragment).setCurrentItem(0, true);
        }else {
            OrderRecordListFragment.getViewPager(fragment).setCurrentItem(1, true);
        }
    }
}
