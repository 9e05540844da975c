/*
 * Button whose inflated text goes once through BaseActivity.setFarsiText with false; text set
 * later with setText is not converted.
 */
package com.obbetra.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.obbetra.porseman.BaseActivity;

public class FarsiButton extends Button {

	public FarsiButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setText(BaseActivity.setFarsiText(this.getText().toString(),false));
	}

}
