package com.cyvovo.tv.ui.widget;

/** 
 * @description 翻页监听事件委托接口
 */
public interface AdLoopView$OnFlippingPageListener {
    /**
     * Receives the zero-based image index after each flip.
     */
    void onFlippingPage(int page);
}
