/*
 * Gives every app test a clean start: each test resets static state the app keeps between
 * activities. A test can install the bundled database with one set of personal data, start
 * activities through Robolectric, and drive the main looper while background work finishes.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;

import com.obbetra.database.PDBHelper;
import com.obbetra.database.PersonalDB;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Each test runs as a fresh install of the app; install() leaves it as DBccopy does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Captured when the class loads, before any app start installs its own handler, and restored
	 * for each test.
	 */
	private static final Thread.UncaughtExceptionHandler JVM_HANDLER = Thread.getDefaultUncaughtExceptionHandler();
	protected Application app;

	@Before
	public void freshProcess() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Field instance = PDBHelper.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		// Clearing the static singleton makes the next getInstance open the database afresh.
		instance.set(null, null);
		// Some tests switch text_Format to text_Reverse; later tests expect it normal.
		BaseActivity.text_Format = BaseActivity.text_Normal;
		Thread.setDefaultUncaughtExceptionHandler(JVM_HANDLER);
	}

	protected void install() throws Exception {
		// Copies the bundled question database before personal data is written.
		PDBHelper.getInstance(app).copyDatabase();
		PersonalInfo info = new PersonalInfo();
		info.setGender(1);
		info.setMaritalStatus(1);
		info.setEducation(3);
		info.setBirthYear(1380);
		info.setReligion("اسلام");
		info.setEmail("user@example.com");
		info.setMobileNumber("09120000000");
		info.setMarja(app.getResources().getStringArray(R.array.refrenceNames)[1]);
		PersonalDB.insertPersonalData(info);
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		// Android gives a shown activity's window focus; setup() does not
		return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
	}

	protected <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(app, type));
	}

	protected Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	protected static int rows(ListView list) {
		// Footer views count as items in getCount, so they are subtracted.
		return list.getCount() - list.getFooterViewsCount();
	}

	protected static void tap(ListView list, int position) {
		// No row view is passed; the click goes to the list's item-click listener.
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
	}

	// the first column of the first row that the app's database gives for this query
	protected static String first(String sql) {
		Cursor cursor = PDBHelper.getInstance().execQuery(sql);
		// An empty result makes moveToFirst false and getString throw.
		cursor.moveToFirst();
		return cursor.getString(0);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void idleFor(long millis) {
		// Unlike idle, this also advances the main looper's clock by millis.
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	// runs the main looper until work on other threads has come back to it
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 1000 rounds of about 10 ms, roughly ten seconds, before the final assertion
		// fails.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}
}
