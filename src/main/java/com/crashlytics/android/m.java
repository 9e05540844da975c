package com.crashlytics.android;

import android.app.Activity;

import com.crashlytics.android.internal.aU;
import com.crashlytics.android.internal.aX;

final class m implements aU {

	private Crashlytics a;
	
	m(Crashlytics ctx) {
		this.a = ctx;
	}
	
	@Override
	public final Object a(aX input) {
		Activity activity = com.crashlytics.android.internal.v.a().e();
		return activity != null && !activity.isFinishing() && a.j()
				? Crashlytics.access$1200(a, activity, input.c)
				: true;
	}
}
