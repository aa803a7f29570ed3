package com.cyvovo.tv.ui.widget;

import android.view.View;

public interface GridPageView$OnGridItemClickListener {
    /**
     * Receives the clicked grid item view and its position value.
     */
    void onGridItemClick(View v, int position);
}
