// Stand-in for the AdColony SDK: there is no ad server here. Configured zones count as available.
package com.jirbo.adcolony;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdColony {
	static final Set<String> zones = new HashSet<String>();
	private static Activity activity;

	/**
	 * Only records the activity and zones here; the SDK also starts fetching ads from its server
	 * for the zones.
	 */
	public static void configure(Activity activity, String options, String appId, String... zoneIds) {
		AdColony.activity = activity;
		zones.addAll(Arrays.asList(zoneIds));
	}

	/**
	 * Tells the listener, later on the main thread, that each configured zone is available.
	 */
	public static void addAdAvailabilityListener(final AdColonyAdAvailabilityListener listener) {
		for (final String zoneId : zones) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					listener.onAdColonyAdAvailabilityChange(true, zoneId);
				}
			});
		}
	}

	public static boolean isTablet() {
		int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static void pause() {
	}

	public static void resume(Activity activity) {
	}
}
