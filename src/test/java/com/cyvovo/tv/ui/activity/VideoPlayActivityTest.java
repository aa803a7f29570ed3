/*
 * Tests VideoPlayActivity opened with video id 112. It first shows a detail with the name, type,
 * products, a short-link QR and a stored visit. Play replaces that detail with a full-screen
 * VideoPlayer, and Back restores the detail. untilDetailShown waits for no dialog, a playing
 * video, the QR background and a filled product grid.
 */
package com.cyvovo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.ViewGroup;

import com.cyvovo.tv.AppTest;
import com.cyvovo.tv.R;
import com.cyvovo.tv.db.DBManager;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.ui.widget.VideoPlayer;
import com.cyvovo.tv.ui.widget.VideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VideoPlayActivityTest extends AppTest {

	private void untilDetailShown() {
		// The explicit type argument lets view() return a VideoView, so isPlaying can be called on
		// it.
		tv.until(() -> tv.dialog() == null && view(R.id.video_name) != null && this.<VideoView>view(R.id.video_play).isPlaying()
				&& view(R.id.scanning_layout).getBackground() != null
				&& ((ProductListView) view(R.id.product_list)).gridPageView.getChildCount() > 0, 8000);
	}

	@Test
	public void detailFragmentThenFullScreenPlayAndBackReturns() throws Exception {
		start(VideoPlayActivity.class, new Intent().putExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY_LOAD_VIDEO", "112"));
		untilDetailShown();
		assertEquals("品鉴飞天茅台", text(R.id.video_name));
		assertEquals("品鉴", text(R.id.video_type));
		ViewGroup products = ((ProductListView) view(R.id.product_list)).gridPageView;
		assertEquals("贵州茅台酒飞天53度500ml", ((android.widget.TextView) products.getChildAt(0).findViewById(R.id.product_title)).getText());
		assertEquals("112", new DBManager(RuntimeEnvironment.getApplication()).queryVideoRecords().get(0).vid);
		String shortLink = LoginActivityTest.qrText(view(R.id.scanning_layout));
		// target() follows the short link to the video's page.
		assertEquals("http://wap.shop.example/video.html?id=112", VideoPlaydetailActivityTest.target(shortLink));

		// Play puts the full-screen player in the detail's place, with the detail's short link.
		focus(R.id.play);
		tv.key("ok");
		VideoPlayer player = view(R.id.video_full_play);
		// The detail's views are gone once the player takes their place.
		assertNull(view(R.id.video_name));
		// Both sides are trimmed, since qrText trims its result too.
		assertEquals(shortLink, player.zxingUrl.trim());
		tv.until(VideoPlayer.getVideoView(player)::isPlaying, 5000);

		tv.key("back");
		assertEquals(VideoPlayActivity.class, tv.top().getClass());
		untilDetailShown();
		// After Back the full-screen player is gone from the screen.
		assertNull(view(R.id.video_full_play));
	}
}
