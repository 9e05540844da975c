/*
 * Launches the app through its own launcher intent and checks where the splash screen hands off:
 * to the DBccopy registration screen on a first start, or to the Menu action once install has run.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

	private SplashScreen launch() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
		// two seconds of idle time let the splash screen's hand-off run before next() is read.
		idleFor(2000);
		return splash;
	}

	@Test
	public void firstStartOpensRegistration() {
		SplashScreen splash = launch();
		assertEquals(DBccopy.class.getName(), next().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void installedStartOpensMenu() throws Exception {
		install();
		launch();
		Intent menu = next();
		assertEquals("android.intent.action.Menu", menu.getAction());
		// the menu is started by its action string, so resolving that action confirms it maps to
		// the Menu activity.
		assertEquals(Menu.class.getName(), app.getPackageManager().resolveActivity(menu, 0).activityInfo.name);
	}
}
