package com.crashlytics.android;

import android.app.Activity;

import com.crashlytics.android.internal.aU;
import com.crashlytics.android.internal.aX;

/**
 * aU callback that, given an aX input, returns Crashlytics.access$1200 for the current activity
 * and input.c.
 */
final class m implements aU {

	private Crashlytics crashlytics;
	
	m(Crashlytics ctx) {
		this.crashlytics = ctx;
	}
	
	@Override
	public final Object a(aX input) {
		Activity activity = com.crashlytics.android.internal.v.a().e();
		// It falls back to true when there is no current activity, when that activity is
		// finishing, or when crashlytics.j() is false.
		return activity != null && !activity.isFinishing() && crashlytics.j()
				? Crashlytics.access$1200(crashlytics, activity, input.c)
				: true;
	}
}
