/*
 * Pager ViewGroup that places its children side by side, each measured to the full size of the
 * view, and changes page by scrolling in multiples of its width. Paging is driven by code through
 * snapToScreen. When scrollable is set, snapToScreen animates with a Scroller that computeScroll
 * advances; otherwise it jumps with setToScreen. Touch never pages the view: onTouchEvent consumes
 * nothing, and interception only takes gestures away from the children. The OnViewChangeListener
 * is called at once by setToScreen. For an animated change it is called when the animation ends,
 * and only when the change was flagged as automatic.
 */
package com.cyvovo.tv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.cyvovo.tv.utils.LogCat;

public class ScrollLayout extends ViewGroup {
	
	private Scroller scroller;
	private int currentScreen;
	private int initScreen=0;
	private int scrollDuration = 800;
	private float downX;
	private float downY;
	private int touchState=0;
	private int touchSlop;
	private OnViewChangeListener viewChangeListener;
        /**
         * This class only reads this flag, and while it is false, scrollToScreen stays silent and
         * notification waits for computeScroll at the end of the animation.
         */
        protected 	Boolean isOnTouchEvent=false;//是否一个触屏活动
	protected       Boolean ischangeview=false;//整个活动
	private boolean scrollable;



        public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scrollable = true;
		scroller = new Scroller(context);
		currentScreen = initScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
               
	}
	/**
	 * With false, snapToScreen jumps straight to the page with no animation.
	 */
	public void setIsScroll(boolean scrollable){
		this.scrollable = scrollable;
	}
	
        public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	      int childLeft = 0;
          final int childCount = getChildCount();
	       
	       for (int i=0; i<childCount; i++) {
	    	   final View childView = getChildAt(i);
                if (childView.getVisibility() != View.GONE) {
                    final int childWidth = childView.getMeasuredWidth();
                    // With a width of 1280 and three visible children, the lefts are 0, 1280 and
                    // 2560. GONE children take no slot, so screen n matches scroll n × width only
                    // while none are GONE.
                    childView.layout(childLeft, 0, childLeft+childWidth, childView.getMeasuredHeight());
                    childLeft += childWidth;
                }
           }
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		
		
		// Both dimensions must arrive as EXACTLY, otherwise measuring throws, so the view cannot
		// size itself to its content.
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("ScrollLayout only canmCurScreen run at EXACTLY mode!");
		}
		
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
		}

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Every child gets the parent's own specs, so each page fills the view exactly.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Re-aligns the scroll to the current page on every measure, so the same page stays in
		// view after a resize.
		scrollTo(currentScreen * width, 0);
	}
	
	public void snapToDestination() {
		final int screenWidth = getWidth();
		// Rounds to the nearest page: with a width of 1000 and scrollX 1600, (1600 + 500) / 1000
		// gives page 2.
		final int destScreen = (getScrollX()+ screenWidth/2)/screenWidth;
		snapToScreen(destScreen,false);
	}
	
	public void snapToScreen(int whichScreen,boolean isAuto) {
		// This flag tells computeScroll to notify the listener when the animation ends, so a snap
		// with isAuto false, such as the one from snapToDestination, gives no end notification.
		ischangeview=isAuto;
               LogCat.e("当前页："+currentScreen);
		if(!scrollable){//停止翻页
			ischangeview=false;
			setToScreen(whichScreen);
                    
		}else{//滚动翻页
          		scrollToScreen(whichScreen);
		}
	}
	
	public void scrollToScreen(int whichScreen) {
		// Clamps to a valid page: with three children, 5 becomes 2 and -1 becomes 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount()-1));
		// If the view is already on that page, nothing starts and currentScreen is unchanged.
		// ischangeview keeps the value snapToScreen gave it, so the next computeScroll can still
		// report the current page.
		if (getScrollX() != (whichScreen*getWidth())) {
			final int delta = whichScreen*getWidth()-getScrollX();
                        LogCat.e("动画时间："+delta);
			// Scrolls from the current offset by the remaining distance: for example 0 to page 2
			// at a width of 1280 is 2560 px over 800 ms.
			scroller.startScroll(getScrollX(), 0, delta, 0, scrollDuration);
			invalidate();
			// currentScreen changes when the animation starts, so getCurScreen already returns the
			// target page while the view is still moving.
			currentScreen=whichScreen;
                    
			if(viewChangeListener!=null&&isOnTouchEvent){
				viewChangeListener.OnViewChange(currentScreen);
			}
		}
		
	}
	
	public void setToScreen(int whichScreen) {
		currentScreen = Math.max(0, Math.min(whichScreen, getChildCount()-1));
		scrollTo(currentScreen*getWidth(), 0);
		if(viewChangeListener!=null){
			viewChangeListener.OnViewChange(currentScreen);
		}
	}
	
	public int getCurScreen() {
		return currentScreen;
	}
	
	@Override
	public void computeScroll() {
		// While the scroller is running, each frame scrolls the view and posts another invalidate.
		// After it finishes, the listener is called once and ischangeview is cleared so later
		// frames stay silent.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		else if(viewChangeListener!=null&&!isOnTouchEvent&&this.ischangeview){//一个动画结束


			this.ischangeview=false;
			viewChangeListener.OnViewChange(currentScreen);
		}
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes no touch, so swipes never change the page.
		return false;
	}	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		// Once a drag has been detected, every later move is intercepted at once.
		if ((action == MotionEvent.ACTION_MOVE) && (touchState != 0))
			return true;
		
		final float x = ev.getX();
		final float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			// A DOWN that arrives while the scroller is still animating is intercepted right away,
			// so the children do not get taps during a page change.
			touchState = scroller.isFinished() ? 0 : 1;
			break;
			
		case MotionEvent.ACTION_MOVE:
			final int xDiff = (int) Math.abs(downX - x);
			if (xDiff > touchSlop) {
				touchState = 1;
			}
			break;
			
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = 0;
			break;
		}
		// An intercepted gesture is taken from the children, and onTouchEvent does not act on it.
		return touchState == 0 ? false : true;
	}
    

	public void SetOnViewChangeListener(OnViewChangeListener listener) {
		viewChangeListener=listener;
	}
        /**
         * Casts the page at position to a ViewGroup, so each page must be one, and changes
         * focusability only for that page's direct children.
         */
        public void setChildViewFocusable(int position, boolean focusable) {
        	ViewGroup gallery = (ViewGroup) getChildAt(position);
        	int childCount = gallery.getChildCount();
        	for(int i=0;i<childCount;i++) {
				gallery.getChildAt(i).setFocusable(focusable);
			}
        	
        }
    
        

	/**
	 * Receives the index of the page that is now current.
	 */
	public abstract interface OnViewChangeListener {
	        abstract void OnViewChange(int view);
	}
}
