package com.crashlytics.android;

import java.util.Date;
import java.util.concurrent.Callable;

final class N implements Callable {
	
	private v d;
	private Date a;
	private Thread b;
	private Throwable c;
	
	N(v owner, Date date, Thread thread, Throwable th) {
		this.d = owner;
		this.a = date;
		this.b = thread;
		this.c = th;
	}
	
	@Override
	public final Object call() throws Exception {
		v.access$1100(d, a, b, c);
		return null;
	}
}
