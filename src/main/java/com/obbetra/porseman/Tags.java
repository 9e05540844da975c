/*
 * Shows a filterable list of keywords read from KeywordDB, grown in steps of 20, and opens
 * AllQuestions for the tapped keyword. tagNum holds the row count passed to every query, whether
 * for the full list or a search. It starts from the saved "tag_count" preference and grows by 20
 * each time the footer button is pressed. Typing in the filter field runs the adapter's
 * FilterQueryProvider, which swaps in a new cursor. tagNum is saved on pause and set back to 20
 * when leaving with Back.
 */
package com.obbetra.porseman;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;

import com.obbetra.database.KeywordDB;
import com.obbetra.porseman.adapters.TagsListAdapter;

public class Tags extends BaseActivity
{
	private TagsListAdapter adapter;
	private ListView list_Tag;
	/**
	 * Row count passed to each KeywordDB query; addMoreItems raises it by 20.
	 */
	private int tagNum = 20;
	/**
	 * The cursor most recently handed to the adapter; it is replaced on every requery and closed
	 * in onDestroy.
	 */
	private Cursor cursor;
	/**
	 * Row count before the latest load, which addMoreItems compares with the new count.
	 */
	private int lastCursorCount = 0;
	private EditText txtFilter_Tag;
	/**
	 * Footer button that loads 20 more rows; it is hidden once a load brings fewer than 20 new
	 * rows.
	 */
	private Button moreItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps the keyboard closed on entry even though the filter field is on screen.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_tags);

		// Restores the list size saved in onPause, so returning shows as many rows as before; the
		// default is 20.
		tagNum = sharedPreferences.getInt("tag_count", 20);
		cursor = setCursor();
		adapter = new TagsListAdapter(cursor, this);

		txtFilter_Tag = (EditText) findViewById(R.id.txtFilter_tags);
		list_Tag = (ListView) findViewById(R.id.list_tags);

		View footerView = LayoutInflater.from(this).inflate(R.layout.list_footer, null, false);
		moreItem = (Button) footerView.findViewById(R.id.btnListFooter);

		txtFilter_Tag = (EditText) findViewById(R.id.txtFilter_tags);

		// Added before setAdapter, which older Android versions require for list footers.
		list_Tag.addFooterView(footerView);
		list_Tag.setAdapter(adapter);
		list_Tag.setFastScrollEnabled(true);
		
		// Must follow the cursor setup, because the hint shows the cursor's row count.
		setHint();
		
		hideKeyBoard(txtFilter_Tag);

		moreItem.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				addMoreItems();
			}
		});

		adapter.setFilterQueryProvider(new FilterQueryProvider()
		{
			@Override
			public Cursor runQuery(CharSequence constraint)
			{
				// Reads the field's current text rather than the constraint argument; empty text
				// means the full list.
				if (txtFilter_Tag.getText().length() == 0)
				{
					lastCursorCount = cursor.getCount();
					cursor = setCursor();
				}
				else
				{
					cursor = setsearchCursor(txtFilter_Tag.getText() + "");
				}
				lastCursorCount = 0;
				// the filter queries on its own thread; the button is the UI thread's
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// A new query can return a full page again, so the button that
						// addMoreItems may have hidden is shown again.
						moreItem.setVisibility(View.VISIBLE);
					}
				});
				// The adapter's filter passes this cursor to changeCursor, which closes the cursor
				// it replaces.
				return cursor;
			}
		});

		txtFilter_Tag.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Each keystroke starts a filter pass with the new text.
				adapter.getFilter().filter(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				adapter.notifyDataSetChanged();
			}
		});

		list_Tag.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int selectedItem, long arg3)
			{
				// the row the list shows, not a filter's cursor that it may not show yet
				Cursor cursor = (Cursor) arg0.getItemAtPosition(selectedItem);
				Log.v("cursor\t", selectedItem + " " + cursor.getString(cursor.getColumnIndex("id")) + " " + cursor.getString(cursor.getColumnIndex("nem")));
				Intent intAllQuestions = new Intent(getApplicationContext(), AllQuestions.class);
				// Passes the row's integer id and the inherited keyword value to AllQuestions.
				intAllQuestions.putExtra("id", cursor.getInt(cursor.getColumnIndex("id")));
				intAllQuestions.putExtra("type", keyword);
				startActivity(intAllQuestions);
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Rebinding reapplies the font and size that TagsListAdapter reads on each bind, so
		// setting changes made elsewhere show on return.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Only the last cursor is closed here; earlier ones were closed as changeCursor replaced
		// them.
		cursor.close();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Log.v("put count", tagNum + "");
		Editor editor = sharedPreferences.edit();
		// commit writes synchronously, so onCreate finds this count next time.
		editor.putInt("tag_count", tagNum);
		editor.commit();
	}
	
	@Override
	protected Cursor setCursor()
	{
		// The requested size follows tagNum, so raising tagNum and requerying is how more rows
		// appear.
		return KeywordDB.getKeyword(0, tagNum);
	}
	
	/**
	 * when search tags 
	 */
	@Override
	protected Cursor setsearchCursor(String searchItem)
	{
		// A search uses the same tagNum limit as the full list.
		return KeywordDB.getKeywordBySearch(searchItem, 0, tagNum);
	}
	
	/**
	 * add more tags into list
	 */
	private void addMoreItems()
	{
		// Example: with 20 rows shown, tagNum becomes 40 and lastCursorCount keeps 20. A requery
		// that follows the filter text then fetches up to 40 rows.
		tagNum += 20;
		lastCursorCount = cursor.getCount();
		cursor = txtFilter_Tag.getText().length() == 0 ? setCursor() :setsearchCursor(txtFilter_Tag.getText() + "");
		
		// changeCursor closes the previous cursor, so only the field's new cursor stays open.
		adapter.changeCursor(cursor);
		adapter.notifyDataSetChanged();

		setHint();
        
		Log.v("remain", (cursor.getCount() - lastCursorCount) + " " + lastCursorCount);
		// Example: going from 20 to 33 rows gives 13 new rows, fewer than 20, so the button is
		// hidden. Going from 20 to 40 gives 20, so the button stays.
		if ((cursor.getCount() - lastCursorCount) < 20)
		{
			moreItem.setVisibility(View.GONE);
		}
	}
	
	private void setHint()
	{
		// Shows the loaded row count followed by a fixed total.
		txtFilter_Tag.setHint(getResources().getString(R.string.java_text_caseCount) + " : " + cursor.getCount() + " " + getString(R.string.from) + " 7480");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Runs after super.onBackPressed. The onPause that follows finishing writes tagNum again,
		// now 20, so the next visit starts at 20 rows.
		tagNum = 20;
		
		Editor edit = sharedPreferences.edit();
		edit.putInt("tag_count", tagNum);
		edit.commit();
	}
	
	public void hideKeyBoard(EditText editText)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Passes 0 as flags and uses the field's window token to close the keyboard.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
