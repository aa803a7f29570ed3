package com.cyvovo.tv.ui.widget;

import android.view.View;

/**
 * Receives the view, direction, page index and auto flag of a page change.
 */
public interface RecordView$OnPageChangedListener {
    void onPageChanged(View view, boolean goingRight, int pageIndex, boolean auto);
}
