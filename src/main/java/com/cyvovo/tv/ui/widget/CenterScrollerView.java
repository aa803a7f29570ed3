/*
 * Scrolls a horizontal row of items, sized so three fit across the view, with a separate highlight
 * marking the middle slot when there are more than three items. onLayout sizes and places the
 * items and the highlight, then refreshSelection picks the start item or hands focus to an item.
 * dispatchKeyEvent turns left and right presses into a selectedPosition change. It also sets the
 * dispatching flag, which decides whether keys go to the items or move the row. gridSmoothScrollBy
 * and computeScroll animate the row by one item step, and computeScroll focuses an item when a
 * scroll ends near the end of the row.
 */
package com.cyvovo.tv.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.cyvovo.tv.R;

import unnamed.CenterScrollerFirstChildFocusRunnable;
import unnamed.CenterScrollerFocusRunnable;

/**
 * 居中滚动控件
 * 可以水平滚动一排视图
 */
@SuppressLint("DrawAllocation")
public class CenterScrollerView extends FrameLayout implements View.OnFocusChangeListener {

    /**
     * 所有Item容器
     */
    private LinearLayout itemContainer;
    /**
     * 内部滚动控制
     */
    private Scroller scroller;

    /**
     * Highlight shown over the middle slot while the row itself handles keys; onLayout removes it
     * and sets it to null when there are three items or fewer, so each later use checks for null.
     */
    private View focusView;
    /**
     * Registered on the highlight and on every added item, but does nothing on focus changes.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * childView数量
     */
    private int childCount;
    /**
     * 焦点选中的childView的位置
     */
    private int selectedPosition;

    /**
     * 每个item的间隙
     */
    private int itemSpacing = 15;

    /**
     * 内部View一步长度
     */
    private int itemStep;

    /**
     * 每次能显示的view的最大数量
     */
    private int visibleCount = 3;
    /**
     * 内部滚动动画时间
     */
    private int scrollDuration = 800;
    /**
     * 最后一次按键是否向右
     */
    boolean movedRight;
    /**
     * 子视图是否直接处理按键
     */
    private boolean dispatching;

    /**
     * A scroll was started and its end has not been handled yet
     */
    private boolean scrollSettling;

    /**
     * 需要初始化
     */
    private boolean needsInitialSelect = true;
    /**
     * 视图需要增加的间距
     */
    private int contentPadding = 14;


    /**
     * 获得居中的Centerview
     * 
     * @param context
     * @param attrs
     */
    public CenterScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(contentPadding, contentPadding, contentPadding, contentPadding);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        // 初始化焦点view
        focusView = new View(context);
        LayoutParams layoutParams = new LayoutParams(10, 10);
        focusView.setLayoutParams(layoutParams);
        focusView.setFocusable(true);
        focusView.setBackgroundResource(R.drawable.shape_firstopened_frontbg);
        // The highlight is added before the item container, so it is drawn beneath the items
        // unless updateFocusState brings it to the front.
        addView(focusView);
        addView(itemContainer);
        // 初始化控制器
        scroller = new Scroller(context);

