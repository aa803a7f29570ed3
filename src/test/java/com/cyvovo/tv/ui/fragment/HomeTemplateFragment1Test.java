package com.cyvovo.tv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovo.tv.AppTest;
import com.cyvovo.tv.R;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.ui.activity.AdDetailsActivity;
import com.cyvovo.tv.ui.activity.MainActivity;
import com.cyvovo.tv.ui.activity.VideoPlayUiActivity;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.ui.widget.VideoView;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class HomeTemplateFragment1Test extends AppTest {

	private HomeTemplateFragment1 home;

	/** Starts the app's main screen; its home tab asks for the index list at once. */
	private void openHome() {
		startMain();
		tv.until(() -> text(R.id.tv_video_list_name1).length() > 0 && tv.dialog() == null, 8000);
		home = (HomeTemplateFragment1) ((MainActivity) tv.top()).fragments.get(0);
	}

	/** The titles and click counts on the grid's current page. */
	private String grid() {
		StringBuilder out = new StringBuilder();
		for (View cell : ((ProductListView) view(R.id.product_home)).gridPageView.gridGetCurPageViews()) {
			out.append(((TextView) cell.findViewById(R.id.home_list_item_title)).getText()).append(' ')
					.append(((TextView) cell.findViewById(R.id.home_list_item_clicks)).getText()).append(", ");
		}
		return out.toString();
	}

	private int dot() {
		ViewGroup dots = view(R.id.home_gride_tip);
		for (int i = 0; i < dots.getChildCount(); i++) {
			if (dots.getChildAt(i).isSelected()) {
				return i;
			}
		}
		return -1;
	}

	private String extra(String key) {
		return tv.top().getIntent().getStringExtra(key);
	}

	@Test
	public void indexListFillsTheVideoTilesAndTheProductGrid() {
		openHome();
		// The first five entries on index play are the tiles (home2 shows the fourth, home3 the third);
		// video entries carry their video's name and clicks.
		assertEquals("红酒入门：如何看懂酒标", text(R.id.tv_video_name));
		assertEquals("波尔多名庄专场 35", text(R.id.tv_video_list_name1) + " " + text(R.id.tv_video_list_click1));
		assertEquals("醒酒的正确方法 980", text(R.id.tv_video_list_name3) + " " + text(R.id.tv_video_list_click3));
		assertEquals("中秋礼盒推荐 48", text(R.id.tv_video_list_name2) + " " + text(R.id.tv_video_list_click2));
		assertEquals("白酒的香型 760", text(R.id.tv_video_list_name4) + " " + text(R.id.tv_video_list_click4));
		// The other seven fill the grid, five a page.
		focus(R.id.home3);
		tv.key("right");
		assertEquals("名酒白酒馆 22, 开瓶器的使用 410, 夏日啤酒节 61, 葡萄酒的储存 655, 新世界葡萄酒 17, ", grid());
	}

	@Test
	public void firstVideoPlaysInItsTile() {
		openHome();
		VideoView player = view(R.id.home_videoview);
		tv.until(player::isPlaying, 5000);
		assertEquals("101", home.video.ID);
		assertEquals("http://mobile.shop.example/media/" + home.video.VIDEO + ".mp4", home.videoUrl);
		// The still in front of the tile goes once the video runs.
		tv.until(() -> view(R.id.home_view_bg).getVisibility() == View.INVISIBLE, 3000);
	}

	@Test
	public void tilesOpenTheirScreensAndCountTheClick() {
		openHome();
		// home3 holds video 102: its detail.
		focus(R.id.home3);
		tv.key("ok");
		assertTrue(tv.top() instanceof VideoPlaydetailActivity);
		assertEquals("102", extra("INTENT_KEY_TO_VIDEOPLAYACTIVITY_LOAD_VIDEO"));
		assertEquals(981, server.clicks("2", "102"));
		tv.key("back");
		tv.until(() -> tv.top() instanceof MainActivity, 3000);
		assertEquals("981", text(R.id.tv_video_list_click3));

		// home1 holds the topic 201: the ad detail.
		focus(R.id.home3);
		tv.key("left");
		tv.key("ok");
		assertTrue(tv.top() instanceof AdDetailsActivity);
		assertEquals("201", extra("INTENT_KEY_TO_ADDETAILACTIVITY_ID"));
		assertEquals(36, server.clicks("1", "201"));
		tv.key("back");
		tv.until(() -> tv.top() instanceof MainActivity, 3000);
		assertEquals("36", text(R.id.tv_video_list_click1));

		// The big tile plays its video full screen from where the tile was.
		tv.until(this.<VideoView>view(R.id.home_videoview)::isPlaying, 5000);
		focus(R.id.home1);
		tv.key("left");
		tv.key("ok");
		assertTrue(tv.top() instanceof VideoPlayUiActivity);
		assertEquals(home.videoUrl, extra("videoUrl"));
		assertEquals("101", ((VideoListResponse) tv.top().getIntent().getSerializableExtra("video")).ID);
		assertEquals(1521, server.clicks("2", "101"));
	}

	@Test
	public void rightMovesToTheGridWhosePagesTheDotsFollow() {
		openHome();
		assertEquals(3, ((ViewGroup) view(R.id.home_gride_tip)).getChildCount());
		assertEquals(0, dot());
		focus(R.id.home3);
		tv.key("right");
		assertEquals(1, home.scrollLayout.getCurScreen());
		assertEquals(1, dot());
		tv.key("right").key("right").key("right").key("right").key("right");
		assertEquals("品鉴拉菲传奇 1210, 洋酒品鉴会 9, ", grid());
		assertEquals(2, dot());
		// A grid entry opens as a tile does and its count rises on return.
		tv.key("ok");
		assertTrue(tv.top() instanceof VideoPlaydetailActivity);
		assertEquals("111", extra("INTENT_KEY_TO_VIDEOPLAYACTIVITY_LOAD_VIDEO"));
		tv.key("back");
		tv.until(() -> tv.top() instanceof MainActivity, 3000);
		assertEquals("品鉴拉菲传奇 1211, 洋酒品鉴会 9, ", grid());
		assertEquals(1211, server.clicks("2", "111"));

		// Back past the grid's first page: the tiles again, and the video plays.
		tv.key("left").key("left");
		assertEquals(1, dot());
		tv.key("left").key("left").key("left").key("left");
		assertEquals(0, home.scrollLayout.getCurScreen());
		assertEquals(0, dot());
		assertEquals(R.id.home3, tv.focused().getId());
		tv.until(this.<VideoView>view(R.id.home_videoview)::isPlaying, 5000);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void withFourIndexTilesAClickIsCountedOnReturn() {
		synchronized (server) {
			((Map<String, Object>) ((List<?>) server.data().get("index")).get(4)).put("ON_INDEX_PLAY", "0");
		}
		openHome();
		focus(R.id.home3);
		tv.key("ok");
		tv.key("back");
		tv.until(() -> tv.top() instanceof MainActivity, 3000);
		assertEquals("981", text(R.id.tv_video_list_click3));
	}
}
