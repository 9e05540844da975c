package com.crashlytics.android;

final class E implements Runnable {
	
	private v a;
	
	E(v owner) {
		this.a = owner;
	}
	
	@Override
	public final void run() {
		a.a(v.access$1300(a, f.a));
	}
}
