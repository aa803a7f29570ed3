/*
 * Compound TV widget that inflates a layout holding a paged grid, previous and next buttons and a
 * page-indicator view, then wires them together. The constructor only inflates, finds the child
 * views and sets up the animator helper. show(c, r) must be called afterwards: it sets up the
 * grid, sets the indicator count, attaches the listeners and sets button visibility, in that
 * order. The static getter and setter pairs expose private state to code outside the class, such
 * as the listener and handler objects that are built with this view. That state includes the
 * scrolling and autoScrolling flags, the dialog and the adapter map.
 */
package com.cyvovo.tv.ui.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.ProductListViewPagerAdapter;
import com.cyvovo.tv.utils.AnimatorUtils;
import com.cyvovo.tv.utils.UIUtils;

import unnamed.ProductScrollerAnimListener;
import unnamed.ProductScrollerClickListener;
import unnamed.ProductScrollerFocusListener;
import unnamed.ProductScrollerGridItemClickListener;
import unnamed.ProductScrollerHandler;
import unnamed.ProductScrollerPageChangeListener;

@SuppressLint("HandlerLeak")
public class ProductScrollerView extends LinearLayout {

    private GridPageView gridPageView;

    private Button prevButton;

    private Button nextButton;

    private int pageCount;

    private SparseArray<ProductListViewPagerAdapter> pageAdapters;

    private TipLoopView tipLoopView;
    private boolean scrolling;
    private boolean autoScrolling;
    private AnimatorUtils animatorUtils;
    /**
     * Assigned during field initialisation, which runs after super() but before the rest of the
     * constructor body, so the handler receives this view before its children are inflated.
     */
    public Handler handler = new ProductScrollerHandler(this);
    private AlertDialog dialog;
    private boolean showTip;

    public static GridPageView getGridPageView(ProductScrollerView psv) {
        return psv.gridPageView;
    }

    public static AnimatorUtils getAnimatorUtils(ProductScrollerView psv) {
        return psv.animatorUtils;
    }

    public static AlertDialog getDialog(ProductScrollerView psv) {
        return psv.dialog;
    }

    public static void setDialog(ProductScrollerView psv, AlertDialog dialog) {
        psv.dialog = dialog;
    }

    public static TipLoopView getTipLoopView(ProductScrollerView psv) {
        return psv.tipLoopView;
    }

    public static Button getPrevButton(ProductScrollerView psv) {
        return psv.prevButton;
    }

    public static Button getNextButton(ProductScrollerView psv) {
        return psv.nextButton;
    }

    public static void setScrolling(ProductScrollerView psv, boolean scrolling) {
        psv.scrolling = scrolling;
    }

    public static boolean isScrolling(ProductScrollerView psv) {
        return psv.scrolling;
    }

    /**
     * Returns a raw SparseArray that stays null until show() has run initGrid.
     */
    public static SparseArray getPageAdapters(ProductScrollerView psv) {
        return psv.pageAdapters;
    }

    public static void setAutoScrolling(ProductScrollerView psv, boolean autoScrolling) {
        psv.autoScrolling = autoScrolling;
    }

    public static boolean isAutoScrolling(ProductScrollerView psv) {
        return psv.autoScrolling;
    }

    public static Context getViewContext(ProductScrollerView psv) {
        return psv.context;
    }

    public ProductScrollerView(Context context) {
        this(context, null);
    }

    public ProductScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // Stored in a field declared at the bottom of the class, which initGrid and getViewContext
        // read.
        this.context = context;
        UIUtils.getLayoutInflater(context).inflate(R.layout.product_scroller, this);
        findViews();
        animatorUtils = new AnimatorUtils();
        animatorUtils.scale = 1.2f;
    }

    /**
     * c and r go to gridSetLayout as columns and rows. initGrid must run first because updateTip
     * and updateButtons read the page count and current page index that the grid now holds.
     * setIsShowTip takes effect only if it is called before this method, because showTip is read
     * only here.
     */
    public void show(int c, int r) {
        // The page count is fixed at three whatever the arguments are, and the grid, the indicator
        // and the button logic all read this one value.
        pageCount = 3;
        initGrid(context, c, r);
        updateTip();
        bindListeners();
        updateButtons();
    }

    public void setIsShowTip(boolean isShow) {
        this.showTip = isShow;
    }

    private void findViews() {
        prevButton = findViewById(R.id.gallery_prev);
        nextButton = findViewById(R.id.gallery_next);
        gridPageView = findViewById(R.id.grid_layout);
        tipLoopView = findViewById(R.id.tiplayout);
    }

    /**
     * Each call builds a new adapter map, so calling show() again drops any adapters stored by an
     * earlier call.
     */
    private void initGrid(Context context, int c, int r) {
        gridPageView.gridSetOnItemFocusListener(new ProductScrollerFocusListener(this, null));
        gridPageView.gridSetChildPadding(69);
        gridPageView.gridSetLayout(c, r);
        gridPageView.gridSetColumnSpace(63);
        gridPageView.gridSetRowSpace(63);
        gridPageView.gridSetDuration(1000);
        gridPageView.gridSetTotalPageCount(pageCount);
        pageAdapters = new SparseArray<ProductListViewPagerAdapter>();

    }

    /**
     * This method only ever makes the indicator visible, never hides it, so with showTip false the
     * layout's own visibility stays in force.
     */
    private void updateTip() {
        if (showTip) {
            tipLoopView.setVisibility(VISIBLE);
        }

        tipLoopView.setTipCount(pageCount);

    }


    private void bindListeners() {
        // 点击联想商品详情
        gridPageView.setOnGridItemClickListener(new ProductScrollerGridItemClickListener(this));
        // 翻页监听
        gridPageView.setOnChagedPageListener(new ProductScrollerPageChangeListener(this));
        // 翻页动画效果监听
        gridPageView.setOnScrollAnimListener(new ProductScrollerAnimListener(this));
        // A single listener instance serves both buttons.
        ProductScrollerClickListener psClickListener = new ProductScrollerClickListener(this, null);
        prevButton.setOnClickListener(psClickListener);
        nextButton.setOnClickListener(psClickListener);
    }

    /**
     * Static wrapper that lets code outside the class re-run the private updateButtons after a
     * page change.
     */
    public static void refreshButtons(ProductScrollerView psv) {
        psv.updateButtons();
    }

    /**
     * Index 1 counts as the first page. With pageCount 3: index 1 hides prev and shows next, index
     * 2 shows both, and index 3 hides next but leaves prev as it was.
     */
    private void updateButtons() {
        if (pageCount <= 1) {
            prevButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        } else if (gridPageView.gridGetCurPageIndex() == 1 && pageCount > 1) {
            prevButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (gridPageView.gridGetCurPageIndex() >= pageCount) {
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    private Context context;
}
