/*
 * EditText that converts its inflated text, and its hint when present, through
 * BaseActivity.setFarsiText with false.
 */
package com.obbetra.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.obbetra.porseman.BaseActivity;

public class FarsiEditText extends EditText {

	public FarsiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setText(BaseActivity.setFarsiText(this.getText().toString(),false));
		// The hint is null when none was given, so it is converted only when set.
		if(this.getHint()!=null){
		this.setHint(BaseActivity.setFarsiText(this.getHint().toString(),false));}
	}
	
	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		// Only the copy handed to the superclass hook is converted; the stored text is not
		// reassigned here.
		super.onTextChanged(BaseActivity.setFarsiText(text.toString(),false), start, lengthBefore, lengthAfter);
	}
	

}
