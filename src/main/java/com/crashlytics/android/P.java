package com.crashlytics.android;

import java.util.Date;

/**
 * Runnable that passes a captured date, thread and throwable to v.access$1500, but only while the
 * owner's m flag reads false.
 */
final class P implements Runnable {

	private v owner;
	private Date date;
	private Thread thread;
	private Throwable throwable;
	
	P(v owner, Date date, Thread thread, Throwable th) {
		this.owner = owner;
		this.date = date;
		this.thread = thread;
		this.throwable = th;
	}
	
	@Override
	public final void run() {
		if (!this.owner.m.get()) {
			v.access$1500(owner, date, thread, throwable);
		}
	}
}
