/*
 * Fills list_item_history rows with the q column, cut short when long. newView inflates each row
 * and tags it with a ViewHolder. bindView retrieves that holder to refill rows as they are
 * recycled. Font and size come from the user's settings on every bind.
 */
package com.obbetra.porseman.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbetra.porseman.BaseActivity;
import com.obbetra.porseman.R;

public class HistoryListAdapter extends CursorAdapter
{
	private LayoutInflater mInflater = null;
	
	public HistoryListAdapter(Cursor c, Context ctx)
	{
		super(ctx, c, false);
	}
	
	@Override
	public void bindView(View row, Context ctx, Cursor c)
	{
		ViewHolder holder = (ViewHolder) row.getTag();
		holder.populateFrom(c);
	}
	
	
	@Override
	public View newView(Context ctxt, Cursor c, ViewGroup parent)
	{
		View row;
		mInflater = LayoutInflater.from(parent.getContext());
		row = mInflater.inflate(R.layout.list_item_history, parent, false);
		ViewHolder holder = new ViewHolder(row);
		
		row.setTag(holder);
		return row;
	}
	
	
	static class ViewHolder
	{
		private TextView txthistory;
		
		public ViewHolder(View row)
		{
			txthistory = (TextView) row.findViewById(R.id.txt_item_history);
		}
		
		public void populateFrom(Cursor c)
		{
			String history = c.getString(c.getColumnIndex("q"));
			// Example: a 150-character text becomes its first 100 characters plus "...", 103 in
			// all. Because the test is >= 100, a text of exactly 100 characters also gets the
			// ellipsis.
			if(history.length() >= 100)
				history = history.substring(0, 100) + "...";
			
			txthistory.setText(BaseActivity.setFarsiText(history, true));
			txthistory.setTypeface(BaseActivity.getSettingFont());
			txthistory.setTextSize(BaseActivity.getFontSize());
		}
	}
}
