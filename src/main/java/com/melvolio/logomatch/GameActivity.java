/*
 * Runs a card-matching memory game on a grid whose size comes from a stored preference, or from
 * the screen size in dp when none is stored. onCreate loads and shuffles the face images, builds
 * one button per cell with newGame, and gives each cell a pair index through loadCards. A click
 * flips a card through turnCard. After the second card, a Timer posts to UpdateCardsHandler, whose
 * checkCards runs on the main thread and either locks the pair or turns both cards back. Clicks
 * and the match check share firstCard, seconedCard and the static lock. Once every pair is
 * matched, a dialog offers score submission, and after that showAdvertisement switches between
 * AdMob and AdColony.
 */
package com.melvolio.logomatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.db.DatabaseAccessor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmLeaderboard;
import com.melvolio.utils.NoRepeatRandom;
import com.melvolio.utils.Utils;
import com.ui.CheckAdvertisementAndNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The Animation.AnimationListener callbacks are empty, so the flip animations are only visual. The
 * AdColony interfaces let showAdColonyAd register this activity as its listener.
 */
@SuppressWarnings("deprecation")
public class GameActivity extends Activity implements  Animation.AnimationListener, AdColonyAdListener, 
		AdColonyAdAvailabilityListener {

	private boolean isBackOfCardShowing = true;
	/**
	 * These hold the pending pair. While both are non-null a match check is scheduled and clicks
	 * are ignored, until checkCards sets both back to null.
	 */
	private Card firstCard, seconedCard;
	private Drawable back_of_card;
	private int row, col, height, width, turns;
	private Context context;
	private TableLayout mainTable;
	private Animation animation1, animation2, animation3;
	private Button imageButton;
	private List<Drawable> images, unshulled;
	private TextSwitcher countSwitcher;
	/**
	 * Indexed [column][row]. Each cell holds a pair index from 0 to row*col/2 - 1, which is used
	 * as an index into images.
	 */
	private int[][] cards;
	private boolean isSoundOn, isTileVisible;
	private String rowCol, sizes;
	private String[] rowCols = new String[2];
	/**
	 * matched counts locked pairs. toBeMatch is set in onCreate to row*col/2, and reaching it ends
	 * the game.
	 */
	private int matched = 0, toBeMatch;
	/**
	 * startTime is set in onCreate and endTime when the score dialog opens. Their difference is
	 * stored as the game's duration in milliseconds.
	 */
	private long startTime, endTime;
	/**
	 * Held by the click listener, the timer task and the handler, so a click and a match check
	 * never interleave.
	 */
	private static Object lock = new Object();

	/**
	 * Static and set by newGame. createRow, createImageButton and loadCards read these rather than
	 * row and col.
	 */
	private static int ROW_COUNT = -1;
	private static int COL_COUNT = -1;
	private int LEADER_BOARD_ID;

	private InterstitialAd iAd;
	private SharedPreferences prefs;
	private UpdateCardsHandler handler;
	Handler button_text_handler;
	private AdColonyVideoAd ad;
	Runnable button_text_runnable;
	private float density;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// getWidth and getHeight return pixels. Dividing by density gives dp, so a 1080x1920 px
		// screen at density 3.0 becomes 360x640 dp and takes the first branch.
		width = getWindowManager().getDefaultDisplay().getWidth();
		height = getWindowManager().getDefaultDisplay().getHeight();
		density = getResources().getDisplayMetrics().density;
		width = (int) (width / density);
		height = (int) (height / density);
		// These defaults apply only when "key_quiz_size" has no stored value. A stored value is
		// used whatever the screen size.
		if (height < 700 && width < 540) {
			rowCol = prefs.getString("key_quiz_size", "4,4");
		} else if (height < 900 && width < 620) {
			rowCol = prefs.getString("key_quiz_size", "6,6");
		} else {
			rowCol = prefs.getString("key_quiz_size", "8,8");
		}
		// The value must be two integers separated by a comma, rows first. Any other form makes
		// parseInt or the array index throw during onCreate.
		rowCols = rowCol.split(",");
		row = Integer.parseInt(rowCols[0]);
		col = Integer.parseInt(rowCols[1]);
		LEADER_BOARD_ID = Utils.getLeaderBoardID(row, col);
		// Integer division. For example "6,6" needs 18 matched pairs.
		toBeMatch = (row * col) / 2;
		isSoundOn = prefs.getBoolean("key_sound_setting", true);
		isTileVisible = prefs.getBoolean("key_tile_visibility", true);
		startTime = System.currentTimeMillis();
		// Created on the main thread, so messages sent from the timer's thread are handled on the
		// main thread.
		handler = new UpdateCardsHandler();
		loadImages();
		setContentView(R.layout.layout_game);
		countSwitcher = (TextSwitcher) findViewById(R.id.counterSwitcher);
		initializeTextSwitcherAnimation(countSwitcher);

		countSwitcher.setFactory(new TextCounterSwitcherFactory());
		countSwitcher.setText(Integer.toString(0));
		animation1 = AnimationUtils.loadAnimation(this, R.animator.to_middle);
		animation1.setAnimationListener(this);
		animation2 = AnimationUtils.loadAnimation(this, R.animator.from_middle);
		animation2.setAnimationListener(this);
		animation3 = AnimationUtils.loadAnimation(this, R.animator.from_middle);
		animation3.setAnimationListener(this);
		back_of_card = getResources().getDrawable(R.drawable.back_image);
		mainTable = (TableLayout) findViewById(R.id.mainTable);
		context = mainTable.getContext();
		// Must come after back_of_card and context are set, because createImageButton uses both.
		// The arguments go in column-then-row order to match newGame's (c, r).
		newGame(col, row);
	}

	/**
	 * Allocates cards as [columns][rows], appends one TableRow per row to mainTable, then fills
	 * cards and resets the pending pair and the turn count.
	 */
	private void newGame(int c, int r) {

		ROW_COUNT = r;
		COL_COUNT = c;
		cards = new int[COL_COUNT][ROW_COUNT];

		for (int y = 0; y < ROW_COUNT; y++) {
			mainTable.addView(createRow(y));
		}

		firstCard = null;
		loadCards(); // re-arrange the cards
		turns = 0;
	}

	/**
	 * Loads the 39 face drawables, then refills images in the order returned by NoRepeatRandom
	 * over indices 0 to 38, so the picture shown for each pair index changes between games.
	 */
	private void loadImages() {
		images = new ArrayList<Drawable>();
		unshulled = new ArrayList<Drawable>();
		unshulled.add(getResources().getDrawable(R.drawable.card01));
		unshulled.add(getResources().getDrawable(R.drawable.card02));
		unshulled.add(getResources().getDrawable(R.drawable.card03));
		unshulled.add(getResources().getDrawable(R.drawable.card04));
		unshulled.add(getResources().getDrawable(R.drawable.card05));
		unshulled.add(getResources().getDrawable(R.drawable.card06));
		unshulled.add(getResources().getDrawable(R.drawable.card07));
		unshulled.add(getResources().getDrawable(R.drawable.card08));
		unshulled.add(getResources().getDrawable(R.drawable.card09));
		unshulled.add(getResources().getDrawable(R.drawable.card10));
		unshulled.add(getResources().getDrawable(R.drawable.card11));
		unshulled.add(getResources().getDrawable(R.drawable.card12));
		unshulled.add(getResources().getDrawable(R.drawable.card13));
		unshulled.add(getResources().getDrawable(R.drawable.card14));
		unshulled.add(getResources().getDrawable(R.drawable.card15));
		unshulled.add(getResources().getDrawable(R.drawable.card16));
		unshulled.add(getResources().getDrawable(R.drawable.card17));
		unshulled.add(getResources().getDrawable(R.drawable.card18));
		unshulled.add(getResources().getDrawable(R.drawable.card19));
		unshulled.add(getResources().getDrawable(R.drawable.card20));
		unshulled.add(getResources().getDrawable(R.drawable.card21));
		unshulled.add(getResources().getDrawable(R.drawable.card22));
		unshulled.add(getResources().getDrawable(R.drawable.card23));
		unshulled.add(getResources().getDrawable(R.drawable.card24));
		unshulled.add(getResources().getDrawable(R.drawable.card25));
		unshulled.add(getResources().getDrawable(R.drawable.card26));
		unshulled.add(getResources().getDrawable(R.drawable.card27));
		unshulled.add(getResources().getDrawable(R.drawable.card28));
		unshulled.add(getResources().getDrawable(R.drawable.card29));
		unshulled.add(getResources().getDrawable(R.drawable.card30));
		unshulled.add(getResources().getDrawable(R.drawable.card31));
		unshulled.add(getResources().getDrawable(R.drawable.card32));
		unshulled.add(getResources().getDrawable(R.drawable.card33));
		unshulled.add(getResources().getDrawable(R.drawable.card34));
		unshulled.add(getResources().getDrawable(R.drawable.card35));
		unshulled.add(getResources().getDrawable(R.drawable.card36));
		unshulled.add(getResources().getDrawable(R.drawable.card37));
		unshulled.add(getResources().getDrawable(R.drawable.card38));
		unshulled.add(getResources().getDrawable(R.drawable.card39));
		NoRepeatRandom nrr = new NoRepeatRandom(0, unshulled.size() - 1);
		int x;
		for (int i = 0; i < unshulled.size(); i++) {
			x = nrr.GetRandom();
			images.add(unshulled.get(x));
		}
	}

	/**
	 * Walks cell positions from last to first. Each step takes a random remaining number from 0 to
	 * size-1 out of list and stores it modulo size/2. Because t and t + size/2 give the same
	 * value, each pair index lands in exactly two cells when size is even. Exceptions are only
	 * logged.
	 */
	private void loadCards() {
		try {
			int size = ROW_COUNT * COL_COUNT;
			Log.i("loadCards()", "size=" + size);
			ArrayList<Integer> list = new ArrayList<Integer>();
			for (int i = 0; i < size; i++) {
				list.add(new Integer(i));
			}
			Random r = new Random();
			for (int i = size - 1; i >= 0; i--) {
				int t = 0;
				if (i > 0) {
					// At i == 0 one number remains, so t stays 0. nextInt(0) would throw.
					t = r.nextInt(i);
				}
				t = list.remove(t).intValue();
				// Position i maps to column i % COL_COUNT and row i / COL_COUNT. For example, with
				// 4 columns and 16 cells, i = 6 goes to cards[2][1], and a drawn 11 becomes pair
				// 11 % 8 = 3.
				cards[i % COL_COUNT][i / COL_COUNT] = t % (size / 2);
				Log.i("DREG", "card[" + i % COL_COUNT + "][" + i / COL_COUNT + "]=" + cards[i % COL_COUNT][i / COL_COUNT]);
			}
		} catch (Exception e) {
			Log.i("DREG", "" + e);
		}
	}

	private TableRow createRow(int y) {
		TableRow row = new TableRow(context);
		row.setHorizontalGravity(Gravity.CENTER);
		for (int x = 0; x < COL_COUNT; x++) {
			row.addView(createImageButton(x, y));
		}

		return row;
	}

	private View createImageButton(int x, int y) {
		final Button button = new Button(context);
		TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		params.setMargins(1, 1, 1, 1);
		button.setBackgroundDrawable(back_of_card);
		// The id stores both coordinates as x*100 + y. For example, x=3, y=5 gives 305, and
		// onClick gets x back from 305/100 and y from 305%100.
		button.setId(x * 100 + y); 
		button.setLayoutParams(params);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				synchronized (lock) {
					// A second click while a pair waits for checkCards is dropped. The flip
					// animation and sound come only after this check.
					if (firstCard != null && seconedCard != null) {
						return;
					}
					int id = v.getId();
					int x = id / 100;
					int y = id % 100;
					imageButton = button;
					button.clearAnimation();
					button.setAnimation(animation1);
					button.startAnimation(animation1);
					Utils.play(GameActivity.this, R.raw.button_click, isSoundOn);
					// The animation starts before turnCard runs, so pressing the already-open
					// first card again still animates and plays the click sound.
					turnCard((Button) v, x, y);
				}
			}
		});
		return button;
	}

	private void showMinimumRequiredNameToast() {
		Toast.makeText(getApplicationContext(), "Name must have at least three words", Toast.LENGTH_SHORT).show();
	}

	/**
	 * endTime is taken when the dialog opens, so time spent typing the name does not count toward
	 * the stored duration.
	 */
	private void showScorePostPopUp(final Activity activity) {
		endTime = System.currentTimeMillis();
		LayoutInflater factory = LayoutInflater.from(activity);
		final View dialog = factory.inflate(R.layout.layout_alert_message, null);
		final EditText nameEdit = (EditText) dialog.findViewById(R.id.nameEdit);
		showMinimumRequiredNameToast();
		final AlertDialog builder = new AlertDialog.Builder(activity).setMessage("Congratulations ! ! You have completed the game with lowest try." + "Will you submit score?").setCancelable(false).setPositiveButton("Submit score", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				// setting the score to database

				String name = nameEdit.getText().toString();
				// Leaderboard submission, finish() and the advertisement happen only when addScore
				// reports success.
				boolean isSuccess = DatabaseAccessor.addScore(name, turns, endTime - startTime, row, col);
				if (isSuccess) {
					Toast.makeText(activity, "Submitted successfully ", Toast.LENGTH_SHORT).show();
					dialog.cancel();
					if (Swarm.isInitialized()) {
						SwarmLeaderboard.submitScore(LEADER_BOARD_ID, turns);
					}

					finish();
					showAdvertisement(activity);
				}
			}
		}).setView(dialog).create();

		// The submit button is enabled only while the name is longer than two characters. Shorter
		// text disables it again and repeats the toast.
		nameEdit.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable editable) {
				if (editable.toString().length() <= 2) {
					builder.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
					showMinimumRequiredNameToast();
				} else {
					builder.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
				}
			}

			public void beforeTextChanged(CharSequence c, int i, int i2, int i3) {

			}

			public void onTextChanged(CharSequence c, int i, int i2, int i3) {

			}
		});

		builder.setTitle("Congratulations !!");
		builder.setIcon(R.drawable.high_scores);
		builder.show();
		// getButton returns the button only after show(), so the initial disabling has to come
		// after show().
		builder.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
	}

	/**
	 * Finishing the game without a new best lands here. OK closes the activity and then requests
	 * an advertisement.
	 */
	private void showNonScorePostPopUp(final Activity activity) {
		AlertDialog builder = new AlertDialog.Builder(activity).setMessage("Seems there is better score. Try once more....").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				finish();
				showAdvertisement(activity);
			}
		}).create();
		builder.setTitle("Oops !!");
		builder.setIcon(R.drawable.low_scores);
		builder.show();
	}

	// flips a card; on the second card the match check is scheduled
	private void turnCard(Button button, int x, int y) {

		// The face is shown before the same-card test, so a repeated press on the first card keeps
		// it face up and leaves firstCard as it was.
		button.setBackgroundDrawable(images.get(cards[x][y]));
		if (firstCard == null) {
			firstCard = new Card(button, x, y);
		} else {
			if (firstCard.x == x && firstCard.y == y) {
				return; // the user pressed on the same card
			}
			seconedCard = new Card(button, x, y);
			// turns counts compared pairs, not single flips. The counter updates as soon as the
			// second card is turned.
			turns++;
			countSwitcher.setText(Integer.toString(turns));
			final Timer timer = new Timer(false);
			TimerTask tt = new TimerTask() {
				@Override
				public void run() {
					try {
						synchronized (lock) {
							handler.sendEmptyMessage(0);
						}
					} catch (Exception e) {
						Log.e("DREG", e.getMessage());
					}
					timer.cancel();
				}
			};
			// The one-second delay leaves the second card visible before checkCards flips it back
			// or locks the pair. The TimerTask runs on the timer's thread, so it only sends a
			// message. The handler was created in onCreate on the main thread, so checkCards and
			// its view changes run there. The task then cancels its timer, so the timer's thread ends.
			timer.schedule(tt, 1000);
		}
	}

	private void checkingCardsAfterButtonClick() {
		new AsyncTask<String, String, String>() {
			@Override
			protected String doInBackground(String... params) {
				return null;
			}
		
		}.execute();
	}

	/**
	 * Runs on the main thread because it was created there in onCreate. Each message triggers one
	 * match check under the shared lock.
	 */
	class UpdateCardsHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			synchronized (lock) {
				checkCards();
			}
		}

		/**
		 * Compares the pair indices of the two open cards. Disabling both buttons keeps a matched
		 * pair from being clicked again. Nulling both fields at the end lets clicks through again.
		 */
		public void checkCards() {
			if (cards[seconedCard.x][seconedCard.y] == cards[firstCard.x][firstCard.y]) {
				Utils.play(GameActivity.this, R.raw.successful, isSoundOn);
				firstCard.button.setEnabled(false);
				seconedCard.button.setEnabled(false);
				if (!isTileVisible) {
					firstCard.button.setVisibility(View.INVISIBLE);
					seconedCard.button.setVisibility(View.INVISIBLE);
				}
				matched++;
				// The first finished game on this device always offers submission. Later games
				// must beat DatabaseAccessor.getMinTries(row, col) strictly, so with a minimum of
				// 12 a game of 12 turns gets the non-score dialog.
				if (matched == toBeMatch) {
					// setting the score to database
					if (Utils.getFirstTime(GameActivity.this, "key_is_first_time")) {
						showScorePostPopUp(GameActivity.this);
						Utils.putFirstTime(GameActivity.this, "key_is_first_time", false);
					} else {
						int minTurns = DatabaseAccessor.getMinTries(row, col);
						Log.i("DREG", "Here " + minTurns);
						if (turns < minTurns) {
							showScorePostPopUp(GameActivity.this);
						} else {
							showNonScorePostPopUp(GameActivity.this);
						}
					}
				}

			} else {
				// On a mismatch, both cards play the from_middle animation and get the back image
				// again. The turn still counts.
				Utils.play(GameActivity.this, R.raw.error, isSoundOn);
				firstCard.button.clearAnimation();
				seconedCard.button.clearAnimation();
				seconedCard.button.setAnimation(animation2);
				seconedCard.button.startAnimation(animation2);
				firstCard.button.setAnimation(animation3);
				firstCard.button.startAnimation(animation3);
				seconedCard.button.setBackgroundDrawable(back_of_card);
				firstCard.button.setBackgroundDrawable(back_of_card);
			}
			firstCard = null;
			seconedCard = null;
		}
	}

	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationStart(Animation animation) {
	}
	
	/**
	 * TextSwitcher calls makeView for each child it needs. Each call loads the font from assets
	 * again and returns a 20sp black TextView.
	 */
	public class TextCounterSwitcherFactory implements ViewSwitcher.ViewFactory{

		public View makeView() {
			Typeface font =  Typeface.createFromAsset(GameActivity.this.getAssets(), "Comfortaa_Regular.ttf");
			TextView textView = new TextView(GameActivity.this);
			textView.setTextSize(20);
			textView.setTypeface(font);
			textView.setTextColor(getResources().getColor(android.R.color.black));
			return textView;
		}
	}
	
	/**
	 * Fades the old count out and the new one in each time setText is called on the switcher.
	 */
	private void initializeTextSwitcherAnimation(TextSwitcher mSwitcher) {

		Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		mSwitcher.setInAnimation(in);
		mSwitcher.setOutAnimation(out);
	}

	@Override
	public void onResume() {
		super.onResume();
		// AdColony.resume here pairs with AdColony.pause in onPause, following the activity
		// lifecycle.
		AdColony.resume(this);
	}

	// -------------------------------Start of
	// Advertisement--------------------------------------//

	public void initializeAdMob() {

		// The interstitial is shown from onAdLoaded, so it appears only once loading succeeds. A
		// failed load is only logged with the reason from getAdMobErrorReason.
		iAd = new InterstitialAd(getApplicationContext());
		iAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdListener adListener = new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.i("DREG", "Ad loaded successfully");
				iAd.show();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				String errorMessage = String.format("Failed to load ad : " + getAdMobErrorReason(errorCode));
				Log.i("TAG", errorMessage);
			}
		};

		iAd.setAdListener(adListener);
		AdRequest adRequest = new AdRequest.Builder().build();
		iAd.loadAd(adRequest);

	}

	public static String getAdMobErrorReason(int errorCode) {
		String errorReason = "unknown error";
		// Any code other than the AdRequest ERROR_CODE constants is reported as "unknown error".
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "internal error";
			break;

		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "invalid request";
			break;

		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "network Error";
			break;

		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "no fill";
			break;
		}
		return errorReason;
	}

	/**
	 * The "OpenCount" counter is incremented only when a network is available. If the stored value
	 * is 0 it becomes 1 and AdColony is used, and the next time it becomes 2 and AdMob is used.
	 * With no network, no ad is requested and the count is unchanged.
	 */
	public void showAdvertisement(Activity activity) {
		String prefOpenCount = "OpenCount";

		int openCount = PreferenceManager.getDefaultSharedPreferences(activity).getInt(prefOpenCount, 0);

		if (CheckAdvertisementAndNetwork.isNetworkAvailable(activity)) {
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(prefOpenCount, ++openCount).commit();

			if (openCount % 2 == 0) {
				initializeAdMob();
			} else {
				showAdColonyAd(activity);
			}
		}
	}

	// -------------------------------End of
	// Advertisement--------------------------------------//

	@Override
	public void onPause() {
		super.onPause();
		AdColony.pause();
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd colonyAd) {
		Log.d("AdColony", "onAdColonyAdStarted");
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd colonyAd) {
		Log.d("AdColony", "onAdColonyAdAttemptFinished");

	}

	/**
	 * Configures AdColony, registers the activity as its availability listener and prepares a
	 * video ad. The ad is not shown here; it is shown when onAdColonyAdAvailabilityChange reports
	 * it available. On phones, orientation is fixed to portrait. Exceptions are only printed.
	 */
	private void showAdColonyAd(Activity activity) {

		try {
			AdColony.configure(activity, "version:1.0,store:google", "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
			AdColony.addAdAvailabilityListener((AdColonyAdAvailabilityListener) activity);

			// setting the default screen orientation
			if (!AdColony.isTablet()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

			// onAdColonyAdAvailabilityChange posts to this handler, so this method has to run
			// before an availability callback arrives.
			button_text_handler = new Handler();

			ad = new AdColonyVideoAd("YOUR_ADCOLONY_ZONE_ID").withListener((AdColonyAdListener) activity);
			button_text_runnable = new Runnable() {
				@Override
				public void run() {
					if (ad.isReady()) {
						ad.show();
					}

				}
			};
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean avilable, String zoneId) {
		// Posting the runnable lets the ad show on the handler's thread. The runnable checks
		// ad.isReady() again before calling show().
		if (avilable) {
			button_text_handler.post(button_text_runnable);
		}
	}
}
