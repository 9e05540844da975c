/*
 * TextView that passes its inflated text once through BaseActivity.setFarsiText with false and
 * logs the result at verbose level; later text is not converted.
 */
package com.obbetra.text;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.obbetra.porseman.BaseActivity;

public class FarsiText extends TextView {

	public FarsiText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setText(BaseActivity.setFarsiText(this.getText().toString(),false));
		Log.v("text view", "//"+this.getText().toString());
	}
	

}
