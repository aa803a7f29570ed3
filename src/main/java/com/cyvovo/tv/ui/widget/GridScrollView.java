/*
 * Lays out adapter items as a grid of fixed-size pages for D-pad navigation and moves between them
 * by animating the view's scroll offset one page at a time. Only two rows of item views exist,
 * currentPage and nextPage. Each row is placed at pageSize*(pageIndex-1) along the scroll axis,
 * and the row flagged checked is the off-screen one that gridUpdate refills or flips to.
 * dispatchKeyEvent, handleHorizontalBorder and doKeyEventVertical detect a move off a page edge,
 * record the crossing cell and call gridUpdate, which starts the Scroller either at once or after
 * the next onLayout. computeScroll drives the animation, and once it is idle onScrollFinished
 * moves focus onto the shown page and makes the hidden one unfocusable. gridSetLayout must come
 * before gridSetAdapter, since the capacity it fixes sizes the first page.
 */
package com.cyvovo.tv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Scroller;

import com.cyvovo.tv.R;
import com.cyvovo.tv.utils.LogCat;

import java.util.ArrayList;

import unnamed.GridScrollClickListener;
import unnamed.GridScrollDataObserver;
import unnamed.GridScrollRow;

public class GridScrollView extends ViewGroup {
    public static final int HORITATION = 0;
    public static final int VERTICAL = 1;

    /**
     * Item view ids are VIEW_ID_BASE plus the item's adapter position, so id arithmetic recovers
     * positions; e.g. the view for position 8 gets id 34960.
     */
    public final int VIEW_ID_BASE = 34952;
    /**
     * When true, DPAD_UP on the first row of a horizontal grid is not handed to the key-down
     * listener and falls through to normal dispatch.
     */
    public boolean isContrallKeyDown;
    /**
     * True from the start of a page-change scroll until onScrollFinished; while set,
     * dispatchKeyEvent consumes every key without dispatching it.
     */
    public boolean isStartChangePage;

    private OnKeyDownEventListener keyDownListener;
    private OnScrollAnimListener scrollAnimListener;
    private OnAddNewChildListener addNewChildListener;
    private OnChagedPageListener pageChangedListener;
    private GridScrollDataObserver dataObserver;
    private GridScrollClickListener itemClickListener;

    private View.OnFocusChangeListener focusChangeListener;
    private OnGridItemClickListener gridItemClickListener;
    private int columnSpace;
    private int rowSpace;

    /**
     * The two rows swap roles: the one whose checked flag is true is off screen and is the row
     * gridUpdate reuses for the target page, while the unchecked one is what gridGetCurPageViews
     * and onScrollFinished treat as shown.
     */
    private GridScrollRow currentPage;
    private GridScrollRow nextPage;

    private Scroller scroller;
    /**
     * Scroll animation length in milliseconds, passed to every Scroller.startScroll call.
     */
    private int scrollDuration = 800;

    /**
     * Taken from the children's layout params in onMeasure; the last child measured wins, so every
     * cell is positioned with that one size.
     */
    private int childWidth;
    private int childHeight;
    /**
     * Extra inset added once before the first cell in layout and twice to the measured page size.
     */
    private int childPadding;

    /**
     * Page-relative index of the cell that receives focus after a scroll, computed in
     * onScrollFinished.
     */
    private int focusIndex;
    /**
     * Absolute adapter position of the cell a key moved off the page edge from; onScrollFinished
     * maps it to the matching cell on the new page.
     */
    private int crossBorderIndex;
    /**
     * True when item views themselves are focusable; otherwise focus goes to their child at
     * focusChildIndex. It is set per item in gridSetAdapter, so the last item decides.
     */
    private boolean childrenFocusable;

    private int columnCount = 3;
    private int rowCount = 2;
    /**
     * Cells per page, columnCount*rowCount, kept in step by the constructor and gridSetLayout.
     */
    private int pageCapacity;
    /**
     * 1-based number of the page shown, or of the page being scrolled to once gridUpdate has
     * advanced it.
     */
    private int curPageIndex = 1;
    /**
     * Pixel extent of one page along the scroll axis, from onMeasure; it is both the layout offset
     * between pages and the distance of one page scroll.
     */
    private int pageSize;
    /**
     * Number of adapter items given views so far; compared with page boundaries to decide whether
     * a page is full.
     */
    private int loadedCount;
    /**
     * Pages loaded so far; below 2 means nextPage has not been built yet.
     */
    private int pageCount = 1;
    /**
     * Direction of the pending or last page change, read by gridUpdate, gridSmoothScrollBy() and
     * onScrollFinished.
     */
    private boolean scrollForward;
    boolean scrollPending;
    /**
     * Set while a page change is underway or when the last page is hit going forward; cleared in
     * onScrollFinished and on first-page hits, and exposed through isLocked.
     */
    private boolean locked;
    /**
     * Set when gridUpdate flips to an already filled row without rebuilding; passed to the scroll
     * animation listener and cleared after its finishing callback.
     */
    private boolean pageFlipping;
    /**
     * Blocks doKeyEventVertical from handling another key until computeScroll finds the scroller
     * idle.
     */
    private boolean keyScrolling;
    /**
     * Only set and read through gridFrushCurPage and the static accessors.
     */
    private boolean pendingRefresh;
    /**
     * Defers the page scroll until the next onLayout, so newly added or refilled views are
     * positioned before the scroll starts.
     */
    private boolean scrollOnLayout;
    private PageListener pageListener;
    private BaseAdapter adapter;
    private int orientation;
    /**
     * Index of the focusable child inside each item ViewGroup, used when item views are not
     * focusable themselves.
     */
    public int focusChildIndex = 0;

    public GridScrollView(Context context) {
        this(context, null);
    }

