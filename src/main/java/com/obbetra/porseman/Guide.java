/*
 * Shows the app's guide screen, a fixed layout with no behaviour of its own.
 */
package com.obbetra.porseman;

import android.app.Activity;
import android.os.Bundle;

public class Guide extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
	}

}
