/*
 * Horizontal strip that lays its children out at equal widths so that three fit the visible width,
 * and moves D-pad focus one item at a time while a Scroller slides the content by one item stride.
 * dispatchKeyEvent keeps focusIndex and the atBound flag up to date. Away from the ends it moves
 * focus itself and scrolls. At the ends it leaves the content still, moves boundIndex within 0 to
 * 2, reports it to OnFocusToBoundListener and lets normal focus search handle the key. Every
 * layout pass resets the scroll, the focus and these counters.
 */
package com.cyvovo.tv.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;

public class ScrollerLinearView extends LinearLayout {

    public int itemWidth;

    public int itemHeight;

    public int linearWidth;

    public int linearHeight;

    private Scroller scroller;

    public int duration = 800;

    int boundIndex;

    /**
     * Set only by onLayout and by D-pad keys, so focus that moves any other way is not reflected
     * here.
     */
    private int focusIndex;

    private int childCount;

    private int itemStride;

    private int spacing = 15;

    /**
     * While true, keys fall through to the LinearLayout's focus search instead of scrolling the
     * strip.
     */
    private boolean atBound;

    private int columns = 3;

    /**
     * Holds the top-left corners of at most the first three items, refilled on each layout.
     */
    public ArrayList<FocusRect> rects;

    public ScrollerLinearView(Context context) {
        this(context, null);
    }

    public ScrollerLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        scroller = new Scroller(getContext());
        rects = new ArrayList<FocusRect>();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int parentWidth = (r - l);
        int parentHeight = (b - t);
        childCount = getChildCount();
        if (childCount != 0) {
            // Example: a parent width of 1000 with 20 px padding on each side gives (1000 − 40 −
            // 30) / 3 = 310, a stride of 325, and for 5 children linearWidth = 1625 − 15 = 1610.
            itemWidth = (parentWidth - getPaddingLeft() - getPaddingRight() - spacing * (columns - 1)) / columns;
            itemStride = itemWidth + spacing;
            linearWidth = itemStride * childCount - spacing;
            linearHeight = parentHeight;
            int start_x;
            int start_y = getPaddingTop();
            int end_x;
            // Every child gets the height of child 0 and the computed width, overriding the
            // positions the LinearLayout just gave them.
            int end_y = start_y + getChildAt(0).getMeasuredHeight();
            itemHeight = getChildAt(0).getMeasuredHeight();
            rects.clear();
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                start_x = itemStride * i + getPaddingLeft();
                end_x = start_x + itemWidth;
                view.layout(start_x, start_y, end_x, end_y);
                if (i < 3) {
                    FocusRect focusRect = new FocusRect(this);
                    focusRect.x = start_x;
                    focusRect.y = start_y;
                    rects.add(focusRect);
                }
            }
        }
        // Resetting the final X matters because gridSmoothScrollBy starts from getFinalX, so after
        // any relayout the scrolling starts again from 0.
        scroller.setFinalX(0);
        scroller.forceFinished(true);
        scrollTo(0, 0);
        atBound = false;
        // With more than three children focus starts on the second item and boundIndex is 1;
        // otherwise it starts on the first item and boundIndex is 0.
        if (childCount > 3) {
            getChildAt(1).requestFocus();
            focusIndex = 1;
            boundIndex = 1;
        } else {
            if (childCount > 0) {
                getChildAt(0).requestFocus();
            }
            focusIndex = 0;
            boundIndex = 0;
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean isChangeFocus;
            boolean isRight;
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                isRight = true;
                if (focusIndex < childCount - 1) {
                    focusIndex++;
                    isChangeFocus = true;
                    // With 5 children, atBound is cleared on reaching index 2 and set on reaching
                    // index 4. With 3 children it is set as soon as index 1 is reached.
                    if (focusIndex >= childCount - 1 && childCount > 3) {
                        atBound = true;
                    } else if (focusIndex >= childCount - 2 && childCount <= 3) {
                        atBound = true;
                    } else if (focusIndex >= columns - 1) {
                        atBound = false;
                    }
                } else {
                    isChangeFocus = false;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && focusIndex > 0) {
                isRight = false;
                focusIndex--;
                isChangeFocus = true;
                // Moving left to index 0 sets atBound, and indexes up to childCount − 3 clear it.
                // With 5 children, stepping from 4 to 3 keeps the flag and stepping from 3 to 2
                // clears it.
                if (focusIndex < 1) {
                    atBound = true;
                } else if (focusIndex <= childCount - columns) {
                    atBound = false;
                }
            } else {
                isRight = false;
                isChangeFocus = false;
            }
            if (atBound) {
                if (isRight) {
                    // A RIGHT press at the bound raises boundIndex even when focus could not move,
                    // capped at 2 and at childCount − 1, so with two children it stops at 1. A
                    // LEFT press lowers it only when focus actually moved.
                    if (boundIndex < 2 && boundIndex < childCount - 1) {
                        boundIndex++;
                        if (focusBoundListener != null) {
                            focusBoundListener.onFocusToBound(isRight, boundIndex);
                        }
                    }
                } else if (isChangeFocus) {
                    if (boundIndex > 0) {
                        boundIndex--;
                        if (focusBoundListener != null) {
                            focusBoundListener.onFocusToBound(isRight, boundIndex);
                        }
                    }
                }
                return super.dispatchKeyEvent(event);
            }
            // Away from the bound, this view moves focus itself and scrolls one stride; returning
            // true stops the default focus search from moving focus a second time.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && isChangeFocus) {
                View child = getChildAt(focusIndex);
                child.requestFocus();
                gridSmoothScrollBy(false);
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && isChangeFocus) {
                View child = getChildAt(focusIndex);
                child.requestFocus();
                gridSmoothScrollBy(true);
                return true;
            }
        }
        // Key-up events and unhandled keys go to super.
        return super.dispatchKeyEvent(event);
    }

    private OnFocusToBoundListener focusBoundListener;

    public OnFocusToBoundListener getOnFocusToBoundListener() {
        return focusBoundListener;
    }

    public void setOnFocusToBoundListener(OnFocusToBoundListener focusToBoundListener) {
        this.focusBoundListener = focusToBoundListener;
    }

    public void gridSmoothScrollBy(boolean move) {
        // Starting from the final X rather than the current scroll lets quick presses add up: two
        // presses during an animation aim two strides away.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), move ? itemStride : -itemStride, 0, duration);
        invalidate();
    }

    public int getSpace() {
        return spacing;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Keeps redrawing until the scroller reports that it has finished.
            invalidate();
        }
        super.computeScroll();
    }

    /**
     * Stores an item's top-left corner as recorded in onLayout.
     */
    public static class FocusRect {
        public int x;

        public int y;

        final ScrollerLinearView owner;

        public FocusRect(ScrollerLinearView owner) {
            this.owner = owner;
        }

        @Override
        public String toString() {
            return "x: " + x + " ; y: " + y;
        }
    }

    public interface OnFocusToBoundListener {
        /**
         * right gives the key direction, and i is the new boundIndex.
         */
        void onFocusToBound(boolean right, int i);
    }
}
