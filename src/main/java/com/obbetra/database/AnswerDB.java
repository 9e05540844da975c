/*
 * Runs SELECT statements on the nahad table through the shared PDBHelper instance and returns a
 * Cursor of _id and r2 rows sorted by r2. The variants filter by grooh group, by keyword links in
 * QTONem, or by substrings of r2, and can page with "limit offset,count". Text inputs pass through
 * escape, while int inputs are concatenated directly. Closing the returned Cursor is left to the
 * caller.
 */
package com.obbetra.database;

import android.database.Cursor;
import android.util.Log;

public class AnswerDB {

	// doubles single quotes so the value stays inside its SQL string literal
	private static String escape(String value) {
		// A null value stays null, and concatenation then writes it as the text null; for example,
		// it's becomes it''s.
		return value == null ? null : value.replace("'", "''");
	}

	public static Cursor getAnswers() {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "select _id,r2 from nahad order by r2";
		return ph.execQuery(query);
	}

	public static Cursor getAnswersBySearch(String search_item) {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "select _id,r2 from nahad where r2 like '%" + escape(search_item)
				+ "%' order by r2";
		return ph.execQuery(query);
	}

	public static Cursor getAnswers(int startindex, int numberOfCol) {
		PDBHelper ph = PDBHelper.getInstance();
		// In SQLite, limit a,b skips a rows and returns at most b; startindex 20 with numberOfCol
		// 10 returns rows 21 to 30.
		String query = "select _id,r2 from nahad order by r2 limit " + startindex + ","
				+ numberOfCol;
		return ph.execQuery(query);
	}

	public static Cursor getAnswerByGroup(int groupid) {
		PDBHelper ph = PDBHelper.getInstance();
		// grooh is compared with the group id directly, with no quoting.
		String query = "select _id,r2 from nahad where grooh = " + groupid
				+ " order by r2";
		Log.v("query", query);
		return ph.execQuery(query);
	}

	public static Cursor getAnswerByGroup(int groupid, int startindex,
			int numberOfCol) {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "select _id,r2 from nahad where grooh  = " + groupid
				+ " order by r2 limit " + startindex + "," + numberOfCol;

		return ph.execQuery(query);
	}

	public static Cursor getAnswerByKeyword(int keywordid) {
		PDBHelper ph = PDBHelper.getInstance();
		// Keeps only rows whose _id appears as a qid linked to this nemid in QTONem.
		String query = "select _id,r2 from nahad where _id  in (select qid from QTONem where nemid = '"
				+ keywordid + "') order by r2";
		return ph.execQuery(query);
	}

	public static Cursor getAnswerByKeyword(int keywordid, int startindex,
			int numberOfCol) {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "select _id,r2 from nahad where _id  in (select qid from QTONem where nemid = '"
				+ keywordid + "') order by r2 limit " + startindex + "," + numberOfCol;

		return ph.execQuery(query);
	}

	public static Cursor getAnswerBySearch(String search_item) {
		PDBHelper ph = PDBHelper.getInstance();
		// This builds the same query as getAnswersBySearch.
		String query = "select _id,r2 from nahad where r2 like '%" + escape(search_item)
				+ "%' order by r2";
		return ph.execQuery(query);
	}

	public static Cursor getQAnswerBySearch(String search_item,
			int startindex, int numberOfCol) {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "select _id,r2 from nahad where r2 like '%" + escape(search_item)
				+ "%' order by r2 limit " + startindex + "," + numberOfCol;
		return ph.execQuery(query);
	}

	public static Cursor getAnswerByContent(String[] keyWords) {
		PDBHelper ph = PDBHelper.getInstance();

		// With 1=1 every keyword can add its clause the same way. An empty array matches all rows,
		// and {"a","b"} adds and r2 like '%a%' and r2 like '%b%', so each word must appear.
		String query = "select _id,r2 from nahad where 1=1";
		for (int i = 0; i < keyWords.length; i++) {
			query += " and r2 like '%" + escape(keyWords[i]) + "%'";
		}

		query += " order by r2";
		Cursor result = ph.execQuery(query);
		Log.d("sql", query);
		return result;
	}

}
