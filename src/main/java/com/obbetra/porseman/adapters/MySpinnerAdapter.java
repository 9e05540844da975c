/*
 * Shows the spinner's selected item and its dropdown rows with one layout, passing each string
 * through BaseActivity.setFarsiText first.
 */
package com.obbetra.porseman.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obbetra.porseman.BaseActivity;
import com.obbetra.porseman.R;

public class MySpinnerAdapter extends ArrayAdapter<String>
{
	private int layout;

	public MySpinnerAdapter(Context ctx, int layout, String[] items)
	{
		super(ctx, layout, items);
		// Kept because getItemView inflates rows itself instead of using ArrayAdapter's own view
		// code.
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return getItemView(position, convertView, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		return getItemView(position, convertView, parent);
	}

	private View getItemView(int position, View row, ViewGroup parent)
	{
		// A recycled row is reused and only a new one is inflated; the layout must hold
		// txt_item_spinner.
		if (row == null)
			row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		TextView txtItem = (TextView) row.findViewById(R.id.txt_item_spinner);
		txtItem.setText(BaseActivity.setFarsiText(getItem(position), true));
		return row;
	}
}
