/*
 * Starts the app the way a launcher would, reading the launcher activity from the manifest, and
 * follows the splash to the home screen and its buttons. launch, which AdvertisementTest also
 * uses, polls in real time until the splash has started its next activity, then advances the main
 * looper by 1.5 seconds. The second test makes the database impossible to open and checks that an
 * error dialog replaces the home screen and that its button finishes the splash.
 */
package com.melvolio.logomatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The app's start: the launcher shows the splash, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/** Starts the manifest's launcher activity and waits for its home screen and its ad check. */
	static SplashActivity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Using the manifest's launcher intent makes the test fail if the launcher is not the
		// splash, because the cast below would throw.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws if the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		SplashActivity splash = (SplashActivity) Robolectric.buildActivity(type, launcher).setup().get();
		// peek leaves the intent in place for callers, who take it with getNextStartedActivity.
		Wait.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
		// idleFor moves the looper clock forward by 1.5 seconds and runs the tasks that fall due
		// within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		return splash;
	}

	@Test
	public void launcherShowsTheSplashThenTheHomeScreenWhoseButtonsOpenEachScreen() throws Exception {
		SplashActivity splash = launch();
		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeScreenActivity.class.getName(), home.getComponent().getClassName());
		// the launch was counted
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(splash).getInt("OpenCount", 0));

		// Built from the splash's own intent, as the system would build it.
		HomeScreenActivity homeScreen = Robolectric.buildActivity(HomeScreenActivity.class, home).setup().get();
		int[] buttons = { R.id.playButton, R.id.scoresButton, R.id.settingsButton };
		Class<?>[] screens = { GameActivity.class, ScoreActivity.class, SettingPrefs.class };
		for (int i = 0; i < buttons.length; i++) {
			homeScreen.findViewById(buttons[i]).performClick();
			// Each click records the intent for its screen, which is taken off the list here so
			// the next check sees its own.
			assertEquals(screens[i].getName(), shadowOf(homeScreen).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aDatabaseThatCannotOpenShowsTheErrorInsteadOfTheHomeScreen() {
		// a folder where the database file belongs
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("scores.db").mkdirs());
		// With a directory at the file's path, DatabaseAccessor.open cannot open the database and
		// fails.
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// The dialog is not yet showing when setup returns, so the test polls for it.
		Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Your device has not much memory to run the app.", shadowOf(error).getMessage());
		// No home screen was started.
		assertNull(shadowOf(splash).getNextStartedActivity());
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog's button finishes the splash.
		assertTrue(splash.isFinishing());
	}
}
