/* Stand-in for the Crashlytics library: what answers a prompt. */
package com.crashlytics.android.internal;

public interface aU {
	Object a(aX input);
}
