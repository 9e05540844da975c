/*
 * Adds, checks and removes ids in the bookmark table through PDBHelper, building each statement
 * from the int id.
 */
package com.obbetra.database;

import android.database.Cursor;
import android.util.Log;

public class BookmarkDB {
	
	public static void addBookMark(int id) {
		PDBHelper ph = PDBHelper.getInstance();
		// The insert gives one value and no column list, so the value count must equal the
		// bookmark table's column count.
		String query = "insert into bookmark values (" + id + ")";
		Log.v("status", "insert");
		ph.execNonQuery(query);

	}

	public static boolean isBookmarkexist(int id) {
		String query = null;
		PDBHelper ph;
		try {
			ph = PDBHelper.getInstance();
			query = "select _id from bookmark where _id = " + id;
			Cursor cursor = ph.execQuery(query);
			// The cursor is closed before returning, because only the row count is needed.
			boolean exists = cursor.getCount() > 0;
			cursor.close();
			if (exists)
				return true;
		} catch (Exception e) {
			// Any exception only logs the query text and falls through to false.
			Log.v("", query);
		}
		return false;

	}
	
	public static void deleteBookmark(int id) {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "delete from bookmark where _id = " + id;
		Log.v("status", "delete");
		ph.execNonQuery(query);

	}

}
