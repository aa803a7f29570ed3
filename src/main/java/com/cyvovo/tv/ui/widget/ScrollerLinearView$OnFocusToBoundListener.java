package com.cyvovo.tv.ui.widget;

/**
 * Called when focus moves at an edge; i is the new bound index, 0 to 2.
 */
public interface ScrollerLinearView$OnFocusToBoundListener {
    void onFocusToBound(boolean right, int i);
}
