/*
 * When focus reaches a bound of the gallery's list, it animates the focus frame from the
 * neighbouring item to the item at index. The neighbour is on the side that toLeft names.
 */
package unnamed;

import com.cyvovo.tv.ui.widget.GalleryCenterView;
import com.cyvovo.tv.ui.widget.ScrollerLinearView;

public class GalleryFocusToBoundListener implements ScrollerLinearView.OnFocusToBoundListener {

	final GalleryCenterView view;

	public GalleryFocusToBoundListener(GalleryCenterView view) {
		this.view = view;
	}

	@Override
	public void onFocusToBound(boolean toLeft, int index) {
		// Each offset is the item rect's x minus padding and focus-left offset; for example, x
		// 300, padding 20 and focus left 10 give 270.
		int focusWidth = GalleryCenterView.getListView(view).rects.get(index).x - GalleryCenterView.getPadding(view)
				- GalleryCenterView.getFocusLeft(view);
		int unFocusWidth = GalleryCenterView.getListView(view).rects.get(toLeft ? index - 1 : index + 1).x
				- GalleryCenterView.getPadding(view) - GalleryCenterView.getFocusLeft(view);
		GalleryCenterView.animateFocusTo(view,unFocusWidth, focusWidth);
	
	}
}
