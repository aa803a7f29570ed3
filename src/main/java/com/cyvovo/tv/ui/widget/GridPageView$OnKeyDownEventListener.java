package com.cyvovo.tv.ui.widget;

import android.view.KeyEvent;

public interface GridPageView$OnKeyDownEventListener {
    /**
     * keyDown is true for DPAD_DOWN at the bottom edge, false for DPAD_UP at top.
     */
    boolean onKeyDownEvent(KeyEvent event, boolean keyDown);
}
