/*
 * Reacts to a main pager page change by recording the new position, growing the activity's index
 * history and updating the shared screen parts. Any page other than 2 stops the product list
 * timer. The logo shows only on page 0, and the bottom navigation hides only on page 3. Finally
 * the selected fragment's show() is called, with the home fragment reached through its own type.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.activity.MainActivity;
import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;
import com.cyvovo.tv.ui.fragment.ProductListFragment;
import com.cyvovo.tv.utils.LogCat;

public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final MainActivity activity;
	
	public MainPageChangeListener(MainActivity activity) {
		super();
		this.activity = activity;
	}
	
   
	@Override
	public void onPageSelected(int position) {

		MainActivity.setCurrentFragmentPosition(activity, position);
		// Both the selected position and the one after it are appended unless their decimal text
		// already appears in the history. For example, with history "01", selecting 1 appends only
		// 2, giving "012".
		if (!MainActivity.getIndexHistory(activity).toString().contains(
				MainActivity.getCurrentFragmentPosition(activity) + "")) {
			MainActivity.getIndexHistory(activity).append(
					MainActivity.getCurrentFragmentPosition(activity));
		}

		if (!MainActivity.getIndexHistory(activity).toString().contains(
				(MainActivity.getCurrentFragmentPosition(activity) + 1) + "")) {
			MainActivity.getIndexHistory(activity)
					.append(MainActivity.getCurrentFragmentPosition(activity) + 1);
		}

		LogCat.e("主页：onPageSelected" + position);
		if (position != 2) {
			((ProductListFragment) activity.fragments.get(2))
					.stopTimer();
		}

		if (position != 0) {
			MainActivity.getLogoImage(activity).setVisibility(View.GONE);
		} else {
			MainActivity.getLogoImage(activity).setVisibility(View.VISIBLE);
		}

		if (position == 3) {
			activity.findViewById(R.id.ll_nav_bottom).setVisibility(
					View.GONE);
		} else {
			activity.findViewById(R.id.ll_nav_bottom).setVisibility(
					View.VISIBLE);
		}
		if (position == 0) {
			((HomeTemplateFragment1) activity.fragments.get(position))
					.show();
		} else {
			activity.fragments.get(position).show();
		}

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}


}
