/*
 * Robolectric tests of DBManager's history and favorite tables in the application's database.
 * Video records stay at twenty, newest first, and re-adding a video moves it to the top instead of
 * storing it twice. Favorites are stored once per vid and can be deleted. Product records are
 * capped at twenty, newest first, in the same way.
 */
package com.cyvovo.tv.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

	private final DBManager db = new DBManager(RuntimeEnvironment.getApplication());

	private static VideoRecord video(String vid) {
		VideoRecord record = new VideoRecord();
		record.vid = vid;
		record.name = "video " + vid;
		return record;
	}

	@Test
	public void videoRecordsKeepTheNewestTwentyWithoutDuplicates() {
		for (int i = 1; i <= 22; i++) {
			db.addVideoRecord(video(String.valueOf(i)));
		}
		// After 22 inserts the cap has dropped vids 1 and 2, leaving 3 to 22. Re-adding 10 keeps
		// the count at 20 and puts 10 ahead of 22.
		db.addVideoRecord(video("10"));
		ArrayList<VideoRecord> records = db.queryVideoRecords();
		assertEquals(20, records.size());
		assertEquals("10", records.get(0).vid);
		assertEquals("22", records.get(1).vid);
		assertFalse(db.queryVideoById("1"));
		assertFalse(db.queryVideoById("2"));
		assertTrue(db.queryVideoById("3"));
	}

	@Test
	public void videoFavoritesAreAddedOnceAndDeleted() {
		db.addVideoFavorite(video("5"));
		// The second add of the same vid must not create a second row.
		db.addVideoFavorite(video("5"));
		assertEquals(1, db.queryVideoFavorites().size());
		db.deleteVideoFavorite("5");
		assertFalse(db.queryVideoFavoriteById("5"));
	}

	@Test
	public void productRecordsAreCappedAndNewestFirst() {
		for (int i = 1; i <= 21; i++) {
			ProductRecord product = new ProductRecord();
			product.pid = "p" + i;
			product.name = "product " + i;
			db.addProduct(product);
		}
		ArrayList<ProductRecord> products = db.queryProductRecords();
		assertEquals(20, products.size());
		// 21 inserts leave p2 to p21, with the last one added first.
		assertEquals("p21", products.get(0).pid);
		assertFalse(db.queryProductById("p1"));
	}
}
