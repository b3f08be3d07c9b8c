/*
 * Static helpers shared by the app: one MediaPlayer reused for one-shot sound playback, a boolean
 * first-time flag kept in default shared preferences, a mapping from grid size to a leaderboard ID
 * in SwarmConsts, and opening a URL with a view intent. The sound methods share the static player,
 * so starting a sound always stops and releases the previous one first.
 */
package com.melvolio.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;

public class Utils
{
	
	/**
	 * Holds at most one live player, and is null whenever none has been created or stop has
	 * released it.
	 */
	private static MediaPlayer mp = null;
	
	public static void playSound(Context context, int resid, MediaPlayer.OnCompletionListener ocl) 
	{
		stop(context);
		mp = MediaPlayer.create(context, resid);
		        
		if (ocl != null) 
		{
			mp.setOnCompletionListener(ocl);
		}           
		mp.start();
	}

	public static void play(Context context, int resid, boolean play) 
	{
		if (play) 
		{
			stop(context);
			mp = MediaPlayer.create(context, resid);
			mp.setLooping(false);
			mp.start();
		}
	}

	public static void stop(Context context) 
	{
		if (mp != null) 
		{
			mp.stop();
			mp.release();
			// Clearing the reference lets stop be called again without touching a released player.
			mp = null;
		}
	}
	
	/**
	 * 设置是否第一次值
	 * 
	 * @return true为设置成功
	 */
	public static boolean putFirstTime(Context context, String key, boolean isFirst)
	{
		SharedPreferences aps = PreferenceManager.getDefaultSharedPreferences(context);
		// commit writes synchronously and returns whether the write succeeded, and that result
		// goes back to the caller.
		return aps.edit().putBoolean(key, isFirst).commit();
	}

	/**
	 * 是否第一次
	 */
	public static boolean getFirstTime(Context context, String key)
	{
		SharedPreferences aps = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to true, so a key that was never written reads as a first time.
		return aps.getBoolean(key, true);
	}
	
	// 根据行列获取
	public static int getLeaderBoardID(int row, int col)
	{
		// This is the default for sizes not listed below; e.g. row 5, col 4 matches the second
		// branch and gives the 4x5 ID, while 3x3 keeps this 4x4 ID.
		int id = SwarmConsts.App._4x4_LEADER_BOARD_ID;
		if(row == 4 && col == 4)
		{
			id = SwarmConsts.App._4x4_LEADER_BOARD_ID;
		}
		else if(row == 4 && col == 5 || row == 5 && col == 4)
		{
			id = SwarmConsts.App._4x5_LEADER_BOARD_ID;
		}
		else if(row == 4 && col == 6 || row == 6 && col == 4)
		{
			id = SwarmConsts.App._4x6_LEADER_BOARD_ID;
		}
		else if(row == 4 && col == 7 || row == 7 && col == 4)
		{
			id = SwarmConsts.App._4x7_LEADER_BOARD_ID;
		}
		else if(row == 4 && col == 8 || row == 8 && col == 4)
		{
			id = SwarmConsts.App._4x8_LEADER_BOARD_ID;
		}
		else if(row == 5 && col == 6 || row == 6 && col == 5)
		{
			id = SwarmConsts.App._5x6_LEADER_BOARD_ID;
		}
		else if(row == 5 && col == 8 || row == 8 && col == 5)
		{
			id = SwarmConsts.App._5x8_LEADER_BOARD_ID;
		}
		else if(row == 6 && col == 6)
		{
			id = SwarmConsts.App._6x6_LEADER_BOARD_ID;
		}
		else if(row == 6 && col == 7 || row == 7 && col == 6)
		{
			id = SwarmConsts.App._6x7_LEADER_BOARD_ID;
		}
		else if(row == 6 && col == 8 || row == 8 && col == 6)
		{
			id = SwarmConsts.App._6x8_LEADER_BOARD_ID;
		}
		else if(row == 7 && col == 8 || row == 8 && col == 7)
		{
			id = SwarmConsts.App._7x8_LEADER_BOARD_ID;
		}
		else if(row == 8 && col == 8)
		{
			id = SwarmConsts.App._8x8_LEADER_BOARD_ID;
		}
		
		return id;
	}
	
	public static void loadSiteURL(Context context, String url)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW); 
		intent.setData(Uri.parse(url)); 
		context.startActivity(intent); 
	}

}
