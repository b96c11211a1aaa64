/*
 * Holds the game's shared static state: window size, music and sound flags, unlocked level count
 * and a 36-entry score table. It persists that state in the private "PickingMonkey"
 * SharedPreferences file. loadGameInfo fills the fields from storage and saveGameInfo writes them
 * all back. saveGameLevel and saveLevelScore update one field and its key at a time. watchAngle
 * converts the direction between two points into degrees.
 */
package org.project;

import android.app.Activity;
import android.content.SharedPreferences;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class G {
	
	public static final String APP_ID = "YOUR_APP_ID";
	
	public static float WIN_W = 800;
	public static float WIN_H = 1280;
	public static int g_nGameNumber = 0;
	public static int g_nGameScore = 0;
	public static int g_nGameLevel = 0;
	public static int g_nMusicFlag = 1;
	public static int g_nSoundFlag = 1;
	public static boolean g_fIsWin = false;
	
	/**
	 * Indexed by level minus one, so level 1 is slot 0; the stored keys run "LevelScore1" to
	 * "LevelScore36".
	 */
	public static int g_nLevelScore[] = new int[36];
	
	
	public static int g_Rate = 1;
	
	public static float GRAVITY_RATE = 20;
	
	public static KeyLayer keyLayer = null;
	
	public static void loadGameInfo()
	{
		SharedPreferences mySave = CCDirector.sharedDirector().getActivity().getSharedPreferences("PickingMonkey", Activity.MODE_PRIVATE);

		g_nMusicFlag = mySave.getInt("MusicFlag", 1);
		g_nSoundFlag = mySave.getInt("SoundFlag", 1);
		// Defaults to 1 when nothing is saved; LevelSetLayer treats indices below this as
		// unlocked, so the first level is open on a fresh install.
		g_nGameLevel = mySave.getInt("GameLevel", 1);
		
		int i;
		String temp;
		for(i=0 ; i<36 ; i++)
		{
			temp = String.format("LevelScore%d",i+1);
			g_nLevelScore[i] = mySave.getInt(temp, 0);
		}
	}

	public static void saveGameInfo()
	{
		SharedPreferences mySave = CCDirector.sharedDirector().getActivity().getSharedPreferences("PickingMonkey", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySave.edit();
		
		editor.putInt("MusicFlag", g_nMusicFlag );
		editor.putInt("SoundFlag", g_nSoundFlag );
		editor.putInt("GameLevel", g_nGameLevel );

		int i;
		String temp;
		for(i=0 ; i<36 ; i++)
		{
			temp = String.format("LevelScore%d",i+1);
			editor.putInt(temp, g_nLevelScore[i]);
		}
		
		
		// commit writes synchronously, so the values are on disk before this method returns.
		editor.commit();
	
	}

	public static void saveGameLevel(int level, boolean isNeedFlush)
	{
		SharedPreferences mySave = CCDirector.sharedDirector().getActivity().getSharedPreferences("PickingMonkey", Activity.MODE_PRIVATE);
		g_nGameLevel = level;
		SharedPreferences.Editor editor = mySave.edit();
		editor.putInt("GameLevel", g_nGameLevel);
		
		// commit blocks until written; apply updates memory at once and writes in the background.
		if(isNeedFlush)
			editor.commit();
		else
			editor.apply();
	}

	public static void saveLevelScore(int level , int score , boolean isNeedFlush)
	{
		SharedPreferences mySave = CCDirector.sharedDirector().getActivity().getSharedPreferences("PickingMonkey", Activity.MODE_PRIVATE);
		
		// Expects a 1-based level; 0 or anything above 36 throws ArrayIndexOutOfBoundsException
		// before anything is written.
		g_nLevelScore[level-1] = score;
		
		String temp = String.format("LevelScore%d",level);
		SharedPreferences.Editor editor = mySave.edit();
		editor.putInt(temp, score);
		
		if(isNeedFlush)
			editor.commit();
		else
			editor.apply();
	}
	
	/**
	 * Returns a counterclockwise angle from the +x axis in [0, 360). For end minus start (-1, -1),
	 * atan(1) gives 45 and x < 0 adds 180, giving 225. For (1, -1), atan(-1) gives -45 and adding
	 * 360 gives 315.
	 */
	public static float watchAngle(CGPoint ptStart ,CGPoint ptEnd)
	{
		CGPoint ptTarget = CGPoint.ccp(ptEnd.x-ptStart.x,ptEnd.y-ptStart.y);
		float ret = (float)(Math.atan(ptTarget.y/ptTarget.x) *180/3.1415927);
		
		if(ptTarget.x < 0) ret += 180;
		// With x == 0 the float division gives an infinity or NaN; these lines replace that result
		// with 90, 270 or 0.
		if(ptTarget.x == 0 && ptTarget.y > 0) ret = 90;
		if(ptTarget.x == 0 && ptTarget.y < 0) ret = 270;
		if(ptTarget.x > 0 && ptTarget.y < 0) ret += 360;
		if(ptTarget.x == 0 && ptTarget.y == 0) ret = 0;
		
		return ret;
	}
}
