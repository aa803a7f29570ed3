/*
 * Keeps three capped lists in SQLite, newest first: watched videos, favorite videos and viewed
 * products, stored in DBHelper's tables. Each add method first deletes any row with the same vid
 * or pid, then deletes the oldest row once the table holds maxRecordCount rows, then inserts, so a
 * re-added item moves to the newest position. The query*() cursor methods order by _id descending,
 * and both the trimming step and the list builders depend on that order. One SQLiteDatabase opened
 * in the constructor is shared by every method until closeDB() closes it.
 */
package com.cyvovo.tv.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DBManager {

	/**
	 * These table names must match the ones DBHelper creates; the strings are repeated here, not
	 * shared.
	 */
	private final String videoRecordTable = "video_record";// 视频记录
	
	private final String videoFavoriteTable = "video_favorite";//视频收藏

	private final String productRecordTable = "product_record";// 商品记录
	
	/**
	 * Cap per table. Each add call removes at most one oldest row when the count has reached this
	 * value.
	 */
	private int maxRecordCount = 20;
	private DBHelper dbHelper;
	/**
	 * Writable handle opened once in the constructor and used for every query and write in this
	 * class.
	 */
	private SQLiteDatabase database;

	public DBManager(Context context) {
		dbHelper = new DBHelper(context);
		// getWritableDatabase makes DBHelper create or upgrade the file on first use, so
		// constructing this object touches disk.
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * 添加video历史记录
	 * @param videoRecord 记录
	 */
	public void addVideoRecord(VideoRecord videoRecord) {
		if (videoRecord != null) {
			database.beginTransaction();
			// Duplicate check by vid. Deleting the old row before inserting gives a replayed video
			// a new, larger _id, so it sorts first.
			boolean isExist = queryVideoById(videoRecord.vid);
			database.setTransactionSuccessful();
			database.endTransaction();
			if (isExist) {
				database.beginTransaction();
				deleteVideoRecord(videoRecord.vid);
				database.setTransactionSuccessful();
				database.endTransaction();
			}
			database.beginTransaction();
			// The cursor is newest first, so moveToLast lands on the smallest _id, the oldest
			// entry. Example: 20 rows with _id 1..20, so _id 1 is deleted, the insert below gets
			// _id 21 and the table stays at 20 rows. If the duplicate delete above already ran,
			// the count is 19 and nothing is trimmed.
			Cursor cursor = queryVideoRecord();
			try {
				if (cursor.getCount() >= maxRecordCount) {
					cursor.moveToLast();
					int id = cursor.getInt(cursor.getColumnIndex("_id"));
					deleteVideoRecordById(id);
				}
			} finally {
				// Setting success inside finally commits the trim even if reading the cursor
				// threw. The cursor is closed after the transaction ends.
				database.setTransactionSuccessful();
				database.endTransaction();
				cursor.close();
			}
			database.beginTransaction();
			try {
				// A null _id lets AUTOINCREMENT assign the id. The ten bound values must follow
				// the column order of the CREATE TABLE in DBHelper.
				database.execSQL(
						"INSERT INTO "
								+ videoRecordTable
								+ " VALUES(null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						new Object[] { videoRecord.vid, videoRecord.video,
								videoRecord.name,
								videoRecord.thumbnail, videoRecord.clicks,
								videoRecord.featured_first, videoRecord.favorites,
								videoRecord.description, videoRecord.type, videoRecord.qrc_url });
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
	}

	/**
	 * 添加video收藏
	 * @param videoRecord 收藏记录
	 */
	public void addVideoFavorite(VideoRecord videoRecord) {
		if (videoRecord != null) {
			database.beginTransaction();
			// Runs the same dedupe, trim and insert sequence as addVideoRecord, on the favorites
			// table with the same cap.
			boolean isExist = queryVideoFavoriteById(videoRecord.vid);
			database.setTransactionSuccessful();
			database.endTransaction();
			if (isExist) {
				database.beginTransaction();
				deleteVideoFavorite(videoRecord.vid);
				database.setTransactionSuccessful();
				database.endTransaction();
			}
			database.beginTransaction();
			Cursor cursor = queryVideoFavorite();
			try {
				if (cursor.getCount() >= maxRecordCount) {
					cursor.moveToLast();
					int id = cursor.getInt(cursor.getColumnIndex("_id"));
					deleteVideoFavoriteById(id);
					// Success is set only when a row was deleted. Otherwise the transaction ends
					// unmarked, which rolls back nothing because nothing was written.
					database.setTransactionSuccessful();
				}
			} finally {
				database.endTransaction();
				cursor.close();
			}
			database.beginTransaction();
			try {
				database.execSQL(
						"INSERT INTO "
								+ videoFavoriteTable
								+ " VALUES(null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						new Object[] { videoRecord.vid, videoRecord.video,
								videoRecord.name,
								videoRecord.thumbnail, videoRecord.clicks,
								videoRecord.featured_first, videoRecord.favorites,
								videoRecord.description, videoRecord.type, videoRecord.qrc_url });
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
	}

	/**
	 * 根据Id删除历史记录
	 * @param id
	 */
	private void deleteVideoRecordById(int id) {
		// In this class, called only from the trimming step, where the caller already holds the
		// oldest row's _id.
		database.delete(videoRecordTable, "_id = ?",
				new String[] { String.valueOf(id) });
	}
	
	/**
	 * 根据Id删除收藏记录
	 * @param id
	 */
	private void deleteVideoFavoriteById(int id) {
		database.delete(videoFavoriteTable, "_id = ?",
				new String[] { String.valueOf(id) });
	}

	/**
	 * 根据Id删除商品记录
	 * @param id
	 */
	private void deleteProductRecordById(int id) {
		database.delete(productRecordTable, "_id = ?",
				new String[] { String.valueOf(id) });
	}

	/**
	 * 根据vid删除历史记录
	 * @param vieoId vid
	 */
	public void deleteVideoRecord(String vieoId) {
		// Removes every row carrying this vid, not just one.
		database.delete(videoRecordTable, "vid = ?", new String[] { vieoId });
	}
	
	/**
	 * 根据vid删除收藏记录
	 * @param vieoId vid
	 */
	public void deleteVideoFavorite(String vieoId) {
		database.delete(videoFavoriteTable, "vid = ?", new String[] { vieoId });
	}

	/**
	 * 根据pid删除商品记录
	 * @param productId pid
	 */
	public void deleteProductRecord(String productId) {
		database.delete(productRecordTable, "pid = ?", new String[] { productId });
	}

	/**
	 * 添加商品历史记录
	 * @param product 商品
	 */
	public void addProduct(ProductRecord product) {
		if (product != null) {
			database.beginTransaction();
			// This existence check runs in a transaction that is never marked successful. Since it
			// only reads, ending it changes no data.
			boolean isExist = queryProductById(product.pid);
			database.endTransaction();
			if (isExist) {
				database.beginTransaction();
				deleteProductRecord(product.pid);
				database.setTransactionSuccessful();
				database.endTransaction();
			}
			database.beginTransaction();
			Cursor cursor = queryProductRecord();
			try {
				if (cursor.getCount() >= maxRecordCount) {
					cursor.moveToLast();
					int id = cursor.getInt(cursor.getColumnIndex("_id"));
					deleteProductRecordById(id);
					database.setTransactionSuccessful();
				}
			} finally {
				database.endTransaction();
				cursor.close();
			}
			database.beginTransaction();
			try {
				// The five bound values map, in table order, to pid, name, price, cyvovoPrice and
				// image_url.
				database.execSQL(
						"INSERT INTO "
								+ productRecordTable
								+ " VALUES(null, ?, ?, ?, ?, ?)",
						new Object[] { product.pid, product.name,
								product.price,
								product.cyvovoPrice, product.image_url });
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
	}

	/**
	 * 查询所有历史记录
	 * @return 所有历史记录
	 */
	public ArrayList<VideoRecord> queryVideoRecords() {
		// Rows come newest first because queryVideoRecord orders by _id descending. An empty table
		// yields an empty list, not null. thumbnail_android, thumbnail_ios and thumbnail_tv have
		// no column, so they stay null.
		ArrayList<VideoRecord> videoRecords = new ArrayList<VideoRecord>();
		Cursor cursor = queryVideoRecord();
		while (cursor.moveToNext()) {
			VideoRecord videoRecord = new VideoRecord();
			videoRecord.vid = cursor.getString(cursor.getColumnIndex("vid"));
			videoRecord.video = cursor.getString(cursor.getColumnIndex("video"));
			videoRecord.name = cursor.getString(cursor.getColumnIndex("name"));
			videoRecord.clicks = cursor.getString(cursor.getColumnIndex("clicks"));
			videoRecord.description = cursor.getString(cursor.getColumnIndex("description"));
			videoRecord.favorites = cursor.getString(cursor.getColumnIndex("favorites"));
			videoRecord.featured_first = cursor.getString(cursor
					.getColumnIndex("featured_first"));
			videoRecord.thumbnail = cursor.getString(cursor
					.getColumnIndex("thumbnail"));
			videoRecord.type = cursor.getString(cursor
					.getColumnIndex("type"));
			videoRecord.qrc_url = cursor.getString(cursor
					.getColumnIndex("qrc_url"));
			videoRecords.add(videoRecord);
		}
		cursor.close();
		return videoRecords;
	}
	
	/**
	 * 查询所有收藏记录
	 * @return
	 */
	public ArrayList<VideoRecord> queryVideoFavorites() {
		// Same column-to-field mapping as queryVideoRecords, read from the favorites table.
		ArrayList<VideoRecord> videoFavorites = new ArrayList<VideoRecord>();
		Cursor cursor = queryVideoFavorite();
		while (cursor.moveToNext()) {
			VideoRecord videoRecord = new VideoRecord();
			videoRecord.vid = cursor.getString(cursor.getColumnIndex("vid"));
			videoRecord.video = cursor.getString(cursor.getColumnIndex("video"));
			videoRecord.name = cursor.getString(cursor.getColumnIndex("name"));
			videoRecord.clicks = cursor.getString(cursor.getColumnIndex("clicks"));
			videoRecord.description = cursor.getString(cursor.getColumnIndex("description"));
			videoRecord.favorites = cursor.getString(cursor.getColumnIndex("favorites"));
			videoRecord.featured_first = cursor.getString(cursor
					.getColumnIndex("featured_first"));
			videoRecord.thumbnail = cursor.getString(cursor
					.getColumnIndex("thumbnail"));
			videoRecord.type = cursor.getString(cursor
					.getColumnIndex("type"));
			videoRecord.qrc_url = cursor.getString(cursor
					.getColumnIndex("qrc_url"));
			videoFavorites.add(videoRecord);
		}
		cursor.close();
		return videoFavorites;
	}

	/**
	 * 查询所有历史记录商品
	 * @return 所有历史记录商品
	 */
	public ArrayList<ProductRecord> queryProductRecords() {
		// Builds products newest first from queryProductRecord. Each column is read by name, so
		// the order of the table's columns does not matter here.
		ArrayList<ProductRecord> products = new ArrayList<ProductRecord>();
		Cursor cursor = queryProductRecord();
		while (cursor.moveToNext()) {
			ProductRecord product = new ProductRecord();
			product.pid = cursor.getString(cursor.getColumnIndex("pid"));
			product.name = cursor.getString(cursor.getColumnIndex("name"));
			product.price = cursor.getString(cursor.getColumnIndex("price"));
			product.cyvovoPrice = cursor.getString(cursor
					.getColumnIndex("cyvovoPrice"));
			product.image_url = cursor.getString(cursor
					.getColumnIndex("image_url"));
			products.add(product);
		}
		cursor.close();
		return products;
	}

	/**
	 * 根据游标查找历史记录
	 * @return Cursor
	 */
	public Cursor queryVideoRecord() {
		// The caller owns the returned cursor and must close it. The descending order is what lets
		// the add methods find the oldest row with moveToLast.
		Cursor cursor = database.rawQuery("SELECT * FROM " + videoRecordTable
				+ " ORDER BY _id  DESC", null);
		return cursor;
	}
	
	/**
	 * 根据游标查找收藏记录
	 * @return Cursor
	 */
	public Cursor queryVideoFavorite() {
		Cursor cursor = database.rawQuery("SELECT * FROM " + videoFavoriteTable
				+ " ORDER BY _id  DESC", null);
		return cursor;
	}

	/**
	 * 根据游标查找商品记录
	 * @return Cursor
	 */
	public Cursor queryProductRecord() {
		Cursor cursor = database.rawQuery("SELECT * FROM " + productRecordTable
				+ " ORDER BY _id  DESC", null);
		return cursor;
	}

	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		database.close();
	}

	/**
	 * 清空video历史记录
	 */
	public void clearVideoRecord() {
		// A null where-clause deletes every row. AUTOINCREMENT keeps its counter, so later _id
		// values continue above the old ones.
		database.delete(videoRecordTable, null, null);
	}
	
	/**
	 * 清空video收藏记录
	 */
	public void clearVideoFavorite() {
		database.delete(videoFavoriteTable, null, null);
	}

	/**
	 * 清空商品记录
	 */
	public void clearProductRecord() {
		database.delete(productRecordTable, null, null);
	}
	
	/**
	 *  根据vid查询是否存在收藏记录
	 * @param videoId vid
	 * @return 是否已添加
	 */
	public boolean queryVideoFavoriteById(String videoId) {
		Cursor cursor = database.rawQuery("SELECT * FROM "
				+ videoFavoriteTable + " WHERE vid = ?", new String[] { videoId });
		// moveToNext returns true when at least one row matches, which makes this an existence
		// test. All columns are fetched but none are read.
		boolean isExist = cursor.moveToNext();
		cursor.close();
		return isExist;
	}

	/**
	 *  根据pid查询是否存在商品记录
	 * @param productId pid
	 * @return 是否已添加
	 */
	public boolean queryProductById(String productId) {
		Cursor cursor = database.rawQuery("SELECT * FROM "
				+ productRecordTable + " WHERE pid = ?", new String[] { productId });
		boolean isExist = cursor.moveToNext();
		cursor.close();
		return isExist;
	}

	/**
	 *  根据vid查询是否存在历史记录
	 * @param videoId vid
	 * @return 是否已添加
	 */
	public boolean queryVideoById(String videoId) {
		Cursor cursor = database.rawQuery("SELECT * FROM "
				+ videoRecordTable + " WHERE vid = ?", new String[] { videoId });
		boolean isExist = cursor.moveToNext();
		cursor.close();
		return isExist;
	}
}
