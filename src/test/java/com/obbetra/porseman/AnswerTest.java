/*
 * Checks the Answer screen against the installed database: its question, answer and keywords, and
 * recording a view in the seen column. It also covers toggling a bookmark, handing the question
 * text to NewQuestion, and applying the night mode and font size preferences when the screen
 * opens.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.obbetra.database.BookmarkDB;

import org.junit.Test;

public class AnswerTest extends AppTestBase {

	/**
	 * Every test opens answers this way, with the widget extra false.
	 */
	private Answer open(int id) {
		return start(Answer.class, new Intent(app, Answer.class).putExtra("id", id).putExtra("widget", false));
	}

	private int background(Answer answer, int view) {
		// Robolectric's shadow reports the drawable resource a background was created from, which
		// lets the test name the expected image.
		return shadowOf(answer.findViewById(view).getBackground()).getCreatedFromResId();
	}

	@Test
	public void showsMarksSeenAndBookmarks() throws Exception {
		install();
		Answer answer = open(1005);
		assertEquals(first("select q from nahad where _id = 1005"),
				((TextView) answer.findViewById(R.id.txtquestion_answer)).getText().toString());
		assertEquals(first("select r2 from nahad where _id = 1005"),
				((TextView) answer.findViewById(R.id.txtanswer_answer)).getText().toString());
		String keywords = ((TextView) answer.findViewById(R.id.txtnamaye_answer)).getText().toString();
		assertTrue(keywords.contains("تیمم") && keywords.contains("وضو"));
		// The question just opened must have the highest seen value.
		assertEquals("1005", first("select _id from nahad where seen > 0 order by seen desc"));

		assertEquals(R.drawable.tagoff, background(answer, R.id.btnBookMark_answer));
		answer.findViewById(R.id.btnBookMark_answer).performClick();
		// Each click flips both the stored bookmark and the button image.
		assertTrue(BookmarkDB.isBookmarkexist(1005));
		assertEquals(R.drawable.tagon, background(answer, R.id.btnBookMark_answer));
		answer.findViewById(R.id.btnBookMark_answer).performClick();
		assertFalse(BookmarkDB.isBookmarkexist(1005));
		assertEquals(R.drawable.tagoff, background(answer, R.id.btnBookMark_answer));

		answer.findViewById(R.id.btnnewQuesion_answer).performClick();
		Intent ask = next();
		assertEquals(NewQuestion.class.getName(), ask.getComponent().getClassName());
		// The base text passed on is the question itself, which NewQuestion reads as baseOn.
		assertEquals(first("select q from nahad where _id = 1005"), ask.getCharSequenceExtra("baseOn").toString());
	}

	@Test
	public void followsNightModeAndFontSettings() throws Exception {
		install();
		Answer day = open(1001);
		assertEquals(R.drawable.bg_answer_txtanswer, background(day, R.id.layoutanswer_answer));
		assertEquals(Color.BLACK, ((TextView) day.findViewById(R.id.txtanswer_answer)).getCurrentTextColor());

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("night", true).putInt("font_size", 33)
				.commit();
		Answer night = open(1001);
		assertEquals(R.drawable.bg_answer_nightmode, background(night, R.id.layout_answer));
		assertEquals(R.drawable.bg_answer_txtanswer_nightmode, background(night, R.id.layoutanswer_answer));
		TextView text = night.findViewById(R.id.txtanswer_answer);
		assertEquals(Color.WHITE, text.getCurrentTextColor());
		// The font size is in sp: 33 times the scaled density in pixels, for example 49.5 at 1.5.
		assertEquals(33f * app.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.1);
	}
}
