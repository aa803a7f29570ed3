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
import com.cyvovo.tv.ui.activity.MainActivity;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class VideoCourseFragmentTest extends AppTest {

	/** Starts the main screen, moves to the 视频 tab and waits for the first category's grid. */
	private void videoTab() {
		startMain();
		ViewGroup tabs = view(R.id.activity_main_tabnav);
		tabs.getChildAt(0).requestFocus();
		tv.key("right").key("ok");
		tv.until(() -> !titles().isEmpty(), 8000);
	}

	/** The titles of the cells on the shown page of the shown category. */
	private List<String> titles() {
		VideoCourseFragment course = (VideoCourseFragment) ((MainActivity) tv.top()).fragments.get(1);
		List<String> titles = new ArrayList<String>();
		if (course.getFragArr() != null) {
			VideoListFragment list = course.getFragArr().get(VideoCourseFragment.getCurrentPosition(course));
			List<View> cells = VideoListFragment.getListView(list).gridPageView.gridGetCurPageViews();
			for (int i = 0; cells != null && i < cells.size(); i++) {
				titles.add(((TextView) cells.get(i).findViewById(R.id.title)).getText().toString());
			}
		}
		return titles;
	}

	/** A field of the seeded videos of a category, in the seed's order. */
	private List<String> seeded(String type, String field) {
		List<String> values = new ArrayList<String>();
		for (Object o : (List<?>) server.data().get("videos")) {
			if (type.equals(((Map<?, ?>) o).get("type"))) {
				values.add((String) ((Map<?, ?>) o).get(field));
			}
		}
		return values;
	}

	private String focusedText() {
		return ((TextView) tv.focused()).getText().toString();
	}

	@Test
	public void categoriesBecomeTabsWithPagedGridsAndAVideoCountsItsClickOnReturn() throws Exception {
		videoTab();
		ViewGroup categories = view(R.id.video_type);
		String[] names = { "教程", "品鉴", "产地" };
		assertEquals(names.length, categories.getChildCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) categories.getChildAt(i)).getText().toString());
		}
		assertEquals(seeded("3", "NAME").subList(0, 8), titles());

		// UP from the main tabs lands in the bottom row; RIGHT past its last cell turns the page.
		tv.key("up").key("right").key("right").key("right");
		assertEquals(seeded("3", "NAME").subList(8, 10), titles());
		tv.key("right");
		View cell = tv.focused();
		String id = seeded("3", "ID").get(9);
		int clicks = server.clicks("2", id);
		assertEquals(String.valueOf(clicks), ((TextView) cell.findViewById(R.id.info)).getText().toString());

		tv.key("ok");
		assertTrue(tv.top() instanceof VideoPlaydetailActivity);
		assertEquals(id, ((VideoListResponse) tv.top().getIntent()
				.getSerializableExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY")).ID);
		tv.key("back");
		tv.until(() -> tv.top() instanceof MainActivity, 3000);
		assertEquals(String.valueOf(clicks + 1), ((TextView) cell.findViewById(R.id.info)).getText().toString());
		assertEquals(clicks + 1, server.clicks("2", id));
	}

	@Test
	public void upFromTheGridReachesTheCategoryTabsWhereAnotherCategoryShowsItsVideos() throws Exception {
		videoTab();
		tv.key("up").key("up").key("up");
		assertEquals("教程", focusedText());
		tv.key("right").key("ok");
		tv.until(() -> titles().equals(seeded("4", "NAME")), 8000);
		// UP goes back to the checked tab; DOWN below the grid's only row goes to the main tabs.
		tv.key("down").key("up");
		assertEquals("品鉴", focusedText());
		tv.key("down").key("down");
		assertEquals("视频", focusedText());
	}
}
