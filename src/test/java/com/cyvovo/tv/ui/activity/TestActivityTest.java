/*
 * Checks TestActivity's list on its own, without AppTest. The list starts with 15 rows and adds
 * ten each time DOWN is pressed on its last row, stopping at 45. Each row's image is replaced once
 * its loader has run.
 */
package com.cyvovo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.cyvovo.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

	@Test
	public void listLoadsMoreItemsAtItsLastRowThreeTimes() throws Exception {
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertEquals(15, list.getAdapter().getCount());
		list.requestFocus();
		// The counts run 15+10=25, then 35, then 45. A fourth DOWN at 45 adds nothing.
		for (int expected : new int[] { 25, 35, 45, 45 }) {
			// Before each press the last row is selected, so DOWN is pressed at the end of the
			// list.
			list.setSelection(list.getAdapter().getCount() - 1);
			list.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
			assertEquals(expected, list.getAdapter().getCount());
		}

		// Each row's image is replaced once the loader has run for it.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.bg, shadowOf(list.getChildAt(0).findViewById(R.id.image).getBackground()).getCreatedFromResId());
	}
}
