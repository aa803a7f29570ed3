/*
 * Tests the search screen: its eight hot words, the recommended products, searching by hot word or
 * typed keyword, paging results, and empty or unmatched keywords. grid() reaches the
 * GridScrollView inside a ProductListView, or returns null while that list is absent. The results
 * list only exists after a search. openSearch waits for the hot words and the recommended grid.
 * search() types into the field and presses the search button, and openCell opens a cell and waits
 * for its detail title.
 */
package com.cyvovo.tv.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovo.tv.AppTest;
import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.widget.GridScrollView;
import com.cyvovo.tv.ui.widget.ProductListView;

import org.junit.Test;

public class SearchActivityTest extends AppTest {
	/**
	 * Result cells are looked up by CELL plus their position in the results, as findViewById does
	 * below.
	 */
	private static final int CELL = 34952;

	private ViewGroup hotWords() {
		return view(R.id.hot_word_row_child_search);
	}

	private GridScrollView grid(int id) {
		ProductListView list = view(id);
		// This is null before any search, because the results list is not on screen yet.
		return list == null ? null : list.gridPageView;
	}

	private static String title(View cell) {
		return ((TextView) cell.findViewById(R.id.product_title)).getText().toString();
	}

	/** As the main screen's search button opens it. */
	private void openSearch() {
		start(SearchActivity.class, new Intent());
		tv.until(() -> hotWords().getChildCount() > 0 && grid(R.id.product_list_child_search).getChildCount() > 0, 8000);
	}

	private void search(String keyword) {
		focus(R.id.home_search);
		tv.type(keyword);
		focus(R.id.search_btn);
		tv.key("ok");
	}

	private void openCell(View cell, String name) {
		cell.requestFocus();
		tv.key("ok");
		tv.until(() -> tv.top() instanceof ProductDetailActivity && text(R.id.product_title).equals(name), 8000);
	}

	@Test
	public void hotWordButtonSearchesAndAResultOpensDetail() {
		openSearch();
		assertEquals(8, hotWords().getChildCount());
		assertEquals("红酒", ((TextView) hotWords().getChildAt(0)).getText().toString());
		// The fourth hot word is 啤酒, which the search field then shows.
		hotWords().getChildAt(3).requestFocus();
		tv.key("ok");
		// The results list appears after the search, holding four products.
		tv.until(() -> grid(R.id.grid_view_lay) != null && grid(R.id.grid_view_lay).getChildCount() == 4, 8000);
		assertEquals("啤酒", text(R.id.home_search));
		assertEquals("搜索“啤酒”全部产品", text(R.id.product_title));
		openCell(grid(R.id.grid_view_lay).getChildAt(1), "百威啤酒 500ml×24罐");
	}

	@Test
	public void typedKeywordPagesThroughAllResults() {
		openSearch();
		search("酒");
		tv.until(() -> grid(R.id.grid_view_lay) != null && grid(R.id.grid_view_lay).getChildCount() == 10, 8000);
		GridScrollView results = grid(R.id.grid_view_lay);
		// Only the first page of ten is loaded at first.
		assertEquals(10, GridScrollView.getAdapter(results).getCount());
		// RIGHT past the last column asks for the next page of the 20 matches.
		results.findViewById(CELL + 4).requestFocus();
		tv.key("right");
		// The grid scrolls to the page that came back and focuses its first cell.
		tv.until(() -> results.findViewById(CELL + 10) != null && results.findViewById(CELL + 10).hasFocus(), 8000);
		// Both pages are now in the adapter, and the grid reports page 2 as current.
		assertEquals(20, GridScrollView.getAdapter(results).getCount());
		assertEquals(2, GridScrollView.getCurPageIndex(results));
		openCell(results.findViewById(CELL + 10), "洋河梦之蓝M3 52度500ml");
	}

	@Test
	public void emptyOrUnmatchedKeywordIsReportedAndANewOneSearchesInTheSamePage() {
		openSearch();
		focus(R.id.search_btn);
		// An empty field is refused with a toast and no search runs.
		tv.key("ok");
		assertEquals("请输入检索内容！", toast());
		search("可乐");
		tv.until(() -> "未检索到您的搜索内容！".equals(toast()), 8000);
		// An unmatched keyword leaves the results grid empty.
		assertEquals(0, grid(R.id.grid_view_lay).getChildCount());

		((TextView) view(R.id.home_search)).setText("");
		search("茅台");
		tv.until(() -> grid(R.id.grid_view_lay).getChildCount() == 2, 8000);
		assertEquals("贵州茅台酒飞天53度500ml", title(grid(R.id.grid_view_lay).getChildAt(0)));
		assertEquals("搜索“茅台”全部产品", text(R.id.product_title));
		// Both searches ran in one result page: one Back returns to the hot words.
		tv.key("back");
		tv.until(() -> hotWords() != null && hotWords().getChildCount() == 8, 5000);
	}

	@Test
	public void recommendedProductsOpenDetailAndStayOnReturn() {
		openSearch();
		GridScrollView recommended = grid(R.id.product_list_child_search);
		assertEquals(4, recommended.getChildCount());
		assertEquals("贵州茅台酒飞天53度500ml", title(recommended.getChildAt(2)));
		openCell(recommended.getChildAt(2), "贵州茅台酒飞天53度500ml");
		tv.key("back");
		tv.until(() -> tv.top() instanceof SearchActivity, 3000);
		// Coming back does not load the hot words a second time.
		tv.settle(2000);
		assertEquals(8, hotWords().getChildCount());
	}
}
