/*
 * Scrolls the text sideways by posting itself as a Runnable that moves 2 pixels every 50 ms.
 * Whether to scroll is decided by the width of the string given to setTextStr, measured on the
 * next draw; that string is separate from the text the TextView shows. When the scroll passes that
 * width, the view jumps to minus its own width, so the text comes back in from the right.
 */
package com.cyvovo.tv.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** 可滚动的文本
 *
 */
public class MarqueeTextView extends TextView implements Runnable {

    /** 滚动的X坐标 */
    int scrollX;

    /**
     * 描述：当前滚动到的位置
     */
    private int scrollOffset;

    /**是否停止滚动  */
    public boolean isStop = true;

    /**
     * 描述：目标文本宽度
     */
    private int textWidth;
    private String text;

    /**
     * 描述：是否已经测量
     */
    private boolean textMeasured = false;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Width is measured once, on the first draw after text is set. setTextStr clears
        // textMeasured, so new text is measured on the next draw.
        if (!TextUtils.isEmpty(text) && !textMeasured) {
            getTextWidth();
            textMeasured = true;
        }
    }

    /**第一次开始滚动时的监听事件 */
    private OnFirstStartScrollerListener firstStartListener;
    public void setOnFirstStartScrollerListener(OnFirstStartScrollerListener firstStartListener) {
        this.firstStartListener = firstStartListener;
    }

    /** 获取目标文本宽度 */
    private void getTextWidth() {
        if (!TextUtils.isEmpty(text)) {
            textWidth = (int) getPaint().measureText(text);
            // Fires each time a new string is measured, because setTextStr clears textMeasured,
            // not only on the very first start.
            if (firstStartListener != null) {
                firstStartListener.onFirstStartScroller();
            }
        }
    }
    public void setTextStr(String text){
            this.text=text;
            textMeasured = false;
    }

    /** 是否恢复初始化状态 */
    boolean resetScroll;

    /**
     * 描述：重写scrollTo方法，复位时直接跳转；滚动中每次最多移动2像素。
     */
    @Override
    public void scrollTo(int x, int y) {
        if (resetScroll) {
            super.scrollTo(x, y);
            scrollX = x;
            resetScroll = false;
        } else {
            // While scrolling, any request more than 2 pixels away becomes a 2-pixel step forward
            // from the last position; the resetScroll path skips this cap.
            if (!isStop && Math.abs(scrollX - x) > 2) {
                // 滚动中限制每次的移动距离
                x = scrollX + 2;
            }
            super.scrollTo(x, y);
            scrollX = x;
        }
    }

    /**
     * 描述：滚动一步，未停止时50毫秒后再次执行
     */
    @Override
    public void run() {
        scrollOffset += 2;
        scrollTo(scrollOffset, 0);
        if (!isStop) {
            // Example: text 300 wide in a 200-wide view scrolls 2, 4 and onward until scrollX
            // reaches 300, then jumps to -200 and continues from there.
            if (getScrollX() >= textWidth) {
                resetScroll = true;
                int tempX = -getWidth();
                scrollTo(tempX, 0);
                scrollOffset = tempX;
            }
            postDelayed(this, 50);
        }
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        // Only text at least as wide as the view scrolls. The first step waits 3 seconds, and
        // removing pending callbacks first keeps just one chain running.
        if (textWidth >= getWidth()) {
            isStop = false;
            removeCallbacks(this);
            postDelayed(this, 3000);
        }
    }

    /**
     * 描述：停止滚动
     */
    public void stopScroll() {
        if (textWidth >= getWidth()) {
            scrollOffset = 0;
            removeCallbacks(this);
            // Setting resetScroll lets the jump back to 0 skip the 2-pixel cap.
            resetScroll = true;
            scrollTo(0, 0);
            isStop = true;
        }
    }

    /**
     * 从0开始滚动
     */
    public void startFor0() {
        if (textWidth >= getWidth()) {
            scrollOffset = 0;
            startScroll();
        }
    }

    /**
     * 描述：第一次开始滚动时的监听事件
     */
    public interface OnFirstStartScrollerListener {
        void onFirstStartScroller();
    }

}
