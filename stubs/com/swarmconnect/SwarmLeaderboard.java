// Stand-in for the Swarm leaderboard SDK: a submitted score is only logged.
package com.swarmconnect;

import android.util.Log;

public class SwarmLeaderboard {
	public static void submitScore(int leaderboardId, int score) {
		Log.i("SwarmLeaderboard", "submitScore board=" + leaderboardId + " score=" + score);
	}
}
