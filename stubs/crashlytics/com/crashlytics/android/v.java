/*
 * Stand-in for the Crashlytics library: the uncaught-exception handler. A crash is written (N) to
 * a report file in the app's files folder and then goes on to the handler that was there before.
 * With no service to send reports to, handing them on logs and removes them.
 */
package com.crashlytics.android;

import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

final class v implements Thread.UncaughtExceptionHandler {

	// whether a crash is being handled
	final AtomicBoolean m = new AtomicBoolean(false);
	private final File dir;
	private final Thread.UncaughtExceptionHandler previous;

	v(File dir, Thread.UncaughtExceptionHandler previous) {
		this.dir = dir;
		this.previous = previous;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		m.set(true);
		try {
			new N(this, new Date(), thread, ex).call();
		} catch (Exception e) {
			Log.e("Crashlytics", "crash report not written", e);
		} finally {
			m.set(false);
			if (previous != null)
				previous.uncaughtException(thread, ex);
		}
	}

	void a(File[] reports) {
		if (reports == null)
			return;
		for (File report : reports) {
			Log.i("Crashlytics", "crash report handed on: " + report.getName());
			report.delete();
		}
	}

	static File[] access$1300(v owner, FilenameFilter filter) {
		return owner.dir.listFiles(filter);
	}

	static void access$1100(v owner, Date date, Thread thread, Throwable ex) throws IOException {
		PrintWriter out = new PrintWriter(new File(owner.dir, "crash-" + date.getTime() + ".crash"), "UTF-8");
		out.println(date);
		out.println("thread: " + thread.getName());
		ex.printStackTrace(out);
		out.close();
	}

	static void access$1500(v owner, Date date, Thread thread, Throwable ex) {
		try {
			access$1100(owner, date, thread, ex);
		} catch (IOException e) {
			Log.e("Crashlytics", "report not written", e);
		}
	}
}
