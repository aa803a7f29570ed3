/*
 * Paged grid container for D-pad navigation. Item views are arranged rows by columns on each page,
 * with pages side by side (HORITATION) or stacked (VERTICAL), and the view scrolls one page at a
 * time with a Scroller. Each item view is tagged with its global item index, and key handling
 * compares tags with curPageIndex and pageCapacity to find presses on a page edge; such a press
 * records crossBorderViewIndex and scrollForward and notifies the page-change and animation
 * listeners. gridAddViews then binds that page's data, either by creating a second page record or
 * by moving and rebinding an existing one, updates curPageIndex and starts the scroll. When the
 * Scroller finishes with animating set, computeScroll picks the view to focus on the new page,
 * turns off focusability in the other page apart from its first view, and reports the end of the
 * animation. Forward turns are refused while curPageIndex is at or past the count set by
 * gridSetTotalPageCount.
 */
package com.cyvovo.tv.ui.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Scroller;

import java.util.ArrayList;

import unnamed.GridPageClickListener;
import unnamed.GridPageKeyListener;
import unnamed.GridPageRow;

/**
 * Children are the item views of every loaded page in the order they were added, and that child
 * index equals the tag until pages are recycled; the page records in pages track which children
 * form each page slot.
 */
public class GridPageView extends ViewGroup {

    /**
     * In HORITATION, pages lie along x and pageDistance is one page's width; in VERTICAL they lie
     * along y and pageDistance is one page's height.
     */
    public static final int HORITATION = 0;
    public static final int VERTICAL = 1;

    /**
     * Duration in milliseconds passed to every Scroller.startScroll call in this class.
     */
    private int scrollDuration = 250; // 动画时间
    private View.OnFocusChangeListener focusChangeListener; // 焦点改变的监听器
    private OnGridItemClickListener gridItemClickListener; // GridItem点击监听器
    private OnScrollAnimListener scrollAnimListener; // 动画监听器
    private OnChagedPageListener onChagedPageListener; // 切页监听器
    private OnKeyDownEventListener keyDownEventListener; // 按键监听器
    private GridPageKeyListener itemKeyListener; // 子view按键监听器
    private GridPageClickListener clickListener; // 子view单击监听器

    /**
     * pageCapacity is derived from columns and rows, so changing either must go through
     * gridSetLayout to keep the capacity in step.
     */
    private int columns = 3; // 列数
    private int rows = 2; // 行数
    private int rowSpace = 20; // 行间距
    private int columnSpace = 20; // 列间距
    /**
     * childWidth and childHeight come from the last child measured in onMeasure, and every child
     * is laid out with this one size.
     */
    private int childWidth; // 子视图的宽
    private int childHeight; // 子视图的高
    /**
     * Zero until the first onMeasure; it is the step of each page scroll and the per-slot offset
     * used in layout.
     */
    private int pageDistance; // 翻一页的距离
    /**
     * Page records. A record with checked false is the page being shown, and focus lookups after a
     * scroll search only those; a checked record is off-screen and is the one gridAddViews moves
     * when a page must be reused.
     */
    private ArrayList<GridPageRow> pages; // 页面集合

    private Scroller scroller; // 用于滚动的控制器

    /**
     * Direction of the pending or last page turn, read by gridAddViews, the no-argument
     * gridSmoothScrollBy and the focus methods that run after the scroll.
     */
    private boolean scrollForward; // 是否向后翻页
    /**
     * Set when a scroll starts and cleared by the focus method that runs when the Scroller
     * finishes; while it is set, arrow keys along the paging axis are swallowed.
     */
    private boolean animating; // 是否还在滚动
    /**
     * Set when a forward turn is requested and cleared after focus is restored or when a backward
     * turn is refused on page 1; callers can read it through isLocked.
     */
    private boolean locked; // 此标志位是防止滚动手势被多次触发
    /**
     * Set only by gridSmoothScroll; when true, computeScroll sends focus to the first item of the
     * new page instead of the cell next to the edge item.
     */
    boolean horizontalScroll;
    /**
     * Set by gridAddViews when a page record has to move to a slot two or more pages away;
     * onLayout consumes it by calling layoutWrapPages, which clears it.
     */
    private boolean pagesNeedReposition; // 移动后子页面的重新定位
    private int orientation = HORITATION;

    /**
     * Both counters start at 1. pageNum counts loaded page slots and curPageIndex is the slot on
     * screen.
     */
    private int pageNum = 1; // 页面总数
    private int curPageIndex = 1; // 页数 下标默认从第 1 页开始
    int childPadding; // 内边距
    /**
     * Tag (global item index) of the item that had focus when the edge key was pressed; the focus
     * methods add a fixed offset to it to pick the view to focus after the turn.
     */
    private int crossBorderViewIndex; // 获取横跳出边框的子view的下标的，以在切完一页后重新定位到这个view
    /**
     * Number of items loaded so far over all slots; it grows only when a forward turn reaches a
     * slot not loaded before.
     */
    private int itemCount; // 视图个数
    private int pageCapacity;
    /**
     * Zero after construction and after gridInitialize, which makes every forward turn refused
     * until gridSetTotalPageCount is called.
     */
    private int totalPageCount;
    private Context context;

    /**
     * Each item view gets the id VIEW_ID_BASE plus its global item index.
     */
    public final int VIEW_ID_BASE = 0x8888;

    public GridPageView(Context context) {
        this(context, null);
    }

