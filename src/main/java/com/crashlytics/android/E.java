/*
 * Runnable that hands the owner's access$1300 result for f.a back to the owner's a method.
 */
package com.crashlytics.android;

final class E implements Runnable {
	
	private v owner;
	
	E(v owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.a(v.access$1300(owner, f.a));
	}
}
