/*
 * Stores and updates the user's own questions in the myquestions table through PDBHelper. It
 * inserts a row, sets the row's tracking id, user, sent flag, answer and answered flag, and reads
 * fields back by _id. The setters write the flags as the quoted text '1' or '0', and every text
 * value passes through escape before it goes into the SQL. Single-value getters read the first row
 * and close their Cursor, while methods that return a Cursor leave closing it to the caller.
 */
package com.obbetra.database;

import android.database.Cursor;
import android.util.Log;

import com.obbetra.porseman.PorsemanApp;

public class MyquestionDB {

	// doubles single quotes so the value stays inside its SQL string literal
	private static String escape(String value) {
		// Doubling quotes turns it's into it''s, which SQLite reads back as it's.
		return value == null ? null : value.replace("'", "''");
	}

	public static void addNewQuestions(String questionContent, String author,
			String subject, char isSend, char isRespond, char isSMS) {
		PDBHelper ph = PDBHelper.getInstance();
		// The respond column starts as PorsemanApp.answerNotRecived, which is inserted as is
		// without escape. The author is stored in base_on, and the chars are written as
		// one-character quoted strings.
		String query = "insert into myquestions (questions,is_send,is_respond,respond,subject,is_sms,base_on) values "
				+ "('"
				+ escape(questionContent)
				+ "','"
				+ isSend
				+ "','"
				+ isRespond
				+ "','"
				+ PorsemanApp.answerNotRecived
				+ "','"
				+ escape(subject)
				+ "','" + isSMS + "','" + escape(author) + "') ";

		Log.v("status", query);
		ph.execNonQuery(query);
	}

	public static void setTrackId(int questionId, String trackingId) {
		PDBHelper ph = PDBHelper.getInstance();
		// questionId is quoted, as in every _id filter in this class.
		String query = "UPDATE myquestions SET track_id='" + escape(trackingId)
				+ "' WHERE _id='" + questionId + "'; ";
		Log.v("status", query);
		ph.execNonQuery(query);
	}

	public static void setQuestionUser(int questionId, String questionUser) {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "UPDATE myquestions SET question_user='" + escape(questionUser)
				+ "' WHERE _id='" + questionId + "'; ";
		Log.v("status", query);
		ph.execNonQuery(query);

	}

	public static void setQuestionSend(int questionId) {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "UPDATE myquestions SET is_send='1'"
				+ " WHERE _id='" + questionId + "'; ";
		Log.v("status", query);
		ph.execNonQuery(query);
	}

	public static void editQuestion(String newQuestion, String newSubject,
			int id) {
		Log.v("function", "NOT Responce");
		PDBHelper ph = PDBHelper.getInstance();
		// The body and subject are changed by two separate updates, one per column.
		String query = "update myquestions set questions = '" + escape(newQuestion)
				+ "' where _id = '" + id + "'";
		Log.v("status", query);
		ph.execNonQuery(query);

		query = "update myquestions set subject = '" + escape(newSubject)
				+ "' where _id = '" + id + "'";
		Log.v("status", query);
		ph.execNonQuery(query);

	}

	public static void setQuestionRespond(int id) {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "update myquestions set is_respond = '1' where _id = '"
				+ id + "'";
		Log.v("status", query);
		ph.execNonQuery(query);
	}

	public static void setQuestionNotRespond(int id) {
		Log.v("function", "NOT Responce");
		PDBHelper ph = PDBHelper.getInstance();
		String query = "update myquestions set is_respond = '0' where _id = '"
				+ id + "'";
		Log.v("status", query);
		ph.execNonQuery(query);
	}

	public static void setQuestionAnswer(int id, String respond) {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "update myquestions set respond = '" + escape(respond)
				+ "' where _id = '" + id + "'";
		Log.v("status", query);
		ph.execNonQuery(query);
	}

	public static Cursor getallquestions() {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "select * from myquestions";
		Log.v("status", query);
		return ph.execQuery(query);
	}

	public static String getQuestionBodyById(int id) {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "select questions from myquestions where _id ='" + id
				+ "'";
		Cursor c = ph.execQuery(query);
		// The id must exist: with no row, moveToFirst returns false and reading a column from the
		// cursor throws.
		c.moveToFirst();
		String value = c.getString(c.getColumnIndex("questions"));
		c.close();
		return value;
	}
	
	public static String getQuestionBaseById(int id) {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "select base_on from myquestions where _id ='" + id
				+ "'";
		Cursor c = ph.execQuery(query);
		c.moveToFirst();
		// base_on holds the author value given to addNewQuestions.
		String value = c.getString(c.getColumnIndex("base_on"));
		c.close();
		return value;
	}

	public static String getQuestionSubjectById(int id) {
		PDBHelper ph = PDBHelper.getInstance();
		String query = "select subject from myquestions where _id ='" + id
				+ "'";

		Cursor c = ph.execQuery(query);
		c.moveToFirst();
		String value = c.getString(c.getColumnIndex("subject"));
		c.close();
		return value;
	}

	public static Cursor getQuestionAnswerById(int id) {
		PDBHelper ph = PDBHelper.getInstance();
		// Returns the Cursor still open, with the questions and respond columns of the matching
		// row.
		String query = "select questions,respond from myquestions where _id ='"
				+ id + "'";
		return ph.execQuery(query);
	}

	public static Cursor getallquestionsbysearch(String searchedit) {
		PDBHelper ph = PDBHelper.getInstance();
		// Matches a substring of the question text only, and returns all columns.
		String query = "select * from myquestions where questions like '%"
				+ escape(searchedit) + "%'";
		Log.v("status", query);

		return ph.execQuery(query);
	}

	public static int getLastQuestionId() {
		PDBHelper ph = PDBHelper.getInstance();
		// The largest _id is read through the alias id, so getColumnIndex looks up "id".
		String query = "SELECT max(_id) as id from myquestions";
		Cursor c = ph.execQuery(query);
		c.moveToFirst();
		Log.v("status", query);
		int id = c.getInt(c.getColumnIndex("id"));
		c.close();
		return id;
	}
}
