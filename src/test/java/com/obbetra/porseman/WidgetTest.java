/*
 * Runs each of the three home-screen widget providers through one update and checks what it shows
 * and what its taps do. check creates a widget, sends it the update broadcast, reads the chosen
 * question's id and text saved in the W_id and q preferences, and compares the shown text with the
 * question cut to the provider's length. It then taps the answer button, the logo and the text;
 * tapping the text picks another question, and the refreshed views must still open the question
 * they show.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;

import widget.AppBigWidget;
import widget.AppMediumWidget;
import widget.AppSmallWidget;

public class WidgetTest extends AppTestBase {

	/**
	 * cut is the length from which the question is shortened; e.g. with cut 100, a 150-character
	 * question shows its first 100 characters followed by ..., and so does one exactly 100 long,
	 * since the test uses >=.
	 */
	private void check(Class<? extends AppWidgetProvider> provider, int cut) throws Exception {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		// as a home screen that lays the widget out anew from the views it was last given
		widgets.setAlwaysRecreateViewsDuringUpdate(true);
		// all three providers are given the big layout here.
		int id = widgets.createWidget(provider, R.layout.widget_big);
		// Android's widget service sends the update to this provider alone
		provider.getDeclaredConstructor().newInstance().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id }));
		View view = widgets.getViewFor(id);
		TextView text = view.findViewById(R.id.widget_text);
		int question = preferences.getInt("W_id", 0);
		String q = first("select q from nahad where _id = " + question);
		assertEquals(q.length() >= cut ? q.substring(0, cut) + "..." : q, text.getText().toString());
		assertEquals(preferences.getString("q", ""), text.getText().toString());

		view.findViewById(R.id.widget_Button).performClick();
		Intent answer = next();
		assertEquals(Answer.class.getName(), answer.getComponent().getClassName());
		assertEquals(question, answer.getIntExtra("id", 0));
		TextView shown = start(Answer.class, answer).findViewById(R.id.txtquestion_answer);
		assertEquals(q, shown.getText().toString());

		view.findViewById(R.id.widget_porseman_image).performClick();
		assertEquals(SplashScreen.class.getName(), next().getComponent().getClassName());

		// a random pick can land on the same question, so up to 20 taps are tried until W_id
		// changes.
		for (int tries = 0; tries < 20 && preferences.getInt("W_id", 0) == question; tries++) {
			view.findViewById(R.id.widget_text).performClick();
			idle();
		}
		assertNotEquals(question, preferences.getInt("W_id", 0));
		// the views are read again because setAlwaysRecreateViewsDuringUpdate rebuilds them on
		// each update.
		assertEquals(preferences.getString("q", ""), ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_text)).getText().toString());
		// the views that the tap put in place still answer taps, for the question they show
		widgets.getViewFor(id).findViewById(R.id.widget_Button).performClick();
		assertEquals(preferences.getInt("W_id", 0), next().getIntExtra("id", 0));
	}

	@Test
	public void widgetsShowRandomQuestionsAndOpenThem() throws Exception {
		install();
		check(AppSmallWidget.class, 100);
		check(AppMediumWidget.class, 400);
		check(AppBigWidget.class, 650);
	}
}
