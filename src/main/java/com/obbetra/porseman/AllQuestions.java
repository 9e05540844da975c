/*
 * Lists questions in pages of growing size, for a list type taken from the intent's "type" extra:
 * all questions, one category, or one keyword, the last two chosen by the "id" extra. itemNum is
 * the row limit shared by setCursor and setsearchCursor. It grows by 20 on each footer "more"
 * click, is saved to the "item_count" preference on pause and is reset to 20 on back. The cursor
 * field holds the current result and is replaced both by the filter provider, which reruns the
 * query with the filter text, and by addMoreItems. Tapping a row opens Answer with that row's _id.
 */
package com.obbetra.porseman;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;

import com.obbetra.database.QuestionDB;
import com.obbetra.porseman.adapters.allQuestionsListAdapter;

public class AllQuestions extends BaseActivity {

	/**
	 * Footer button that loads the next 20 rows; it is hidden once a reload adds fewer than 20
	 * rows.
	 */
	private Button more;
	private ListView list_allquestion;
	private allQuestionsListAdapter adapter_allquestion;
	private Cursor cursor;
	private EditText txtfilter;
	/**
	 * Row limit passed to the question and category queries, always from offset 0, so each reload
	 * fetches every row shown so far plus the new ones.
	 */
	private int itemNum = 20;
	/**
	 * Row count before the latest reload; addMoreItems compares it with the new count to detect
	 * the last page.
	 */
	private int lastCursorCount=0;
	private String hint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.v("on create", "runnnnnnnnnnnnnnnnnnnnnnnnnn");
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.subactivity_allquestions);

		// Restores the limit saved in onPause, so returning to this screen keeps an expanded list.
		itemNum = sharedPreferences.getInt("item_count", 20);
		Log.v("on create", "item count " + itemNum);
		// This must run after itemNum is restored, because setCursor uses it as the limit.
		cursor = setCursor();

		Log.v("on create", "count " + cursor.getCount());
		adapter_allquestion = new allQuestionsListAdapter(cursor, this);

		list_allquestion = (ListView) findViewById(R.id.list_allquestions);

		// Add footer
		View footer = LayoutInflater.from(this).inflate(R.layout.list_footer,
				null, false);
		// The footer is added before setAdapter, which older ListView versions require.
		list_allquestion.addFooterView(footer);
		// add footer's more button
		more = (Button) footer.findViewById(R.id.btnListFooter);

		list_allquestion.setAdapter(adapter_allquestion);

		list_allquestion.setFastScrollEnabled(true);

		// set filter edittext
		txtfilter = (EditText) findViewById(R.id.txtFilter_allquestions);
		// setHint reads cursor.getCount(), so it needs the cursor created above.
		setHint();
		hideKeyBoard(txtfilter);

		adapter_allquestion
				.setFilterQueryProvider(new FilterQueryProvider() {
					// The constraint argument is ignored and the EditText is read again: empty
					// text gives the paged cursor, any other text gives the search cursor for the
					// same list type.
					public Cursor runQuery(CharSequence constraint) {

						// if editext has not text current cursor return
						if (txtfilter.getText().length() == 0) {
							lastCursorCount = cursor.getCount();
							cursor = setCursor();
							Log.v("cursor", "main cursur");
						}
						// if editext has text\searched cursor return
						else {
							cursor = setsearchCursor("" + (txtfilter.getText()));
							Log.v("cursor", "search cursur");
						}
						// Zeroed after every filter run; addMoreItems sets it again before it
						// compares counts.
						lastCursorCount = 0;
						// the filter queries on its own thread; the button is the UI thread's
						runOnUiThread(new Runnable() {
							public void run() {
								more.setVisibility(View.VISIBLE);
							}
						});
						return cursor;
					}
				});

		txtfilter.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The adapter's filter runs runQuery off the UI thread and then swaps in the
				// returned cursor.
				adapter_allquestion.getFilter().filter(s);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				adapter_allquestion.notifyDataSetChanged();
			}

		});

		more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addMoreItems();
			}
		});

		list_allquestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int selectedItem, long id) {

				// the row the list shows, not a filter's cursor that it may not show yet
				Cursor cursor = (Cursor) parent.getItemAtPosition(selectedItem);
				Log.v("selected item", cursor.getInt(cursor
						.getColumnIndex("_id"))
						+ " " + selectedItem);

				Intent answer = new Intent(getApplicationContext(),
						Answer.class);
				// Passing widget=false makes Answer.setCursor take the question id from the "id"
				// extra instead of from preferences.
				answer.putExtra("id",
						cursor.getInt(cursor.getColumnIndex("_id")));
				answer.putExtra("widget", false);
				startActivity(answer);

			}
		});
	}

	/**
	 * Question and category types fetch itemNum rows from offset 0, the category one by the "id"
	 * extra; the keyword type takes no limit and returns all matches; any other type gives null.
	 */
	protected Cursor setCursor() {
		Cursor cursor = null;
		Log.v("type", "" + getType());
		switch (getType()) {
		case question:
			Log.v("item num", "" + itemNum);
			cursor = QuestionDB.getQuestions(0, itemNum);
			break;
		case category:
			Log.v("id", "" + getIntent().getIntExtra("id", 0));
			cursor = QuestionDB.getQuestionsByGroup(getIntent().getIntExtra(
					"id", 0), 0, itemNum);
			break;
		case keyword:
			cursor = QuestionDB.getQuestionsByKeyword(getIntent().getIntExtra(
					"id", 0));
			break;
		default:
			break;
		}
		return cursor;
	}

	/**
	 * Same mapping as setCursor, but each query also narrows rows by searchItem.
	 */
	protected Cursor setsearchCursor(String searchItem) {
		Cursor cursor = null;
		switch (getType()) {
		case question:
			Log.e("item num", "" + itemNum);
			cursor = QuestionDB.getQuestionsBySearch(searchItem, 0, itemNum);
			break;
		case category:
			Log.v("id", "" + getIntent().getIntExtra("id", 0));
			cursor = QuestionDB.getQuestionsByGroup(getIntent().getIntExtra(
					"id", 0), searchItem, 0, itemNum);
			break;
		case keyword:
			cursor = QuestionDB.getQuestionsBykeyword(getIntent().getIntExtra(
					"id", 0), searchItem);
			break;
		default:
			break;
		}
		return cursor;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v("on resume", "on resume");
		// Keyword lists are fetched whole, so they have no further page to load.
		if (getType() == keyword)
			more.setVisibility(View.GONE);
		adapter_allquestion.notifyDataSetChanged();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursor.close();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.v("put count", "" + itemNum);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Persisting the limit here lets onCreate restore it after the activity is recreated.
		editor.putInt("item_count", itemNum);
		editor.commit();
		Log.v("hint text", hint);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the footer button's visibility so a recreated activity keeps it hidden after the
		// last page.
		outState.putInt("more_visible", more.getVisibility());
		Log.v("save", "" + more.getVisibility());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		more.setVisibility(savedInstanceState.getInt("more_visible",
				View.VISIBLE));
		Log.e("on restore", savedInstanceState.getInt("more_visible",
				View.VISIBLE) + " " + View.VISIBLE + " " + View.GONE);
	}

	private void addMoreItems() {
		// Example: with 40 rows shown, itemNum becomes 60; if the query returns 52 rows, 52 - 40 =
		// 12 < 20 and the button is hidden.
		itemNum += 20;
		lastCursorCount = cursor.getCount();
		cursor = txtfilter.getText().length() == 0 ? setCursor()
				: setsearchCursor("" + txtfilter.getText());

		// CursorAdapter.changeCursor closes the previous cursor when it installs the new one.
		adapter_allquestion.changeCursor(cursor);
		adapter_allquestion.notifyDataSetChanged();

		setHint();
		
		Log.v("remain",""+(cursor.getCount() - lastCursorCount)+" "+lastCursorCount);
		if (cursor.getCount() - lastCursorCount < 20)
			more.setVisibility(View.GONE);

	}

	private void setHint() {
		// For example "<count label> : 40", followed for the question type by a fixed total and
		// for the category type by the "q_num" extra.
		hint = getResources().getString(R.string.java_text_caseCount) + " : "
				+ cursor.getCount();
		if (getType() == question)
			hint += " " + getString(R.string.from) + " 6198";
		if (getType() == category)
			hint += " " + getString(R.string.from) + " "
					+ getIntent().getStringExtra("q_num");
		Log.v("hint text", hint);
		txtfilter.setHint(hint);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		cursor.close();
		// Resetting to 20 and saving it means the next visit starts at the first page; the onPause
		// that follows finishing also writes 20.
		itemNum = 20;
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("item_count", itemNum);
		editor.commit();
	}

	public void hideKeyBoard(EditText editText) {

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides any soft keyboard open on the window that holds the filter box.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

	}

}
