/*
 * Shows the home layout, starts Swarm, and sends all three buttons through one onClick that starts
 * the game, score or settings activity chosen by view id. The home screen never calls finish, so
 * it stays below the screen it starts.
 */
package com.melvolio.logomatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvolio.utils.SwarmConsts;
import com.swarmconnect.Swarm;

/**
 * Home screen, shown after the splash. Its buttons open the game, the scores and the settings.
 */
public class HomeScreenActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_home_screen);
		// GameActivity submits winning scores to the leaderboard only once Swarm is initialized.
		Swarm.init(this, SwarmConsts.App.APP_ID, SwarmConsts.App.APP_AUTH);
		// The listeners are registered after setContentView, because findViewById needs the
		// inflated layout.
		findViewById(R.id.playButton).setOnClickListener(this);
		findViewById(R.id.scoresButton).setOnClickListener(this);
		findViewById(R.id.settingsButton).setOnClickListener(this);
	}

	public void onClick(View v) {
		// Any other id reaches the empty default and does nothing.
		switch (v.getId()) {
		case R.id.playButton:
			startActivity(new Intent(this, GameActivity.class));
			break;
		case R.id.scoresButton:
			startActivity(new Intent(this, ScoreActivity.class));
			break;
		case R.id.settingsButton:
			startActivity(new Intent(this, SettingPrefs.class));
			break;
		default:
			break;
		}
	}
}
