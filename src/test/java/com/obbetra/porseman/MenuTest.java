/*
 * Checks the Menu screen: each of its six CustomWidget buttons opens its screen only when the
 * touch is released inside the button, the options items open their screens, and back asks for
 * confirmation before finishing. The helper drawn records which shape a button paints by
 * overriding a Canvas, tracking rotate and translate in a Matrix so the path bounds can be mapped
 * into the button's own coordinates. themeChoosesTheShape and the landscape test compare those
 * bounds with the button's centre and its icon.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class MenuTest extends AppTestBase {

	/**
	 * down lands 10 pixels inside the view's top-left corner on screen and up lands at (dx, dy)
	 * from that corner, so a dx past the width releases outside; two seconds of idle time let any
	 * opened screen be recorded.
	 */
	private void press(View view, float dx, float dy) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + dx, at[1] + dy, 0));
		idleFor(2000);
	}

	/**
	 * the order matches the screens array in eachButtonOpensItsScreen; the last id, the About
	 * button, is the one pressed at the end of the landscape test.
	 */
	private static final int[] buttons = { R.id.btnquestion_menu, R.id.btnsearch_menu, R.id.btnCategories_menu,
			R.id.btntags_menu, R.id.btnnewQuestion_menu, R.id.btnabout_menu };

	@Test
	public void eachButtonOpensItsScreen() throws Exception {
		install();
		Class<?>[] screens = { Questions.class, Search.class, Categories.class, Tags.class, NewQuestion.class, About.class };
		for (int i = 0; i < buttons.length; i++) {
			// a fresh Menu for each button, so one press does not carry over into the next.
			Menu menu = start(Menu.class);
			CustomWidget button = menu.findViewById(buttons[i]);
			press(button, button.getWidth() + 20, 10);
			// a dx of the width plus 20 puts the release 20 pixels past the right edge, so nothing
			// is started.
			assertNull("released outside", next());
			press(button, 20, 20);
			assertEquals(screens[i].getName(), next().getComponent().getClassName());
		}
	}

	@Test
	public void optionsAndBack() throws Exception {
		install();
		Menu menu = start(Menu.class);
		// RoboMenuItem supplies the item id: 0 opens Setting and 1 opens Guide.
		menu.onOptionsItemSelected(new RoboMenuItem(0));
		assertEquals(Setting.class.getName(), next().getComponent().getClassName());
		menu.onOptionsItemSelected(new RoboMenuItem(1));
		assertEquals(Guide.class.getName(), next().getComponent().getClassName());

		// the first back press is declined with the ignore button and the menu stays; the second
		// is confirmed with ok and the menu finishes.
		menu.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnignor_customalarmdialog).performClick();
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnok_customalarmdialog).performClick();
		assertTrue(menu.isFinishing());
	}

	private List<String> drawn(CustomWidget widget, final RectF shape) {
		final List<String> calls = new ArrayList<String>();
		// the turns and shifts that the widget gives its canvas, which legacy graphics do not keep
		final Matrix turned = new Matrix();
		widget.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
			@Override
			public void rotate(float degrees) {
				// preRotate and preTranslate compose the same way the canvas does, so the matrix
				// maps points drawn after the calls back into the canvas's starting frame.
				turned.preRotate(degrees);
			}

			@Override
			public void translate(float dx, float dy) {
				turned.preTranslate(dx, dy);
			}

			@Override
			public void drawCircle(float cx, float cy, float radius, Paint paint) {
				// a circle is only recorded; only a path fills in the shape rectangle.
				calls.add("circle");
			}

			@Override
			public void drawPath(Path path, Paint paint) {
				// the bounds are taken in the widget's turned frame and then mapped through the
				// matrix into the button's frame, overwriting the rectangle passed in.
				path.computeBounds(shape, true);
				turned.mapRect(shape);
				calls.add("path");
			}
		});
		return calls;
	}

	@Test
	public void themeChoosesTheShape() throws Exception {
		install();
		Menu menu = start(Menu.class);
		CustomWidget button = menu.findViewById(R.id.btnquestion_menu);
		RectF shape = new RectF();
		// the default theme draws one circle; after the hex theme is stored the same button draws
		// one path on its next draw, without the screen being restarted.
		assertEquals("[circle]", drawn(button, shape).toString());
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("theme", BaseActivity.hex_theme).commit();
		assertEquals("[path]", drawn(button, shape).toString());
		// the hexagon covers its button's centre, where its icon sits
		View icon = menu.findViewById(R.id.img_btnQuestion_menu);
		assertTrue(shape.contains(button.getWidth() / 2f, button.getHeight() / 2f));
		// the icon's centre is shifted by the button's left and top into the button's coordinates,
		// the frame the shape was mapped into.
		assertTrue(shape.contains(icon.getLeft() + icon.getWidth() / 2f - button.getLeft(),
				icon.getTop() + icon.getHeight() / 2f - button.getTop()));
	}

	@Test
	@Config(qualifiers = "land-xhdpi")
	public void landscapeOnADenseScreen() throws Exception {
		install();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("theme", BaseActivity.hex_theme).commit();
		Menu menu = start(Menu.class);
		View window = menu.getWindow().getDecorView();
		CustomWidget button = null;
		for (int id : buttons) {
			button = menu.findViewById(id);
			int[] at = new int[2];
			button.getLocationInWindow(at);
			assertTrue(at[0] >= 0 && at[0] + button.getWidth() <= window.getWidth());
			assertTrue(at[1] >= 0 && at[1] + button.getHeight() <= window.getHeight());
			RectF shape = new RectF();
			drawn(button, shape);
			assertTrue(shape.contains(button.getWidth() / 2f, button.getHeight() / 2f));
		}
		// after the loop, button is the last id, About, and child 2 of its parent is taken as its
		// label.
		TextView label = (TextView) ((ViewGroup) button.getParent()).getChildAt(2);
		// the label is expected to be 30 scaled by the menu's getScale, within half a pixel.
		assertEquals(30 * menu.getScale(), label.getTextSize(), 0.5f);
		press(button, 20, 20);
		assertEquals(About.class.getName(), next().getComponent().getClassName());
	}
}
