/*
 * Lists the bookmarked questions from QuestionDB in a filterable list and opens Answer for the
 * tapped row. The shared cursor field holds the latest query, whether from creation, a filter run
 * or a resume; the click handler reads the row that the list shows, which a filter run on its own
 * thread may not have replaced yet. onResume queries again and refreshes the hint that shows the
 * row count.
 */
package com.obbetra.porseman;

import android.content.Context;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;

import com.obbetra.database.QuestionDB;
import com.obbetra.porseman.adapters.allQuestionsListAdapter;

public class BookMarks extends BaseActivity {

	/**
	 * Reassigned by runQuery and onResume, read by setHint, and closed in onBackPressed and
	 * onDestroy.
	 */
	private Cursor cursor;
	private ListView list_allquestion;

	private EditText txtfilter;

	private allQuestionsListAdapter adapter_allquestion;
	/**
	 * Built only by setHint; onPause logs it, relying on onResume having called setHint before any
	 * pause.
	 */
	private String hint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.subactivity_allquestions);
		// The footer is inflated but set to GONE, so it takes the list slot after the last row
		// without showing anything.
		View footerView = LayoutInflater.from(BookMarks.this).inflate(
				R.layout.list_footer, null, false);
		footerView.setVisibility(View.GONE);
		cursor = setCursor();
		Log.v("on create", "count " + cursor.getCount());
		adapter_allquestion = new allQuestionsListAdapter(cursor,
				BookMarks.this);

		list_allquestion = (ListView) findViewById(R.id.list_allquestions);
		// A missing "type" extra reads as -100, so the footer is added unless the caller passes
		// exactly 6.
		if (getIntent().getIntExtra("type", -100) != bookmark) {
			list_allquestion.addFooterView(footerView);
		}
		list_allquestion.setAdapter(adapter_allquestion);
		list_allquestion.setFastScrollEnabled(true);
		txtfilter = (EditText) findViewById(R.id.txtFilter_allquestions);
		hideKeyBoard(txtfilter);
		adapter_allquestion.setFilterQueryProvider(new FilterQueryProvider() {

			@Override
			public Cursor runQuery(CharSequence constraint) {
				// The constraint argument is ignored and the text box is read directly. Empty text
				// brings back the full bookmark list and recounts the hint. Any other text runs
				// the search query and leaves the hint as it was.
				if (txtfilter.getText().length() == 0) {
					cursor = setCursor();
					// the filter queries on its own thread; the hint is the UI thread's
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setHint();
						}
					});
					Log.v("cursor", "main cursur");
				} else {
					cursor = setsearchCursor(txtfilter.getText() + "");
					Log.v("cursor", "search cursur");
				}
				return cursor;
			}
		});
		txtfilter.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs a filter after every edit; the adapter adopts the cursor that runQuery
				// returns.
				adapter_allquestion.getFilter().filter(s);
			}
		});
		list_allquestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The footer comes after all rows, so a row's list position is its index in the
				// cursor that the list shows.
				Cursor cursor = (Cursor) parent.getItemAtPosition(position);
				Log.v("selected item",
						cursor.getInt(cursor.getColumnIndex("_id")) + " "
								+ position);
				Intent i = new Intent(getApplicationContext(), Answer.class);
				// Only the question's _id is passed; Answer loads everything else itself.
				i.putExtra("id", cursor.getInt(cursor.getColumnIndex("_id")));
				i.putExtra("widget", false);
				startActivity(i);
			}
		});

	}

	@Override
	protected Cursor setCursor() {
		return QuestionDB.getBookmarkQuestions();
	}

	@Override
	protected Cursor setsearchCursor(String searchItem) {
		return QuestionDB.getBookmarkQuestionsBySearch(searchItem);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_bookmarks, menu);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v("on resume", "on resume");
		// Queries again on every resume so changes made while this screen was hidden appear;
		// changeCursor also closes the cursor being replaced.
		cursor = setCursor();
		adapter_allquestion.changeCursor(cursor);
		adapter_allquestion.notifyDataSetChanged();
		setHint();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursor.close();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.v("hint text", hint);
	}

	private void setHint() {
		// With 12 rows the hint reads as the caseCount string followed by " : 12".
		hint = getResources().getString(R.string.java_text_caseCount) + " : "
				+ cursor.getCount();
		Log.v("hint text", hint);
		txtfilter.setHint(hint);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Closes whichever cursor the field holds at that moment, which may be a search result
		// rather than the full list.
		cursor.close();
	}

	/**
	 * Hides the soft keyboard for the window that holds the given field.
	 */
	public void hideKeyBoard(EditText editText) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(editText.getWindowToken(),
				InputMethodManager.RESULT_UNCHANGED_SHOWN); // hide
	}
}
