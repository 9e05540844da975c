/*
 * Checks that Setting writes its choices to the default shared preferences: the night switch as
 * soon as it is clicked, font type and size when the font dialog's positive button is pressed, and
 * the theme radio choice on back.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingTest extends AppTestBase {

	@Test
	public void nightModeFontAndThemeAreStored() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
		Setting setting = start(Setting.class);
		setting.findViewById(R.id.btnswitch_setting).performClick();
		assertTrue(preferences.getBoolean("night", false));

		TextView font = setting.findViewById(R.id.txtShowFont_setting);
		font.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.rbZar).performClick();
		((SeekBar) dialog.findViewById(R.id.seekbarsize)).setProgress(50);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle lets the dialog's click handling finish before the preferences are read.
		idle();
		assertEquals(BaseActivity.Bzar, preferences.getInt("font_type", 0));
		assertEquals(30, preferences.getInt("font_size", 0));
		assertEquals(app.getString(R.string.layout_text_font1) + " - 30", font.getText().toString());

		setting.findViewById(R.id.rbthem2).performClick();
		// the theme is checked after back, when the screen is left.
		setting.onBackPressed();
		assertEquals(BaseActivity.hex_theme, preferences.getInt("theme", 0));
	}
}
