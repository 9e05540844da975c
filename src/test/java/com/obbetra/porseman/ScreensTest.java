/*
 * Covers simpler screens: About's text follows its spinner choice, Guide opens from another
 * screen's options menu and shows the guide drawable, and the two detail screens inflate their
 * layouts.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class ScreensTest extends AppTestBase {

	@Test
	public void aboutLoadsTheChosenText() throws Exception {
		// About and the detail screens are started without install.
		About about = start(About.class);
		TextView text = about.findViewById(R.id.aboutUsTextView);
		assertTrue(text.getText().toString().startsWith("پرسمان برنامه‌ای"));
		((Spinner) about.findViewById(R.id.spinnerChooseAbout)).setSelection(2);
		// idle lets the spinner's selection callback run before the text is read again.
		idle();
		assertTrue(text.getText().toString().startsWith("این نرم‌افزار"));
	}

	@Test
	public void guideOpensFromTheOptionsMenu() throws Exception {
		install();
		// item 1 of Categories' options menu opens Guide, as it does in Menu.
		start(Categories.class).onOptionsItemSelected(new RoboMenuItem(1));
		Intent guide = next();
		assertEquals(Guide.class.getName(), guide.getComponent().getClassName());
		ImageView image = start(Guide.class, guide).findViewById(R.id.imgGuideView);
		// the shadow records which resource the drawable was created from.
		assertEquals(R.drawable.guide, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void detailScreensShowTheirLayouts() {
		assertNotNull(start(DetailCategory.class).findViewById(R.id.layout_detailcategory));
		assertNotNull(start(DetailTag.class).findViewById(R.id.layout_detailtag));
	}
}
