/*
 * ToggleButton whose on and off labels from the layout each go once through
 * BaseActivity.setFarsiText with false at inflation; labels set later are not converted.
 */
package com.obbetra.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.obbetra.porseman.BaseActivity;

public class FarsiToggleButton extends ToggleButton {

	public FarsiToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setTextOn(BaseActivity.setFarsiText(this.getTextOn().toString(),false));
		this.setTextOff(BaseActivity.setFarsiText(this.getTextOff().toString(),false));
		this.setChecked(this.isChecked()); // shows the label for the shaped texts
	}

}