        focusView.setOnFocusChangeListener(this);
    }

    /**
     * Static accessors give code outside this class access to the private container and highlight.
     */
    public static LinearLayout getItemContainer(CenterScrollerView view) {
        return view.itemContainer;
    }

    public static View getFocusView(CenterScrollerView view) {
        return view.focusView;
    }

    public CenterScrollerView(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 获取容器总数
        childCount = itemContainer.getChildCount();

        // Three items or fewer fit without scrolling, so the highlight is dropped; once null it is
        // not recreated, even if more items are added later.
        if (childCount > 3 && focusView != null) {
            focusView.setVisibility(View.VISIBLE);
        } else if (childCount <= 3) {
            removeView(focusView);
            focusView = null;
        }
        // Example: a width of 1000 with 14 padding on each side leaves 1000 - 28 - 15 * 2 = 942,
        // so itemWidth is 314 and itemStep is 329. Every item is laid out with the first item's
        // measured height.
        if (childCount != 0) {
            // 获取单个容器的宽度
            int itemWidth =
                    (right - left - getPaddingLeft() - getPaddingRight() - itemSpacing
                            * (visibleCount - 1)) / visibleCount;
            // 设置单个步长
            itemStep = itemWidth + itemSpacing;

            int containerTop = getPaddingTop();

            // 设置容器的高度
            int containerBottom = containerTop + itemContainer.getChildAt(0).getMeasuredHeight();
            // The container is wide enough for all items, with no trailing spacing; with five
            // items and a step of 329 it ends at 329 * 5 - 15 = 1630, and scrolling its content
            // brings the hidden items into sight.
            int containerRight = itemStep * childCount - itemSpacing;

            // 设置外部容器的范围
            itemContainer.layout(getPaddingLeft(), containerTop, containerRight, containerBottom);

            // 设置焦点视图
            int height = itemContainer.getChildAt(0).getMeasuredHeight();
            // 为了获得焦点的视图更加明显，添加了焦点背景视图
            for (int i = 0; i < childCount; i++) {
                // 获取当前位置视图
                View view = itemContainer.getChildAt(i);
                int left_x = i * itemStep;
                // 设置childView的位置
                view.layout(left_x, 0, left_x + itemWidth, height);
                // The highlight takes the frame of the second item, the middle of the three
                // visible slots, and stays there while only the container scrolls.
                if (i == 1 && childCount > 3 && focusView != null) {
                    // 设置焦点光标的位置
                    focusView.layout(left_x, 0, left_x + itemWidth, height);
                }
            }
        }

        if (changed) {
            Log.e("phone", "onGlobalLayout");
            refreshSelection();
        }
    }


    /**
     * 刷新
     * 
     */
    private void refreshSelection() {
        // The first refresh picks the start item: item 0 when all items fit, otherwise item 1
        // under the highlight unless a position was already set. The follow-up work is posted as
        // runnables, so it runs after the current layout call returns.
        if (needsInitialSelect) {
            needsInitialSelect = false;
            updateFocusState();
            if (childCount <= 3) {
                selectedPosition = 0;
                post(new CenterScrollerFirstChildFocusRunnable(this));
            } else {
                if (selectedPosition == 0) {
                    selectedPosition = 1;
                }
                post(new CenterScrollerFocusRunnable(this));
            }
        } else if (dispatching) {
            Log.e("log", "selectedPosition:" + selectedPosition);
            // 子视图直接处理按键时，让选中的子视图获得焦点
            itemContainer.getChildAt(selectedPosition).requestFocus();
            // 如果可见，隐藏
            if (focusView != null && focusView.getVisibility() != View.GONE) {
                focusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置是否由子视图直接处理按键
     * 
     * @param is_dispatch 是否由子视图直接处理按键
     */
    public void setIsDispatch(boolean is_dispatch) {
        this.dispatching = is_dispatch;
        updateFocusState();
    }

    /**
     * 添加view到内部容器里
     * 
     * @param view 需要添加的View
     */
    public void addChildView(View view) {
        // The new item only counts once the next onLayout refreshes childCount, so
        // setChildFocusedByIndex cannot reach it before then.
        if (view != null) {
            view.setOnFocusChangeListener(this);
            itemContainer.addView(view);
        }
    }

    /**
     * 设置指定位置上的View获得焦点
     * 
     * @param index
     */
    public void setChildFocusedByIndex(int index) {
        if (index >= 0 && index < childCount) {
            itemContainer.getChildAt(index).requestFocus();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#dispatchKeyEvent(android.view.KeyEvent)
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down moves the selection. Key-up events go through the normal dispatch to the
        // items.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // 检测按键
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {

                // right move
                movedRight = true;

                // Right stops at the last item. With five items, presses from position 1 go to 2
                // (the row scrolls), then 3 (the row scrolls), then 4, where keys pass to the
                // items and nothing scrolls.
                if (selectedPosition < childCount - 1) {
                    // 根据左右不同的操作设置当前焦点的位置
                    selectedPosition++;
                    if (selectedPosition >= childCount - 1) {
                        dispatching = true;
                    } else if (selectedPosition >= 2) {
                        dispatching = false;
                    }
                }
            }

            else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {

                // With five items, going left from 4 reaches 3 with the items still handling keys,
                // since 3 > 5 - 3. Position 2 then returns control to the row, which scrolls left.
                movedRight = false;
                // Moving left hands keys to the items at index 0. It takes them back only
                // while at least two items remain to the right (position <= childCount - 3).
                if (selectedPosition > 0) {
                    // 根据左右不同的操作设置当前焦点的位置
                    selectedPosition--;
                    if (selectedPosition <= 0) {
                        dispatching = true;
                    } else if (selectedPosition <= childCount - 3) {
                        dispatching = false;
                    }
                }
            }
            // Runs for every key-down, including keys other than left and right, so the highlight
            // and the container's focus blocking match the mode before the event is routed.
            updateFocusState();

            // In item mode, the event takes the normal dispatch path to the focused item;
            // otherwise left and right are consumed and move the row one step.
            if (dispatching) {
                return super.dispatchKeyEvent(event);
            }

            // 处理视图的移动
            else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {

                gridSmoothScrollBy(false);
                return true;

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {

                gridSmoothScrollBy(true);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 更新焦点的显示状态
     */
    private void updateFocusState() {
        if (focusView == null) {
            return;
        }
        if (dispatching) {
            // dispatching
            // if Item can dispatch key event, don't use select state.
            focusView.bringToFront();
            itemContainer.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            focusView.setVisibility(View.GONE);
        } else {
            // focused
            // item can't dispatch key event.
            focusView.requestFocus();
            // Blocking descendants keeps focus on the highlight, so items cannot take focus while
            // the row handles keys.
            itemContainer.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            focusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * View移动
     * 
     * @param right 是否向右边移动
     */
    public void gridSmoothScrollBy(boolean right) {

        // Each scroll starts from the previous final position rather than the current one, so the
        // target stays on whole multiples of itemStep even when a press arrives mid-animation.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), right ? itemStep
                : -itemStep, 0, scrollDuration);
        scrollSettling = true;
        invalidate();
    }

    @Override
    public void computeScroll() {

        // Only the item container's content is scrolled; invalidate keeps computeScroll being
        // called on each frame until the animation ends.
        if (scroller.computeScrollOffset()) {
            itemContainer.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // 重绘
            invalidate();
        }
        // 移动动画停止后
        else if (scrollSettling) {
            scrollSettling = false;
            // A scroll that ends on one of the last two items opens the container to focus and
            // gives the selected item focus. With five items, this happens when selectedPosition
            // is 3.
            if (childCount > 0 && selectedPosition >= childCount - 2) {
                Log.e("log", "selectedPosition:" + selectedPosition);
                itemContainer.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                itemContainer.getChildAt(selectedPosition).requestFocus();
            }
        }

        super.computeScroll();
    }


}
