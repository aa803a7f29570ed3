/*
 * Creates the SQLite file behind DBManager, with three tables: watch history, favorite videos and
 * viewed products. Each table is keyed by an AUTOINCREMENT _id. The two video tables share one
 * column layout, so the same VideoRecord fields can be stored in either.
 */
package com.cyvovo.tv.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private final String videoRecordTable = "video_record";

	private final String productRecordTable = "product_record";
	
	private final String videoFavoriteTable = "video_favorite";

	public DBHelper(Context context) {
		// Version 1; raising this number makes the next open run onUpgrade.
		super(context, "cyvovo_tv.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS "+videoRecordTable+" (_id INTEGER PRIMARY KEY AUTOINCREMENT, vid VARCHAR, video VARCHAR, name VARCHAR(100), thumbnail VARCHAR, "
				+ "clicks VARCHAR, featured_first VARCHAR, "
				+ "favorites VARCHAR, description VARCHAR, type VARCHAR, qrc_url VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS "+videoFavoriteTable+" (_id INTEGER PRIMARY KEY AUTOINCREMENT, vid VARCHAR, video VARCHAR, name VARCHAR(100), thumbnail VARCHAR, "
				+ "clicks VARCHAR, featured_first VARCHAR, "
				+ "favorites VARCHAR, description VARCHAR, type VARCHAR, qrc_url VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS "+productRecordTable+" (_id INTEGER PRIMARY KEY AUTOINCREMENT, pid VARCHAR, name VARCHAR, price VARCHAR, cyvovoPrice VARCHAR, image_url VARCHAR)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		// Only the history and product tables are dropped. Because onCreate uses IF NOT EXISTS,
		// the favorites table keeps its rows across a version change.
		db.execSQL("DROP TABLE IF EXISTS  "+videoRecordTable);
		db.execSQL("DROP TABLE IF EXISTS  "+productRecordTable);
		onCreate(db);
	}
}
