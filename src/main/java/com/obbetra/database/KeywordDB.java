/*
 * Queries keywords from NewNems through PDBHelper. It can return all of them, one page, those
 * whose nem contains a substring, those containing all of several substrings, or those linked to
 * one question via qtonem. Rows carry _id, nem and id, except the per-question lookup, which
 * returns nem only. SQLite ignores case in table names, so newnems and NewNems are the same table.
 */
package com.obbetra.database;

import android.database.Cursor;
import android.util.Log;

public class KeywordDB {

	// doubles single quotes so the value stays inside its SQL string literal
	private static String escape(String value) {
		// A null value stays null and is concatenated as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	public static Cursor getKeyword() {

		PDBHelper ph = PDBHelper.getInstance();
		String query = "select _id,nem,id from NewNems order by nem";
		Cursor result = ph.execQuery(query);
		return result;
	}

	public static Cursor getKeyword(int startindex, int numberOfCol) {

		PDBHelper ph = PDBHelper.getInstance();
		String query = "select _id,nem,id from NewNems order by nem limit "
				+ startindex + "," + numberOfCol;
		Cursor result = ph.execQuery(query);
		return result;
	}

	/**
	 * Unlike the other overloads, id here is a question id: qtonem maps it to nemid values, which
	 * are matched against NewNems.id, not _id.
	 */
	public static Cursor getKeyword(int id) {

		PDBHelper ph = PDBHelper.getInstance();

		String query = "select nem from newnems where id in (select nemid from qtonem where qid ="
				+ id + ") order by nem";
		Log.v("query", query);
		Cursor result = ph.execQuery(query);
		return result;
	}

	public static Cursor getKeywordByContent(String[] keyWords) {
		PDBHelper ph = PDBHelper.getInstance();

		// Each keyword adds its own and clause, so every word must appear in nem; an empty array
		// returns every keyword.
		String query = "select _id,nem,id from newnems where 1=1";
		for (int i = 0; i < keyWords.length; i++) {
			query += " and nem like '%" + escape(keyWords[i]) + "%'";
		}

		query += " order by nem";
		Cursor result = ph.execQuery(query);
		Log.d("sql", query);
		return result;
	}

	public static Cursor getKeywordBySearch(String query) {
		PDBHelper ph = PDBHelper.getInstance();
		// In this method query is the user's search text, not SQL; the SQL is built in sqlquery.
		String sqlquery = "select _id,nem,id from NewNems where nem like '%"
				+ escape(query) + "%' order by nem";
		Cursor result = ph.execQuery(sqlquery);
		return result;

	}

	public static Cursor getKeywordBySearch(String query, int start, int length) {
		PDBHelper ph = PDBHelper.getInstance();
		// start is the number of rows skipped and length the most rows returned.
		String sqlquery = "select _id,nem,id from NewNems where nem like '%"
				+ escape(query) + "%' order by nem limit " + start + "," + length;
		Cursor result = ph.execQuery(sqlquery);
		return result;
	}

}
