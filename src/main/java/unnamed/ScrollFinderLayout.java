/*
 * ViewGroup that holds the ScrollFinderViewGroup's item views. fillFromAdapter creates one child
 * per adapter position and records each child in the group's itemViews list. onLayout places each
 * child at the Rect with the same index in rects and hides it, so rects needs at least as many
 * entries as there are children before a changed layout pass. When there are no children or the
 * layout has not changed, onLayout asks the group to start its shuffle.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvovo.tv.ui.widget.ScrollFinderViewGroup;
import com.cyvovo.tv.utils.LogCat;

import java.util.ArrayList;

@SuppressLint("DrawAllocation")
public class ScrollFinderLayout extends ViewGroup {
	
	final ScrollFinderViewGroup group;

	private final int horizontalSpacing;
	private final int verticalSpacing;
	private final int itemHeight;
	private int index;
	/**
	 * Placement rectangles indexed by child position; this class never assigns the list.
	 */
	ArrayList<Rect> rects;

	public ScrollFinderLayout(ScrollFinderViewGroup viewgroup , Context c, AttributeSet attrset) {
		super(c, attrset);
		group = viewgroup;
		horizontalSpacing = 10;
		verticalSpacing = 10;
		itemHeight = 150;
		index = 0;
	}

	public void fillFromAdapter(BaseAdapter baseadapter) {
		if (baseadapter == null) {
			LogCat.e("adapter 为 null");
			return;
		}
		// The group's list is replaced on each call, while addView keeps any children that are
		// already in this layout.
		group.itemViews = new ArrayList();
		int i = baseadapter.getCount();
		for (int j = 0; j < i; j++) {
			// A null convertView makes the adapter build a new view for each position.
			View view = baseadapter.getView(j, null, this);
			addView(view);
			group.itemViews.add(view);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int k = getChildCount();
		// This early return skips all positioning, so the shuffle starts only on passes that place
		// nothing.
		if (k == 0 || !changed) {
			ScrollFinderViewGroup.startShuffle(group);
			return;
		}
		for (int i1 = 0; i1 < k; i1++) {
			View view = getChildAt(i1);
			int ih = view.getMeasuredWidth();
			view.measure(ih, itemHeight);
			Rect rect = rects.get(i1);
			int lll = rect.left;
			int ttt = rect.top;
			int rrr = rect.right;
			int bbb = rect.bottom;
			view.layout(lll, ttt, rrr, bbb);
			// Every child is left invisible after layout.
			view.setVisibility(View.INVISIBLE);
		}
	}

}
