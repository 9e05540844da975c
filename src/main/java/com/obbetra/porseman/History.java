/*
 * Lists previously seen questions, lets the user narrow them with a text filter, open one in
 * Answer, or swipe a row away to mark it unseen. The shared cursor field holds whatever set was
 * loaded last, from the full list, the filter or a swipe. setHint reads its row count into the
 * filter box hint. onResume reloads and rebinds the full list, and onDestroy closes the field's
 * cursor.
 */
package com.obbetra.porseman;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;

import com.obbetra.database.QuestionDB;
import com.obbetra.porseman.adapters.HistoryListAdapter;

public class History extends BaseActivity

{

	/**
	 * Replaced by the full query, the filter query and the swipe handler; setHint always counts
	 * this cursor, not necessarily the adapter's.
	 */
	private Cursor cursor;
	private HistoryListAdapter adapter;
	private EditText txtFilterHistory;
	private String hint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subactivity_history);
		ListView listHistory = (ListView) findViewById(R.id.list_history);
		cursor = setCursor();
		adapter = new HistoryListAdapter(cursor, this);
		listHistory.setAdapter(adapter);
		Log.e("end of", "" + cursor.getCount());
		txtFilterHistory = (EditText) findViewById(R.id.txtFilter_history);
		setHint();
		// Keeps the keyboard down on entry even though the filter box is on screen.
		hideKeyBoard(txtFilterHistory);
		// The query reads the filter box's text directly rather than the constraint argument.
		adapter.setFilterQueryProvider(new FilterQueryProvider()

				{
					@Override
					public Cursor runQuery(CharSequence constraint) {
						// An empty box restores the full list and recounts the hint; a hint is
						// only visible while the box is empty, so the search branch leaves it
						// alone.
						if (txtFilterHistory.getText().toString().length() == 0) {
							cursor = setCursor();
							// the filter queries on its own thread; the hint is the UI thread's
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									setHint();
								}
							});
						} else {
							cursor = setsearchCursor(txtFilterHistory.getText()
									.toString());
						}
						return cursor;
					}
				});
		txtFilterHistory.addTextChangedListener(new TextWatcher()

		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each keystroke runs the filter with the new text, which lands in runQuery above.
				adapter.getFilter().filter(s);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				adapter.notifyDataSetChanged();
			}
		});
		listHistory.setOnItemClickListener(new AdapterView.OnItemClickListener()

		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int selectedItem, long id) {
				// the row the list shows, not a filter's cursor that it may not show yet
				Cursor cursor = (Cursor) arg0.getItemAtPosition(selectedItem);
				Log.v("selected item",
						""
								+ cursor.getInt(cursor
										.getColumnIndex("_id"))
								+ " " + selectedItem);
				Intent intent = new Intent(getApplicationContext(),
						Answer.class);
				// Answer receives the question's _id, with "widget" false.
				intent.putExtra("id",
						cursor.getInt(cursor.getColumnIndex("_id")));
				intent.putExtra("widget", false);
				startActivity(intent);

			}
		});
		// Swiping marks a question unseen and reloads the list so the row disappears.
		SwipeDismissListViewTouchListener touchListener = new SwipeDismissListViewTouchListener(
				listHistory,
				new SwipeDismissListViewTouchListener.OnDismissCallback()

				{

					@Override
					public void onDismiss(ListView listView,
							int[] reverseSortedPositions) {
						// A closed cursor in the field is replaced before anything else reads it.
						if (cursor.isClosed()) {
							cursor = setCursor();
						}
						for (int position : reverseSortedPositions) {
							// the row the list shows
							Cursor shown = adapter.getCursor();
							shown.moveToPosition(position);
							int id = shown.getInt(shown
									.getColumnIndex("_id"));
							// Only clears the seen flag; the question itself stays in the
							// database.
							QuestionDB.setSeen(id, false);
							cursor = setCursor();
							adapter.changeCursor(cursor);
							// Resetting the adapter makes the list redraw from the reloaded cursor
							// after each removal.
							listHistory.setAdapter(adapter);
							setHint();
						}

					}
				});
		listHistory.setOnTouchListener(touchListener);
		listHistory.setOnScrollListener(touchListener.makeScrollListener());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded each time the screen returns, so questions seen elsewhere show up and the count
		// is current.
		cursor = setCursor();
		adapter.changeCursor(cursor);
		adapter.notifyDataSetChanged();
		setHint();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes only the field's cursor; cursors the adapter held earlier are its own.
		cursor.close();
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_history, menu);
		return true;
	}

	@Override
	protected Cursor setCursor() {
		return QuestionDB.getSeens();
	}

	@Override
	protected Cursor setsearchCursor(String searchItem) {
		return QuestionDB.getSearchSeens(searchItem);
	}

	private void setHint() {
		// The hint reads as the case-count label, " : " and the row count, e.g. "…: 12" for twelve
		// seen questions.
		hint = getResources().getString(R.string.java_text_caseCount) + " : "
				+ cursor.getCount();
		txtFilterHistory.setHint(hint);
	}

	public void hideKeyBoard(EditText edtLogin) {
		// Hide keyboard
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edtLogin.getWindowToken(), 0);
	}

}
