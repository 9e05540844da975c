/*
 * A settings screen that reads and writes the default SharedPreferences: the toggle stores
 * "night", the two radio buttons pick "theme", and a dialog chooses "font_type" and "font_size".
 * Night mode is committed on every toggle, font settings only when the dialog's save button is
 * pressed, and the theme only in onBackPressed. Clicking the font label inflates a fresh dialog
 * each time; the anonymous listener's private helpers then fill its radio buttons and seek bar
 * from the stored values. The helpers drive a live preview while the user edits and write the
 * choice back on save. Font sizes are kept as a progress value mapped by progress / 5 + 20 and
 * back by (size - 20) * 5.
 */
package com.obbetra.porseman;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;

public class Setting extends Activity {
	/**
	 * A single Editor obtained in onCreate is reused for every write on this screen.
	 */
	private SharedPreferences sharedPreferences;
	private Editor editor;
	private ToggleButton btnnegative;
	private TextView txtshowFont;
	private RadioButton rbthem1, rbthem2;
	/**
	 * These font dialog views are reassigned each time the dialog is opened, and the helper
	 * methods always read the most recently inflated set.
	 */
	private RadioButton rbZar, rbMitra, rbNazanin;
	private SeekBar sbfonsize;
	private TextView fontSample;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		editor = sharedPreferences.edit();

