package com.cyvovo.tv.ui.widget;

/**
 * Holds the top-left corner of one of the first three laid-out items.
 */
public class ScrollerLinearView$FocusRect {
    public int x;

    public int y;

    final ScrollerLinearView owner;

    public ScrollerLinearView$FocusRect(ScrollerLinearView owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return "x: " + x + " ; y: " + y;
    }
}
