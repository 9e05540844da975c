/*
 * Fills list_item_categories rows with a category name and a group count, both from the cursor.
 * newView inflates each row and tags it with a ViewHolder, which bindView takes back to refill new
 * and recycled rows. The count label needs a string resource, so the constructor stores its
 * context where the static holder can reach it.
 */
package com.obbetra.porseman.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbetra.porseman.BaseActivity;
import com.obbetra.porseman.R;

public class CategoriesListAdapter extends CursorAdapter
{
	private LayoutInflater mInflater = null;
	/**
	 * Static so the static ViewHolder can read it; each new adapter overwrites it, so rows use the
	 * context of the adapter built last.
	 */
	private static Context context;
	
	public CategoriesListAdapter(Cursor c, Context ctx)
	{
		super(ctx, c, false);
		context = ctx;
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
		row = mInflater.inflate(R.layout.list_item_categories, parent, false);
		ViewHolder holder = new ViewHolder(row);
		
		row.setTag(holder);
		return row;
	}
	
	
	static class ViewHolder
	{
		private TextView txtcategries;
		private TextView txtGroupCount;
		
		public ViewHolder(View row)
		{
			txtcategries = (TextView) row.findViewById(R.id.txt_item_categories);
			txtGroupCount = (TextView) row.findViewById(R.id.txtcount_item_categories);
		}
		
		public void populateFrom(Cursor c)
		{
			txtcategries.setText(BaseActivity.setFarsiText(c.getString(c.getColumnIndex("nam")), true));
			txtcategries.setTypeface(BaseActivity.getSettingFont());
			txtcategries.setTextSize(BaseActivity.getFontSize());

			// The group_count resource text, a space, then the count column, all passed through
			// setFarsiText.
			txtGroupCount.setText(BaseActivity.setFarsiText(context.getString(R.string.group_count) + " " + c.getString(c.getColumnIndex("count")), true));
			txtGroupCount.setTypeface(BaseActivity.getSettingFont(), Typeface.BOLD);
			// Bold with a fixed size of 15, unlike the name, which follows the user's font size
			// setting.
			txtGroupCount.setTextSize(15);
		}
	}
}
