/*
 * Compound widget that wraps a GridScrollView with previous and next page buttons. The expected
 * order is setGridLayout and setTipPageCount first, then init. init applies the layout, attaches
 * the page-change listener and the shared button listener, and sets the buttons for page 1.
 * setAdapter and setOnItemFocusListener pass straight through to the grid. controllerIndicate is
 * public and takes the current page index. The caller's OnPageChangedListener is only stored here
 * and exposed through a static getter.
 */
package com.cyvovo.tv.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvovo.tv.R;
import com.cyvovo.tv.utils.AnimatorUtils;
import com.cyvovo.tv.utils.UIUtils;

import unnamed.RecordViewPageButtonListener;
import unnamed.RecordViewPageListener;

@SuppressLint("HandlerLeak")
public class RecordView extends LinearLayout {

    public GridScrollView gridPageView;

    private Button prevButton;

    private Button nextButton;

    private int gridColumns;

    private int gridRows;

    /**
     * Defaults to 0, so unless it is set before init, controllerIndicate keeps both buttons
     * hidden.
     */
    private int tipPageCount;

    private OnPageChangedListener pageChangedListener;

    public AnimatorUtils animationUtils;

    public static Button getPrevButton(RecordView view) {
        return view.prevButton;
    }

    public static Button getNextButton(RecordView view) {
        return view.nextButton;
    }

    public static OnPageChangedListener getPageChangedListener(RecordView view) {
        return view.pageChangedListener;
    }

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        UIUtils.getLayoutInflater(context).inflate(R.layout.record_layout, this);
        findViews();
        // Both buttons stay hidden from construction until init runs controllerIndicate.
        prevButton.setVisibility(INVISIBLE);
        nextButton.setVisibility(INVISIBLE);
        animationUtils = new AnimatorUtils();
    }

    /**
     * Only stores the values; they reach the grid in bindGrid, so a change made after init has no
     * effect until init runs again.
     */
    public void setGridLayout(int c, int r) {
        this.gridColumns = c;
        this.gridRows = r;
    }

    public void setTipPageCount(int count) {
        this.tipPageCount = count;
    }

    private void findViews() {
        prevButton = findViewById(R.id.gallery_prev);
        nextButton = findViewById(R.id.gallery_next);
        gridPageView = findViewById(R.id.grid_layout);
    }

    public void upDateGrid(){
        gridPageView.gridUpdate();
    }
    /**
     * bindGrid runs before the buttons are set up, and controllerIndicate(1) assumes the grid
     * starts on its first page, which is index 1.
     */
    public void init() {
        bindGrid();
        // 给按钮赋值
        RecordViewPageButtonListener clickListener = new RecordViewPageButtonListener(this, null);
        prevButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        controllerIndicate(1);
    }

    /**
     * 绑定GRID
     */
    private void bindGrid() {
        gridPageView
                .gridSetLayout(gridColumns, gridRows);
        // 翻页监听
        gridPageView.setOnChagedPageListener(new RecordViewPageListener(this));
    }

    /**
     * *******************************************************
     * Function: setOnItemFocusListener
     *
     * @description: Grid焦点监听
     *               Return: void *
     * ******************************************************
     */
    public void setOnItemFocusListener(OnFocusChangeListener itemFocusListener) {
        gridPageView.gridSetOnItemFocusListener(itemFocusListener);
    }

    public void setAdapter(BaseAdapter baseAdapter) {
        gridPageView.gridSetAdapter(baseAdapter);
    }

    /**
     * Focuses direct child 0 of the grid and does nothing when the grid has no children.
     */
    public void requestFocusFirstChild() {
        if (gridPageView.getChildAt(0) != null)
            gridPageView.getChildAt(0).requestFocus();
    }

    /**
     * *******************************************************
     * Function: controllerIndicate
     *
     * @description: 控制翻页指示
     *               Return: void *
     * ******************************************************
     */
    public void controllerIndicate(int curIndex) {

        // Every branch sets both buttons. With tipPageCount 4: index 1 shows only next, indexes 2
        // and 3 show both, and index 4 or higher shows only prev.
        if (tipPageCount <= 1) {
            prevButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        } else if (curIndex == 1 && tipPageCount > 1) {
            prevButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (curIndex >= tipPageCount) {
            nextButton.setVisibility(View.INVISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    public void setOnPageChangedListener(OnPageChangedListener pageChangedListener) {
        this.pageChangedListener = pageChangedListener;
    }

    /**
     * This view never calls the listener itself; it only holds it for getPageChangedListener.
     */
    public interface OnPageChangedListener {
        void onPageChanged(View view, boolean goingRight, int pageIndex, boolean auto);
    }
}
