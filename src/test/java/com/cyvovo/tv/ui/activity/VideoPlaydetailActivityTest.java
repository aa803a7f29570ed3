/*
 * Tests VideoPlaydetailActivity opened by video id or with a handed-over VideoListResponse. It
 * checks the texts, the preview, the product grid, the QR short link and the visit record.
 * Favourites are kept in the local database and shared with the full-screen VideoPlayUiActivity.
 * The full-screen player is checked for seeking and its pause panel. Further tests cover offline
 * use, a missing video, and a detail left before its data arrives. openDetail waits for no dialog,
 * a playing preview, the QR code and the products. play() presses Play and returns the player's
 * VideoView once it plays. target() follows a short link and is reused by VideoPlayActivityTest.
 */
package com.cyvovo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.cyvovo.tv.AppTest;
import com.cyvovo.tv.R;
import com.cyvovo.tv.db.DBManager;
import com.cyvovo.tv.db.VideoRecord;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.ui.widget.VideoView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VideoPlaydetailActivityTest extends AppTest {

	/**
	 * This is the page that video 101's short link leads to.
	 */
	static final String PAGE_101 = "http://wap.shop.example/video.html?id=101";

	/**
	 * The local database is read directly to check visit records and favourites.
	 */
	private final DBManager db = new DBManager(RuntimeEnvironment.getApplication());

	private void openDetail(Intent extras) {
		start(VideoPlaydetailActivity.class, extras);
		tv.until(() -> tv.dialog() == null && this.<VideoView>view(R.id.video).isPlaying()
				&& view(R.id.zxing).getBackground() != null && products(R.id.lv_product).getChildCount() > 0, 8000);
	}

	private void openDetail(String id) {
		openDetail(new Intent().putExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY_LOAD_VIDEO", id));
	}

	ViewGroup products(int id) {
		return ((ProductListView) view(id)).gridPageView;
	}

	/** Where a short link leads. */
	static String target(String shortLink) throws Exception {
		HttpURLConnection link = (HttpURLConnection) new URL(shortLink).openConnection();
		// After any redirects, the final URL is returned.
		assertEquals(200, link.getResponseCode());
		return link.getURL().toString();
	}

	/** Presses Play on the detail and returns the player's video view once it plays. */
	private VideoView play() {
		focus(R.id.btn_play);
		tv.key("ok");
		assertEquals(VideoPlayUiActivity.class, tv.top().getClass());
		VideoView player = view(R.id.videoView);
		tv.until(player::isPlaying, 5000);
		return player;
	}

	@Test
	public void detailLoadsTheVideoPlaysThePreviewListsItsProductsAndRecordsTheVisit() throws Exception {
		openDetail("101");
		assertEquals("红酒入门：如何看懂酒标", text(R.id.tv_name));
		assertEquals("教程", text(R.id.tv_type));
		assertEquals("从产区、年份到等级，三分钟读懂一张法国酒标。", text(R.id.tv_discription));
		assertEquals("收藏", text(R.id.tv_favorite));
		// The grid's loading bar goes once the products are on it (a posted message later).
		tv.until(() -> view(R.id.progressbar).getVisibility() == View.GONE, 3000);
		assertEquals(4, products(R.id.lv_product).getChildCount());
		assertEquals(PAGE_101, target(LoginActivityTest.qrText(view(R.id.zxing))));
		ArrayList<VideoRecord> records = db.queryVideoRecords();
		assertEquals("101", records.get(0).vid);
		// The record keeps the video's type as well as its id.
		assertEquals("教程", records.get(0).type);

		// A recommended product opens its detail.
		products(R.id.lv_product).getChildAt(1).requestFocus();
		tv.key("ok");
		assertEquals(ProductDetailActivity.class, tv.top().getClass());
		tv.until(() -> text(R.id.product_title).equals("木桐嘉棣波尔多红葡萄酒"), 8000);
	}

	@Test
	public void aVideoHandedOverIsShownAtOnceAndRecorded() {
		// As the favourites and history lists hand a stored video over.
		VideoListResponse video = new VideoListResponse();
		video.ID = "111";
		video.NAME = "品鉴拉菲传奇";
		video.videoType = "品鉴";
		video.DESCRIPTION = "侍酒师带你品鉴拉菲传奇波尔多。";
		video.VIDEO = "vid111";
		video.FEATURED_FIRST = "11";
		video.QRC_URL = "http://wap.shop.example/video.html?id=111";
		// putExtra takes this object only as a Serializable or Parcelable extra.
		openDetail(new Intent().putExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY", video));
		assertEquals("品鉴拉菲传奇", text(R.id.tv_name));
		ArrayList<VideoRecord> records = db.queryVideoRecords();
		assertEquals("111", records.get(0).vid);
	}

	@Test
	public void favouriteIsStoredOnTheTvAndShownOnTheDetailAndInThePlayer() {
		openDetail("101");
		focus(R.id.btn_favorite);
		tv.key("ok");
		assertEquals("收藏成功！", toast());
		assertEquals("取消收藏", text(R.id.tv_favorite));
		assertTrue(this.<RadioButton>view(R.id.btn_favorite).isChecked());
		// The favourite is stored in the TV's local table.
		assertTrue(db.queryVideoFavoriteById("101"));

		play();
		// OK in the player brings up the pause panel with the favourite label.
		tv.key("ok");
		assertEquals("取消收藏", text(R.id.favoriteText));
		// UP moves focus from the play button to the favourite entry.
		tv.key("up");
		assertEquals(R.id.favoriteLayout, tv.focused().getId());
		tv.key("ok");
		assertEquals("删除收藏！", toast());
		assertEquals("收藏", text(R.id.favoriteText));
		assertFalse(db.queryVideoFavoriteById("101"));

		// Back on the detail, the label follows the table.
		tv.key("back");
		assertEquals(VideoPlaydetailActivity.class, tv.top().getClass());
		assertEquals("收藏", text(R.id.tv_favorite));
		assertFalse(this.<RadioButton>view(R.id.btn_favorite).isChecked());
	}

	@Test
	public void fullScreenPlayResumesSkipsATenthPausesWithThePanelAndEndsWithTheVideo() throws Exception {
		openDetail("101");
		// 2 s of preview make the position handed to the player at least 2000 ms.
		tv.settle(2000);
		VideoView player = play();
		int stored = ((VideoPlayUiActivity) tv.top()).video.VIDEOPOSITION;
		assertTrue(stored >= 2000);
		// The player resumes at that stored position, within 1.5 s.
		assertTrue(player.getCurrentPosition() >= stored && player.getCurrentPosition() < stored + 1500);

		// A tenth of the 60 s media, plus the time the key takes.
		int before = player.getCurrentPosition();
		long pressed = SystemClock.uptimeMillis();
		tv.key("right");
		// A tenth of the 60 s media is 6000 ms, plus the time the key took, within 200 ms.
		assertEquals(before + 6000 + SystemClock.uptimeMillis() - pressed, player.getCurrentPosition(), 200);
		tv.key("left");
		tv.key("left");
		tv.key("left");
		// After three LEFT presses the position is about 1000 ms, within 100 ms.
		assertEquals(1000, player.getCurrentPosition(), 100);

		tv.key("ok");
		assertFalse(player.isPlaying());
		assertEquals(View.VISIBLE, view(R.id.pausePanel).getVisibility());
		assertEquals("红酒入门：如何看懂酒标", text(R.id.rvideo_title));
		assertEquals("播放次数：1520", text(R.id.rvideo_desc1));
		assertEquals("从产区、年份到等级，三分钟读懂一张法国酒标。", text(R.id.rvideo_desc));
		assertEquals("收藏", text(R.id.favoriteText));
		assertEquals(PAGE_101, target(LoginActivityTest.qrText(view(R.id.rvideo_zxing))));

		// OK on the focused play button resumes; the end of the video closes the player.
		tv.key("ok");
		assertTrue(player.isPlaying());
		assertEquals(View.GONE, view(R.id.pausePanel).getVisibility());
		// Each RIGHT skips 6 s, so ten presses cover the 60 s media. The loop stops early once the
		// player closes.
		for (int i = 0; i < 10 && tv.top() instanceof VideoPlayUiActivity; i++) {
			tv.key("right");
		}
		assertEquals(VideoPlaydetailActivity.class, tv.top().getClass());
	}

	@Test
	public void withoutNetworkPlayAndFavouriteOnlySaySo() {
		openDetail("101");
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network plus the connectivity broadcast makes the app see itself offline.
		// The settle lets the receiver run.
		shadowOf(manager).setActiveNetworkInfo(null);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		tv.settle(100);
		focus(R.id.btn_favorite);
		tv.key("ok");
		assertEquals("网络连接已经断开", toast());
		assertFalse(db.queryVideoFavoriteById("101"));
		focus(R.id.btn_play);
		tv.key("ok");
		// Offline, Play stays on the detail.
		assertEquals(VideoPlaydetailActivity.class, tv.top().getClass());
	}

	@Test
	public void withoutAVideoTheDetailSaysSoAndCloses() {
		start(VideoPlaydetailActivity.class, new Intent());
		assertEquals("视频信息获取视频，请重试！", toast());
		// With no video in the intent, the app shows the toast and stops.
		assertFalse(tv.isRunning());
	}

	@Test
	public void leftBeforeItsDetailArrivesTheVideoLoadsOnReturn() {
		// Holding the server's lock keeps the detail request unanswered. The detail is therefore
		// covered by TestActivity and shown again before its data arrives.
		synchronized (server) {
			start(VideoPlaydetailActivity.class, new Intent().putExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY_LOAD_VIDEO", "101"));
			start(TestActivity.class, new Intent());
			tv.top().finish();
			tv.settle();
		}
		// Once the lock is released, the detail finishes loading the video.
		tv.until(() -> tv.dialog() == null && "红酒入门：如何看懂酒标".equals(text(R.id.tv_name)), 8000);
	}
}
