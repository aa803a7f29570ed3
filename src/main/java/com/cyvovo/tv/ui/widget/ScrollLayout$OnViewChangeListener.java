package com.cyvovo.tv.ui.widget;

/**
 * Receives the index of the screen now shown, clamped to the child range.
 */
public abstract interface ScrollLayout$OnViewChangeListener {
        abstract void OnViewChange(int view);
}
