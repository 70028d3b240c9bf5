/*
 * Shows the splash background on the stage, plus the game's shared loading group when the game has
 * one. On hide the loading group is detached at once, while the background slides off sideways for
 * 0.5 s. Only after that slide does F_Dispose remove the image and free its texture.
 */
package com.pririvia.commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pririvia.ladybugwars.MyGdxGame;

public class ScreenLoading implements Screen{
	
	MyGdxGame mGame;
	Texture t_bg;
	Image i_bg;
	
	public ScreenLoading(MyGdxGame game) {
		mGame = game;
	}
	
	@Override
	public void render(float delta) {
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		mGame.mGameOption.mScreenType = GameOption.ScreenType.Splash;
		
		t_bg = new Texture(Gdx.files.internal("images/ladybugwars_splash.jpg"));
		i_bg = new Image(t_bg);
		i_bg.setSize(MyGdxGame.cameraWidth, MyGdxGame.cameraHeight);
		mGame.mStage.addActor(i_bg);
		
		if(mGame.mGroupLoading != null)
			mGame.mStage.addActor(mGame.mGroupLoading);
	}

	@Override
	public void hide() {
		
		if(mGame.mGroupLoading != null){
			// Only detached, not cleared or disposed: the group belongs to the game, and show adds
			// it again.
			mGame.mGroupLoading.remove();
		}
		
		if(i_bg != null){
			// With the flag true the image moves to x=645, off to the right; otherwise it moves to
			// x=-645 on the left.
			if(mGame.mGameOption.isAnimationLeftToRight){
				i_bg.addAction(Actions.sequence(
						Actions.moveTo(645.0f, 0.0f, 0.5f),
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								F_Dispose();
							}
						})
					));
			}
			else{
				i_bg.addAction(Actions.sequence(
						Actions.moveTo(-645.0f, 0.0f, 0.5f),
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								F_Dispose();
							}
						})
					));
			}
		}
	}
	
	/**
	 * Runs from the action that follows the slide, so the texture stays alive while the image is
	 * still moving. Each field is nulled after use, so a second call does nothing.
	 */
	public void F_Dispose(){
		if(i_bg != null){
			i_bg.remove();
			i_bg = null;
		}
		if(t_bg != null){
			t_bg.dispose();
			t_bg = null;
		}
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}
}
