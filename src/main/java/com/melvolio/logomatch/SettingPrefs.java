/*
 * Settings screen whose preference layout is chosen by screen size in dp, using the same four
 * tiers as the score screen's size list. Values are stored in the default SharedPreferences under
 * the public key constants, which other screens read, and the two on/off options have static
 * readers. Each check box gets a checked or unchecked custom row layout matching its stored value,
 * set at creation and again on each click, and the quiz size list shows its current entry in its
 * summary.
 */
package com.melvolio.logomatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class SettingPrefs extends PreferenceActivity {

	/**
	 * Default value for the sound and tile visibility options.
	 */
	private static final boolean OPTION_SOUND_DEFAULT = true;

	/**
	 * Variable for managing preferences
	 */
	private SharedPreferences prefs;
	/**
	 * Check boxes for the sound and tile visibility keys, looked up once the preference screen is
	 * loaded.
	 */
	private CheckBoxPreference soundCheck, tileCheck;
	private boolean isSoundOn, isTileVisible;

	/**
	 * Represents Sound effect.
	 */
	public static final String SOUND_ON = "key_sound_setting";

	/**
	 * Represents Tile visibility.
	 */
	public static final String TILE_VISIBILITY = "key_tile_visibility";
        /**
         * Holds a "rows,cols" string that ScoreActivity splits and parses.
         */
        public static final String QUIZ_SIZE = "key_quiz_size";

	/**
	 * Handling the instantiation of this activity.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		float density = getResources().getDisplayMetrics().density;

		// Converts pixels to dp so the tier thresholds below work the same across densities.
		width = (int) (width / density);
		height = (int) (height / density);
		
		// Pick the preference screen that fits the screen size in dp.
		if (height < 580 && width < 420) {
			addPreferencesFromResource(R.xml.preferences);
		} else if (height < 700 && width < 540) {
			addPreferencesFromResource(R.xml.preferences_small);
		} else if (height < 900 && width < 620) {
			addPreferencesFromResource(R.xml.preferences_medium);
		} else {
			addPreferencesFromResource(R.xml.preferences_large);
		}

		// A transparent background and cache hint let the background drawable show through,
		// including while the list scrolls.
		getListView().setBackgroundColor(Color.TRANSPARENT);
		getListView().setCacheColorHint(Color.TRANSPARENT);
		getListView().setBackgroundResource(R.drawable.background);

		/**
		 * Initialize SharedPreferenes.
		 */
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Must follow addPreferencesFromResource, because findPreference only finds preferences
		// from the loaded screen.
		initializeCheckBoxPreferences();
		setListenerOnCheckPreferences();

		/*
		 * Tell each preference with a key/value data store to reflect its
		 * current value.
		 */
		
		final ListPreference listPreference = (ListPreference) findPreference("key_quiz_size");

		/*
		 * if first time opening screen set the value to the default size
		 */
		if (listPreference.getValue() == null) {
			// When no size has been stored yet, stores the first entry's value so the summary
			// below has an entry to show.
			listPreference.setValueIndex(0);
		}

		/*
		 * if list preference changes, set summary with the new value
		 */
		listPreference
				.setSummary("Selected Quiz Size:  " + listPreference.getEntry()+" [Tap to Change]");

		// The listener stores the new value itself and refreshes the summary, then returns false
		// so the framework does not apply newValue a second time.
		listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(
							Preference preference, Object newValue) {
						listPreference.setValue(newValue.toString());
						preference
								.setSummary("Selected Quiz Size:  " + listPreference.getEntry()+" [Tap to Change]");	
						return false;
					}
				});

	}

	/**
	 * Looks up both check boxes and picks each one's row layout from the stored value.
	 */
	private void initializeCheckBoxPreferences() {
		soundCheck = (CheckBoxPreference) findPreference(SOUND_ON);
		tileCheck = (CheckBoxPreference) findPreference(TILE_VISIBILITY);
		isSoundOn = getSoundEffect(this);
		isTileVisible = getTileVisibility(this);

		if (isSoundOn) {
			soundCheck
					.setLayoutResource(R.layout.custom_preference_layout_checked);
		} else {
			soundCheck
					.setLayoutResource(R.layout.custom_preference_layout_unchecked);
		}

		if (isTileVisible) {
			tileCheck
					.setLayoutResource(R.layout.custom_preference_layout_checked);
		} else {
			tileCheck
					.setLayoutResource(R.layout.custom_preference_layout_unchecked);
		}

	}

	private void setListenerOnCheckPreferences() {
		soundCheck.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				// Reads the value back from storage to choose the layout that matches it.
				isSoundOn = getSoundEffect(SettingPrefs.this);

				if (isSoundOn) {
					soundCheck
							.setLayoutResource(R.layout.custom_preference_layout_checked);
				} else {
					soundCheck
							.setLayoutResource(R.layout.custom_preference_layout_unchecked);
				}
				// Returning false lets the click continue to the default handling.
				return false;
			}
		});

		tileCheck.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				isTileVisible = getTileVisibility(SettingPrefs.this);

				if (isTileVisible) {
					tileCheck
							.setLayoutResource(R.layout.custom_preference_layout_checked);
				} else {
					tileCheck
							.setLayoutResource(R.layout.custom_preference_layout_unchecked);
				}

				return false;
			}
		});

	}

	

	/**
	 * Sound is on unless a stored value says otherwise.
	 */
	public static boolean getSoundEffect(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getBoolean(SettingPrefs.SOUND_ON, OPTION_SOUND_DEFAULT);
	}
	
	public static boolean getTileVisibility(Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Tile visibility also defaults to true, through the same default constant as sound.
		return prefs.getBoolean(SettingPrefs.TILE_VISIBILITY, OPTION_SOUND_DEFAULT);
	}
}
