package com.cyvovo.tv.ui.widget;

import android.view.View;

public interface GridPageView$OnScrollAnimListener {
    /**
     * start is true when paging begins, false once scrolling ends and focus is set.
     */
    void onScrollAnim(boolean start, View curView);
}
