// Stand-in for the Swarm leaderboard SDK: there is no leaderboard server here.
package com.swarmconnect;

import android.app.Activity;

public class Swarm {
	private static boolean initialized;

	public static void init(Activity activity, int appId, String appAuth) {
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
