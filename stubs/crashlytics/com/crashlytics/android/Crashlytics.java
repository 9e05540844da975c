/*
 * Stand-in for the Crashlytics library, whose build and service can't be had. start() installs
 * the crash handler v and, off the main thread, hands the stored crash reports on (E). Only the
 * members that the app's own files call are here.
 */
package com.crashlytics.android;

import android.app.Activity;
import android.content.Context;

public class Crashlytics {

	public static void start(Context context) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		v handler = current instanceof v ? (v) current
				: new v(context.getApplicationContext().getFilesDir(), current);
		Thread.setDefaultUncaughtExceptionHandler(handler);
		new Thread(new E(handler), "Crashlytics").start();
	}

	// no prompt is wanted before a report is sent
	final boolean j() {
		return false;
	}

	static boolean access$1200(Crashlytics crashlytics, Activity activity, Object prompt) {
		return true;
	}
}
