/*
 * Fills list_item_myquestions rows with a question's text, a status line and a sent icon, all
 * driven by the cursor's questions, is_send and is_respond columns. newView inflates the row and
 * attaches a ViewHolder. bindView takes the holder back from the row tag to refill it for each
 * cursor position. The flags are compared as the string "1", so any other value, "0" included,
 * counts as not set.
 */
package com.obbetra.porseman.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbetra.porseman.BaseActivity;
import com.obbetra.porseman.R;

public class MyQuestionsListAdapter extends CursorAdapter
{
	private LayoutInflater mInflater = null;
	
	public MyQuestionsListAdapter(Cursor c, Context ctx)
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
		row = mInflater.inflate(R.layout.list_item_myquestions, parent, false);
		ViewHolder holder = new ViewHolder(row);
		
		row.setTag(holder);
		return row;
	}
	
	
	static class ViewHolder
	{
		private TextView txtmyquestions;
		private TextView txtStatus;
		private ImageView imgsend;

		public ViewHolder(View row)
		{
			txtmyquestions = (TextView) row.findViewById(R.id.txt_item_myquestions);
			imgsend = (ImageView) row.findViewById(R.id.imgAnswered_myquestions);
			txtStatus = (TextView) row.findViewById(R.id.txtStatus_item_myquestions);
		}
		
		public void populateFrom(Cursor c)
		{
			txtmyquestions.setText(c.getString(c.getColumnIndex("questions")));
			txtmyquestions.setTypeface(BaseActivity.getSettingFont());
			txtmyquestions.setTextSize(BaseActivity.getFontSize());

			// When is_send is not "1", the status shows layout_text_Sent. When it is "1",
			// is_respond chooses the text: "1" gives layout_text_ShowAnswer, anything else
			// layout_text_GetAnswer.
			if(!c.getString(c.getColumnIndex("is_send")).equals("1"))
				txtStatus.setText(BaseActivity.setFarsiText((txtStatus.getResources().getString(R.string.layout_text_Sent)), true));
			else
				txtStatus.setText(BaseActivity.setFarsiText((c.getString(c.getColumnIndex("is_respond")).equals("1")?
								txtStatus.getResources().getString(R.string.layout_text_ShowAnswer) :
								txtStatus.getResources().getString(R.string.layout_text_GetAnswer)), true));
			// The icon depends on the same is_send test. GONE rather than INVISIBLE, so it takes
			// no space in the row.
			imgsend.setVisibility(c.getString(c.getColumnIndex("is_send")).equals("1") ? View.VISIBLE : View.GONE);
			// Logs the column's index, not its value.
			Log.v("isrespond", c.getColumnIndex("is_respond")+"");
		}
	}
}
