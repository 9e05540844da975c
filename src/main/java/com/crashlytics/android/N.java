package com.crashlytics.android;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Callable that holds a date, thread and throwable and, when called, passes them to v.access$1100
 * for its owner. It returns null because there is no result to report.
 */
final class N implements Callable {
	
	private v owner;
	private Date date;
	private Thread thread;
	private Throwable throwable;
	
	N(v owner, Date date, Thread thread, Throwable th) {
		this.owner = owner;
		this.date = date;
		this.thread = thread;
		this.throwable = th;
	}
	
	@Override
	public final Object call() throws Exception {
		v.access$1100(owner, date, thread, throwable);
		return null;
	}
}
