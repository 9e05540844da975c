/*
 * Shows every group from GroupDB in a list, filters it by name as the user types, and opens
 * AllQuestions for a tapped group. The shared cursor field is replaced by each filter run; the
 * click handler reads the row that the list shows, which a filter run on its own thread may not
 * have replaced yet. The hint count is set once at creation and is not refreshed.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;

import com.obbetra.database.GroupDB;
import com.obbetra.porseman.adapters.CategoriesListAdapter;

public class Categories extends BaseActivity
{
	/**
	 * Holds the cursor from the last query; the filter provider writes it and onDestroy closes it.
	 */
	private Cursor cursor;
	private CategoriesListAdapter adapter;
	private ListView list_Cateogry;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(R.layout.activity_categories);

		cursor = setCursor();
		adapter = new CategoriesListAdapter(cursor, Categories.this);
		list_Cateogry = (ListView) findViewById(R.id.list_categories);
		list_Cateogry.setAdapter(adapter);
		list_Cateogry.setFastScrollEnabled(true);
		adapter.setFilterQueryProvider(new FilterQueryProvider() {

            @Override
            public Cursor runQuery(CharSequence constraint) {
                // A null constraint stays null rather than becoming "null", so
                // GroupDB.getGroupByName gets null in that case.
                String item = null;
                if (constraint != null) {
                    item = "" + constraint;
                }
                cursor = setsearchCursor(item);
                return cursor;
            }
        });

		EditText txtfilter = (EditText) findViewById(R.id.txtFilter_categories);
		hideKeyBoard(txtfilter);
		// list_Cateogry.getCount() is read right after the adapter is set, so the count is the
		// full group total at creation, for example " : 8" for eight groups.
		txtfilter.setHint(getResources().getString(
				R.string.java_text_caseCount)
				+ " : " + list_Cateogry.getCount());
		txtfilter.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				Log.v("data num", "" + cursor.getCount());
				// Filtering starts from onTextChanged, so the constraint is the whole current text
				// after each change.
				adapter.getFilter().filter(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});

		list_Cateogry.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id)
			{
				Log.v("data number", "" + cursor.getCount());
				// The row's "id", "count" and "nam" columns are read from the row that the list
				// shows at the clicked position.
				Cursor cursor = (Cursor) parent.getItemAtPosition(position);
				Log.v("cursor\t",
						position + " " + " "
								+ cursor.getString(cursor.getColumnIndex("nam")));
				Intent Q_groups = new Intent(getApplicationContext(),
						AllQuestions.class);

				Q_groups.putExtra("id",
						cursor.getInt(cursor.getColumnIndex("id")));
				Q_groups.putExtra("q_num",
						cursor.getString(cursor.getColumnIndex("count")));
				// Type 3 tells AllQuestions that it was opened from a group; q_num carries the
				// group's count column as a string.
				Q_groups.putExtra("type", category);
				startActivity(Q_groups);
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Only notifies the adapter; unlike BookMarks, no fresh query runs on resume.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursor.close();
	}

	@Override
	protected Cursor setCursor() {
		return GroupDB.getAllGroup();
	}
	
	@Override
	protected Cursor setsearchCursor(String searchItem) {
		return GroupDB.getGroupByName(searchItem);
	}
	public void hideKeyBoard(EditText editText){
		InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	     inputManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN); //hide
	}

}
