/*
 * Shows one question with its answer and tags, and lets the user toggle a bookmark or start a new
 * question based on this one. setCursor picks the question id and loads both the keyword cursor
 * and the question cursor. onCreate fills in the question, the tag line and the bookmark icon,
 * then marks the question seen. onResume applies the font, text size and day or night colours and
 * sets the answer text. Both cursors stay open until onDestroy.
 */
package com.obbetra.porseman;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbetra.database.BookmarkDB;
import com.obbetra.database.KeywordDB;
import com.obbetra.database.QuestionDB;

public class Answer extends BaseActivity {

	private Button bookmarkButton, newQuestion;
	private TextView txtquestion, txtanswer, txtkeyword;
	private int questionId;

	private RelativeLayout layout_answer, layoutanswer_answer,
			layoutnamye_answer, layoutquestion_answer;

	private Cursor keywordCursor, questionsAnswerCursor;

	/**
	 * Instance field that hides BaseActivity's static one; it is assigned in onCreate before
	 * setCursor reads it.
	 */
	private SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer);

		bookmarkButton = (Button) findViewById(R.id.btnBookMark_answer);
		newQuestion = (Button) findViewById(R.id.btnnewQuesion_answer);
		txtquestion = (TextView) findViewById(R.id.txtquestion_answer);
		txtanswer = (TextView) findViewById(R.id.txtanswer_answer);
		txtkeyword = (TextView) findViewById(R.id.txtnamaye_answer);
		layout_answer = (RelativeLayout) findViewById(R.id.layout_answer);
		layoutanswer_answer = (RelativeLayout) findViewById(R.id.layoutanswer_answer);
		layoutnamye_answer = (RelativeLayout) findViewById(R.id.layoutnamaye_answer);
		layoutquestion_answer = (RelativeLayout) findViewById(R.id.layoutquestion_answer);
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this
				.getApplicationContext());

		// set cursor
		questionsAnswerCursor = setCursor();
		// setCursor must run before anything else here, because it sets questionId and
		// keywordCursor, which isbookmarked, setKeyword and setSeen depend on.
		questionsAnswerCursor.moveToFirst();
		// show question
		txtquestion.setText(setFarsiText(
				questionsAnswerCursor.getString(questionsAnswerCursor
						.getColumnIndex("q")), true));
		// set bookmarked status
		isbookmarked();
		// set keyword
		txtkeyword.setText(setFarsiText(setKeyword(), true));

		Log.v("count", "" + keywordCursor.getCount());

		bookmarkButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// if bookmark is not exist then add it to
				// bookmark
				if (!isbookmarked()) {
					// isbookmarked() queries the database and resets the icon on every click, then
					// this branch stores the opposite state and switches the icon.
					BookmarkDB.addBookMark(questionId);
					bookmarkButton.setBackgroundResource(R.drawable.tagon);
				}
				// if bookmark is exist then remove it from
				// bookmark
				else {
					BookmarkDB.deleteBookmark(questionId);
					bookmarkButton.setBackgroundResource(R.drawable.tagoff);
				}
			}
		});

		newQuestion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent sendQuestion = new Intent(getApplicationContext(),
						NewQuestion.class);
				// Sends the question as displayed, after setFarsiText, as the "baseOn" extra.
				sendQuestion.putExtra("baseOn", txtquestion.getText());
				startActivity(sendQuestion);

			}
		});

		QuestionDB.setSeen(questionId, true);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// These values are applied on every resume, so font and mode changes made in Setting show
		// up on return.
		txtquestion.setTypeface(BaseActivity.getSettingFont());
		txtquestion.setTextSize(BaseActivity.getFontSize());
		txtanswer.setTypeface(BaseActivity.getSettingFont());
		txtanswer.setTextSize(BaseActivity.getFontSize());
		txtkeyword.setTypeface(BaseActivity.getSettingFont());
		txtkeyword.setTextSize(BaseActivity.getFontSize());
		// set layouts for night mode or normal mode
		if (!sharedPreferences.getBoolean("night", false)) {
			// Day mode uses white text on the question and tag panels and black text on the answer
			// panel; night mode uses white everywhere.
			layout_answer.setBackgroundResource(R.drawable.bg_question);

			layoutquestion_answer
					.setBackgroundResource(R.drawable.bg_answer_txtquestion);
			txtquestion.setTextColor(Color.WHITE);

			layoutnamye_answer
					.setBackgroundResource(R.drawable.bg_answer_txtnamaye);
			txtkeyword.setTextColor(Color.WHITE);

			layoutanswer_answer
					.setBackgroundResource(R.drawable.bg_answer_txtanswer);
			txtanswer.setTextColor(Color.BLACK);
		} else {
			layout_answer.setBackgroundResource(R.drawable.bg_answer_nightmode);

			layoutquestion_answer
					.setBackgroundResource(R.drawable.bg_answer_txtquestion_nightmode);
			txtquestion.setTextColor(Color.WHITE);

			layoutnamye_answer
					.setBackgroundResource(R.drawable.bg_answer_txtnamaye_nightmode);
			txtkeyword.setTextColor(Color.WHITE);

			layoutanswer_answer
					.setBackgroundResource(R.drawable.bg_answer_txtanswer_nightmode);
			txtanswer.setTextColor(Color.WHITE);
		}

		// The answer comes from column r2 of the question cursor, which is still on its first row,
		// and is set again on each resume.
		String s = questionsAnswerCursor.getString(questionsAnswerCursor
				.getColumnIndex("r2"));
		txtanswer.setText(setFarsiText("" + s, true));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		keywordCursor.close();
		questionsAnswerCursor.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);

	}

	protected Cursor setCursor() {
		if (getIntent().getBooleanExtra("widget", true)) {
			// "widget" defaults to true, so an intent without that extra shows the question stored
			// under the "W_id" preference.
			questionId = sharedPreferences.getInt("W_id", 11995);
		} else {
			questionId = getIntent().getIntExtra("id", 11);
		}
		Log.v("id", "" + questionId);
		// set keyword
		keywordCursor = KeywordDB.getKeyword(questionId);
		// set cursor
		return QuestionDB.getQuestionAnswerById(questionId);
	}

	@Override
	protected Cursor setsearchCursor(String searchItem) {
		// not use it
		return null;
	}

	/**
	 * Reads the stored bookmark state, syncs the button icon to it and returns it.
	 */
	private boolean isbookmarked() {
		boolean isBookMark = BookmarkDB.isBookmarkexist(questionId);
		Log.v("", "" + isBookMark);
		if (isBookMark) {
			bookmarkButton.setBackgroundResource(R.drawable.tagon);
		} else {
			bookmarkButton.setBackgroundResource(R.drawable.tagoff);
		}
		return isBookMark;
	}

	/**
	 * Example: tags A and B build "<label>:A - B - ", and the last three characters are trimmed to
	 * leave "<label>:A - B"; with no tags only "<label>:" is returned.
	 */
	private String setKeyword() {
		StringBuilder keyword = new StringBuilder();
		keyword.append(getString(R.string.java_text_tags)).append(":");
		// Rewinding to before the first row makes moveToNext start at row 0 whatever position the
		// cursor is in.
		keywordCursor.moveToPosition(-1);
		while (keywordCursor.moveToNext()) {
			keyword.append(keywordCursor.getString(keywordCursor
					.getColumnIndex("nem"))).append(" - ");
			Log.v("nems", "" + keywordCursor.getColumnIndex("nem"));
		}
		// the last " - ", where there is one
		if (keywordCursor.getCount() > 0)
			keyword.delete(keyword.length() - 3, keyword.length());
		return "" + keyword;
	}
}
