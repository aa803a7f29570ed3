/*
 * Wraps a paged GridScrollView between previous and next buttons inflated from
 * widget_product_list, and passes grid settings straight to the grid. init must be called to bind
 * the grid's page-change and item-click callbacks. Those callback objects receive this view, and
 * the static getters give them the listeners registered here. controllerIndicate shows or hides
 * the arrows from the current page and the page count.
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
import com.cyvovo.tv.utils.UIUtils;

import unnamed.ProductListGridItemClickListener;
import unnamed.ProductListPageChangeListener2;

/**
 * 商品列表显示的自定义封装，主要是针对gridview的封装；
 * 
 */
@SuppressLint("HandlerLeak")
public class ProductListView extends LinearLayout {

	private Button prevButton;
	private Button nextButton;
	public GridScrollView gridPageView;
	private int pageCount;

	private OnPageChangedListener pageChangedListener;
	private OnGridItemClickedListener gridItemClickedListener;

	public static OnPageChangedListener getPageChangedListener(ProductListView view) {
		return view.pageChangedListener;
	}

	public static OnGridItemClickedListener getGridItemClickedListener(ProductListView view) {
		return view.gridItemClickedListener;
	}

	public ProductListView(Context context) {
		this(context, null);
	}

	public ProductListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		UIUtils.getLayoutInflater(context).inflate(
				R.layout.widget_product_list, this);
		findViews();
		// The arrows start invisible but still take space, until setPageCount or
		// controllerIndicate shows them.
		this.prevButton.setVisibility(View.INVISIBLE);
		this.nextButton.setVisibility(View.INVISIBLE);
	}

	public void setHasIndicate(boolean left){
		// Passing false makes both arrows GONE so they take no space; passing true changes
		// nothing. A later controllerIndicate call can make them visible again.
		if(!left){
			this.prevButton.setVisibility(View.GONE);
			this.nextButton.setVisibility(View.GONE);
		}
	}
	
	
	public void setGridOrientation(int orientation){
		// Only 0 selects orientation 0; every other value selects 1.
		if(orientation==0){
			this.gridPageView.gridSetOrientation(0);
		}else{
			this.gridPageView.gridSetOrientation(1);
		}
	}
	//grid的设置
	public void setGridPadding(int padding) {
		this.gridPageView.gridSetChildPadding(padding);
	}

	public void setGridSpace(int rowSpace,int columnSpace) {
		this.gridPageView.gridSetColumnSpace(columnSpace);
		this.gridPageView.gridSetRowSpace(rowSpace);
	}
	/**
	 * 设置行数和列数
	 */
	public void setGridLayout(int verticalSpacing,
			int horizontalSpacing) {
		this.gridPageView.gridSetLayout(verticalSpacing, horizontalSpacing);

	}

	public void initGridView() {
		this.gridPageView.gridInitialize();
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		// Resets the arrows as if on page 1, so next shows only when there is more than one page.
		controllerIndicate(0x01);
	}

	public int getGridViewIndex(View view){
		return this.gridPageView.gridGetViewIndex(view);
	}
	/**
	 * 设置child的焦点监听
	 * @param onItemFocusListener
	 */
	public void setGridItemOnFocusListener(OnFocusChangeListener onItemFocusListener){
		this.gridPageView.gridSetOnItemFocusListener(onItemFocusListener);
	}
	
	/**
	 * 查找布局中的子控件
	 */
	private void findViews() {
		prevButton = (Button) findViewById(R.id.prevBtn);
		nextButton = (Button) findViewById(R.id.nextBtn);
		this.gridPageView = (GridScrollView) findViewById(R.id.productlist_gridView);
	}

	public void init() {
		bindListeners();
	}

	/**
	 * Until init runs, the grid has no page-change or item-click callback from this view.
	 */
	private void bindListeners() {

		this.gridPageView
				.setOnChagedPageListener(new ProductListPageChangeListener2(this));

		this.gridPageView
				.setOnGridItemClickListener(new ProductListGridItemClickListener(
						this));
	}

	/**
	 * 提供一个child被点击时的监听事件
	 * @param onClickListener
	 */
	public void setOnGridItemClickedListener(
			OnGridItemClickedListener onClickListener) {
		this.gridItemClickedListener = onClickListener;
	}

	
	/**
	 * 页面数据变化的监听
	 * @param onPageChangedListener
	 */
	public void setOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
		this.pageChangedListener = onPageChangedListener;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.gridPageView.gridSetAdapter(adapter);
	}

	/**
	 * 对左右箭头的显示控制
	 * 最初的话，默认不显示；如果数据有了，显示后箭头；当正在滚动的是时候，处理前后箭头
	 * @param page 当前页数
	 */
	public void controllerIndicate(int page) {
		// Pages count from 1. Example with five pages: page 1 shows next only, page 3 shows both,
		// and page 5 or higher shows previous only. Page 0 falls to the last branch and also shows
		// both, while a page count of one or less hides both arrows.
		if (this.pageCount <= 1) {
			this.prevButton.setVisibility(View.INVISIBLE);
			this.nextButton.setVisibility(View.INVISIBLE);
		} else if ((page == 1) && (this.pageCount > 1)) {
			this.prevButton.setVisibility(View.INVISIBLE);
			this.nextButton.setVisibility(View.VISIBLE);
		} else if (page >= this.pageCount) {
			this.nextButton.setVisibility(View.INVISIBLE);
			this.prevButton.setVisibility(View.VISIBLE);
		} else {
			this.prevButton.setVisibility(View.VISIBLE);
			this.nextButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * View显示在Grid上时的监听事件；主要实现点击事件
	 * 
	 */
	public interface OnGridItemClickedListener {
		/**
		 * View被点击时的回调
		 * @param view
		 *            被点击的视图
		 * @param position
		 *            视图所在位置
		 */
		void onGridItemClicked(View view, int position);
	}

	/**
	 * 监听动态加载数据的翻页动作
	 */
	public interface OnPageChangedListener {
		/**
		 * 描述：翻页动作的监听事件
		 * @param view 当前页面的view
		 * @param leftFlag true为向左翻页 ，false为向右翻页
		 * @param pageIndex 当前页数的位置
		 * @param scrollPreFlag 该页是否需要显示回滚按钮
		 */
		void onPageChanged(View view, boolean leftFlag, int pageIndex, boolean scrollPreFlag);
	}
}
