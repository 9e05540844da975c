package com.obbetra.porseman.host;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host configuration for Robolectric: empty shadows replace its stock ones of ActivityGroup,
 * TabActivity, TabHost and TabSpec, so that the real classes host each tab's activity; the host has
 * no SDK sandbox, so no intent is one of its activities.
 */
public class HostShadows {

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity {
	}

	@Implements(TabHost.class)
	public static class RealTabHost {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
