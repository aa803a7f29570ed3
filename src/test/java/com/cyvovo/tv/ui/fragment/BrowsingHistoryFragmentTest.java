/*
 * Checks the browsing-history screen. It seeds the local database with watch records for five
 * videos and visit records for five products, both built from the stub server's seed data. It then
 * opens the user-centre activity with history selected and checks paging, focus and that a cell
 * opens its detail screen. Video records come from the favourites test's static builder and title
 * reader, so changing those helpers affects both classes. The second test seeds nothing and
 * expects both empty texts.
 */
package com.cyvovo.tv.ui.fragment;

import static com.cyvovo.tv.ui.fragment.PersonalFavoriteFragmentTest.title;
import static com.cyvovo.tv.ui.fragment.PersonalFavoriteFragmentTest.video;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovo.tv.AppTest;
import com.cyvovo.tv.R;
import com.cyvovo.tv.db.DBManager;
import com.cyvovo.tv.db.ProductRecord;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.ui.activity.UserOperationActivity;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;
import com.cyvovo.tv.ui.widget.RecordView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BrowsingHistoryFragmentTest extends AppTest {

	/**
	 * The database is opened on the test application, and records added through it before
	 * openHistory are the ones the screen lists.
	 */
	private final DBManager db = new DBManager(RuntimeEnvironment.getApplication());

	/** The seed's product as the product detail screen records a visit. */
	private ProductRecord product(String pid) {
		for (Object o : (List<?>) server.data().get("products")) {
			Map<?, ?> p = (Map<?, ?>) o;
			if (pid.equals(p.get("pid"))) {
				ProductRecord r = new ProductRecord();
				r.pid = pid;
				r.name = (String) p.get("productName");
				r.price = (String) p.get("price");
				r.cyvovoPrice = (String) p.get("salePrice");
				// The image path is built from the pid rather than read from the seed entry.
				r.image_url = "products/" + pid + ".jpg";
				return r;
			}
		}
		// An unknown pid fails at once instead of adding a half-filled record.
		throw new IllegalArgumentException(pid);
	}

	private ViewGroup grid(int id) {
		return this.<RecordView>view(id).gridPageView;
	}

	private void openHistory() {
		// Extra value 1 selects the history page; the favourites, orders and cart tests use 0, 2
		// and 3.
		start(UserOperationActivity.class, new Intent().putExtra("USERCENTER_TEMP", 1));
	}

	@Test
	public void watchedVideosAndViewedProductsPageInTheirRecordViewsAndOpenTheirDetail() throws Exception {
		for (String id : new String[] {"106", "107", "108", "109", "110"}) {
			db.addVideoRecord(video(server, id));
		}
		for (String pid : new String[] {"1001", "1002", "1003", "1006", "1012"}) {
			db.addProduct(product(pid));
		}
		openHistory();
		// Newest first, four a page; the first video has the focus.
		assertEquals("酒杯的选择", title(tv.focused(), R.id.video_title));
		assertEquals(4, grid(R.id.video_record_view).getChildCount());
		assertEquals("青岛啤酒经典1903 500ml×24罐", title(grid(R.id.product_record_view).getChildAt(0), R.id.text));
		assertEquals(View.VISIBLE, tv.focused().findViewById(R.id.recommendFavorites).getVisibility());

		// From the first and newest video, four right presses reach the fifth, which is video 106
		// on the second page.
		tv.key("right").key("right").key("right").key("right");
		assertEquals("餐酒搭配基础", title(tv.focused(), R.id.video_title));
		tv.key("ok");
		assertEquals(VideoPlaydetailActivity.class, tv.top().getClass());
		assertEquals("餐酒搭配基础", text(R.id.tv_name));
		tv.key("back");

		assertEquals(UserOperationActivity.class, tv.top().getClass());
		// Focus is set on the fourth product cell directly, so the single right press crosses onto
		// the second page's product.
		grid(R.id.product_record_view).getChildAt(3).requestFocus();
		tv.key("right");
		assertEquals("拉菲传奇波尔多红葡萄酒750ml", title(tv.focused(), R.id.text));
		tv.key("ok");
		assertEquals(ProductDetailActivity.class, tv.top().getClass());
		tv.until(() -> text(R.id.product_title).equals("拉菲传奇波尔多红葡萄酒750ml"), 8000);
	}

	@Test
	public void anEmptyHistoryShowsBothEmptyTexts() {
		openHistory();
		assertEquals(View.VISIBLE, view(R.id.video_empty_record_view).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.product_empty_record_view).getVisibility());
		assertEquals(0, grid(R.id.video_record_view).getChildCount());
	}
}
