/*
 * Marks the game as being on the input-name screen and puts a full-screen background image, inside
 * its own group, on the game's shared stage. hide takes both off the stage and frees the texture.
 */
package com.pririvia.commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pririvia.ladybugwars.MyGdxGame;

public class ScreenInputName implements  Screen{
	
	Group mGroup;
	MyGdxGame mGame;
	Texture t_bg;
	Image i_bg;
	
	
	public ScreenInputName(MyGdxGame game) {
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
		mGame.mGameOption.mScreenType = GameOption.ScreenType.InputName;
		mGroup = new Group();
		// A new texture is loaded on every show and only hide releases it, so each show needs a
		// matching hide.
		t_bg = new Texture(Gdx.files.internal("images/ladybugwars_about.jpg"));
		i_bg = new Image(t_bg);
		i_bg.setSize(MyGdxGame.cameraWidth, MyGdxGame.cameraHeight);
		mGroup.addActor(i_bg);
		mGame.mStage.addActor(mGroup);
	}

	@Override
	public void hide() {
		
		if(i_bg != null){
			i_bg.remove();
			i_bg = null;
		}
		
		if(mGroup != null){
			mGroup.clear();
			mGroup.remove();
			mGroup = null;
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
