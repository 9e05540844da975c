/*
 * Checks that an uncaught exception after the app starts is saved as a .crash file in the files
 * directory, and that the next start hands the file on and removes it.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class CrashReportTest extends AppTestBase {

	private File[] reports() {
		return app.getFilesDir().listFiles((dir, name) -> name.endsWith(".crash"));
	}

	// lets the reports stored before this start be handed on first
	private void started() throws InterruptedException {
		start(SplashScreen.class);
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().equals("Crashlytics"))
				thread.join();
	}

	@Test
	public void crashIsRecordedAndHandedOnAtTheNextStart() throws Exception {
		started();
		// Calls the default handler directly, so the test thread keeps running while the report is
		// written.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(),
				new IllegalStateException("crash after start"));
		assertEquals(1, reports().length);
		String report = new String(Files.readAllBytes(reports()[0].toPath()), "UTF-8");
		assertTrue(report.contains("java.lang.IllegalStateException: crash after start"));
		// The stack trace includes this test class since the exception is created here.
		assertTrue(report.contains("at com.obbetra.porseman.CrashReportTest"));

		started();
		assertEquals(0, reports().length);
	}
}
