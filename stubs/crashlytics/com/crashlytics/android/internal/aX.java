/* Stand-in for the Crashlytics library: the data of a prompt. */
package com.crashlytics.android.internal;

public class aX {
	public Object c;
}
