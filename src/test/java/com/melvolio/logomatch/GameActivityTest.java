/*
 * Plays GameActivity by clicking its buttons. Each matching pair is found by reading the private
 * cards grid through reflection, and cell (x, y) is mapped to column x of row y in mainTable.
 * Sounds are observed through ShadowMediaPlayer's info provider, which records every data source
 * the app plays, and the app's own threads are awaited with Wait.until. The tests cover a full
 * game from the home screen through the name dialog to a stored score, a miss, the tile and sound
 * settings turned off, and a game that only equals the stored record.
 */
package com.melvolio.logomatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.db.DatabaseAccessor;
import com.melvolio.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A whole game on the smallest board (4x4, the default on Robolectric's screen), and its rules. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Filled by the provider set in setUp. JUnit creates a new test object for each test, so each
	 * test starts with an empty list.
	 */
	private final List<DataSource> sounds = new ArrayList<DataSource>();

	@Before
	public void setUp() {
		// The game reads and writes scores, so the database must be open before any activity
		// starts, as the splash would do.
		DatabaseAccessor.open(app);
		// ShadowMediaPlayer needs media info for a source before it can prepare it. Returning a
		// 100 ms info with no preparation delay lets every sound play, and recording the source
		// shows which sounds were used.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sounds.add(source);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
	}

	@Test
	public void aGamePlayedToItsEndFromTheHomeScreenStoresTheNamedScore() {
		HomeScreenActivity home = Robolectric.setupActivity(HomeScreenActivity.class);
		// The click only records an intent. The game is then built from that intent, so it starts
		// the way the home screen would start it.
		home.findViewById(R.id.playButton).performClick();
		Intent play = shadowOf(home).getNextStartedActivity();
		GameActivity game = Robolectric.buildActivity(GameActivity.class, play).setup().get();

		// A 4x4 board holds 8 pairs, so a game with no misses takes exactly 8 turns.
		List<Button[]> pairs = playPerfectly(game);
		assertEquals("8", counter(game));
		// Tiles are shown by default, so a matched card stays visible but can no longer be
		// clicked.
		assertFalse(pairs.get(0)[0].isEnabled());
		assertEquals(View.VISIBLE, pairs.get(0)[0].getVisibility());
		assertTrue(sounds.contains(sound(R.raw.button_click)));
		assertTrue(sounds.contains(sound(R.raw.successful)));

		// the first game ever opens the name dialog
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Button submit = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		EditText name = (EditText) dialog.findViewById(R.id.nameEdit);
		// Submit stays disabled while the name is empty or two letters long, and is enabled at
		// three.
		assertFalse(submit.isEnabled());
		name.setText("An");
		assertFalse(submit.isEnabled());
		name.setText("Ann");
		assertTrue(submit.isEnabled());
		submit.performClick();
		// idle lets the work that follows the click run, which stores the score and finishes the
		// game.
		shadowOf(Looper.getMainLooper()).idle();

		List<String[]> scores = DatabaseAccessor.getTriesList(4, 4);
		assertEquals(1, scores.size());
		assertEquals("Ann", scores.get(0)[0]);
		// turns comes back as text.
		assertEquals("8", scores.get(0)[1]);
		assertTrue(game.isFinishing());
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("OpenCount", 0)); // the ad check ran
		// A 4x4 game is sent to board 18395.
		assertEquals("submitScore board=18395 score=8", ShadowLog.getLogsForTag("SwarmLeaderboard").get(0).msg);
	}

	@Test
	public void aMissCountsOneTurnAndFlipsBackAfterASecond() {
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		List<Button[]> pairs = pairs(game);
		// Each button is the first card of a different pair, so any two of them miss.
		Button a = pairs.get(0)[0], b = pairs.get(1)[0], c = pairs.get(2)[0];
		// The face-down background, compared by identity below.
		Drawable back = a.getBackground();

		a.performClick();
		a.performClick(); // the same card again is no turn
		// The counter stays at 0 until a second, different card is turned.
		assertEquals("0", counter(game));
		assertNotSame(back, a.getBackground());
		// b does not match a, so this is one turn.
		b.performClick();
		assertEquals("1", counter(game));
		c.performClick(); // a third card waits until the pair is checked
		assertSame(back, c.getBackground());

		// The app turns the miss back with its own delayed work, so Wait polls in real time.
		Wait.until(() -> a.getBackground() == back);
		assertSame(back, b.getBackground());
		// Both missed cards can be clicked again.
		assertTrue(a.isEnabled() && b.isEnabled());
		assertTrue(sounds.contains(sound(R.raw.error)));
	}

	@Test
	public void withTilesAndSoundOffAMatchedPairDisappearsSilently() {
		// Written before the activity starts, so onCreate reads them; commit is synchronous.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_tile_visibility", false)
				.putBoolean("key_sound_setting", false).commit();
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		Button[] pair = pairs(game).get(0);
		pair[0].performClick();
		pair[1].performClick();
		// The check of the pair ends by disabling its second button, so the test waits for that.
		Wait.until(() -> !pair[1].isEnabled());
		assertEquals(View.INVISIBLE, pair[0].getVisibility());
		assertEquals(View.INVISIBLE, pair[1].getVisibility());
		// No sound source was prepared at all, not even the click sound.
		assertTrue(sounds.isEmpty());
	}

	@Test
	public void equallingTheRecordEndsInOopsAndStoresNothing() {
		// Clears the first-game flag, so this game is compared with the stored record instead of
		// opening the name dialog.
		Utils.putFirstTime(app, "key_is_first_time", false);
		// A perfect 4x4 game also takes 8 turns, so it only equals this record.
		DatabaseAccessor.addScore("Best", 8, 1000, 4, 4);
		GameActivity game = Robolectric.setupActivity(GameActivity.class);
		playPerfectly(game);
		AlertDialog oops = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Oops !!", shadowOf(oops).getTitle());
		oops.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		// Only Best's row is left, so the equal score was not stored.
		assertEquals(1, DatabaseAccessor.getTriesList(4, 4).size());
	}

	/** Turns each pair in one turn, waiting for its check; the last check ends the game. */
	private static List<Button[]> playPerfectly(GameActivity game) {
		// One pair per card value, in the order the values are met.
		List<Button[]> pairs = pairs(game);
		for (Button[] pair : pairs) {
			pair[0].performClick();
			pair[1].performClick();
			// Waits until the second button is disabled, which shows the check has ended;
			// otherwise the next pair's clicks would be taken as a third card, which waits until
			// the pair is checked.
			Wait.until(() -> !pair[1].isEnabled());
		}
		return pairs;
	}

	private static List<Button[]> pairs(GameActivity game) {
		int[][] cards = cards(game);
		// LinkedHashMap keeps pairs in the order their first card is found, so pairs.get(0) holds
		// the card at (0, 0).
		Map<Integer, Button[]> pairs = new LinkedHashMap<Integer, Button[]>();
		for (int x = 0; x < cards.length; x++) {
			for (int y = 0; y < cards[x].length; y++) {
				Button[] pair = pairs.computeIfAbsent(cards[x][y], k -> new Button[2]);
				// Every value appears twice: the first button goes into slot 0 and the second into
				// slot 1.
				pair[pair[0] == null ? 0 : 1] = button(game, x, y);
			}
		}
		return new ArrayList<Button[]>(pairs.values());
	}

	private static int[][] cards(GameActivity game) {
		try {
			// cards is private in GameActivity and is indexed [x][y], holding the value of each
			// cell.
			Field cards = GameActivity.class.getDeclaredField("cards");
			cards.setAccessible(true);
			return (int[][]) cards.get(game);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test as an assertion.
			throw new AssertionError(e);
		}
	}

	private static Button button(GameActivity game, int x, int y) {
		TableLayout table = (TableLayout) game.findViewById(R.id.mainTable);
		// Row y of the table, button x within it, matching cards[x][y].
		return (Button) ((TableRow) table.getChildAt(y)).getChildAt(x);
	}

	/** The turn counter: the higher of the switcher's two texts, since it only counts up. */
	private static String counter(GameActivity game) {
		TextSwitcher counter = (TextSwitcher) game.findViewById(R.id.counterSwitcher);
		int shown = -1;
		for (int i = 0; i < counter.getChildCount(); i++) {
			String text = ((TextView) counter.getChildAt(i)).getText().toString();
			shown = Math.max(shown, text.isEmpty() ? -1 : Integer.parseInt(text));
		}
		return Integer.toString(shown);
	}

	private static DataSource sound(int id) {
		// The same android.resource URI that a sound played from a raw id is recorded under, so
		// contains() can match it.
		return DataSource.toDataSource("android.resource://com.melvolio.logomatch/" + id);
	}
}
