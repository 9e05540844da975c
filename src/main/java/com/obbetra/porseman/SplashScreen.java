/*
 * A launch screen that fades its layout in over 1.5 seconds and, when the fade ends, chooses where
 * to go next. On API levels below 11 it first makes sure the Persian text mode is known: it asks
 * with a two-button dialog the first time and reuses the saved "persian_status" after that. Each
 * path ends in startNextActivity. That opens the menu, passing the saved theme, when PDBHelper
 * reports the database exists, and otherwise opens DBccopy. The splash then finishes itself in
 * both cases.
 */
package com.obbetra.porseman;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.obbetra.database.PDBHelper;
import com.obbetra.text.TextCorrecter;

public class SplashScreen extends Activity {
	private PDBHelper pdbHelper;
	private LinearLayout layout;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Crash reporting is started before any other setup in this activity.
		Crashlytics.start(this);
		setContentView(R.layout.activity_splashscreen);
		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		editor = sharedPreferences.edit();

		layout = (LinearLayout) findViewById(R.id.layoutSplahs);
		Animation animation = new AlphaAnimation(0.1f, 1.0f);
		animation.setDuration(1500);
		layout.startAnimation(animation);
		// Attaching the listener after startAnimation still catches the end, since the animation
		// only runs on later frames.
		animation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				checkdivicePersianAbility();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/*
	 * this function for check persian text support on old versions (below 3.0)
	 */
	private void checkdivicePersianAbility() {
		// API 11 and above skip the check entirely and leave BaseActivity.text_Format untouched.
		if (Build.VERSION.SDK_INT < 11) {
			// -1 marks that the user has never answered; any stored answer is copied into the
			// static text_Format so later screens use it.
			if (sharedPreferences.getInt("persian_status", -1) == -1) {
				showPersianTypeDialoge();
			} else {
				BaseActivity.text_Format = sharedPreferences.getInt("persian_status", -1);
				startNextActivity();
			}
		} else {
			startNextActivity();
		}
	}

	/*
	 * this method for show a dialog for ask user whether the device shows
	 * persian text correctly
	 */
	private void showPersianTypeDialoge() {
		// The dialog's title and buttons go through TextCorrecter with false, while the message
		// text is set without correction.
		final CustomAlarmDialog customAlarmDialog = new CustomAlarmDialog(this);
		customAlarmDialog.setTitle(TextCorrecter
				.textCorrector(getResources().getString(
						R.string.persian_test_title), false));
		customAlarmDialog.setMessage(getResources().getString(
				R.string.persian_test_text));
		customAlarmDialog.startingMessageAnimtion();
		customAlarmDialog.setPositiveButton(TextCorrecter.textCorrector(
				getResources().getString(R.string.persian_correct), false),
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						customAlarmDialog.dismiss();
						// Choosing "correct" stores and applies text_Normal; the other button
						// stores text_Reverse. Either answer is remembered, so the dialog is not
						// shown again.
						editor.putInt("persian_status", BaseActivity.text_Normal);
						editor.commit();
						BaseActivity.text_Format = BaseActivity.text_Normal;
						startNextActivity();
					}
				});
		customAlarmDialog.setNegativeButton(TextCorrecter.textCorrector(
				getResources().getString(R.string.persian_not_correct), false),
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						customAlarmDialog.dismiss();
						editor.putInt("persian_status", BaseActivity.text_Reverse);
						editor.commit();
						BaseActivity.text_Format = BaseActivity.text_Reverse;
						startNextActivity();
					}
				});
		customAlarmDialog.show();
	}

	/*
	 * this function for show menu activity if databasse is finded else
	 * copy_DB_activity showed
	 */
	private void startNextActivity() {
		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		pdbHelper = PDBHelper.getInstance(getApplicationContext());
		// Routes to the menu when the database check passes, otherwise to the database-copy
		// screen.
		if (pdbHelper.checkDatabase()) {
			Intent ii = new Intent("android.intent.action.Menu");
			// The saved theme goes along as "ShowView", or 0 if none was ever saved.
			ii.putExtra("ShowView", sharedPreferences.getInt("theme", 0));
			ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ii);
		} else {
			startActivity(new Intent(getApplicationContext(), DBccopy.class));
		}
		// Finishing here removes the splash from the back stack, whichever screen was started.
		finish();
	}
}