    public GridPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        scroller = new Scroller(context);
        // With the default 3 columns and 2 rows the capacity is 6.
        pageCapacity = rows * columns;
        // One key listener and one click listener instance are shared by every item view added
        // later.
        itemKeyListener = new GridPageKeyListener(this, null);
        clickListener = new GridPageClickListener(this, null);
        pages = new ArrayList<>(2);
    }

    /**
     * 重新设置数据
     */
    public void gridInitialize() {
        // Resets data and paging state but keeps columns, rows, spacing, padding and orientation;
        // totalPageCount goes back to 0.
        removeAllViews();
        totalPageCount = 0;
        itemCount = 0;
        if (pages != null) {
            pages.clear();
        }
        pageNum = 1;
        curPageIndex = 1;
        pagesNeedReposition = false;
        locked = false;
        crossBorderViewIndex = 0;
        // A zero-length startScroll followed by abortAnimation moves the Scroller's final position
        // to 0,0, since the later scrolls start from getFinalX and getFinalY.
        scroller.startScroll(0, 0, 0, 0, 0);
        scroller.abortAnimation();
        scrollTo(0, 0);
        System.gc();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The provisional size uses pageDistance from the previous pass, which is 0 the first
        // time; it is replaced by the computed page size at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentW = MeasureSpec.getSize(widthMeasureSpec);
        int parentH = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(pageDistance, parentH);

        // Each child is measured from its LayoutParams: a positive size is exact, -1
        // (MATCH_PARENT) is exactly the parent size, and -2 (WRAP_CONTENT) is at most the parent
        // size; any other value leaves the spec at 0 and keeps the childWidth or childHeight of
        // the previous child.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = 0;
            int childHeightSpec = 0;
            if (lp.width > 0) {
                childWidth = lp.width;
                childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
            } else if (lp.width == -1) {
                childWidth = parentW;
                childWidthSpec = MeasureSpec.makeMeasureSpec(parentW, MeasureSpec.EXACTLY);
            } else if (lp.width == -2) {
                childWidth = parentW;
                childWidthSpec = MeasureSpec.makeMeasureSpec(parentW, MeasureSpec.AT_MOST);
            }

            if (lp.height > 0) {
                childHeight = lp.height;
                childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            } else if (lp.height == -1) {
                childHeight = parentH;
                childHeightSpec = MeasureSpec.makeMeasureSpec(parentH, MeasureSpec.EXACTLY);
            } else if (lp.height == -2) {
                childHeight = parentH;
                childHeightSpec = MeasureSpec.makeMeasureSpec(parentH, MeasureSpec.AT_MOST);
            }
            child.measure(childWidthSpec, childHeightSpec);
        }
        // 宽高两边各计入一次子视图内边距
        int w = (childWidth * columns) + (columnSpace * (columns - 1)) + getPaddingLeft() + getPaddingRight() + childPadding;
        w += childPadding;
        int h = (childHeight * rows) + (rowSpace * (rows - 1)) + getPaddingTop() + getPaddingBottom() + childPadding;
        h += childPadding;
        // With childWidth 200, 3 columns, columnSpace 20, no view padding and childPadding 10, w
        // is 600 + 40 + 10 + 10 = 660, so each horizontal page turn scrolls 660 px.
        pageDistance = orientation == HORITATION ? w : h;
        // The measured size is exactly one page, so pages other than slot 1 lie outside the bounds
        // and are only brought into view by scrolling.
        setMeasuredDimension(w, h);
    }

    // 焦点位于边缘行时，把按键交给外部监听器处理
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The tag of the focused child becomes an index within the current page; with capacity 6,
        // tag 8 on page 2 gives 2.
        int currentFocusIndex = gridGetViewIndex(getFocusedChild());
        if (orientation == HORITATION) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // 首行按上键
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    // Indices 0 to columns - 1 form the top row; the listener's return value
                    // decides whether the key is consumed.
                    if (currentFocusIndex <= columns - 1 && keyDownEventListener != null) {
                        return keyDownEventListener.onKeyDownEvent(event, false);
                    }
                }
                // 末行按下键
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Indices above rows * columns - columns - 1 are the bottom row (3 by 2: 3 to
                    // 5), and a single row or a grid holding at most one row of items counts as
                    // the bottom too; the listener's result is ignored and the key is consumed.
                    if ((rows == 1 || currentFocusIndex > rows * columns - columns - 1 || itemCount <= columns) && keyDownEventListener != null) {
                        keyDownEventListener.onKeyDownEvent(event, true);
                        return true;
                    }
                }
            }
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // 最后一页的末行按下键
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // In VERTICAL, a down press from the bottom row goes to the listener only on
                    // the last allowed page; on other pages it falls through to the item's key
                    // listener, which can turn the page.
                    if ((rows == 1 || currentFocusIndex > rows * columns - columns - 1 || itemCount <= columns) && curPageIndex >= totalPageCount && keyDownEventListener != null) {
                        keyDownEventListener.onKeyDownEvent(event, true);
                        return true;
                    }
                }
                // 第一页的首行按上键
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    // An up press from the top row leaves the grid only on page 1.
                    if ((rows == 1 || currentFocusIndex <= columns - 1) && curPageIndex == 1 && keyDownEventListener != null) {
                        return keyDownEventListener.onKeyDownEvent(event, false);
                    }
                }
            }
        }
        // All other keys take the normal dispatch, which reaches the shared key listener of the
        // focused item.
        return super.dispatchKeyEvent(event);
    }

    public void setOnKeyDownEventListener(OnKeyDownEventListener listener) {
        keyDownEventListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With more than one page of items, children from index pageCapacity onward are placed at
        // their page record's offset. The first block keeps its earlier positions unless a page was
        // just moved.
        if (itemCount > pageCapacity) {
            if (pagesNeedReposition) {
                layoutWrapPages();
            } else {
                // The offset is the second page record's slot times pageDistance; with that record
                // in slot 3 and pageDistance 660 the block starts at x 1320 in HORITATION.
                layoutPageChildren(pageDistance * (pages.get(1).pageIndex - 1), pageCapacity, itemCount - pageCapacity);// 当前页偏移量、起始下标、需要重新定位的view个数
            }
        } else {
            // A single page lays out every child from index 0 at offset 0.
            layoutPageChildren(0, 0, itemCount);
        }
    }

    /**
     * 重新摆放被移动到另一页的页面中的子视图
     */
    private void layoutWrapPages() {
        // The last checked record is the page gridAddViews just moved to its new slot, and the
        // last unchecked one is the page currently on screen.
        GridPageRow fillPage = null, dateCardPage = null;
        for (GridPageRow page : pages) {
            if (page.checked) {
                fillPage = page;
            } else {
                dateCardPage = page;
            }
        }
        // The row count is len divided by columns rounded up; 5 items in 3 columns give
        // columnCount 3 and 2 rows, and the slot for index 5 stops the second row.
        int len = fillPage.itemCount,
                columnCount = (len > columns ? columns : len),
                row = len / columns + (len % columns == 0 ? 0 : 1);
        int top, left, bottom, right;

        for (int r = 0; r < row; r++) {
            for (int c = 0; c < columnCount; c++) {
                int index = r * columns + c;// index会按行序递增，直到达到数据最大个数
                if (index >= len) {
                    break;
                }
                View child = fillPage.views.get(index);
                if (orientation == HORITATION) {
                    // With slot 3, pageDistance 660, column 1, childWidth 200, columnSpace 20, no
                    // padding and childPadding 10, left is 1320 + 20 + 200 + 10 = 1550.
                    left = pageDistance * (fillPage.pageIndex - 1) + columnSpace * c + getPaddingLeft() + childWidth * c + childPadding;
                    right = left + childWidth;
                    top = getPaddingTop() + r * rowSpace + r * childHeight + childPadding;
                    bottom = top + childHeight;
                } else {
                    left = getPaddingLeft() + columnSpace * c + childWidth * c + childPadding;
                    right = left + childWidth;
                    // In VERTICAL the page slot offset is added to top instead of left.
                    top = getPaddingTop() + r * rowSpace + r * childHeight + childPadding + pageDistance * (fillPage.pageIndex - 1);
                    bottom = top + childHeight;
                }
                child.layout(left, top, right, bottom);
            }
        }
        // The flags swap after layout: the moved page becomes the shown (unchecked) page and the
        // other one becomes checked, which is what the focus lookups after the scroll rely on.
        fillPage.checked = false;
        if (dateCardPage != null) {
            dateCardPage.checked = true;
        }
        pagesNeedReposition = false;
    }

    /**
     * 摆放总页面的子视图的位置
     *
     * @param offset     页面的偏移量
     * @param startIndex 第一个子视图的下标
     * @param length     要摆放的子视图个数
     */
    private void layoutPageChildren(int offset, int startIndex, int length) {
        // Same ceiling division as layoutWrapPages; index is the slot inside the block and the
        // child drawn there is startIndex + index.
        int columnCount = (length > columns ? columns : length),
                row = length / columns + (length % columns == 0 ? 0 : 1), right = 0, bottom = 0;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int r = 0; r < row; r++) {
            for (int c = 0; c < columnCount; c++) {
                int index = r * columns + c;
                // The bound is the total itemCount, not length.
                if (index >= itemCount) {
                    break;
                }
                View child = getChildAt(index + startIndex);
                // A missing child ends only the current row; later rows are still tried.
                if (child == null) {
                    System.out.println("lost child index " + (index + startIndex));
                    break;
                }
                if (orientation == HORITATION) {
                    left = offset + columnSpace * c + getPaddingLeft() + childWidth * c + childPadding;
                    right = left + childWidth;
                    top = getPaddingTop() + r * rowSpace + r * childHeight + childPadding;
                    bottom = top + childHeight;
                } else {
                    left = getPaddingLeft() + columnSpace * c + childWidth * c + childPadding;
                    right = left + childWidth;
                    top = getPaddingTop() + r * rowSpace + r * childHeight + childPadding + offset;
                    bottom = top + childHeight;
                }
                child.layout(left, top, right, bottom);
            }
        }
    }

    /**
     * 设置行间距
     *
     * @param rawRowSpace 行间距
     */
    public void gridSetRowSpace(int rawRowSpace) {
        // Takes effect on the next measure and layout, since no layout request is made here.
        rowSpace = rawRowSpace;
    }

    /**
     * 设置View的内边距
     *
     * @param childPadding 内边距，单位px
     */
    public void gridSetChildPadding(int childPadding) {
        this.childPadding = childPadding;
    }

    /**
     * 设置数据，超出一页容量的数据被忽略
     *
     * @param adapter 数据适配器
     */
    public void gridSetAdapter(BaseAdapter adapter) {
        logMemoryInfo("setadapter");
        // The first page holds at most pageCapacity views; 10 items on a 3 by 2 grid load only 6.
        // itemCount is replaced, not added to, so this is meant for the first page after
        // gridInitialize.
        if (adapter.getCount() > pageCapacity) {
            System.out.println("数据数量超出容器最大容量");
            itemCount = pageCapacity;
        } else {
            itemCount = adapter.getCount();
        }
        ArrayList<View> itemViews = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            // A null convertView makes the adapter create a new view for every item.
            View itemView = adapter.getView(i, null, this);
            itemView.setId(VIEW_ID_BASE + i);
            // The tag is the global item index that the key handling, focus lookup and
            // gridGetViewIndex all parse back as an integer.
            itemView.setTag(i);
            if (focusChangeListener != null) {
                itemView.setOnFocusChangeListener(focusChangeListener);
            }
            itemView.setOnKeyListener(itemKeyListener);
            itemView.setOnClickListener(clickListener);
            // Add order defines the child index that layoutPageChildren and the getChildAt focus
            // lookups use.
            addView(itemView);
            itemViews.add(itemView);
        }
        GridPageRow page = new GridPageRow(this, null);
        // The record takes the current slot (1 after gridInitialize) and starts unchecked, so it
        // is the shown page.
        page.pageIndex = curPageIndex;
        page.checked = false;
        page.views = itemViews;
        page.itemCount = itemCount;
        pages.add(page);
    }

    /**
     * Binds one page of data and starts a one-page scroll in the scrollForward direction. With
     * fewer than two slots loaded it adds a new record of new views; after that it reuses the
     * existing records, either moving the checked one to the target slot and rebinding its views
     * or only swapping the checked flags.
     */
    public void gridAddViews(final BaseAdapter adapter) {
        // A null or empty adapter returns without any scroll, so a pending turn is left
        // unfinished.
        if (adapter == null || adapter.getCount() == 0) {
            System.out.println("数据为null或size = 0，没有填充新内容");
            return;
        }
        int length;
        if (adapter.getCount() > pageCapacity) {
            System.out.println("新添加数据数量超出容器最大容量");
            length = pageCapacity;
        } else {
            length = adapter.getCount();
        }
        // distance is the target slot, curPageIndex plus or minus 1, and is the same on every
        // pass. A record two or more slots from it needs to move: with records in slots 1 and 2
        // and page 2 shown, a forward turn targets 3, which is 2 away from slot 1. Going back from
        // 2 to 1 needs no move.
        if (pageNum >= 2) {
            int distance = 0;
            for (GridPageRow page : pages) {
                if (scrollForward) {
                    distance = (curPageIndex + 1);
                } else {
                    distance = (curPageIndex - 1);
                }
                if (Math.abs(distance - page.pageIndex) >= 2) {
                    pagesNeedReposition = true;
                }
            }
            if (pagesNeedReposition) {// 需要重新定位的页面
                for (GridPageRow page : pages) {
                    if (page.checked) {
                        // The off-screen record takes the target slot and the new item count;
                        // refreshPageTags gives its views the new global tags, and getView is
                        // passed the existing views as convertView to rebind them, which needs
                        // length to be no more than the record's view count.
                        page.pageIndex = distance;
                        page.itemCount = length;
                        // 刷新被移动到下一页的页面中子视图的tag
                        refreshPageTags(page);
                        for (int i = 0; i < length; i++) {
                            adapter.getView(i, page.views.get(i), this);
                        }
                    } else {
                        // The shown record is marked with the current slot before curPageIndex
                        // changes below.
                        page.pageIndex = curPageIndex;
                    }
                }
                // The layout request reaches onLayout with pagesNeedReposition set, so
                // layoutWrapPages places the moved page.
                requestLayout();
                // Counts grow only when moving forward into a slot never loaded: with pageNum 2
                // and page 2 shown, a forward turn adds length items and makes pageNum 3.
                // Revisiting a loaded slot leaves both unchanged.
                if (scrollForward && curPageIndex + 1 > pageNum) {
                    itemCount += length;
                    pageNum++;
                }
                if (scrollForward) {
                    curPageIndex++;
                } else {
                    curPageIndex--;
                }
                gridSmoothScrollBy();
                return;
            }
            // When no record must move, the target slot already holds the checked record, so
            // swapping flags makes it the shown page without rebinding.
            for (GridPageRow page : pages) {
                if (page.checked) {
                    page.checked = false;
                } else {
                    page.checked = true;
                }
            }
            if (scrollForward) {
                curPageIndex++;
            } else {
                curPageIndex--;
            }
            gridSmoothScrollBy();
            return;
        }

        // The first extra page gets new views tagged from itemCount upward; with 6 items loaded,
        // its tags are 6 to 11 and its ids VIEW_ID_BASE + 6 onward.
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            View itemView = adapter.getView(i, null, this);
            itemView.setId(VIEW_ID_BASE + i + itemCount);
            itemView.setTag(i + itemCount);
            itemView.setOnKeyListener(itemKeyListener);
            itemView.setOnClickListener(clickListener);
            if (focusChangeListener != null) {
                itemView.setOnFocusChangeListener(focusChangeListener);
            }
            addView(itemView);
            views.add(itemView);
        }
        GridPageRow page = new GridPageRow(this, null);
        // The new record always takes slot curPageIndex + 1, whatever the direction.
        page.pageIndex = curPageIndex + 1;
        page.checked = false;
        page.itemCount = length;
        page.views = views;
        pages.add(page);
        // The first page will be off-screen after the scroll, so it is marked checked and all its
        // views but the first stop taking focus.
        pages.get(0).checked = true;
        setPageFocusable(pages.get(0), false);
        // A backward call moves curPageIndex down without adding items or pages.
        if (scrollForward) {
            itemCount += length;
            curPageIndex++;
            pageNum++;
        } else {
            curPageIndex--;
        }
        gridSmoothScrollBy();
    }

    private void setPageFocusable(GridPageRow page, boolean canTouch) {
        // A null record or one with no views is ignored.
        if (page == null || page.views == null || page.views.size() == 0) {
            return;
        }
        ArrayList<View> views = page.views;
        int len = views.size();
        for (int i = 0; i < len; i++) {
            View v = views.get(i);
            // Index 0 of each page is never changed, so that view keeps whatever focusability it
            // had.
            if (i != 0) {
                if (!canTouch) {
                    // Focus is cleared before focusability is turned off, so no hidden view keeps
                    // focus.
                    v.clearFocus();
                }
                v.setFocusable(canTouch);
            }
        }
    }

    private void refreshPageTags(GridPageRow page) {
        ArrayList<View> views = page.views;
        int len = page.itemCount;
        // Tags restart at the slot's first global index; in slot 3 with capacity 6 the views get
        // tags 12 to 17. The count comes from page.itemCount, not from the view list size.
        int tagOffset = (page.pageIndex - 1) * pageCapacity;
        for (int i = 0; i < len; i++) {
            views.get(i).setTag(i + tagOffset);
        }
    }

    public int gridGetViewIndex(View v) {
        // The tag must be a parseable integer, or parseInt throws; tag 14 on page 3 with capacity
        // 6 gives 2.
        int item = Integer.parseInt(v.getTag().toString());
        return item - (curPageIndex - 1) * pageCapacity;
    }

    /**
     * These static accessors return private state for a given instance.
     */
    public static int getCurrentPage(GridPageView v) {
        return v.curPageIndex;
    }

    public static int getPageCapacity(GridPageView v) {
        return v.pageCapacity;
    }

    public static OnGridItemClickListener getClickListener(GridPageView v) {
        return v.gridItemClickListener;
    }

    public static int getOrientationOf(GridPageView v) {
        return v.orientation;
    }

    /**
     * 子视图的按键事件交给GridPageView处理
     *
     * @param v           处理事件的GridPageView
     * @param currentView 当前的view
     * @param keyCode     按键码
     * @param event       按键事件
     * @return 是否消费了该事件
     */
    public static boolean handleKeyEvent(GridPageView v, View currentView, int keyCode, KeyEvent event) {
        // This entry point always applies the horizontal-paging rules of handleKeyPress;
        // doKeyEventVertical is called separately.
        return v.handleKeyPress(currentView, keyCode, event);
    }

    private boolean handleKeyPress(View currentView, int keyCode, KeyEvent event) {
        boolean isDeal = false;
        // Left and right are consumed for as long as a scroll runs, so a second turn cannot start
        // mid-animation.
        if (animating && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
            return true;
        }
        // Key-up events are never consumed here, so only key-down starts a turn.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }
        int item = Integer.parseInt(currentView.getTag().toString());
        // A right press on the last column; tags are global and pageCapacity is a whole number of
        // rows, so with 3 columns this matches items 2, 5 and 8 on every page.
        if (((item + 1) % columns == 0 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {// 翻到了下一页
            // A page that is not full cannot have a next page; page 1 holding 5 of 6 items
            // consumes the press without turning.
            if (itemCount < curPageIndex * columns * rows) {
                return true;
            } else if (curPageIndex >= totalPageCount) {
                System.out.println("请设置总页数");
                return true;
            }
            // Only the origin, direction and listeners are set here; the Scroller starts later, in
            // gridAddViews or one of the gridSmoothScrollBy methods.
            crossBorderViewIndex = item;
            System.out.println("indexOfCrossBorderView:" + crossBorderViewIndex);
            scrollForward = true;
            locked = true;
            if (scrollAnimListener != null) {
                scrollAnimListener.onScrollAnim(true, currentView);
            }
            if (onChagedPageListener != null) {
                onChagedPageListener.onChagedPage(currentView, scrollForward, curPageIndex + 1);
            }
            isDeal = true;
        } else if ((item == itemCount - 1 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            return true;
        } else if (item % columns == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {// 翻到了上一页
            crossBorderViewIndex = item;
            System.out.println("indexOfCrossBorderView:" + crossBorderViewIndex);
            scrollForward = false;
            if (curPageIndex > 1) {
                if (scrollAnimListener != null) {
                    scrollAnimListener.onScrollAnim(true, currentView);
                }
                if (onChagedPageListener != null) {
                    onChagedPageListener.onChagedPage(currentView, scrollForward, curPageIndex - 1);
                }
            } else {
                locked = false;
                System.out.println("已经是第一页1");
            }
            isDeal = true;
        }

        // Any other key returns false and gets the default focus search.
        return isDeal;
    }

    public boolean doKeyEventVertical(View currentView, int keyCode, KeyEvent event) {
        boolean isDeal = false;
        // Up and down are consumed for as long as a scroll runs.
        if (animating && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
            return true;
        }
        int item = Integer.parseInt(currentView.getTag().toString());
        // Sideways presses at the row ends are consumed for key-down and key-up alike. With one
        // row, right is consumed for every item up to the last of the current page; with 4 columns
        // on page 2 that is items up to 7.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && ((item + 1) % columns == 0 || (rows == 1 && item <= columns - 1 + (curPageIndex - 1) * pageCapacity)))
                || (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && item % columns == 0)) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {// 翻到了下一页
            // Not consumed, so the default focus search handles the down press inside a page that
            // is not full.
            if (itemCount < curPageIndex * columns * rows) {// 没有足够的数据，那么就返回，不消费事件
                return isDeal;
            } else if (curPageIndex >= totalPageCount) {
                System.out.println("请设置总页数");
                return isDeal;
            }
            // Bottom row of the current page: for 3 by 2 on page 2 the bound is 6 + 3 - 1 = 8, so
            // items 9 to 11 turn the page; other rows fall through and move focus normally.
            if (item > ((curPageIndex - 1) * pageCapacity) + ((rows - 1) * columns) - 1 || rows == 1) {
                crossBorderViewIndex = item;
                System.out.println("indexOfCrossBorderView:" + crossBorderViewIndex);
                scrollForward = true;
                locked = true;
                if (scrollAnimListener != null) {
                    scrollAnimListener.onScrollAnim(true, currentView);
                }
                if (onChagedPageListener != null) {
                    onChagedPageListener.onChagedPage(currentView, scrollForward, curPageIndex + 1);
                }
                isDeal = true;
                return isDeal;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {// 翻到了上一页
            // Top row of the current page: for 3 by 2 on page 2 that is items 6 to 8.
            if (item <= ((curPageIndex - 1) * pageCapacity) + columns - 1 && curPageIndex > 1) {
                crossBorderViewIndex = item;
                System.out.println("indexOfCrossBorderView:" + crossBorderViewIndex);
                scrollForward = false;
                if (scrollAnimListener != null) {
                    scrollAnimListener.onScrollAnim(true, currentView);
                }
                if (onChagedPageListener != null) {
                    onChagedPageListener.onChagedPage(currentView, scrollForward, curPageIndex - 1);
                }
                isDeal = true;
                return isDeal;
            } else if (item <= ((curPageIndex - 1) * pageCapacity) + columns - 1 && curPageIndex <= 1) {
                locked = false;
                System.out.println("已经是第一页2");
                return isDeal;
            }
        }

        return isDeal;
    }

    /**
     * 用于GridView切页.
     *
     * @param forward true切到上一页，false切到下一页
     */
    public void gridSmoothScroll(boolean forward) {
        // Unlike the key handlers, this takes no edge view, so the listeners get null. Only the
        // previous-page branch sets horizontalScroll, which later sends focus to the first item of
        // the new page. Neither branch starts the Scroller.
        if (forward) {
            scrollForward = false;
            if (curPageIndex > 1) {
                animating = true;
                horizontalScroll = true;
                if (scrollAnimListener != null) {
                    scrollAnimListener.onScrollAnim(true, null);
                }
                if (onChagedPageListener != null) {
                    onChagedPageListener.onChagedPage(null, scrollForward, curPageIndex - 1);
                }
            } else {
                locked = false;
                System.out.println("已经是第一页3");
            }
        } else {
            // The next-page check needs only curPageIndex rows of items; with 3 columns on page 2
            // that is 6.
            if (itemCount >= curPageIndex * columns) {
                if (curPageIndex >= totalPageCount) {
                    System.out.println("请设置总页数");
                    return;
                }
                animating = true;
                scrollForward = true;
                locked = true;
                if (scrollAnimListener != null) {
                    scrollAnimListener.onScrollAnim(true, null);
                }
                if (onChagedPageListener != null) {
                    onChagedPageListener.onChagedPage(null, scrollForward, curPageIndex + 1);
                }
            }
        }
    }

    /**
     * 设置GridView中View的焦点
     *
     * @param focusChangeListener 焦点改变监听器
     */
    public void gridSetOnItemFocusListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public OnGridItemClickListener getOnGridItemClickListener() {
        return gridItemClickListener;
    }

    public void setOnGridItemClickListener(OnGridItemClickListener listener) {
        this.gridItemClickListener = listener;
    }

    public OnScrollAnimListener getOnScrollAnimListener() {
        return scrollAnimListener;
    }

    public void setOnScrollAnimListener(OnScrollAnimListener listener) {
        this.scrollAnimListener = listener;
    }

    public int gridGetRowSpace() {
        return rowSpace;
    }

    /**
     * 设置列间距
     *
     * @param columnSpace 列间距
     */
    public void gridSetColumnSpace(int columnSpace) {
        this.columnSpace = columnSpace;
    }

    public int gridGetColumnSpace() {
        return columnSpace;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean isLocked() {
        return locked;
    }

    public int gridGetCurPageIndex() {
        return curPageIndex;
    }

    public OnChagedPageListener getOnChagedPageListener() {
        return onChagedPageListener;
    }

    public void setOnChagedPageListener(OnChagedPageListener listener) {
        this.onChagedPageListener = listener;
    }

    /**
     * 设置每一页的行列数
     *
     * @param columns 列数
     * @param rows    行数
     */
    public void gridSetLayout(int columns, int rows) {
        // pageCapacity is recomputed here, and gridSetAdapter caps the first page by it, so this
        // belongs before the adapter is set.
        this.columns = columns;
        this.rows = rows;
        this.pageCapacity = this.columns * this.rows;
    }

    public void gridSmoothScrollTo(int destX, int destY) {
        // Offsets are taken from the Scroller's final position, so a call made mid-animation still
        // aims at the absolute destination: final x 660 and destX 1320 give dx 660.
        int dx = destX - scroller.getFinalX();
        int dy = destY - scroller.getFinalY();
        gridSmoothScrollBy(dx, dy);
        animating = true;
    }

    public int gridGetDuration() {
        return scrollDuration;
    }

    /**
     * 设置视图翻页动画时长
     *
     * @param scrollDuration 动画时长
     */
    public void gridSetDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    public void gridSmoothScrollBy(int dx, int dy) {
        animating = true;
        // Starting from the previous scroll's end point means an interrupted scroll restarts from
        // its target, not from the current frame's position.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy, scrollDuration);
        invalidate();
    }

    public void gridSetOrientation(int orientation) {
        // Read by onMeasure for pageDistance and by layout and key handling, so it belongs before
        // the first measure.
        this.orientation = orientation;
    }

    /**
     * The scroll direction comes from the argument, which is stored in the field after the scroll
     * has started.
     */
    public void gridSmoothScrollBy(boolean scrollForward) {
        // On page 1 a backward turn is refused and only resets the index to 1. Unlike the
        // no-argument version, this neither sets animating nor changes curPageIndex, so
        // computeScroll's focus step runs only if animating was already set elsewhere.
        if (curPageIndex <= 1 && !scrollForward) {
            curPageIndex = 1;
            System.out.println("已经是第一页4");
        } else {
            if (orientation == HORITATION) {
                scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), (scrollForward ? pageDistance : -pageDistance), 0, scrollDuration);
            } else {
                scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), 0, (scrollForward ? pageDistance : -pageDistance), scrollDuration);
            }
            this.scrollForward = scrollForward;
            invalidate();
        }
    }

    /**
     * Direction comes from the scrollForward field; curPageIndex is not changed here, so callers
     * such as gridAddViews update it first.
     */
    public void gridSmoothScrollBy() {
        if (orientation == HORITATION) {
            scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), (scrollForward ? pageDistance : -pageDistance), 0, scrollDuration);
        } else {
            scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), 0, (scrollForward ? pageDistance : -pageDistance), scrollDuration);
        }
        animating = true;
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame applies its position and redraws to ask for the next
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else {
            // computeScroll also runs on idle redraws, so the focus step is guarded by animating.
            // HORITATION uses the row-jump offset of focusAfterVerticalScroll and VERTICAL the
            // column offset of focusAfterHorizontalScroll; each clears animating, which makes the
            // focusPageStartVertical call below return at once.
            if (animating && !horizontalScroll) {
                if (orientation == HORITATION) {
                    focusAfterVerticalScroll();
                } else {
                    focusAfterHorizontalScroll();
                }
            }
            // A turn from gridSmoothScroll instead focuses the first item of the new page.
            if (horizontalScroll) {
                focusPageStartHorizontal();
            } else {
                focusPageStartVertical();
            }
        }
        super.computeScroll();
    }

    private void focusAfterHorizontalScroll() {
        int offset = columns;
        // Used for VERTICAL paging: the target is the same column one row on. On a 3 by 2 grid a
        // down press on item 4 gives 7, the middle of page 2's top row, and an up press on item 7
        // gives 4.
        int curFocusViewId = crossBorderViewIndex + (scrollForward ? (+offset) : (-offset));// 跳到了下一页
        // Past the last loaded item, focus falls back to the first item of the page now shown;
        // curPageIndex has already been moved by gridAddViews, so on page 2 of 3 by 2 that is 6.
        if (scrollForward && curFocusViewId + 1 > itemCount) {
            curFocusViewId = (curPageIndex - 1) * columns * rows;// 超出数据范围时定位到当前页第一个
        }
        System.out.println("动画完成，设置焦点位置curFocusViewId：" + curFocusViewId);
        // 在未被标记的页面中按tag查找应获取焦点的view
        View curView = null;
        // From three slots on, views have been recycled and tags no longer equal child indices, so
        // the view is found by tag in the shown record; before that the tag is the child index.
        if (pageNum >= 3) {
            for (GridPageRow page : pages) {
                if (!page.checked) {// 当前页面
                    ArrayList<View> views = page.views;
                    if (views == null || views.size() == 0) {
                        // A shown record with no views ends the whole search.
                        break;
                    }
                    int vlen = views.size();
                    for (int i = 0; i < vlen; i++) {
                        View view = views.get(i);
                        int item = Integer.parseInt(view.getTag().toString());
                        if (curFocusViewId == item) {
                            curView = view;
                            break;
                        }
                    }
                }
            }
        } else {
            curView = getChildAt(curFocusViewId);
        }
        for (GridPageRow page : pages) {
            // Views of the shown page become focusable; the off-screen page loses focusability
            // except for its first view.
            setPageFocusable(page, !page.checked);
        }
        locked = false;
        if (curView != null) {
            // requestFocusFromTouch is tried only when requestFocus fails.
            if (!curView.requestFocus()) {
                if (curView.requestFocusFromTouch()) {
                    System.out.println("找到獲取焦點的view");
                } else {
                    System.out.println("翻页后未发现应该获取焦点的view");
                }
            } else {
                System.out.println("找到獲取焦點的view");
            }
        } else {
            System.out.println("翻页后未发现应该获取焦点的view");
        }
        if (scrollAnimListener != null) {
            // The end callback gets the focused view, or null when none was found.
            scrollAnimListener.onScrollAnim(false, curView);
        }
        animating = false;
    }

    private void focusAfterVerticalScroll() {
        // Used for HORITATION paging: on 3 by 2 the offset is 4, so a right press on item 2
        // focuses 6 and on item 5 focuses 9, the same row on the next page; a left press on 6 goes
        // back to 2.
        int offset = (rows - 1) * columns + 1;// 调到下面一页
        int curFocusViewId = crossBorderViewIndex + ((scrollForward ? (+offset) : (-offset)));
        if (scrollForward && curFocusViewId + 1 > itemCount) {
            curFocusViewId = (curPageIndex - 1) * columns * rows;// 超出数据范围时定位到当前页第一个
        }
        System.out.println("动画完成，设置焦点位置curFocusViewId：" + curFocusViewId);
        // 在未被标记的页面中按tag查找应获取焦点的view
        View curView = null;
        if (pageNum >= 3) {
            for (GridPageRow page : pages) {
                if (!page.checked) {// 当前页面
                    ArrayList<View> views = page.views;
                    if (views == null || views.size() == 0) {
                        break;
                    }
                    int vlen = views.size();
                    for (int i = 0; i < vlen; i++) {
                        View view = views.get(i);
                        int item = Integer.parseInt(view.getTag().toString());
                        if (curFocusViewId == item) {
                            curView = view;
                            break;
                        }
                    }
                }
            }
        } else {
            curView = getChildAt(curFocusViewId);
        }
        for (GridPageRow page : pages) {
            setPageFocusable(page, !page.checked);
        }
        locked = false;
        if (curView != null) {
            if (!curView.requestFocus()) {
                if (curView.requestFocusFromTouch()) {
                    System.out.println("找到獲取焦點的view");
                } else {
                    System.out.println("翻页后未发现应该获取焦点的view");
                }
            } else {
                System.out.println("找到獲取焦點的view");
            }
        } else {
            System.out.println("翻页后未发现应该获取焦点的view");
        }
        if (scrollAnimListener != null) {
            scrollAnimListener.onScrollAnim(false, curView);
        }
        animating = false;
    }

    /**
     * 切页后焦点定位到页面的第一个view
     */
    private void focusPageStartHorizontal() {
        if (!animating) {
            return;
        }
        horizontalScroll = false;
        // The first item of the page now shown; page 2 of a 3 by 2 grid gives 6. horizontalScroll
        // is cleared first so later frames take the other branch.
        int curFocusViewId = (curPageIndex - 1) * columns * rows;
        System.out.println("动画完成，设置焦点位置curFocusViewId：" + curFocusViewId);
        // 在未被标记的页面中按tag查找应获取焦点的view
        View curView = null;
        if (pageNum >= 3) {
            for (GridPageRow page : pages) {
                if (!page.checked) {// 当前页面
                    ArrayList<View> views = page.views;
                    if (views == null || views.size() == 0) {
                        break;
                    }
                    int vlen = views.size();
                    for (int i = 0; i < vlen; i++) {
                        View view = views.get(i);
                        int item = Integer.parseInt(view.getTag().toString());
                        if (curFocusViewId == item) {
                            curView = view;
                            break;
                        }
                    }
                }
            }
        } else {
            curView = getChildAt(curFocusViewId);
        }
        for (GridPageRow page : pages) {
            setPageFocusable(page, !page.checked);
        }
        locked = false;
        if (curView != null) {
            if (!curView.requestFocus()) {
                if (curView.requestFocusFromTouch()) {
                    System.out.println("找到獲取焦點的view");
                } else {
                    System.out.println("翻页后未发现应该获取焦点的view");
                }
            } else {
                System.out.println("找到獲取焦點的view");
            }
        } else {
            System.out.println("翻页后未发现应该获取焦点的view");
        }
        if (scrollAnimListener != null) {
            scrollAnimListener.onScrollAnim(false, curView);
        }
        animating = false;
    }

    /**
     * 切页后根据越界view的下标定位焦点
     */
    private void focusPageStartVertical() {
        // Returns at once unless a scroll has left animating set.
        if (!animating) {
            return;
        }
        // Same row-jump offset as focusAfterVerticalScroll, (rows - 1) * columns + 1.
        int offset = (rows - 1) * columns + 1;// 调到下面一页
        int curFocusViewId = crossBorderViewIndex + ((scrollForward ? (+offset) : (-offset)));
        if (scrollForward && curFocusViewId + 1 > itemCount) {
            curFocusViewId = (curPageIndex - 1) * columns * rows;// 超出数据范围时定位到当前页第一个
        }
        System.out.println("动画完成，设置焦点位置curFocusViewId：" + curFocusViewId);
        // 在未被标记的页面中按tag查找应获取焦点的view
        View curView = null;
        if (pageNum >= 3) {
            for (GridPageRow page : pages) {
                if (!page.checked) {// 当前页面
                    ArrayList<View> views = page.views;
                    if (views == null || views.size() == 0) {
                        break;
                    }
                    int vlen = views.size();
                    for (int i = 0; i < vlen; i++) {
                        View view = views.get(i);
                        int item = Integer.parseInt(view.getTag().toString());
                        if (curFocusViewId == item) {
                            curView = view;
                            break;
                        }
                    }
                }
            }
        } else {
            curView = getChildAt(curFocusViewId);
        }

        for (GridPageRow page : pages) {
            setPageFocusable(page, !page.checked);
        }
        locked = false;
        if (curView != null) {
            if (!curView.requestFocus()) {
                if (curView.requestFocusFromTouch()) {
                    System.out.println("找到獲取焦點的view");
                } else {
                    System.out.println("翻页后未发现应该获取焦点的view");
                }
            } else {
                System.out.println("找到獲取焦點的view");
            }
        } else {
            System.out.println("翻页后未发现应该获取焦点的view");
        }
        if (scrollAnimListener != null) {
            scrollAnimListener.onScrollAnim(false, curView);
        }
        animating = false;
    }

    public int gridGetFirstVisibleIndex() {
        // Global tag of the first item on the page shown; page 3 with capacity 6 gives 12.
        return (curPageIndex - 1) * pageCapacity;
    }

    /**
     * 设置总页数
     *
     * @param zongPageCount 总页数
     */
    public void gridSetTotalPageCount(int zongPageCount) {
        // Forward turns are refused once curPageIndex reaches this count.
        this.totalPageCount = zongPageCount;
    }

    private void logMemoryInfo(String location) {
        ActivityManager activityManager =
                (ActivityManager) context.
                        getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
    }

    public interface OnGridItemClickListener {
        void onGridItemClick(View v, int position);
    }

    /**
     * keyDown is true for a down press leaving the bottom edge and false for an up press leaving
     * the top; the return value is used for up presses only.
     */
    public interface OnKeyDownEventListener {
        boolean onKeyDownEvent(KeyEvent event, boolean keyDown);
    }

    /**
     * start is true when a turn is requested, with the edge view or null, and false after the
     * scroll, with the view that was given focus or null.
     */
    public interface OnScrollAnimListener {
        void onScrollAnim(boolean start, View curView);
    }

    /**
     * newPage is the target slot, curPageIndex plus or minus 1; currentView is null for turns
     * started by gridSmoothScroll.
     */
    public interface OnChagedPageListener {
        void onChagedPage(View currentView, boolean scrollForward, int newPage);
    }
}
