/*
 * Takes the background music and seven sound effects from a MyAssetManager by path and plays them
 * on request. The constructor fetches them right away, so the asset manager must already have
 * finished loading. Each play, pause and stop method checks its field for null, so once dispose
 * has nulled the fields these calls do nothing.
 */
package com.pririvia.commons;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class MyAudioManager {
	Music background;
	Sound touch;
	Sound touchwrong;
	Sound gameover;
	Sound subheart;
	Sound levelup;
	Sound click;
	Sound happy;

	public MyAudioManager(MyAssetManager mAssetManager){
		background=mAssetManager.getMusic("sounds/nhacnen.mp3");
		// The music loops, so it keeps playing until it is paused or stopped.
		background.setLooping(true);
		touch=mAssetManager.getSound("sounds/touch.mp3");
		touchwrong=mAssetManager.getSound("sounds/chonsai.mp3");
		gameover=mAssetManager.getSound("sounds/gameover.mp3");
		subheart=mAssetManager.getSound("sounds/subheart.mp3");
		levelup=mAssetManager.getSound("sounds/levelup.mp3");
		click=mAssetManager.getSound("sounds/click.mp3");
		happy=mAssetManager.getSound("sounds/happy.mp3");
	}

	public void playBackgroundMusic(){
		// Calls play only when the music is not already playing, so repeated calls don't affect a
		// track that is running.
		if(background!=null && !background.isPlaying()) background.play();
	}
	public void pauseBackgroundMusic(){
		if(background!=null && background.isPlaying()) background.pause();
	}
	/**
	 * Unlike pause, stop rewinds the music, so the next play starts it from the beginning.
	 */
	public void stopBackgroundMusic(){
		if(background!=null) background.stop();
	}
	public void playTouchSound(){
		// Sound.play starts a new instance on each call, so fast repeated taps play overlapping
		// copies.
		if(touch!=null) touch.play();
	}
	public void playTouchWrongSound(){
		if(touchwrong!=null) touchwrong.play();
	}
	public void playGameOverSound(){
		if(gameover!=null) gameover.play();
	}
	public void playSubHeartSound(){
		if(subheart!=null) subheart.play();
	}
	public void playLevelUpSound(){
		if(levelup!=null) levelup.play();
	}

	public void playClickSound(){
		if(click!=null) click.play();
	}

	public void playHappySound(){
		if(happy!=null) happy.play();
	}

	/**
	 * Disposes each clip and nulls its field, so later play calls and a second dispose do nothing.
	 */
	public void dispose(){
		if(background!=null){
			background.dispose();
			background=null;
		}
		if(touch!=null){
			touch.dispose();
			touch=null;
		}
		if(touchwrong!=null){
			touchwrong.dispose();
			touchwrong=null;
		}

		if(gameover!=null){
			gameover.dispose();
			gameover=null;
		}
		if(subheart!=null){
			subheart.dispose();
			subheart=null;
		}
		if(levelup!=null){
			levelup.dispose();
			levelup=null;
		}
		if(click!=null){
			click.dispose();
			click=null;
		}
		if(happy!=null){
			happy.dispose();
			happy=null;
		}

	}
}
