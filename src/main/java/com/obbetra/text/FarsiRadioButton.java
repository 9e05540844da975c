/*
 * RadioButton whose inflated label goes once through BaseActivity.setFarsiText with false; labels
 * set later are not converted.
 */
package com.obbetra.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.obbetra.porseman.BaseActivity;

public class FarsiRadioButton extends RadioButton {

	public FarsiRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setText(BaseActivity.setFarsiText(this.getText().toString(),false));
	}

}
