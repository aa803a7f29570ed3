/*
 * Runnable that plays the group's fade animation on item views one after another, in the order of
 * the index list it was given, and sleeps before each item.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.cyvovo.tv.ui.widget.ScrollFinderViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public class ScrollFinderAnimationRunnable implements Runnable {
	
	final ScrollFinderViewGroup group;
	
	private final ArrayList seq;

	public ScrollFinderAnimationRunnable(ScrollFinderViewGroup value, ArrayList arraylist) {
		group = value;
		seq = arraylist;
	}

	@Override
	public void run() {
		Integer i;
		// After each item the group's scroll position grows by 8, and that value is also the sleep
		// time, so each item waits 8 ms longer than the one before; a starting value of 0 gives
		// sleeps of 0, 8 and 16 ms for three items.
		for (Iterator iterator = seq.iterator(); iterator.hasNext(); ScrollFinderViewGroup.setScrollPosition(group, ScrollFinderViewGroup.getScrollPosition(group)
				+ 8)) {
			i = (Integer) iterator.next();
			// The group's animation flag is set false at each item and set true only once the
			// whole list has been processed.
			ScrollFinderViewGroup.setAnimationRunning(group, false);
			// Each list entry is an index into group.itemViews, and an out-of-range index throws.
			View view = group.itemViews.get(i);
			try {
				Thread.sleep(ScrollFinderViewGroup.getScrollPosition(group));
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
			Animation animation = ScrollFinderViewGroup.getFadeAnimation(group);
			view.setAnimation(animation);
			animation.start();
		}
		ScrollFinderViewGroup.setAnimationRunning(group, true);
	}
}
