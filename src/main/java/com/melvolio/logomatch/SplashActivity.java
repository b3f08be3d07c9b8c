/*
 * Shows the splash layout while a background task opens the score database and waits one second,
 * then either starts the home screen or shows an error dialog that closes this activity. After the
 * home screen starts, a delayed call counts starts in preferences and, from the sixth counted
 * start on with a network available, alternates between an AdColony video ad and an AdMob
 * interstitial. On the AdColony path this activity is the listener; when the zone reports an ad
 * available, the stored runnable is posted and plays the ad if it is ready.
 */
package com.melvolio.logomatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.db.DatabaseAccessor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.ui.CheckAdvertisementAndNetwork;

/**
 * SplashScreen class to show splash screen. This activity shows at the starting
 * of the application.
 */
public class SplashActivity extends Activity implements AdColonyAdListener,AdColonyAdAvailabilityListener {

	/**
	 * Set up in showAdColonyAd and used by the availability callback to play the video ad.
	 */
	Handler button_text_handler;
	Runnable button_text_runnable;
	private AdColonyVideoAd ad;
	private InterstitialAd iAd;
	private long time;


	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.layout_splash);
			
			time = System.currentTimeMillis();			

			// The database open and the one-second wait run off the main thread; onPreExecute and
			// onPostExecute run on the main thread.
			AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {

				private boolean exceptionFound;

				@Override
				protected void onPreExecute() {
					exceptionFound = false;
				}

				@Override
				protected String doInBackground(String... params) {
					try {
						// Opens the score database and holds the splash for one second off the main
						// thread. If either throws, the error dialog appears instead of the home screen.
						DatabaseAccessor.open(SplashActivity.this);
						Thread.sleep(1000);

					} catch (Exception e) {
						exceptionFound = true;
						e.printStackTrace();
					}
					return null;
				}

				protected void onPostExecute(String result) {
					if (exceptionFound) {
						showDatabaseErrorAlertMessage();
					} else {
						Intent i = new Intent(SplashActivity.this,
								HomeScreenActivity.class);
						startActivity(i);
						// Created on the main thread, so the ad check runs there 1500 ms after the
						// home screen is started.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								showAdvertisement(SplashActivity.this);
							}
						}, 1500);
					}								
				};
			};
			asyncTask.execute(new String[] {});
		} catch (Exception e) {
			// Errors while setting up the task are only printed; the splash layout stays on
			// screen.
			e.printStackTrace();
		}

	}

	/**
	 * The dialog cannot be dismissed by back or outside touch, and its OK button finishes the
	 * splash activity.
	 */
	public void showDatabaseErrorAlertMessage() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Your device has not much memory to run the app.")
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								SplashActivity.this.finish();
							}
						});

		AlertDialog alert = builder.create();
		alert.setTitle("Sorry");
		alert.show();

	}
	
	
	/**
	 * Counts calls in the "OpenCount" preference; the first five calls, with stored values 0 to 4,
	 * only increment it. From then on a stored 5 becomes 6, which is even and shows AdColony, and
	 * the next call makes 7, which is odd and loads AdMob.
	 */
	public void showAdvertisement(Activity activity){
		int count = PreferenceManager.getDefaultSharedPreferences(activity).getInt("OpenCount",0);
		if (count > 4) {
			// Without a network the counter is not incremented, so the same ad type is tried on
			// the next start.
			if(CheckAdvertisementAndNetwork.isNetworkAvailable(activity)){
				++count;
				PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("OpenCount",count).commit();
				if (count%2 == 0) {
					showAdColonyAd(activity);
				} else {
					initializeAdMob();
				}
			}					
		}else{
			++count;
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("OpenCount",count).commit();
		}
	}
	
	public void initializeAdMob() {
		// Uses the application context; the interstitial shows as soon as it loads, and a failure
		// is only logged.
		iAd = new InterstitialAd(getApplicationContext());
		iAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		iAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.i("DREG","Ad loaded successfully");
				iAd.show();
			}

			@Override
			public void onAdFailedToLoad(int error) {
				String message = String.format("Failed to load ad : "+ getAdMobErrorReason(error));
				Log.i("TAG", message);
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();
		iAd.loadAd(adRequest);
	}

	/**
	 * Maps the four known AdMob error codes to text; any other code gives "unknown error".
	 */
	public static String getAdMobErrorReason(int errorCode) {
		String errorReason = "unknown error";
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
	
	@Override
	public void onPause() {
		super.onPause();
		// Pausing and resuming AdColony keeps it in step with this activity's lifecycle.
		AdColony.pause();
	}


	@Override
	protected void onResume() {
		super.onResume();
		AdColony.resume(this);
	}


	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		
		
	}


	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		
		
	}

	/**
	 * The passed activity is cast to both AdColony listener interfaces; a failed cast or any other
	 * setup error is caught and ignored, and no ad shows.
	 */
	private void showAdColonyAd(Activity activity) {
		try {
			// Configure the AdColony system, and set a default zone.
			AdColony.configure(activity, "version:1.0,store:google",
					"YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");

			// Add your AdColonyAdAvailabilityListener to listen for zone
			// availablility events later.
			AdColony.addAdAvailabilityListener((AdColonyAdAvailabilityListener) activity);

			// Lock phones to portrait orientation.
			if (!AdColony.isTablet()) {

				// On phones, as opposed to tablets, the screen is locked to portrait before the ad
				// plays.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			}

			// Setup our initial button handlers, runnables, and states.
			button_text_handler = new Handler();
			
			ad = new AdColonyVideoAd("YOUR_ADCOLONY_ZONE_ID").withListener((AdColonyAdListener) activity);

			button_text_runnable = new Runnable() {
				public void run() {
					if (ad.isReady()) {
						ad.show();
					}
				}
			};

		} catch (Exception e) {
		}
	}

	/**
	 * Posts the stored runnable when the zone reports an ad available; the handler and runnable
	 * come from showAdColonyAd.
	 */
	@Override
	public void onAdColonyAdAvailabilityChange(boolean avilable, String message) {
		if (avilable) {
			button_text_handler.post(button_text_runnable);
		}
	}
}
