/*
 * Keeps each recorded game as a row of name, turns, time and board size in one SQLite table, and
 * answers two per-size queries: the best turn count and the ranked list. open must run before any
 * other method, because all of them use the static db handle it sets, and a second open replaces
 * that handle. Both size queries bind rows and columns through sizeArgs, and each cursor is closed
 * in a finally block, even when reading it throws.
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Score store: one row per recorded game, in the app's own SQLite database. SplashActivity opens
 * it when the app starts, so the static methods need no Context.
 */
public class DatabaseAccessor {
	private static final String TABLE = "scores";
	/**
	 * Rows and columns are matched in this order, so 4x5 and 5x4 are different sizes and their
	 * scores are kept apart.
	 */
	private static final String SIZE_WHERE = "board_rows = ? AND board_cols = ?";
	private static SQLiteDatabase db;

	public static void open(Context context) {
		// getApplicationContext keeps the helper from holding the caller's activity.
		// getWritableDatabase creates the file and runs onCreate on first use, and throws when the
		// file cannot be opened.
		db = new SQLiteOpenHelper(context.getApplicationContext(), "scores.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (name TEXT, turns INTEGER, time INTEGER, "
						+ "board_rows INTEGER, board_cols INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	/**
	 * Stores a finished game; true when the row was stored.
	 */
	public static boolean addScore(String name, int turns, long time, int row, int col) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("turns", turns);
		values.put("time", time);
		values.put("board_rows", row);
		values.put("board_cols", col);
		// insert returns the new row id, or -1 on failure, which becomes false.
		return db.insert(TABLE, null, values) != -1;
	}

	/**
	 * The fewest turns stored for this size; with none stored, a value that every game beats.
	 */
	public static int getMinTries(int row, int col) {
		Cursor c = db.rawQuery("SELECT MIN(turns) FROM " + TABLE + " WHERE " + SIZE_WHERE, sizeArgs(row, col));
		try {
			// MIN over no matching rows still gives one row, holding NULL, and isNull catches that
			// case.
			return c.moveToFirst() && !c.isNull(0) ? c.getInt(0) : Integer.MAX_VALUE;
		} finally {
			c.close();
		}
	}

	/**
	 * The games of this size, best first (fewest turns, then shortest time), as {name, turns}.
	 */
	public static List<String[]> getTriesList(int row, int col) {
		List<String[]> list = new ArrayList<String[]>();
		Cursor c = db.query(TABLE, new String[] { "name", "turns" }, SIZE_WHERE, sizeArgs(row, col), null, null,
				"turns, time");
		try {
			while (c.moveToNext()) {
				// getString reads the INTEGER turns column as text, for example "12".
				list.add(new String[] { c.getString(0), c.getString(1) });
			}
		} finally {
			c.close();
		}
		return list;
	}

	private static String[] sizeArgs(int row, int col) {
		// The selection arguments are bound as strings, so both numbers are converted first.
		return new String[] { Integer.toString(row), Integer.toString(col) };
	}
}
