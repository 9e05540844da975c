/*
 * Reads group rows (_id, nam, id, count) from grp through PDBHelper, sorted by nam. It can return
 * all rows, one page, or rows whose nam contains a substring, with or without paging. The
 * backticks quote count as a column name, since it is also an SQL function name.
 */
package com.obbetra.database;

import android.database.Cursor;
import android.util.Log;

public class GroupDB {

	// doubles single quotes so the value stays inside its SQL string literal
	private static String escape(String value) {
		// Quotes are doubled, so a group name such as a'b searches for a''b in the SQL text and
		// still matches a'b.
		return value == null ? null : value.replace("'", "''");
	}

	public static Cursor getAllGroup() {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "select _id,nam,id,`count` from grp order by nam";
		Log.v("query", query);
		Cursor result = ph.execQuery(query);
		return result;
	}

	public static Cursor getAllGroup(int startindex, int numberOfCol) {
		PDBHelper ph = PDBHelper.getInstance();

		// Paging uses limit offset,count; startindex 0 with numberOfCol 15 returns the first 15
		// groups.
		String query = "select _id,nam,id,`count` from grp order by nam limit " + startindex
				+ "," + numberOfCol;
		Cursor result = ph.execQuery(query);
		return result;
	}

	public static Cursor getGroupByName(String gname, int startindex,
			int numberOfCol) {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "select _id,nam,id,`count` from grp where nam like '%"
				+ escape(gname) + "%' order by nam limit " + startindex + ","
				+ numberOfCol;
		Cursor result = ph.execQuery(query);

		return result;
	}

	public static Cursor getGroupByName(String gname) {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "select _id,nam,id,`count` from grp where nam like '%"
				+ escape(gname) + "%' order by nam";
		Cursor result = ph.execQuery(query);
		return result;
	}

}
