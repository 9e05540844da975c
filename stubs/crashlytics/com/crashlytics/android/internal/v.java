/* Stand-in for the Crashlytics library: the tracker of the current Activity, which tracks none. */
package com.crashlytics.android.internal;

import android.app.Activity;

public final class v {
	private static final v instance = new v();

	public static v a() {
		return instance;
	}

	public Activity e() {
		return null;
	}
}
