/*
 * Fills list_item_search_answers rows from a cursor, showing the r2 column. newView inflates the
 * layout and stores a ViewHolder as the row's tag. bindView runs for both new and recycled rows:
 * it takes that holder back from the tag, so it relies on newView having set it. The false passed
 * to the superclass turns off automatic requery.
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

public class AnswersListAdapter extends CursorAdapter
{
	private LayoutInflater mInflater = null;
	
	
	public AnswersListAdapter(Cursor c, Context ctx)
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
		row = mInflater.inflate(R.layout.list_item_search_answers, parent, false);
		ViewHolder holder = new ViewHolder(row);
		
		row.setTag(holder);
		return row;
	}
	
	
	static class ViewHolder
	{
		private TextView txtsearchanswers;
		
		public ViewHolder(View row)
		{
			txtsearchanswers = (TextView) row.findViewById(R.id.txt_item_search_answers);
		}
		
		public void populateFrom(Cursor c)
		{
			// Font and size are read on every bind, so a change to either setting shows when rows
			// are next rebound.
			txtsearchanswers.setText(BaseActivity.setFarsiText(c.getString(c.getColumnIndex("r2")), true));
			txtsearchanswers.setTypeface(BaseActivity.getSettingFont());
			txtsearchanswers.setTextSize(BaseActivity.getFontSize());
		}
	}
}
