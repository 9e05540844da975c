/*
 * Fills list_item_detailtag rows with the q column and the nem column of each cursor row. newView
 * inflates the layout and attaches a ViewHolder as the row tag. bindView reads that tag back for
 * new and recycled rows and writes both texts.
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

public class DetailTagListAdapter extends CursorAdapter
{
	private LayoutInflater mInflater = null;
	
	
	public DetailTagListAdapter(Cursor c, Context ctx)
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
		row = mInflater.inflate(R.layout.list_item_detailtag, parent, false);
		ViewHolder holder = new ViewHolder(row);

		row.setTag(holder);
		return row;
	}
	
	
	static class ViewHolder
	{
		private TextView txtdetailtag;
		private TextView txt_tags_detailtag;
		
		public ViewHolder(View row)
		{
			txtdetailtag = (TextView) row.findViewById(R.id.txt_item_detailtag);
			txt_tags_detailtag = (TextView) row.findViewById(R.id.txt_tags_detailtag);
		}
		
		public void populateFrom(Cursor c)
		{
			// The cursor must contain both q and nem, since each is looked up by name on every
			// bind.
			txtdetailtag.setText(BaseActivity.setFarsiText(c.getString(c.getColumnIndex("q")), true));
			txt_tags_detailtag.setText(BaseActivity.setFarsiText(c.getString(c.getColumnIndex("nem")), true));
		}
	}
}
