/*
 * Shows one of three bundled text assets, picked from a spinner, in a fixed font and size. Each
 * selection maps the spinner position to an asset path. getFileContent then reads that whole file
 * into a string, or returns a localized retry message if opening or reading fails. The text goes
 * through BaseActivity.setFarsiText before it is displayed.
 */
package com.obbetra.porseman;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obbetra.porseman.adapters.MySpinnerAdapter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class About extends Activity {

	private Spinner spinnerChooseAbout;
	private TextView txtAbout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		spinnerChooseAbout = (Spinner) findViewById(R.id.spinnerChooseAbout);
		// The spinner entries come from the ChooseAbout string array, and their order must match
		// positions 0 to 2 in the switch below.
		spinnerChooseAbout.setAdapter(new MySpinnerAdapter(this,
				R.layout.item_spiner, getResources().getStringArray(
						R.array.ChooseAbout)));

		txtAbout = (TextView) findViewById(R.id.aboutUsTextView);

		spinnerChooseAbout
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {

						String address = "";

						// Positions 0 to 2 each pick one asset file; any other position leaves the
						// default path.
						switch (position) {
						case 0:
							address = "about/aboutPorseman.txt";
							break;
						case 1:
							address = "about/aboutNahad.txt";
							break;
						case 2:
							address = "about/aboutSoftwares.txt";
							break;
						default:
							break;
						}

						// setFarsiText depends on the static BaseActivity.text_Format, which this
						// activity never sets, so the text form follows whatever another screen
						// last stored there.
						txtAbout.setText(BaseActivity.setFarsiText(getFileContent(address),
								true));
						// The typeface is loaded from assets again on every selection, not cached.
						txtAbout.setTypeface(Typeface.createFromAsset(
								getAssets(), "font/BNAZANIN.TTF"));
						txtAbout.setTextSize(25);

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

	}

	private String getFileContent(String address) {
		String s;
		try {
			InputStream is = getAssets().open(address);
			// The buffer is sized from available() and filled by one read call; the bytes are then
			// decoded with the platform default charset.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			s = new String(buffer);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			s = getString(R.string.java_text_tryagain);
		} catch (IOException e) {
			e.printStackTrace();
			s = getString(R.string.java_text_tryagain);
		}
		return s;
	}

}
