package com.obbetra.porseman.host;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.widget.Filter;
import android.widget.RemoteViews;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host configuration for Robolectric: empty shadows replace its stock ones of ActivityGroup,
 * TabActivity, TabHost and TabSpec, so that the real classes host each tab's activity, and of Filter,
 * so that a list's filter queries on its own thread; the host has
 * no SDK sandbox, so no intent is one of its activities; an update of a widget provider reaches each
 * of its widgets, as Android's widget service does; the host has no SMS service, so the SmsManager
 * takes the default SMS subscription.
 */
public class HostShadows {

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(Filter.class)
	public static class RealFilter {
	}

	@Implements(AppWidgetManager.class)
	public static class WidgetService extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	@Implements(SmsManager.class)
	public static class SmsService extends ShadowSmsManager {
		@Implementation
		protected int getSubscriptionId() {
			return SubscriptionManager.getDefaultSmsSubscriptionId();
		}
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