		/*
		 * setting for negative setting
		 */
		btnnegative = (ToggleButton) findViewById(R.id.btnswitch_setting);
		// The listener is attached before the stored value is applied, so restoring a true "night"
		// value fires it and commits the same value again.
		btnnegative.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				editor.putBoolean("night", isChecked);
				editor.commit();
			}
		});
		btnnegative.setChecked(sharedPreferences.getBoolean("night", false));

		/*
		 * setting for font
		 */
		txtshowFont = (TextView) findViewById(R.id.txtShowFont_setting);

		/*
		 * setting for theme
		 */
		rbthem1 = (RadioButton) findViewById(R.id.rbthem1);
		rbthem2 = (RadioButton) findViewById(R.id.rbthem2);
		// The theme radios reflect the stored theme now, but the choice is written only when the
		// user presses back.
		loadthemsetting();
		// Shows the stored font name and size on the label, rendered in the stored typeface.
		setTextviews();

		txtshowFont.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				LayoutInflater inflater = LayoutInflater.from(Setting.this);
				final View dialogview = inflater.inflate(
						R.layout.dialog_setting_font, null, false);

				rbZar = (RadioButton) dialogview.findViewById(R.id.rbZar);
				rbNazanin = (RadioButton) dialogview.findViewById(R.id.rbNaz);
				rbMitra = (RadioButton) dialogview.findViewById(R.id.rbMitra);
				sbfonsize = (SeekBar) dialogview.findViewById(R.id.seekbarsize);
				fontSample = (TextView) dialogview
						.findViewById(R.id.txtpreview);
				fontSample.setText(BaseActivity.setFarsiText(
						getString(R.string.app_name), true));
				// Runs before the radio and seek bar listeners below are attached, so its
				// programmatic setChecked and setProgress calls trigger no listener. That is why
				// it sets the preview typeface and size itself.
				loadfontSetting();

				/*
				 * set the listener for setting the font - font size
				 */
				sbfonsize
						.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

							@Override
							public void onStopTrackingTouch(SeekBar seekBar) {
							}

							@Override
							public void onStartTrackingTouch(SeekBar seekBar) {
							}

							@Override
							public void onProgressChanged(SeekBar seekBar,
									int progress, boolean fromUser) {
								// Integer division maps progress to sizes in steps of five, e.g.
								// progress 47 gives 47 / 5 + 20 = 29.
								fontSample.setTextSize(progress / 5 + 20);
							}
						});

				/*
				 * create new alert dialog for select and apply setting
				 */
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Setting.this);
				builder.setTitle(BaseActivity.setFarsiText(getResources()
						.getString(R.string.layout_text_titlefont), false));
				/*
				 * set positive and negative button for exit of this dialog
				 */
				builder.setPositiveButton(
						BaseActivity.setFarsiText(getResources().getString(
								R.string.java_text_save), false),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The chosen font and the size derived from the seek bar are
								// committed together, e.g. progress 30 is stored as size 26.
								editor.putInt("font_type", getchekedradio());
								editor.putInt("font_size",
										(sbfonsize.getProgress() / 5 + 20));
								editor.commit();
								// The label is updated right away with the saved font name, size
								// and typeface, so it matches the new preferences without
								// reopening the screen.
								txtshowFont.setText(BaseActivity.setFarsiText(
										getfontname() + " - "
												+ (sbfonsize.getProgress() / 5 + 20),
										true));
								txtshowFont.setTypeface(Typeface
										.createFromAsset(getAssets(),
												getfontpatch(getchekedradio())));
							}
						});

				rbNazanin
						.setOnCheckedChangeListener(new OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {
								// Only the newly checked button acts, so unchecking the previous
								// choice does not overwrite the preview typeface.
								if (isChecked)
									fontSample.setTypeface(Typeface
											.createFromAsset(getAssets(),
													getfontpatch(BaseActivity.Bnazanin)));
							}

						});

				rbMitra.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							fontSample.setTypeface(Typeface.createFromAsset(
									getAssets(), getfontpatch(BaseActivity.Bmitra)));
					}

				});

				rbZar.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked)
							fontSample.setTypeface(Typeface.createFromAsset(
									getAssets(), getfontpatch(BaseActivity.Bzar)));
					}

				});

				/*
				 * set positive and negative button for exit of this dialog
				 */
				builder.setNegativeButton(
						BaseActivity.setFarsiText(getResources().getString(
								R.string.java_text_cancel), false),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Cancelling saves nothing; changes made in the dialog only
								// affected the preview text.
								dialog.dismiss();
							}
						});
				builder.setView(dialogview);
				AlertDialog dialog = builder.create();
				dialog.show();

			}

			/*
			 * function for get checked radio button
			 * 
			 * return (int) value of radio box
			 */
			private int getchekedradio() {
				// With neither Mitra nor Zar checked this falls through to Bnazanin, which is also
				// the result when nothing is checked at all.
				if (rbMitra.isChecked())
					return BaseActivity.Bmitra;
				else if (rbZar.isChecked())
					return BaseActivity.Bzar;
				return BaseActivity.Bnazanin;
			}

			/*
			 * function for get the name of selected font
			 */
			private String getfontname() {
				// If no font radio is checked the name falls back to layout_text_font2.
				if (rbMitra.isChecked())
					return getString(R.string.layout_text_font2);
				else if (rbZar.isChecked())
					return getString(R.string.layout_text_font1);
				else if (rbNazanin.isChecked())
					return getString(R.string.layout_text_font3);
				return getString(R.string.layout_text_font2);
			}

			/*
			 * function for return path of file of selected font
			 */
			private String getfontpatch(int fontname) {
				String path = new String();
				// Maps a font constant to its asset path; any unknown value gets the Nazanin file.
				switch (fontname) {
				case BaseActivity.Bzar:
					path = "font/B ZAR.TTF";
					break;
				case BaseActivity.Bmitra:
					path = "font/B MITRA.TTF";
					break;

				case BaseActivity.Bnazanin:
					path = "font/BNAZANIN.TTF";
					break;
				default:
					path = "font/BNAZANIN.TTF";
					break;
				}
				return path;
			}

			/*
			 * function for select and get checked radio font of dialog
			 */
			private void setRadioChecked() {
				// Nazanin is assumed when no font was ever saved. A stored value matching no case
				// leaves every radio unchecked and the preview typeface unchanged.
				int fontType = sharedPreferences.getInt("font_type", BaseActivity.Bnazanin);
				switch (fontType) {
				case BaseActivity.Bzar:
					rbZar.setChecked(true);
					fontSample.setTypeface(Typeface.createFromAsset(
							getAssets(), getfontpatch(BaseActivity.Bzar)));
					break;
				case BaseActivity.Bmitra:
					rbMitra.setChecked(true);
					fontSample.setTypeface(Typeface.createFromAsset(
							getAssets(), getfontpatch(BaseActivity.Bmitra)));
					break;

				case BaseActivity.Bnazanin:
					rbNazanin.setChecked(true);
					fontSample.setTypeface(Typeface.createFromAsset(
							getAssets(), getfontpatch(BaseActivity.Bnazanin)));
					break;

				default:
					break;
				}
			}

			private void loadfontSetting() {
				// The label is reset to the stored font each time the dialog opens, discarding any
				// unsaved appearance.
				txtshowFont
						.setTypeface(Typeface.createFromAsset(getAssets(),
								getfontpatch(sharedPreferences.getInt(
										"font_type", BaseActivity.Bnazanin))));
				// Must run before getfontname below, because that name is derived from whichever
				// radio ends up checked.
				setRadioChecked();
				// Inverts the size mapping so the bar reopens where it was saved, e.g. stored 26
				// gives (26 - 20) * 5 = 30, and an unset size of 20 gives 0.
				sbfonsize
						.setProgress((sharedPreferences.getInt("font_size", 20) - 20) * 5);
				txtshowFont.setText(BaseActivity.setFarsiText(getfontname()
						+ " - " + (sbfonsize.getProgress() / 5 + 20), true));
				// Sized directly from the stored value because the seek bar listener is not
				// attached yet when setProgress runs.
				fontSample.setTextSize(sharedPreferences.getInt("font_size",
						20));
			}

		});

	}

	private void loadthemsetting() {
		// A missing theme counts as circle; a stored value that is neither theme leaves both
		// radios as the layout defines them.
		int t = sharedPreferences.getInt("theme", BaseActivity.circle_theme);
		if (t == BaseActivity.circle_theme) {
			rbthem1.setChecked(true);
		} else if (t == BaseActivity.hex_theme) {
			rbthem2.setChecked(true);
		}

	}

	private void setTextviews() {
		// Builds the label as "<font name> - <size>", with size defaulting to 20 when none was
		// saved.
		txtshowFont.setText(BaseActivity.setFarsiText(getFontName() + " - "
				+ sharedPreferences.getInt("font_size", 20), true));
		txtshowFont.setTypeface(Typeface.createFromAsset(getAssets(),
				getFontPatch()));
	}

	private String getFontName() {
		// Nazanin is the default when nothing was stored, while an unrecognised stored value falls
		// back to the font2 name.
		int t = sharedPreferences.getInt("font_type", BaseActivity.Bnazanin);
		switch (t) {
		case BaseActivity.Bnazanin:
			return getString(R.string.layout_text_font3);
		case BaseActivity.Bmitra:
			return getString(R.string.layout_text_font2);
		case BaseActivity.Bzar:
			return getString(R.string.layout_text_font1);
		default:
			return getString(R.string.layout_text_font2);
		}
	}

	private String getFontPatch() {
		// Same defaults as getFontName, so an unrecognised value gets the Mitra font file and
		// matches the font2 name.
		int t = sharedPreferences.getInt("font_type", BaseActivity.Bnazanin);
		switch (t) {
		case BaseActivity.Bnazanin:
			return "font/BNAZANIN.TTF";
		case BaseActivity.Bmitra:
			return "font/B MITRA.TTF";
		case BaseActivity.Bzar:
			return "font/B ZAR.TTF";
		default:
			return "font/B MITRA.TTF";
		}
	}

	/*
	 * save selected theme
	 */
	private void saveTheme() {
		// If neither radio is checked nothing is put, and the commit leaves the stored theme
		// unchanged.
		if (rbthem1.isChecked())
			editor.putInt("theme", BaseActivity.circle_theme);
		else if (rbthem2.isChecked())
			editor.putInt("theme", BaseActivity.hex_theme);
		editor.commit();
	}

	/*
	 * this function for get name of seletced theme. return (String) theme name.
	 */
	public String getThemename() {
		// Missing or unrecognised theme values both resolve to the first theme's name.
		int t = sharedPreferences.getInt("theme", BaseActivity.circle_theme);
		if (t == BaseActivity.circle_theme)
			return getString(R.string.layout_text_them1);
		if (t == BaseActivity.hex_theme)
			return getString(R.string.layout_text_them2);

		return getString(R.string.layout_text_them1);
	}

	@Override
	public void onBackPressed() {
		// The theme is saved before the activity finishes, and only on this path.
		saveTheme();
		super.onBackPressed();
	}

}
