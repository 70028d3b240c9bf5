/*
 * Shows a full-screen about image that slides in when the screen is shown and slides out when it
 * is hidden. The direction comes from the shared isAnimationLeftToRight option, and show records
 * the current screen type in the game options.
 */
package com.pririvia.commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pririvia.ladybugwars.MyGdxGame;

/**
 * Actors and the texture are created fresh in each show and freed after the slide-out started in
 * hide finishes, or at the next show if that comes first.
 */
public class ScreenAbout implements Screen {
	MyGdxGame mGame;
	Group mGroup;
	Texture t_bg;
	Image i_bg;

	public ScreenAbout(MyGdxGame game){
		this.mGame=game;		
	}
	@Override
	public void render(float delta) {

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		mGame.mGameOption.mScreenType=GameOption.ScreenType.About;
		// Frees anything left from an earlier visit whose slide-out has not finished yet, so two
		// groups never stay on the stage together.
		F_Dispose();
		
		mGroup=new Group();
		
		t_bg=new Texture(Gdx.files.internal("images/ladybugwars_about.jpg"));
		i_bg=new Image(t_bg);
		i_bg.setSize(MyGdxGame.cameraWidth, MyGdxGame.cameraHeight);		
		mGroup.addActor(i_bg);

		// Going left to right, the group starts off to the left; otherwise it starts off to the
		// right. In both cases it slides to the origin in half a second.
		if(mGame.mGameOption.isAnimationLeftToRight) mGroup.setPosition(-640, 0);
		else mGroup.setPosition(641,0);
		mGroup.addAction(Actions.moveTo(0, 0, 0.5f));

		mGame.mStage.addActor(mGroup);
	}

	@Override
	public void hide() {
		if(mGroup!=null){
			// It leaves toward the side opposite where it entered, then frees everything once the
			// 0.5 second move ends.
			if(mGame.mGameOption.isAnimationLeftToRight){  
				mGroup.addAction(Actions.sequence(Actions.moveTo(645, 0, 0.5f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								F_Dispose();
							}
						})						
						)
						);
			}
			else{ 
				mGroup.addAction(Actions.sequence(Actions.moveTo(-645, 0, 0.5f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								F_Dispose();
							}
						})						
						)
						);
			}
		}
	}

	/**
	 * Every field is null-checked and cleared, so calling this again, from show, hide or dispose,
	 * is harmless.
	 */
	public void F_Dispose(){
		if(i_bg!=null){
			i_bg.remove();
			i_bg=null;
		}
		
		if(mGroup!=null){
			mGroup.clear();
			mGroup.remove();
			mGroup=null;
		}
		
		if(t_bg!=null){
			t_bg.dispose();
			t_bg=null;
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
		F_Dispose();
	}

}
