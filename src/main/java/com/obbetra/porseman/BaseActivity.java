/*
 * Abstract base activity for the question screens, with shared state and helpers. onCreate stores
 * the asset manager, the default font and the preferences in static fields that the static helpers
 * read; each new activity overwrites them. The database helper is opened in onStart and closed in
 * onStop. Subclasses supply setCursor and setsearchCursor, while getType reads the "type" extra.
 * The options menu opens Setting and Guide, and setFarsiText reshapes text through TextCorrecter
 * only when text_Format is text_Reverse.
 */
package com.obbetra.porseman;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;

import com.obbetra.database.PDBHelper;
import com.obbetra.text.TextCorrecter;

public abstract class BaseActivity extends Activity {

	// define sharedPreferences
	public static SharedPreferences sharedPreferences;

	// define database listener and it's object
	private DatabaseListener databaseListener;

	// define asset manager
	private static AssetManager assetManager;

	// define question and normal text font
	public static Typeface font;

	public static final int fontSmall = 18;
	public static final int fontMedium = 25;
	public static final int fontBig = 20;

	public static int fontSize = 12;

	// define different type of fonts
	public static final int Bnazanin = 10;
	/**
	 * These codes are the values of the "font_type" preference that setfont and getSettingFont
	 * match.
	 */
	public static final int Bzar = 12;
	public static final int Bmitra = 11;

	/**
	 * 
	 * define different type of intents
	 * 
	 */
	// this is for moving by list adapter and intent in application
	public static final int question = 0;
	/**
	 * answer is the type getType returns when the intent has no "type" extra.
	 */
	public static final int answer = 1;
	public static final int category = 3;
	public static final int keyword = 4;
	public static final int bookmark = 6;
	public static final int Question_Answer_keyword = 5;

	// define question situations
	public static final char Question_send = '1';
	public static final char Question_not_send = '0';
	public static final char Question_respond = '1';
	public static final char Question_not_respond = '0';
	public static final char sendByInternet = '0';
	public static final char sendBySMS = '1';

	// define circle theme&hex theme
	public static int circle_theme = 100;
	public static int hex_theme = 102;

	// define farsi text
	public static final int text_Normal = 0;
	public static final int text_Reverse = 1;
	public static final int text_reverse2 = 2;

	/**
	 * Static, read by setFarsiText; it stays text_Normal until setTextFromat loads it from
	 * preferences.
	 */
	public static int text_Format = text_Normal;

	/** init object of activity with create it */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// asset manager used to load fonts
		assetManager = getAssets();
		// define database listener
		databaseListener = PDBHelper.getInstance(getApplicationContext());
		font = Typeface.createFromAsset(assetManager, "font/BNAZANIN.TTF");

		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
	}

	/**
	 * for start database listener in this application
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// The database is opened on every start and closed in onStop, so subclasses query it only
		// while the activity is visible.
		databaseListener.DBopen();

	}

	public void setTextFromat() {
		// A missing preference gives -1, which matches no case in setFarsiText, so text then
		// passes through unchanged.
		text_Format = sharedPreferences.getInt("text_Format", -1);

	}

	/**
	 * Loads the face for a font code into the static font field; an unknown code returns the
	 * previous font unchanged.
	 */
	public static Typeface setfont(int fontName) {
		Log.v("font name", fontName + "");
		switch (fontName) {
		case Bnazanin:
			font = Typeface.createFromAsset(assetManager, "font/BNAZANIN.TTF");
			break;
		case Bmitra:
			font = Typeface.createFromAsset(assetManager, "font/B MITRA.TTF");
			break;
		case Bzar:
			font = Typeface.createFromAsset(assetManager, "font/B ZAR.TTF");
			break;
		default:
			break;

		}
		return font;
	}

	public static Typeface getSettingFont() {

		// Same mapping as setfont, but the code comes from the "font_type" preference and defaults
		// to Bnazanin.
		int fontName = sharedPreferences.getInt("font_type", Bnazanin);
		switch (fontName) {
		case Bnazanin:
			font = Typeface.createFromAsset(assetManager, "font/BNAZANIN.TTF");
			break;
		case Bmitra:
			font = Typeface.createFromAsset(assetManager, "font/B MITRA.TTF");
			break;
		case Bzar:
			font = Typeface.createFromAsset(assetManager, "font/B ZAR.TTF");
			break;
		default:
			break;

		}
		return font;
	}

	public static int getFontSize() {

		// Returns 30 when no size has been saved.
		return sharedPreferences.getInt("font_size", 30);

	}

	/**
	 * for stop database listener in this application
	 */
	@Override
	protected void onStop() {
		super.onStop();
		databaseListener.DBclose();

	}

	protected abstract Cursor setCursor();

	protected abstract Cursor setsearchCursor(String searchItem);

	protected int getType() {
		return getIntent().getIntExtra("type", answer);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item ids 0 and 1 are the ones onOptionsItemSelected handles.
		menu.add(0, 0, 0, setFarsiText(getResources().getString(
				R.string.title_activity_setting), false));
		menu.add(1, 1, 1, setFarsiText(getResources().getString(
				R.string.title_activity_guide), false));

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean tf = true;

		switch (item.getItemId()) {
		case 0:
			startActivity(new Intent(BaseActivity.this, Setting.class));
			break;
		case 1:
			startActivity(new Intent(BaseActivity.this, Guide.class));
			break;
		default:
			tf = false;
			break;
		}
		// Returning false for other ids lets the framework handle the item.
		return tf;
	}

	public static void automaticScroller(final ScrollView scrollView) {
		// After 500 ms, the view scrolls down for 2 s: each 10 ms tick sets y to the elapsed
		// milliseconds, so y is 500 with 1500 ms left, and onFinish jumps back to the top.
		scrollView.postDelayed(new Runnable() {

			public void run() {
				try {
					new CountDownTimer(2000, 10) {
						@Override
						public void onTick(long millisUntilFinished) {
							scrollView.scrollTo(0, (int) (2000 - millisUntilFinished));
						}

						@Override
						public void onFinish() {
							scrollView.fullScroll(ScrollView.FOCUS_UP);
						}
					}.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 500);

	}
	

	// define listener interface
	public interface DatabaseListener {

		/**
		 * Implemented by the object PDBHelper.getInstance returns; opened in onStart and closed in
		 * onStop.
		 */
		public void DBopen();

		public void DBclose();
	}

	public static CharSequence setFarsiText(String text, Boolean align) {
		CharSequence tempText = text;
		// Only text_Reverse changes the text; text_Normal, text_reverse2 and -1 all return it as
		// given.
		switch (text_Format) {
		case text_Normal:
			tempText = text;
			break;
		case text_Reverse:
			tempText = TextCorrecter.textCorrector(text, align);
			break;
		}
		return tempText;

	}
}
