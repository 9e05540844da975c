/*
 * Spinner with just the inflation constructor; unlike its siblings it converts no text.
 */
package com.obbetra.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class FarsiSpinner extends Spinner {

	public FarsiSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	

}
