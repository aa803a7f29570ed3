/*
 * Checks the favourites screen, opened in the user-centre activity with extra value 0. It lists
 * product favourites, which depend on the logged-in user, and video favourites, which the tests
 * put into the local database beforehand. Each test logs in as a different seeded user, or not at
 * all, then checks paging, focus, the next and previous markers, the empty texts and that a cell
 * opens its detail screen. Without a session the login dialog comes first: logging in loads both
 * lists, and backing out closes the favourites. The static video and title helpers are shared with
 * the browsing-history test.
 */
package com.cyvovo.tv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovo.tv.AppTest;
import com.cyvovo.tv.R;
import com.cyvovo.tv.db.DBManager;
import com.cyvovo.tv.db.VideoRecord;
import com.cyvovo.tv.ui.activity.LoginDialogActivity;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.ui.activity.UserOperationActivity;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.ui.widget.RecordView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.ShopServer;

public class PersonalFavoriteFragmentTest extends AppTest {

	/**
	 * Writes to the same application database the screen reads, so favourites added here before
	 * openFavourites are the ones listed.
	 */
	private final DBManager db = new DBManager(RuntimeEnvironment.getApplication());

	/** The seed's video as the detail screens store it (favourite or watch record). */
	static VideoRecord video(ShopServer server, String id) {
		for (Object o : (List<?>) server.data().get("videos")) {
			Map<?, ?> v = (Map<?, ?>) o;
			if (id.equals(v.get("ID"))) {
				VideoRecord r = new VideoRecord();
				r.vid = id;
				r.name = (String) v.get("NAME");
				r.description = (String) v.get("DESCRIPTION");
				r.featured_first = (String) v.get("FEATURED_FIRST");
				// Only the name, description and featured flag come from the seed entry; the video
				// key, type, thumbnail and QR link are built from the id.
				r.video = "vid" + id;
				r.type = "教程";
				r.thumbnail = "http://img0.shop.example/videos/" + id + ".jpg";
				r.qrc_url = "http://wap.shop.example/video.html?id=" + id;
				return r;
			}
		}
		// An unknown id fails at once instead of storing a half-filled record.
		throw new IllegalArgumentException(id);
	}

	private void openFavourites() {
		start(UserOperationActivity.class, new Intent().putExtra("USERCENTER_TEMP", 0));
		// Waiting for the loading dialog to close means the lists have been fetched before any
		// assertion.
		tv.until(() -> tv.dialog() == null, 5000);
	}

	static String title(View cell, int id) {
		return ((TextView) cell.findViewById(id)).getText().toString();
	}

	private ViewGroup products() {
		return this.<ProductListView>view(R.id.plv_products).gridPageView;
	}

	@Test
	public void favouriteProductsPageFourAtATimeAndOpenTheirDetail() throws Exception {
		loggedInAs("tvuser", "123456");
		openFavourites();
		assertEquals(4, products().getChildCount());
		assertEquals(View.VISIBLE, view(R.id.nextBtn).getVisibility());
		// The video-empty text shows because this test stores no video favourites in the local
		// database.
		assertEquals(View.VISIBLE, view(R.id.tv_video_empty).getVisibility());
		// Newest first; the focus is on the first product.
		assertEquals("拉菲传奇波尔多红葡萄酒750ml", title(tv.focused(), R.id.product_title));
		assertEquals("红酒双支礼盒", title(products().getChildAt(3), R.id.product_title));

		// Right past the fourth loads the second page and moves onto it.
		tv.key("right").key("right").key("right").key("right");
		// The fourth right press leaves the first page. The wait covers the second page's load,
		// after which the focus rests on that page's first product.
		tv.until(() -> "奔富Bin389赤霞珠设拉子红葡萄酒".equals(title(tv.focused(), R.id.product_title)), 5000);
		tv.key("ok");
		assertEquals(ProductDetailActivity.class, tv.top().getClass());
		tv.until(() -> text(R.id.product_title).equals("奔富Bin389赤霞珠设拉子红葡萄酒"), 8000);
	}

	@Test
	public void favouriteVideosOfThisTvShowInTheirRecordViewAndOpenTheirDetail() throws Exception {
		// Videos 101 to 105 are stored in order. Newest first puts 105 in focus, and 101 is the
		// fifth, on the second page, reached after four right presses.
		for (String id : new String[] {"101", "102", "103", "104", "105"}) {
			db.addVideoFavorite(video(server, id));
		}
		loggedInAs("vipuser", "888888");
		openFavourites();
		ViewGroup videos = this.<RecordView>view(R.id.rv_video_record).gridPageView;
		assertEquals("葡萄酒的储存", title(tv.focused(), R.id.video_title));
		assertEquals("醒酒的正确方法", title(videos.getChildAt(3), R.id.video_title));
		// Five videos at four a page need a second page, so the next marker shows. On that page
		// the previous marker shows instead.
		assertEquals(View.VISIBLE, view(R.id.gallery_next).getVisibility());
		// The focused cell slides its hint in.
		assertEquals(View.VISIBLE, tv.focused().findViewById(R.id.product_item_name).getVisibility());
		assertEquals("拉菲珍宝副牌红葡萄酒2012", title(products().getChildAt(0), R.id.product_title));

		tv.key("right").key("right").key("right").key("right");
		assertEquals("红酒入门：如何看懂酒标", title(tv.focused(), R.id.video_title));
		assertEquals(View.VISIBLE, view(R.id.gallery_prev).getVisibility());
		tv.key("ok");
		assertEquals(VideoPlaydetailActivity.class, tv.top().getClass());
		assertEquals("红酒入门：如何看懂酒标", text(R.id.tv_name));
	}

	@Test
	public void withoutFavouritesBothListsShowTheirEmptyTexts() throws Exception {
		loggedInAs("newuser", "000000");
		openFavourites();
		assertEquals(View.VISIBLE, view(R.id.tv_product_empty).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.plv_products).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.tv_video_empty).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.rv_video_record).getVisibility());
	}

	@Test
	public void loggedOutItAsksForALoginThenLoadsTheList() {
		// The video favourite is stored before logging in. After the login it is the focused cell,
		// so the video list is filled only once the login completes.
		db.addVideoFavorite(video(server, "101"));
		openFavourites();
		assertEquals(LoginDialogActivity.class, tv.top().getClass());
		focus(R.id.login_username);
		tv.type("tvuser").key("down").type("123456").key("down").key("ok");
		tv.until(() -> tv.top() instanceof UserOperationActivity && tv.dialog() == null, 8000);
		// The product list shows the same four cells as a direct login as tvuser, so no second
		// login is needed after the dialog.
		assertEquals(4, products().getChildCount());
		assertEquals("红酒入门：如何看懂酒标", title(tv.focused(), R.id.video_title));
	}

	@Test
	public void leavingTheLoginWithoutLoggingInClosesTheFavourites() {
		openFavourites();
		assertEquals(LoginDialogActivity.class, tv.top().getClass());
		tv.key("back");
		// Leaving the login dialog without logging in finishes the favourites activity too, and
		// nothing is left running.
		assertFalse(tv.isRunning());
	}
}
