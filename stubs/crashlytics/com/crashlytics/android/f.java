/* Stand-in for the Crashlytics library: the filter of the stored crash reports. */
package com.crashlytics.android;

import java.io.File;
import java.io.FilenameFilter;

final class f {

	static final FilenameFilter a = new FilenameFilter() {
		@Override
		public boolean accept(File dir, String name) {
			return name.endsWith(".crash");
		}
	};
}
