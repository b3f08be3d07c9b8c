/*
 * Checks the scores screen and the settings screen on configured screen sizes, with real scores
 * stored through DatabaseAccessor and the default preferences. The first two tests fix one size
 * band. They check that the stored size is preselected, that scores are listed best first and
 * follow the spinner, that a size chosen in settings sets the game's grid, and that the sound
 * switch changes its layout. The last test walks four bands and requires the scores spinner and
 * the settings size list to offer the same sizes in the same order, with each spinner position
 * listing its own size's games.
 */
package com.melvolio.logomatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.db.DatabaseAccessor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The scores screen and the settings, on the screen bands that choose their sizes. */
@RunWith(RobolectricTestRunner.class)
public class ScoresAndSettingsTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void open() {
		// ScoreActivity and GameActivity query scores, so the database is opened before each test.
		DatabaseAccessor.open(app);
	}

	@Test
	@Config(qualifiers = "w400dp-h650dp")
	public void theScoresScreenShowsTheStoredSizeBestFirstAndAnotherWhenChosen() {
		// Stored as "rows,cols"; the scores screen preselects this size and shows it as "4x5".
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_quiz_size", "4,5").commit();
		DatabaseAccessor.addScore("Slow", 12, 9000, 4, 5);
		DatabaseAccessor.addScore("Fast", 10, 5000, 4, 5);
		// A 4x4 score that must not be listed until 4x4 is chosen.
		DatabaseAccessor.addScore("Small", 9, 1000, 4, 4);
		ScoreActivity scores = Robolectric.setupActivity(ScoreActivity.class);
		Spinner sizes = (Spinner) scores.findViewById(R.id.sizeSpinner);
		ListView list = (ListView) scores.findViewById(R.id.listView);
		// idle runs the posted work that handles the spinner selection and loads the list.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("4x5", sizes.getSelectedItem());
		// Only the two 4x5 games are listed.
		assertEquals(2, list.getAdapter().getCount());
		// Fast's 10 turns beat Slow's 12, so Fast is row 0.
		View best = list.getAdapter().getView(0, null, list);
		assertEquals("Fast", ((TextView) best.findViewById(R.id.nameView)).getText().toString());
		assertEquals("10", ((TextView) best.findViewById(R.id.turnsView)).getText().toString());

		// Position 0 is 4x4 in this band.
		sizes.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		// The adapter's items are the {name, turns} arrays that getTriesList returns.
		assertEquals("Small", ((String[]) list.getAdapter().getItem(0))[0]);
	}

	@Test
	@Config(qualifiers = "w400dp-h650dp")
	public void aSizeChosenInSettingsIsTheOneTheGamePlaysAndTheSwitchesShowTheirState() {
		SettingPrefs settings = Robolectric.setupActivity(SettingPrefs.class);
		ListPreference size = (ListPreference) settings.findPreference("key_quiz_size");
		// The default size is 4x4.
		assertEquals("Selected Quiz Size:  4x4 [Tap to Change]", size.getSummary());
		size.getOnPreferenceChangeListener().onPreferenceChange(size, "5,4"); // as the list dialog does
		assertEquals("Selected Quiz Size:  5x4 [Tap to Change]", size.getSummary());

		CheckBoxPreference sound = (CheckBoxPreference) settings.findPreference("key_sound_setting");
		// The checkbox layout follows its state: the checked layout while sound is on, which is
		// the default.
		assertEquals(R.layout.custom_preference_layout_checked, sound.getLayoutResource());
		// The click toggles the stored preference, which SettingPrefs.getSoundEffect then reads as
		// false.
		sound.performClick(settings.getPreferenceScreen());
		assertEquals(false, SettingPrefs.getSoundEffect(app));
		assertEquals(R.layout.custom_preference_layout_unchecked, sound.getLayoutResource());

		// "5,4" gives 5 table rows of 4 buttons each, so the first number counts rows.
		TableLayout table = (TableLayout) Robolectric.setupActivity(GameActivity.class).findViewById(R.id.mainTable);
		assertEquals(5, table.getChildCount());
		assertEquals(4, ((TableRow) table.getChildAt(0)).getChildCount());
	}

	@Test
	public void eachScreenBandOffersItsSizesInTheOrderThatScoresAndSettingsRead() {
		// Bigger bands offer more sizes: 1, 3, 8 and 21.
		String[] bands = { "w320dp-h470dp", "w400dp-h650dp", "w500dp-h800dp", "w700dp-h1000dp" };
		int[] counts = { 1, 3, 8, 21 };
		for (int band = 0; band < bands.length; band++) {
			// The qualifiers apply to the activities set up after this call.
			RuntimeEnvironment.setQualifiers(bands[band]);
			ListPreference settingSizes = (ListPreference) Robolectric.setupActivity(SettingPrefs.class)
					.findPreference("key_quiz_size");
			ScoreActivity scores = Robolectric.setupActivity(ScoreActivity.class);
			Spinner spinner = (Spinner) scores.findViewById(R.id.sizeSpinner);
			ListAdapter list = ((ListView) scores.findViewById(R.id.listView)).getAdapter();
			SpinnerAdapter sizes = spinner.getAdapter();
			// The band name is the failure message.
			assertEquals(bands[band], counts[band], sizes.getCount());
			for (int i = 0; i < sizes.getCount(); i++) {
				String label = sizes.getItem(i).toString(); // "rows x cols"
				assertEquals(label, settingSizes.getEntries()[i]);
				// Entry values are the labels with x replaced by a comma, for example "4x5"
				// becomes "4,5".
				assertEquals(label.replace('x', ','), settingSizes.getEntryValues()[i]);
				// the position lists the games of the size that it shows
				String[] rowCol = label.split("x");
				int row = Integer.parseInt(rowCol[0]), col = Integer.parseInt(rowCol[1]);
				// A row named after the label is added only when the size has none. A size shared
				// by a later band reuses the row added earlier, which has the same name.
				if (DatabaseAccessor.getTriesList(row, col).isEmpty()) {
					DatabaseAccessor.addScore(label, 20, 1000, row, col);
				}
				spinner.setSelection(i);
				shadowOf(Looper.getMainLooper()).idle();
				// Item 0 carrying the label shows that this spinner position queried that size.
				assertEquals(label, ((String[]) list.getItem(0))[0]);
			}
		}
	}
}
