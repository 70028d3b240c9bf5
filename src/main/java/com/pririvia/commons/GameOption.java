/*
 * Keeps settings and the best score in the libGDX Preferences store, plus screen and game state in
 * memory that is not saved. Each setter writes and flushes at once. Getters fall back to sound and
 * music on, an empty user name and a best score of 0. The prefs field reads Gdx.app when the
 * object is built, so the object needs a running application.
 */
package com.pririvia.commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameOption {
	
	private String KeyAppPreferences = "com.pririvia.LadybugWars";
	private String KeySoundOn = "SoundOn";
	private String KeyMusicOn = "MusicOn";
	
	private String Key_UserName = "UserName";
	private String Key_BestScore = "BestScore";
	
	public Boolean isAnimationLeftToRight = true;
	
	public enum ScreenType{
		Splash,
		Menu,
		Play,
		Finish,
		About,
		Ranking,
		InputName,
		MoreApp,
	}
	
	public enum MyGameState{
		isPlay,
		isPause,
		isStop
	}
	
	public ScreenType mScreenType = ScreenType.Splash;
	public MyGameState mGameState = MyGameState.isStop;
	
	Preferences prefs = Gdx.app.getPreferences(KeyAppPreferences);

	public void setSound(Boolean isSoundOn){
		prefs.putBoolean(KeySoundOn, isSoundOn);
		prefs.flush();
	}
	
	public Boolean getSound(){
		return prefs.getBoolean(KeySoundOn, true);
	}
	
	public void setMusic(Boolean isMusicOn){
		prefs.putBoolean(KeyMusicOn, isMusicOn);
		prefs.flush();
	}
	
	public Boolean getMusic(){
		return prefs.getBoolean(KeyMusicOn, true);
	}
	
	public String getUserName(){
		return prefs.getString(Key_UserName, "");
	}
	
	public void setUserName(String strName){
		// Null or empty names are ignored, so the stored name stays.
		if(strName != null && !strName.equals("")){
			prefs.putString(Key_UserName, strName);
			prefs.flush();
		}
	}
	
	public int getBestScore(){
		return prefs.getInteger(Key_BestScore, 0);
	}
	
	public void setBestScore(int BestScores){
		// Only higher scores are kept: with 120 stored, 100 is ignored and 150 replaces it.
		if(getBestScore() < BestScores){
			prefs.putInteger(Key_BestScore, BestScores);
			prefs.flush();
		}
	}

}
