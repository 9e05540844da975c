package com.crashlytics.android;

import java.util.Date;

final class P implements Runnable {

	private v d;
	private Date a;
	private Thread b;
	private Throwable c;
	
	P(v owner, Date date, Thread thread, Throwable th) {
		this.d = owner;
		this.a = date;
		this.b = thread;
		this.c = th;
	}
	
	@Override
	public final void run() {
		if (!this.d.m.get()) {
			v.access$1500(d, a, b, c);
		}
	}
}
