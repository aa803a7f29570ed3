/*
 * Refreshes the countdown on each product cell of the grid page now on screen. For each visible
 * row view it finds the product from the view id and parses that product's endAt text. It then
 * writes the time left as two-digit values into three text views of that row. A row whose product
 * has no endAt, or an endAt that fails to parse, is skipped and keeps its old text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.ui.fragment.ProductFragment;
import com.cyvovo.tv.utils.DataUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Runnable built by ProductFragmentRefreshTask; it reaches the ProductFragment through the task it
 * holds.
 */
class CountdownUpdater implements Runnable {
    final ProductFragmentRefreshTask task;

    CountdownUpdater(ProductFragmentRefreshTask productFragmentRefreshTask) {
        this.task = productFragmentRefreshTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Only cells of the current page are touched; a null result skips the whole pass.
        ArrayList<View> curViews = ProductFragment.getListView(this.task.fragment).gridPageView.gridGetCurPageViews();
        if (curViews != null) {
            Iterator<View> it = curViews.iterator();
            while (it.hasNext()) {
                // By the lookup below, a row with id 34954 maps to product index 2.
                View rowView = it.next();
                // grid item ids start at 34952
                ProductItem product = (ProductItem) ProductFragment.getProducts(this.task.fragment).get(rowView.getId() - 34952);
                TextView h = (TextView) rowView.findViewById(R.id.value_countdown_tip);
                TextView m = (TextView) rowView.findViewById(R.id.value_limit_count);
                TextView s = (TextView) rowView.findViewById(R.id.value_stock);
                // endAt is parsed with the pattern yyyy-MM-dd HH:mm:ss; the time left until then
                // is shown as hours, minutes and seconds, all zero once it has passed.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date startDate = null;
                try {
                    startDate = product.endAt == null ? null : format.parse(product.endAt);
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
                if (startDate == null) {
                    continue;
                }
                // A past end time clamps to zero. Example: 3725 seconds left gives hours 3725/3600
                // = 1, minutes 3725/60 = 62 and 62 % 60 = 2, and seconds 3725 % 60 = 5. Hours are
                // not wrapped, so 90000 seconds shows 25.
                int left = (int) Math.max(0, (startDate.getTime() - System.currentTimeMillis()) / 1000);
                // Minutes go to value_limit_count, hours to value_countdown_tip and seconds to
                // value_stock.
                m.setText(DataUtils.getDoubleTimeStr(left / 60 % 60));
                h.setText(DataUtils.getDoubleTimeStr(left / 3600));
                s.setText(DataUtils.getDoubleTimeStr(left % 60));
            }
        }
    }
}
