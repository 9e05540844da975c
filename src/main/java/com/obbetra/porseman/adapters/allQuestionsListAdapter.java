/*
 * Shows the q column of each cursor row in a list_item_allquestions row. newView inflates the row
 * and stores a ViewHolder in its tag, so bindView, which runs for new and recycled rows, skips the
 * view lookup. populateFrom truncates long text, passes it through BaseActivity.setFarsiText with
 * true and applies the app's font and size.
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

public class allQuestionsListAdapter extends CursorAdapter {

	private LayoutInflater mInflater;

	public allQuestionsListAdapter(Cursor c, Context ctx) {
		// The false argument turns off automatic requery of the cursor.
		super(ctx, c, false);
	}

	@Override
	public void bindView(View row, Context ctx, Cursor c) {
		ViewHolder holder = (ViewHolder) row.getTag();
		holder.populateFrom(c);

	}

	@Override
	public View newView(Context ctxt, Cursor c, ViewGroup parent) {
		mInflater = LayoutInflater.from(parent.getContext());
		View row = mInflater.inflate(R.layout.list_item_allquestions, parent,
				false);
		ViewHolder holder = new ViewHolder(row);
		row.setTag(holder);
		return (row);
	}

	static class ViewHolder {
		private TextView txtallquestion = null;

		public ViewHolder(View row) {

			this.txtallquestion = (TextView) row
					.findViewById(R.id.txt_item_allquestions);

		}

		public void populateFrom(Cursor c) {
			String strtxtallquestion = "";
			strtxtallquestion = c.getString(c.getColumnIndex("q"));

			// Text of 100 or more characters is cut to 100 and given "...", so a question of
			// exactly 100 characters becomes 103 characters with nothing removed.
			if (strtxtallquestion.length() >= 100) {
				strtxtallquestion = strtxtallquestion.substring(0, 100) + "...";
			}
			txtallquestion.setText(BaseActivity.setFarsiText(
					strtxtallquestion, true));
			txtallquestion.setTypeface(BaseActivity.getSettingFont());
			txtallquestion.setTextSize(BaseActivity.getFontSize());

		}
	}

}
