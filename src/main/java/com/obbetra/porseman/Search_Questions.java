/*
 * A question-search screen: pressing the search button splits the typed text into words, runs
 * QuestionDB.getQuestionByContent with them, shows the resulting rows in the list and pops up a
 * centred toast with the match count. Tapping a row opens Answer for that question's `_id`. The
 * `cursor` field is shared by both handlers and holds the latest search result. It is closed
 * before each new search and when the activity is destroyed. Before any search the list has no
 * adapter, so row clicks can only happen after a search has set the cursor.
 */
package com.obbetra.porseman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.obbetra.database.QuestionDB;
import com.obbetra.porseman.adapters.allQuestionsListAdapter;

public class Search_Questions extends Activity{
	private EditText txtSearch;
	private ImageButton btnSearch;
	private ListView listQuest;
	private allQuestionsListAdapter adapter;
	private Cursor cursor;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window is told to keep the soft keyboard hidden on entry, and hideKeyBoard is also
		// called below, so the keyboard appears only when the user taps the field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.subactivity_search__questions);
		txtSearch=(EditText)findViewById(R.id.txtsearch_search_questions);
		btnSearch=(ImageButton)findViewById(R.id.btnsearch_search_questions);
		listQuest=(ListView)findViewById(R.id.list_serarch_questions);
		hideKeyBoard(txtSearch);
		btnSearch.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Splitting on a single space keeps empty words between repeated spaces, e.g. "a
				// b" gives ["a", "", "b"], and an empty field gives [""].
				String temp[] = txtSearch.getText().toString().split(" ");
				// The previous result is closed before it is replaced so each search leaves no
				// open cursor behind; on the first search the field is still null.
				if (cursor != null)
					cursor.close();
				cursor=QuestionDB.getQuestionByContent(temp);
				adapter=new allQuestionsListAdapter(cursor, getApplicationContext());
				listQuest.setAdapter(adapter);
				// The count shown is the row count of the new cursor, appended after the find_num
				// string and passed through BaseActivity.setFarsiText.
				Toast toast=Toast.makeText(getApplicationContext(), BaseActivity.setFarsiText(getString(R.string.find_num)+" "+cursor.getCount(), true), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
		listQuest.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter was built from this same cursor, so a list position maps directly to
				// a cursor row.
				cursor.moveToPosition(position);
				Intent intent=new Intent(getApplicationContext(),Answer.class);
				// The question is identified by the row's `_id` column, and "widget" is sent as
				// false.
				intent.putExtra("id", cursor.getInt(cursor.getColumnIndex("_id")));
				intent.putExtra("widget",false);
				startActivity(intent);			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the last search result; a screen closed without any search still has a null
		// cursor.
		if (cursor != null)
			cursor.close();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_search__questions, menu);
		return true;
	}
	

	
  	/**
  	 * Asks the input method service to hide any keyboard attached to the window of the given
  	 * field.
  	 */
  	public void hideKeyBoard(EditText e)
		{
			InputMethodManager inputManager = (InputMethodManager)
		            getSystemService(Context.INPUT_METHOD_SERVICE);
				
				inputManager.hideSoftInputFromWindow(e.getWindowToken(),0);
		}
}
