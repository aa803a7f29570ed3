package com.cyvovo.tv.ui.widget;

import android.view.View;

public interface GridPageView$OnChagedPageListener {
    /**
     * newPage is the 1-based target; currentView is null when started by gridSmoothScroll.
     */
    void onChagedPage(View currentView, boolean scrollForward, int newPage);
}
