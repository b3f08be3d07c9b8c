/*
 * Drives SplashActivity and GameActivity against the ad and Swarm stubs, and reads the results
 * from the OpenCount preference, the requested orientation and log lines. Each counted launch past
 * the fifth switches between an AdColony video, which requests portrait, and an AdMob
 * interstitial, counted by its DREG log line. Offline, the splash still counts launches up to five
 * but no further, and a game end counts nothing and shows no ad. The last test pins the
 * leaderboard ids that Utils gives for board sizes.
 */
package com.melvolio.logomatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.melvolio.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The ad check at the splash and at a game's end, and the leaderboard a score goes to. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * These are the default preferences that hold the OpenCount the app updates.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	private void setOpenCount(int count) {
		// commit writes synchronously, so the launch that follows reads the new value.
		prefs.edit().putInt("OpenCount", count).commit();
	}

	private void goOffline() {
		// A null active network makes CheckAdvertisementAndNetwork.isNetworkAvailable return
		// false.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private static int adMobAdsLoaded() {
		// Counts only the log lines under tag DREG whose message reports a loaded ad.
		return ShadowLog.getLogsForTag("DREG").stream().filter(l -> l.msg.equals("Ad loaded successfully")).toArray().length;
	}

	@Test
	public void pastFiveLaunchesTheSplashAlternatesTheAdsWhileOnline() throws Exception {
		setOpenCount(5);
		// Starting from 5, this launch is counted as 6 and gets the AdColony video, so no AdMob
		// load is logged.
		SplashActivity first = SplashActivityTest.launch();
		assertEquals(6, prefs.getInt("OpenCount", 0));
		// AdColony's video locks a phone to portrait
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, first.getRequestedOrientation());
		assertEquals(0, adMobAdsLoaded());
		// The intent is taken off the started-activity list so that the next launch waits for its
		// own home screen and not this one.
		shadowOf(first).getNextStartedActivity(); // its home screen

		SplashActivity second = SplashActivityTest.launch();
		// Count 7 gets the AdMob interstitial instead, so the orientation stays unspecified.
		assertEquals(7, prefs.getInt("OpenCount", 0));
		assertEquals(1, adMobAdsLoaded());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, second.getRequestedOrientation());
	}

	@Test
	public void offlineTheSplashCountsOnlyTheFirstFiveLaunchesAndShowsNoAd() throws Exception {
		// The network is gone before the launch, so the splash's ad check sees it offline.
		goOffline();
		setOpenCount(4);
		SplashActivity first = SplashActivityTest.launch();
		// 4 becomes 5: the first five launches are counted even offline.
		assertEquals(5, prefs.getInt("OpenCount", 0));
		shadowOf(first).getNextStartedActivity(); // its home screen
		SplashActivity later = SplashActivityTest.launch();
		// Past five, an offline launch leaves the count at 5.
		assertEquals(5, prefs.getInt("OpenCount", 0));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, later.getRequestedOrientation());
		assertEquals(0, adMobAdsLoaded());
	}

	@Test
	public void aGameEndAlternatesTheAdsByItsOwnCountOnlyWhileOnline() {
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		// The activity itself is passed as the Context.
		game.showAdvertisement(game);
		// idle runs the callbacks the stubs posted to the main looper, such as AdColony's
		// availability and AdMob's onAdLoaded.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, prefs.getInt("OpenCount", 0));
		// The second AdColony log line shows that the video attempt finished, which the stub's
		// show reports at once.
		assertEquals("onAdColonyAdAttemptFinished", ShadowLog.getLogsForTag("AdColony").get(1).msg);
		assertEquals(0, adMobAdsLoaded());

		game.showAdvertisement(game);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, prefs.getInt("OpenCount", 0));
		// Count 2 gets AdMob, whose load adds one DREG line.
		assertEquals(1, adMobAdsLoaded());

		goOffline();
		game.showAdvertisement(game);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, prefs.getInt("OpenCount", 0));
		assertEquals(1, adMobAdsLoaded());
		// There are still only two AdColony lines, so the offline game end made no new ad attempt.
		assertEquals(2, ShadowLog.getLogsForTag("AdColony").size());
	}

	@Test
	public void aBoardsLeaderboardIgnoresTheOrderOfRowsAndColumnsAndOtherSizesGoTo4x4() {
		assertEquals(18407, Utils.getLeaderBoardID(5, 8));
		// 5x8 and 8x5 give the same board id, so the order of the two sizes does not matter.
		assertEquals(18407, Utils.getLeaderBoardID(8, 5));
		assertEquals(18409, Utils.getLeaderBoardID(6, 6));
		assertEquals(18417, Utils.getLeaderBoardID(8, 8));
		// 7x7 is not a mapped size and gets the 4x4 board's id, the same id GameActivityTest
		// expects after a 4x4 game.
		assertEquals(18395, Utils.getLeaderBoardID(7, 7));
	}
}