    public GridScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both gaps come from the same dimension resource; gridSetRowSpace and gridSetColumnSpace
        // override them.
        this.rowSpace = getContext().getResources().getDimensionPixelSize(R.dimen.dp_grid_space);
        this.columnSpace = getContext().getResources().getDimensionPixelSize(R.dimen.dp_grid_space);
        // The default 3 columns by 2 rows gives 6 cells per page until gridSetLayout changes it.
        this.pageCapacity = (rowCount * columnCount);
        this.childPadding = 15;
        this.scroller = new Scroller(context);
        // One click listener instance is shared by all item views created in gridSetAdapter and
        // gridUpdate.
        this.itemClickListener = new GridScrollClickListener(this, null);
    }

    // Accessors used by the row, observer and click helpers
    public static int getCurPageIndex(GridScrollView view) {
        return view.curPageIndex;
    }

    public static int getPageCapacity(GridScrollView view) {
        return view.pageCapacity;
    }

    public static OnGridItemClickListener getGridItemClickListener(GridScrollView view) {
        return view.gridItemClickListener;
    }

    public static BaseAdapter getAdapter(GridScrollView view) {
        return view.adapter;
    }

    public static void setPendingRefresh(GridScrollView view, boolean pendingRefresh) {
        view.pendingRefresh = pendingRefresh;
    }

    public static boolean isPendingRefresh(GridScrollView view) {
        return view.pendingRefresh;
    }

    public static GridScrollRow getCurrentPage(GridScrollView view) {
        return view.currentPage;
    }

    public static GridScrollRow getNextPage(GridScrollView view) {
        return view.nextPage;
    }

    public static void setKeyScrolling(GridScrollView view, boolean keyScrolling) {
        view.keyScrolling = keyScrolling;
    }

    /**
     * Returns the view to its empty state so gridSetAdapter can start again from page 1: the
     * observer registered by gridSetAdapter is detached, the scroll target is reset to the origin,
     * and both rows and all child views are dropped.
     */
    public void gridInitialize() {
        if (adapter != null) {
            if (dataObserver != null) {
                adapter.unregisterDataSetObserver(dataObserver);
            }
            adapter = null;
        }
        loadedCount = 0;
        // Resetting the scroller's final position matters because every later scroll starts from
        // getFinalX and getFinalY.
        resetScroll();
        currentPage = null;
        nextPage = null;
        pageCount = 1;
        curPageIndex = 1;
        locked = false;
        crossBorderIndex = 0;
        removeAllViews();
        System.gc();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While isStartChangePage is set, flag stays true and the event is consumed without
        // reaching children, so keys pressed during a page scroll are dropped.
        boolean flag = true;
        if (!this.isStartChangePage) {
            // i is the focused cell's index within the current page, and j is its 1-based row,
            // ceil((i+1)/columnCount); with 3 columns, i=4 gives 5/3=1 plus 1 for the remainder,
            // so row 2.
            int i = gridGetViewIndex(getFocusedChild());
            int j = (i + 1) / columnCount + (((i + 1) % columnCount == 0) ? 0 : 1);
            if (this.orientation == 0) {
                // Horizontal paging: UP from the top row leaves the grid through the key-down
                // listener, and its return value decides whether the event is consumed.
                if ((!isContrallKeyDown)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)
                        && (j == 1) && (this.keyDownListener != null)) {
                    return this.keyDownListener.onKeyDownEvent(event, false);
                }
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                    // rowEndCount is the absolute item count through the end of row j; e.g. page
                    // 2, capacity 6, 3 columns and row 1 give 6+3=9. If no more items are loaded
                    // than that, or j is the last row, DOWN has nowhere to go inside the grid and
                    // is reported to the listener.
                    int rowEndCount = (curPageIndex - 1) * this.pageCapacity + columnCount * j;
                    if (((j == rowCount) || (loadedCount <= rowEndCount)) && (this.keyDownListener != null)) {
                        this.keyDownListener.onKeyDownEvent(event, true);
                        return true;
                    }
                }
                // LEFT and RIGHT at a page edge are handled and consumed by
                // handleHorizontalBorder; otherwise they fall through to normal focus search.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)
                        || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT))
                        && (handleHorizontalBorder(getFocusedChild(),
                        event.getKeyCode(), event))) {
                    return true;
                }
            } else if (doKeyEventVertical(getFocusedChild(),
                    event.getKeyCode(), event)) {

                // In vertical orientation every key goes through doKeyEventVertical, and only a
                // true result skips normal dispatch.
                return true;
            }

            // Keys not claimed above go through ViewGroup's normal dispatch and focus search.
            flag = super.dispatchKeyEvent(event);
        }

        return flag;
    }

    /**
     * Works on absolute positions taken from view ids, which still yield the right column because
     * the page capacity is a multiple of columnCount. RIGHT from the last column asks for the next
     * page, RIGHT from the last loaded item is swallowed, and LEFT from the first column asks for
     * the previous page; true means the key was consumed.
     */
    private boolean handleHorizontalBorder(View focusedView, int keyCode, KeyEvent event) {
        int i = focusedView.getId() - VIEW_ID_BASE;
        // (i+1)%columnCount==0 selects the last column: with 3 columns, positions 2, 5 and 8
        // qualify.
        if (((i + 1) % columnCount == 0) && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            this.scrollPending = false;
            // Pages on only when the current page is fully loaded; e.g. page 1 of a 3x2 grid needs
            // loadedCount >= 6. Otherwise RIGHT is still consumed below and focus stays put.
            if (this.loadedCount >= this.curPageIndex * this.columnCount * this.rowCount) {
                this.crossBorderIndex = i;
                System.out.println("indexOfCrossBorderView:" + this.crossBorderIndex);
                this.scrollForward = true;
                // If the adapter has no items beyond the current page, the view is locked and the
                // last page is reported instead of loading; e.g. page 2 of capacity 6 with 12
                // items gives 12 >= 12.
                if (this.curPageIndex * this.pageCapacity >= this.adapter.getCount()) {
                    this.locked = true;
                    if (this.scrollAnimListener != null) {
                        this.scrollAnimListener.onScrollAnim(true, focusedView, this.pageFlipping);
                    }
                    if (this.pageChangedListener != null) {
                        this.pageChangedListener.onChagedPage(focusedView, this.scrollForward, this.curPageIndex + 1, true);
                    }
                } else {

                    if (this.pageChangedListener != null) {
                        this.pageChangedListener.onChagedPage(focusedView, this.scrollForward, this.curPageIndex + 1, false);
                    }
                    // Listeners hear of the change before gridUpdate advances curPageIndex, hence
                    // the +1 passed to them.
                    gridUpdate();

                }
            }
            return true;

        } else if ((i == this.loadedCount - 1) && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            // RIGHT on the final loaded item, which has no cell to its right, is consumed so focus
            // cannot leave the grid.
            this.scrollPending = false;
            return true;
        } else if ((i % this.columnCount == 0) && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
            // First column means i%columnCount==0, e.g. positions 0, 3 and 6 with 3 columns.
            this.scrollPending = false;
            this.crossBorderIndex = i;
            System.out.println("indexOfCrossBorderView:" + this.crossBorderIndex);
            this.scrollForward = false;
            if (this.curPageIndex > 1) {
                if (this.pageChangedListener != null) {
                    this.pageChangedListener.onChagedPage(focusedView, this.scrollForward, this.curPageIndex - 1, false);
                }
                gridUpdate();
                return true;
            }

            // Already on page 1, so there is nothing to load: unlock, tell the page listener and
            // still consume the key.
            this.locked = false;
            if (this.pageListener != null) {
                this.pageListener.isFirstPage();
            }
            System.out.println("已经是第一页");
            return true;
        }

        return false;
    }

    /**
     * Vertical counterpart of handleHorizontalBorder. While a page scroll runs or keyScrolling is
     * set it returns true, consuming the key. Otherwise DOWN on the last row and UP on the first
     * row request page changes, while other keys and ACTION_UP return false so normal dispatch
     * handles them.
     */
    public boolean doKeyEventVertical(View focusedView, int keyCode, KeyEvent event) {
        boolean flag = true;
        if ((!this.isStartChangePage) && (!this.keyScrolling)) {
            this.scrollPending = false;
            // i is the absolute adapter position used for crossBorderIndex; j is the page-relative
            // index and k its 1-based row, never below 1.
            int i = focusedView.getId() - VIEW_ID_BASE;
            int j = gridGetViewIndex(getFocusedChild());
            int k = (j + 1) / columnCount + (((j + 1) % columnCount == 0) ? 0 : 1);
            if (k < 1) {
                k = 1;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                flag = false;
            } else {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (k < this.rowCount) {
                        return false;
                    }
                    // keyScrolling stays set until computeScroll finds the scroller idle, so
                    // repeated DOWN presses cannot queue further page changes.
                    this.keyScrolling = true;
                    this.crossBorderIndex = i;
                    System.out.println("indexOfCrossBorderView:" + this.crossBorderIndex);
                    this.scrollForward = true;
                    this.locked = true;
                    // l is the item count through the end of the current page. If the adapter
                    // holds no more items, the last page is reported instead of loading, e.g. page
                    // 1 of capacity 6 with 5 items.
                    int l = this.curPageIndex * this.pageCapacity;
                    if (this.scrollAnimListener != null) {
                        this.scrollAnimListener.onScrollAnim(true, focusedView, this.pageFlipping);
                    }
                    if (l >= this.adapter.getCount()) {
                        this.locked = true;
                        if (this.pageChangedListener != null) {
                            this.pageChangedListener.onChagedPage(focusedView, this.scrollForward, 1 + this.curPageIndex, true);
                        }
                    } else {

                        if (this.pageChangedListener != null) {
                            this.pageChangedListener.onChagedPage(focusedView, this.scrollForward, this.curPageIndex + 1, false);
                        }
                        gridUpdate();

                    }
                    return true;

                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    // Any row below the first one lets UP move focus inside the page.
                    if (k > 1) {
                        return false;
                    }

                    this.scrollForward = false;
                    this.keyScrolling = true;
                    // UP only flips when it is on the first row and not on page 1. On page 1 it
                    // clears keyScrolling and reports the first page.
                    if ((k == 1) && (this.curPageIndex > 1)) {

                        this.crossBorderIndex = i;
                        if (this.pageChangedListener != null) {
                            this.pageChangedListener.onChagedPage(focusedView, this.scrollForward, this.curPageIndex - 1, false);
                        }
                        // Unlike the DOWN case, the scroll animation listener is told after
                        // gridUpdate has run.
                        gridUpdate();
                        if (this.scrollAnimListener != null) {
                            this.scrollAnimListener.onScrollAnim(true, focusedView, this.pageFlipping);
                        }
                    } else {
                        this.keyScrolling = false;
                        this.locked = false;
                        if (this.pageListener != null) {
                            this.pageListener.isFirstPage();
                        }
                        System.out.println("已经是第一页");
                        flag = false;
                    }
                } else {

                    flag = false;
                }
            }
        }

        return flag;
    }

    public void setOnKeyDownEventListener(OnKeyDownEventListener listener) {
        this.keyDownListener = listener;
    }

    /**
     * Places one row's visible views cell by cell and offsets the whole page by
     * pageSize*(pageIndex-1) along the scroll axis, so consecutive pages sit end to end and a
     * scroll of pageSize shows the next one. Views that are not VISIBLE keep their old bounds.
     */
    private void layoutPageViews(GridScrollRow row) {
        if (row == null) {
            return;
        }
        int i = row.itemCount;
        // j is the number of columns used per row, fewer than columnCount only on a one-row
        // partial page, and k is the rows needed, ceil(itemCount/columnCount); e.g. 5 items in 3
        // columns give j=3 and k=2.
        int j = i > columnCount ? columnCount : i;
        int k = i / columnCount + (i % columnCount == 0 ? 0 : 1);
        for (i = 0; i < k; i++) {
            for (int l = 0; l < j; l++) {
                int index = columnCount * i + l;
                // Stops at the row's last item and also guards against a views list shorter than
                // itemCount.
                if ((index >= row.itemCount) || (index >= row.views.size())) {
                    break;
                }
                View itemView = (View) row.views.get(index);
                if (itemView.getVisibility() == View.VISIBLE) {
                    int n = 0;
                    int i2 = 0;
                    int i3 = 0;
                    int i4 = 0;
                    if (orientation == HORITATION) {
                        // Example: pageSize 670, page 2, column 1, childWidth 200, columnSpace 20,
                        // no padding and childPadding 15 give a left edge of 670+220+15=905.
                        n = pageSize * (row.pageIndex - 1) + (columnSpace + childWidth) * l + getPaddingLeft() + childPadding;
                        i2 = n + childWidth;
                        i3 = getPaddingTop() + (rowSpace + childHeight) * i + childPadding;
                        i4 = i3 + childHeight;
                    } else {
                        n = getPaddingLeft() + l * (columnSpace + childWidth) + childPadding;
                        i2 = n + childWidth;
                        i3 = getPaddingTop() + i * (childHeight + rowSpace) + childPadding + pageSize * (row.pageIndex - 1);
                        i4 = i3 + childHeight;
                    }
                    itemView.layout(n, i3, i2, i4);
                }
            }
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // There is nothing to place before the first page's views are added.
        if (getChildCount() == 0) {
            return;
        }
        if (this.currentPage != null) {
            layoutPageViews(this.currentPage);
        }
        if (this.nextPage != null) {
            layoutPageViews(this.nextPage);
        }
        // A scroll requested by gridUpdate waits until here, so views just added or refilled
        // already have their new bounds when it starts.
        if (this.scrollOnLayout) {
            this.scrollOnLayout = false;
            gridSmoothScrollBy();
        }
    }

    /**
     * Measures each child from its own layout params and records the cell size, then sizes the
     * view to exactly one page of cells; pageSize is set from that size along the scroll axis.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int i = View.MeasureSpec.getSize(widthMeasureSpec);
        int j = View.MeasureSpec.getSize(heightMeasureSpec);
        // This provisional size is replaced by the final setMeasuredDimension below.
        setMeasuredDimension(this.pageSize, j);
        for (int k = 0; k < getChildCount(); k++) {
            int widthSpec = View.MeasureSpec.UNSPECIFIED;
            int heightSpec = View.MeasureSpec.UNSPECIFIED;
            View child = getChildAt(k);
            ViewGroup.LayoutParams params = ((ViewGroup.LayoutParams) child.getLayoutParams());
            // Exact sizes are used as given. MATCH_PARENT and WRAP_CONTENT both take the full
            // parent size as the cell size, the latter only as an upper bound for the child.
            if (params.width > 0) {
                this.childWidth = params.width;
                widthSpec = View.MeasureSpec.makeMeasureSpec(this.childWidth, View.MeasureSpec.EXACTLY);
            } else if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                this.childWidth = i;
                widthSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY);
            } else if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                this.childWidth = i;
                widthSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.AT_MOST);
            }
            if (params.height > 0) {
                this.childHeight = params.height;
                heightSpec = View.MeasureSpec.makeMeasureSpec(this.childHeight, View.MeasureSpec.EXACTLY);
            } else if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                this.childHeight = j;
                heightSpec = View.MeasureSpec.makeMeasureSpec(j, View.MeasureSpec.EXACTLY);
            } else if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                this.childHeight = j;
                heightSpec = View.MeasureSpec.makeMeasureSpec(j, View.MeasureSpec.AT_MOST);
            }
            child.measure(widthSpec, heightSpec);
        }

        // Width of one page is the cells, the gaps between them, the padding and childPadding on
        // both sides; e.g. 3 cells of 200, gaps of 20, no padding and childPadding 15 give
        // 600+40+15+15=670.
        i = this.childWidth * this.columnCount + this.columnSpace * (this.columnCount - 1) + getPaddingLeft() + getPaddingRight() + this.childPadding;
        i = i + this.childPadding;

        j = this.childHeight * this.rowCount + this.rowSpace * (this.rowCount - 1) + getPaddingTop() + getPaddingBottom() + this.childPadding;
        j = j + this.childPadding;
        this.pageSize = (this.orientation == HORITATION ? i : j);
        setMeasuredDimension(i, j);
    }

    public void gridSetChildPadding(int padding) {
        this.childPadding = padding;
    }


    /**
     * Binds the adapter, which must be non-null since getCount is called at once, registers the
     * data observer and builds views for the first page only, capped at pageCapacity; later pages
     * come from gridUpdate. Each view gets id VIEW_ID_BASE plus its position and the shared click
     * listener, and the views become currentPage with pageIndex curPageIndex.
     */
    public void gridSetAdapter(BaseAdapter newAdapter) {
        this.adapter = newAdapter;
        if (this.adapter.getCount() > this.pageCapacity) {
            System.out.println("数据数量超出容器最大容量");
            this.loadedCount = this.pageCapacity;
        } else {

            this.loadedCount = this.adapter.getCount();
        }
        this.dataObserver = new GridScrollDataObserver(this, null);
        this.adapter.registerDataSetObserver(this.dataObserver);

        ArrayList<View> views = new ArrayList<View>();
        // The loop exits only through the return inside it, after the last view is built.
        for (int i = 0; ; i++) {
            if (i >= this.loadedCount) {
                this.currentPage = new GridScrollRow(this, null);
                this.currentPage.pageIndex = this.curPageIndex;
                this.currentPage.checked = false;
                this.currentPage.views.addAll(views);
                this.currentPage.itemCount = this.loadedCount;
                return;
            }
            View itemView = this.adapter.getView(i, null, this);
            // A focusable item view takes the focus listener directly; otherwise the item is cast
            // to ViewGroup and its focusable child is looked up.
            if (itemView.isFocusable()) {
                this.childrenFocusable = true;
                if (this.focusChangeListener != null) {
                    itemView.setOnFocusChangeListener(this.focusChangeListener);
                }
            } else {
                this.childrenFocusable = false;
                View childView = ((ViewGroup) itemView).getChildAt(this.focusChildIndex);
                // If the child at focusChildIndex is missing or not focusable, every child is
                // scanned and the last focusable one found sets focusChildIndex.
                if ((childView == null) || (!childView.isFocusable())) {
                    int j = ((ViewGroup) itemView).getChildCount();
                    int k = 0;
                    while (k < j) {
                        childView = ((ViewGroup) itemView).getChildAt(k);
                        if ((childView != null) && (childView.isFocusable())) {
                            this.focusChildIndex = k;
                        }
                        k++;
                    }
                }
            }

            itemView.setId(VIEW_ID_BASE + i);
            itemView.setOnClickListener(this.itemClickListener);
            addView(itemView);
            views.add(itemView);
        }


    }

    /**
     * Moves one page in the direction of scrollForward and starts the scroll. On the first forward
     * move it builds nextPage from position pageCapacity onward. Later it either refills the
     * off-screen row through rebuildPages, when that row is two or more pages from the target, or
     * just flips to it; each branch updates curPageIndex and swaps the shown and hidden roles.
     */
    public synchronized void gridUpdate() {
        if ((this.adapter == null) || (this.adapter.getCount() == 0)) {
            this.keyScrolling = false;
            System.out.println("数据为null或size = 0，没有填充新内容");
            return;
        }
        boolean bool = true;
        int itemCount = this.pageCapacity;
        int start = 0;
        // start is the first adapter position of the target page and itemCount its size. For
        // example, with capacity 6 and 15 items, moving forward from page 2 gives start 12, and
        // since 15 is not above 18, itemCount 15-12=3. Going back from page 3 gives start 6, with
        // itemCount left at 6.
        if (this.scrollForward) {
            start = this.pageCapacity * this.curPageIndex;
            if (this.adapter.getCount() > this.pageCapacity * (1 + this.curPageIndex)) {
                itemCount = this.pageCapacity;
            } else {

                itemCount = this.adapter.getCount() - this.curPageIndex * this.pageCapacity;
            }
        } else {
            if (this.curPageIndex > 2) {
                start = this.pageCapacity * (this.curPageIndex - 2);
            }
        }
        if (start < 0) {
            start = 0;
        }
        int toPage = curPageIndex;
        if (this.scrollForward) {
            toPage = this.curPageIndex + 1;
        } else {
            toPage = this.curPageIndex - 1;
        }

        // Only one page exists yet: append views for positions pageCapacity onward as nextPage and
        // defer the scroll to onLayout through scrollOnLayout.
        if (this.pageCount < 2) {
            LogCat.e("gridscrollview  -->  gridUpdate()   -->  新增第二页");
            this.scrollOnLayout = true;
            ArrayList views = new ArrayList();
            View itemView;
            for (int i = 0; i < itemCount; i++) {
                if (this.pageCapacity + i < this.adapter.getCount()) {
                    itemView = this.adapter.getView(this.pageCapacity + i, null, this);
                    ((View) itemView).setId(VIEW_ID_BASE + i + this.pageCapacity);
                    if (this.focusChangeListener != null) {
                        ((View) itemView).setOnFocusChangeListener(this.focusChangeListener);
                    }
                    ((View) itemView).setOnClickListener(this.itemClickListener);
                    addView((View) itemView);
                    views.add(itemView);
                }
            }
            this.nextPage = new GridScrollRow(this, null);
            this.currentPage.checked = true;
            this.nextPage.pageIndex = (this.curPageIndex + 1);
            this.nextPage.itemCount = itemCount;
            this.nextPage.views = views;
            this.nextPage.checked = false;
            this.loadedCount = (itemCount + this.loadedCount);
            this.curPageIndex = (1 + this.curPageIndex);
            this.pageCount = (1 + this.pageCount);

            if (this.addNewChildListener != null) {
                this.addNewChildListener.onAddNewChild();
            }
            return;
        }
        GridScrollRow targetRow = null;
        GridScrollRow keptRow = null;
        // The checked row is the off-screen one; rebuilding is skipped when its pageIndex is
        // within one of toPage, and also when nextPage is missing.
        if (currentPage.checked) {
            if (Math.abs(toPage - this.currentPage.pageIndex) < 2) {
                bool = false;
            }
        } else if ((this.nextPage == null) || (Math.abs(toPage - this.nextPage.pageIndex) < 2)) {
            bool = false;
        }

        if (this.currentPage.checked) {
            targetRow = this.currentPage;
            keptRow = this.nextPage;
        } else {
            targetRow = this.nextPage;
            keptRow = this.currentPage;
        }
        ((GridScrollRow) targetRow).pageIndex = toPage;
        ((GridScrollRow) targetRow).itemCount = itemCount;
        // Rebuild path: the hidden row is refilled from start and laid out again, and the scroll
        // waits for onLayout. loadedCount grows only while it is below the adapter count.
        if (bool) {
            rebuildPages((GridScrollRow) targetRow, keptRow, start);
            this.scrollOnLayout = true;
            if (!this.scrollForward) {
                this.curPageIndex -= 1;
            } else {
                if (this.loadedCount < this.adapter.getCount()) {
                    this.loadedCount = (itemCount + this.loadedCount);
                }
                this.curPageIndex = (1 + this.curPageIndex);
                this.pageCount = (1 + this.pageCount);
            }
            this.currentPage.checked = !this.currentPage.checked;
            this.nextPage.checked = !this.nextPage.checked;
            requestLayout();
            return;
        }
        // Flip path: the hidden row already holds the needed views, so the roles swap and the
        // scroll starts at once; pageFlipping tells the animation listener about this case.
        this.pageFlipping = true;
        LogCat.e("gridscrollview  -->  gridUpdate()   -->  前后翻页");
        this.currentPage.checked = !this.currentPage.checked;
        this.nextPage.checked = !this.nextPage.checked;
        if (!this.scrollForward) {
            this.curPageIndex -= 1;
        } else {

            this.curPageIndex += 1;
        }
        gridSmoothScrollBy();


    }

    /**
     * Re-attaches children so the kept row's views come first, then refills the other row by
     * passing its old views to adapter.getView as convertView for positions start onward, giving
     * each the id of its new position. Views past a row's itemCount are set GONE and left detached
     * but stay in the row's list for later reuse.
     */
    private void rebuildPages(GridScrollRow refillRow, GridScrollRow keptRow, int start) {
        if (start < 0) {
            start = 0;
        }
        // Detaching rather than removing keeps the View objects and their layout params for
        // re-attachment below.
        detachAllViewsFromParent();
        int i = keptRow.views.size();
        for (int j = 0; j < i; j++) {
            View keptView = (View) keptRow.views.get(j);
            if (j < keptRow.itemCount) {
                attachViewToParent(keptView, j, keptView.getLayoutParams());
            } else {
                keptView.setVisibility(View.GONE);
            }
        }
        int k = refillRow.itemCount;
        i = refillRow.views.size();
        for (int j = 0; j < i; j++) {
            View recycledView = (View) refillRow.views.get(j);
            if (j < k) {
                if (j + start < this.adapter.getCount()) {
                    View itemView = this.adapter.getView(j + start, recycledView, this);
                    itemView.setVisibility(View.VISIBLE);
                    itemView.setId(j + start + VIEW_ID_BASE);
                    attachViewToParent(itemView, keptRow.itemCount + j, itemView.getLayoutParams());
                }
            } else {
                recycledView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the shown row's views, which are nextPage's when currentPage is flagged checked and
     * currentPage's otherwise; returns null before any adapter is set.
     */
    public ArrayList<View> gridGetCurPageViews() {
        ArrayList views = null;
        if (this.currentPage == null) {
        } else if (this.currentPage.checked) {
            views = this.nextPage.views;
        } else {
            views = this.currentPage.views;
        }
        return views;
    }

    public void setOnAddNewChildListener(OnAddNewChildListener listener) {
        this.addNewChildListener = listener;
    }

    /**
     * Only raises pendingRefresh, which other code reads through isPendingRefresh.
     */
    public void gridFrushCurPage() {
        this.pendingRefresh = true;
    }

    /**
     * Makes a row's cells reachable or unreachable by focus search, either the item views
     * themselves or, when childrenFocusable is false, their child at focusChildIndex.
     * onScrollFinished turns this off for the off-screen row so D-pad moves cannot land on a page
     * scrolled out of view. It does nothing for a null or empty row.
     */
    private void setPageFocusable(GridScrollRow row, boolean focusable) {
        if ((row == null) || (row.views == null) || (row.views.size() == 0)) {
        } else {

            ArrayList<View> views = row.views;
            int i = views.size();
            int j = 0;
            if (focusable) {
                while (j < i) {
                    View itemView = (View) views.get(j);
                    if (itemView != null) {
                        if (this.childrenFocusable) {
                            if (itemView != null) {
                                itemView.setFocusable(true);
                                if (itemView.hasFocus()) {
                                    System.out.println("isAccessViewsFocus--第" + j + "个孩子获取到焦点了");
                                }

                            }

                        } else {

                            View childView = ((ViewGroup) itemView).getChildAt(this.focusChildIndex);
                            if (childView != null) {
                                childView.setFocusable(true);
                                if (childView.hasFocus()) {
                                    System.out.println("isAccessViewsFocus--第" + j + "个孩子的子孩子获取到焦点了");
                                }

                            }

                        }

                    }


                    j++;
                }
            } else {
                for (int k = 0; k < i; k++) {
                    View itemView = (View) views.get(k);
                    if (itemView != null) {
                        if (this.childrenFocusable) {
                            if (itemView != null) {
                                itemView.setFocusable(false);
                            }

                        } else {

                            View childView = ((ViewGroup) itemView).getChildAt(this.focusChildIndex);
                            if (childView != null) {
                                // Focus is cleared from the item before its child stops being
                                // focusable.
                                itemView.clearFocus();
                                childView.setFocusable(false);
                            }

                        }

                    }

                }
            }

        }
    }

    /**
     * Converts a view id to its index within the current page: id minus base gives the adapter
     * position, minus the positions of earlier pages; e.g. capacity 6, page 2 and position 8 give
     * 2.
     */
    public int gridGetViewIndex(View itemView) {
        return itemView.getId() - VIEW_ID_BASE - (curPageIndex - 1) * pageCapacity;
    }

    /**
     * Pages programmatically, with no focused cell: backward requests page curPageIndex-1 and
     * forward page curPageIndex+1, or it only reports the first or last page when there is none.
     * isStartChangePage is set first, and onScrollFinished clears it once computeScroll finds the
     * scroller idle.
     */
    public void gridSmoothScroll(boolean backward) {
        this.scrollPending = true;
        if (backward) {
            this.scrollForward = false;
            this.isStartChangePage = true;
            if (this.curPageIndex > 1) {
                if (this.pageChangedListener != null) {
                    this.pageChangedListener.onChagedPage(null, this.scrollForward, this.curPageIndex - 1, false);
                }

                gridUpdate();


            } else {
                this.locked = false;
                if (this.pageListener != null) {
                    this.pageListener.isFirstPage();
                }

                System.out.println("已经是第一页");
            }
        } else {
            this.isStartChangePage = true;
            this.scrollForward = true;
            if (this.curPageIndex * this.pageCapacity >= this.adapter.getCount()) {
                this.locked = true;
                if (this.scrollAnimListener != null) {

                    this.scrollAnimListener.onScrollAnim(true, null, this.pageFlipping);
                }

                if (this.pageChangedListener != null) {
                    this.pageChangedListener.onChagedPage(null, this.scrollForward, this.curPageIndex + 1, true);
                }

            } else {


                if (this.pageChangedListener != null) {
                    this.pageChangedListener.onChagedPage(null, this.scrollForward, this.curPageIndex + 1, false);
                }

                gridUpdate();

            }

        }

    }

    public void gridSetOnItemFocusListener(View.OnFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    public OnGridItemClickListener getOnGridItemClickListener() {
        return this.gridItemClickListener;
    }

    public void setOnGridItemClickListener(OnGridItemClickListener listener) {
        this.gridItemClickListener = listener;
    }

    public OnScrollAnimListener getOnScrollAnimListener() {
        return this.scrollAnimListener;
    }

    public void setOnScrollAnimListener(OnScrollAnimListener listener) {
        this.scrollAnimListener = listener;
    }

    public int gridGetRowSpace() {
        return this.rowSpace;
    }

    public void gridSetRowSpace(int space) {
        this.rowSpace = space;
    }

    public int gridGetColumnSpace() {
        return this.columnSpace;
    }

    public void gridSetColumnSpace(int space) {
        this.columnSpace = space;
    }

    /**
     * Counts pages loaded so far; it grows with forward moves and is not reduced when paging back.
     */
    public int getPageNum() {
        return this.pageCount;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public int gridGetCurPageIndex() {
        return this.curPageIndex;
    }

    /**
     * Returns the number of cells per page.
     */
    public int gridGetMaxPageCount() {
        return this.pageCapacity;
    }

    public OnChagedPageListener getOnChagedPageListener() {
        return this.pageChangedListener;
    }

    public void setOnChagedPageListener(OnChagedPageListener listener) {
        this.pageChangedListener = listener;
    }

    /**
     * Call before gridSetAdapter, because the page capacity decides how many views the first page
     * gets and where every page starts.
     */
    public void gridSetLayout(int columns, int rows) {
        this.columnCount = columns;
        this.rowCount = rows;
        this.pageCapacity = (this.columnCount * this.rowCount);
    }

    /**
     * Scrolls to an absolute position by taking the delta from the scroller's final position,
     * which is where the last animation ends rather than where the view currently is.
     */
    public void gridSmoothScrollTo(int x, int y) {
        gridSmoothScrollBy(x - this.scroller.getFinalX(), y - this.scroller.getFinalY());
        this.isStartChangePage = true;
    }

    public int gridGetDuration() {
        return this.scrollDuration;
    }

    public void gridSetDuration(int duration) {
        this.scrollDuration = duration;
    }

    /**
     * Starting from the final rather than the current position means a scroll begun mid-animation
     * adds to the earlier target.
     */
    public void gridSmoothScrollBy(int dx, int dy) {
        this.isStartChangePage = true;

        this.scroller.startScroll(this.scroller.getFinalX(), this.scroller.getFinalY(), dx, dy, this.scrollDuration);
        invalidate();

    }

    /**
     * HORITATION, 0 and the default, pages left and right, and VERTICAL pages up and down; the
     * choice sets the axis for layout offsets, the measured pageSize and scrolling.
     */
    public void gridSetOrientation(int newOrientation) {
        this.orientation = newOrientation;
    }

    /**
     * The direction comes from forward, which is stored in scrollForward after the scroll
     * starts.
     */
    public void gridSmoothScrollBy(boolean forward) {
        // Backward from page 1 does not scroll; it pins curPageIndex to 1 and reports the first
        // page. Unlike the no-argument form, isStartChangePage is left unchanged.
        if ((this.curPageIndex <= 1) && (!forward)) {
            this.curPageIndex = 1;
            if (this.pageListener != null) {
                this.pageListener.isFirstPage();
            }
            System.out.println("已经是第一页");
        } else {

            if (this.orientation == HORITATION) {
                this.scroller.startScroll(this.scroller.getFinalX(), this.scroller.getFinalY(), forward ? this.pageSize : -this.pageSize, 0, this.scrollDuration);
            } else {
                this.scroller.startScroll(this.scroller.getFinalX(), this.scroller.getFinalY(), 0, forward ? this.pageSize : -this.pageSize, this.scrollDuration);
            }
            this.scrollForward = forward;
            invalidate();
        }
    }

    /**
     * Scrolls one page along the orientation axis in the direction of scrollForward and marks a
     * page change, so computeScroll calls onScrollFinished when the scroll ends.
     */
    public void gridSmoothScrollBy() {
        this.isStartChangePage = true;
        if (this.orientation == HORITATION) {
            this.scroller.startScroll(this.scroller.getFinalX(), this.scroller.getFinalY(), this.scrollForward ? this.pageSize : -this.pageSize, 0, this.scrollDuration);
        } else {

            this.scroller.startScroll(this.scroller.getFinalX(), this.scroller.getFinalY(), 0, this.scrollForward ? this.pageSize : -this.pageSize, this.scrollDuration);
        }
        invalidate();

    }

    /**
     * Sets the scroller's target back to the origin so the next startScroll begins from 0.
     */
    private void resetScroll() {
        this.scroller.setFinalX(0);
        this.scroller.setFinalY(0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the scroller still runs, its current offset is applied and a redraw requested for
        // the next frame. Once it is idle, a pending page change is finished and keyScrolling is
        // cleared, which lets doKeyEventVertical take keys again.
        if (this.scroller.computeScrollOffset()) {
            scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            invalidate();
        } else {
            if (this.isStartChangePage) {
                onScrollFinished();
            }

            this.keyScrolling = false;
        }
        super.computeScroll();
    }

    /**
     * Runs once a page scroll ends. It picks the shown row, works out which cell should take focus
     * and focuses it, then makes the hidden row unfocusable and the shown row focusable, unlocks
     * and notifies the scroll animation listener. curPageIndex already holds the new page here.
     */
    private void onScrollFinished() {
        GridScrollRow shownRow = null;
        GridScrollRow hiddenRow = null;
        if (this.currentPage.checked) {
            shownRow = this.nextPage;
            hiddenRow = this.currentPage;
        } else {
            shownRow = this.currentPage;
            hiddenRow = this.nextPage;
        }

        if (this.orientation == HORITATION) {
            //左右滑动，focusIndex 的创建
            int crossStep = (1 + (this.rowCount - 1) * this.columnCount);
            this.focusIndex = (this.crossBorderIndex + (this.scrollForward ? crossStep : -crossStep)
                    - this.pageCapacity * (this.curPageIndex - 1));
            // A short last page may lack that cell, so focus moves to the first cell of each
            // earlier row until one exists. With 2 items and focusIndex 3, which is row 2, the
            // first step already gives index 0.
            if ((this.scrollForward) && (this.focusIndex > shownRow.itemCount - 1)) {
                int i = (1 + this.focusIndex) / this.columnCount + ((1 + this.focusIndex) % this.columnCount == 0 ? 0 : 1);
                int k = i - 1;
                this.focusIndex = ((k - 1) * this.columnCount);
                for (int n = this.focusIndex; n > shownRow.itemCount - 1; n = this.focusIndex) {
                    k -= 1;
                    this.focusIndex = ((k - 1) * this.columnCount);
                }
            }
        } else {
            //简单赋值

            this.focusIndex = (this.scrollForward ? 0 : this.rowCount - 1);
            // Vertical paging focuses index 0 going forward and rowCount-1 going back, capped at
            // the shown row's last item; e.g. 2 rows give index 1.
            if (this.focusIndex >= shownRow.itemCount) {
                this.focusIndex = (shownRow.itemCount - 1);
            }
        }
        System.out.println("动画完成，设置焦点位置curFocusViewId：" + this.focusIndex);
        View focusView = null;
        Object focusTarget = shownRow.views;
        // A negative or out-of-range index leaves focus where it is, and focusView stays null for
        // the listener.
        if ((this.focusIndex >= 0) && (this.focusIndex < ((ArrayList) focusTarget).size())) {
            focusView = (View) ((ArrayList) focusTarget).get(this.focusIndex);
            if (focusView != null) {
                // Focus goes to the item itself or, when items are not focusable, to its child at
                // focusChildIndex, which is made focusable first.
                if (this.childrenFocusable) {
                    focusView.setFocusable(true);
                    if (focusView.requestFocus()) {
                        System.out.println("view 本身可以获取焦点， 获取焦点的孩子是本页中第 " + this.focusIndex + " 个孩子");
                    } else {

                        System.out.println("view 本身可以获取焦点，但是获取焦点失败");
                    }
                } else {

                    focusTarget = ((ViewGroup) focusView).getChildAt(this.focusChildIndex);
                    if (focusTarget != null) {
                        ((View) focusTarget).setFocusable(true);
                        if (((View) focusTarget).requestFocus()) {
                            System.out.println("view 本身不可以获取焦点， 但子孩子可以获取焦点，获取焦点的孩子是第 " + this.focusIndex + " 个孩子的第 " + this.focusChildIndex + " 个孩子");
                        } else {

                            System.out.println("vChild 获取焦点失败");
                        }
                    } else {
                        System.out.println("无法找到获取焦点的view");
                    }
                }
            } else {
                System.out.println("无法找到获取焦点的第" + this.focusIndex + "个view");
            }
        }
        // Focus has already moved to the shown row before the hidden row stops being focusable,
        // and the shown row becomes fully focusable afterwards.
        setPageFocusable(hiddenRow, false);
        this.locked = false;
        // The listener hears starting=false with the new focus view, or null, and the pageFlipping
        // value, which is then cleared.
        if (this.scrollAnimListener != null) {
            this.scrollAnimListener.onScrollAnim(false, focusView, this.pageFlipping);
            this.pageFlipping = false;
        } else {
            LogCat.e("onScrollAnimListener == null");
        }
        setPageFocusable(shownRow, true);
        // Clearing this last re-enables key dispatch in dispatchKeyEvent.
        this.isStartChangePage = false;
    }

    /**
     * Adapter position of the first cell on the current page; e.g. capacity 6 on page 3 gives 12.
     */
    public int gridGetFirstVisibleIndex() {
        return this.pageCapacity * (this.curPageIndex - 1);
    }

    public void setPageListener(
            PageListener listener) {
        this.pageListener = listener;
    }

    public interface OnAddNewChildListener {
        void onAddNewChild();
    }

    public interface OnChagedPageListener {
        /**
         * pageIndex is the target page, and lastPage is true when there are no items past the
         * current page; view is null for programmatic paging.
         */
        void onChagedPage(View view, boolean forward, int pageIndex, boolean lastPage);
    }


    public interface OnGridItemClickListener {
        void onGridItemClick(View view, int position);
    }


    public interface OnKeyDownEventListener {
        /**
         * downward is true for DOWN off the grid and false for UP, and for UP the returned value
         * decides whether the event is consumed.
         */
        boolean onKeyDownEvent(KeyEvent event, boolean downward);
    }

    public interface OnScrollAnimListener {
        /**
         * starting is true when a page change or a last-page hit begins and false from
         * onScrollFinished; flipping carries pageFlipping.
         */
        void onScrollAnim(boolean starting, View focusView, boolean flipping);
    }

    public interface PageListener {
        /**
         * isFirstPage is called whenever a backward move is requested on page 1.
         */
        void isFirstPage();

        void isLastPage();
    }
}
