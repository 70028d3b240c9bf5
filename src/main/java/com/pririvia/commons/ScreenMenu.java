/*
 * Builds the main menu once: a background, four tilted image buttons and four looping sprite
 * animations that patrol the screen, all in one group. show slides that group onto the game's
 * shared stage, and hide slides it off and detaches it, keeping every actor for the next show. The
 * four button listeners share the isClick flag, so only the first tap after each show leads
 * anywhere. show and a cancelled name dialog clear the flag again. Ranking needs a stored user
 * name and opens a text prompt when none is set.
 */
package com.pririvia.commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pririvia.ladybugwars.MyGdxGame;

/**
 * All actors are built once here and reused on every show and hide. Textures and the atlas are
 * freed by F_Dispose, which dispose() calls when the game closes.
 */
public class ScreenMenu implements Screen {

	MyGdxGame mGame;
	Group mGroup;

	Texture t_bg;
	Image i_bg;
	
	/**
	 * Holds every region used by the buttons and the animations; disposing it invalidates all of
	 * them, which is why F_Dispose frees it last.
	 */
	TextureAtlas ta_menu;
	MyImageButton ib_play;
	MyImageButton ib_ranking;
	MyImageButton ib_moreapp;
	MyImageButton ib_about;
	
	AnimationActor aa_bo;
	AnimationActor aa_caocao;
	AnimationActor aa_kien;
	
	AnimationActor aa_buom;
	
	/**
	 * Guards against a second tap while a screen change or the name dialog is pending.
	 */
	Boolean isClick = false;
	
	public ScreenMenu(MyGdxGame game) {
		mGame = game;
		mGroup = new Group();
		
		t_bg = new Texture(Gdx.files.internal("images/ladybugwars_menu.jpg"));
		i_bg = new Image(t_bg);
		i_bg.setSize(MyGdxGame.cameraWidth, MyGdxGame.cameraHeight);
		
		ta_menu = new TextureAtlas("images/menu/tp_menu.txt");
		
		ib_play = new MyImageButton(new TextureRegionDrawable(ta_menu.findRegion("menu_text_play")),
				new TextureRegionDrawable(ta_menu.findRegion("menu_text_play_touch")));
		
		ib_ranking = new MyImageButton(new TextureRegionDrawable(ta_menu.findRegion("menu_text_ranking")),
				new TextureRegionDrawable(ta_menu.findRegion("menu_text_ranking_touch")));
		
		ib_moreapp = new MyImageButton(new TextureRegionDrawable(ta_menu.findRegion("menu_text_moreapp")),
				new TextureRegionDrawable(ta_menu.findRegion("menu_text_moreapp_touch")));
		
		ib_about = new MyImageButton(new TextureRegionDrawable(ta_menu.findRegion("menu_text_about")),
				new TextureRegionDrawable(ta_menu.findRegion("menu_text_about_touch")));
	
		
		ib_play.setPositionCenter(293, 781);
		ib_ranking.setPositionCenter(363, 646);
		ib_moreapp.setPositionCenter(272, 521);
		ib_about.setPositionCenter(297, 386);
		
		// Centred origins plus transform turn the setRotation calls below into tilts about each
		// button's middle. A scene2d group ignores rotation when drawing unless transform is on.
		ib_play.setOriginCenter();
		ib_ranking.setOriginCenter();
		ib_moreapp.setOriginCenter();
		ib_about.setOriginCenter();
		
		ib_play.setTransform(true);
		ib_ranking.setTransform(true);
		ib_moreapp.setTransform(true);
		ib_about.setTransform(true);
		
		ib_play.setRotation(-5);
		ib_ranking.setRotation(0);
		ib_moreapp.setRotation(-3);
		ib_about.setRotation(5);
		
		
		// The direction flag is set before setScreen because Game.setScreen calls this screen's
		// hide first, and hide reads the flag to slide the group out to the right.
		ib_play.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				if(!isClick){
					isClick = true;
					mGame.mGameOption.isAnimationLeftToRight = true;
					if(mGame.mGameOption.getMusic() && mGame.mAudioManager != null)
						mGame.mAudioManager.playClickSound();
					
					mGame.setScreen(mGame.screenPlay);
				}
			}
		});
		
		ib_ranking.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				if(!isClick){
					isClick = true;
					mGame.mGameOption.isAnimationLeftToRight = true;
					if(mGame.mGameOption.getMusic() && mGame.mAudioManager != null)
						mGame.mAudioManager.playClickSound();
					
					// With no stored name the dialog opens instead and isClick stays true, so the
					// other buttons stay inert until a name is entered or the dialog is cancelled.
					if(mGame.mGameOption.getUserName().equals("")){
						F_ShowDialog_InputName();
					}else{
						mGame.setScreen(mGame.screenRanking);
					}
				}
			}
		});
		
		ib_moreapp.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				if(!isClick){
					isClick = true;
					mGame.mGameOption.isAnimationLeftToRight = true;
					if(mGame.mGameOption.getMusic() && mGame.mAudioManager != null)
						mGame.mAudioManager.playClickSound();
					
					mGame.setScreen(mGame.screenMoreApp);
				}
			}
		});
		
		ib_about.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				if(!isClick){
					isClick = true;
					mGame.mGameOption.isAnimationLeftToRight = true;
					if(mGame.mGameOption.getMusic() && mGame.mAudioManager != null)
						mGame.mAudioManager.playClickSound();
					mGame.setScreen(mGame.screenAbout);
				}
			}
		});
		
		mGroup.addActor(i_bg);
		mGroup.addActor(ib_play);
		mGroup.addActor(ib_ranking);
		mGroup.addActor(ib_moreapp);
		mGroup.addActor(ib_about);
		
		// With 4 frames at 0.1 s each, one full cycle here takes 0.4 s. The caocao cycle is 4 x
		// 0.2 s = 0.8 s and the two-frame buom cycle is 0.4 s, all repeating through LOOP.
		Animation abo = new Animation<>(0.1f, ta_menu.findRegion("bohung1"),ta_menu.findRegion("bohung2"),
										ta_menu.findRegion("bohung3"),ta_menu.findRegion("bohung4"));
		abo.setPlayMode(Animation.PlayMode.LOOP);
		
		Animation acaocao = new Animation<>(0.2f, ta_menu.findRegion("caocao1"),ta_menu.findRegion("caocao2"),
										 ta_menu.findRegion("caocao3"),ta_menu.findRegion("caocao4"));
		acaocao.setPlayMode(Animation.PlayMode.LOOP);
		
		Animation akien = new Animation<>(0.1f, ta_menu.findRegion("kien1"),ta_menu.findRegion("kien2"),
									ta_menu.findRegion("kien3"),ta_menu.findRegion("kien4"));
		akien.setPlayMode(Animation.PlayMode.LOOP);
		
		Animation abuom = new Animation<>(0.2f, ta_menu.findRegion("buom1"),ta_menu.findRegion("buom2"));
		abuom.setPlayMode(Animation.PlayMode.LOOP);
		
		aa_bo = new AnimationActor(abo, 101, 88);
		aa_bo.F_StartAnimation();
		
		aa_caocao = new AnimationActor(acaocao, 98, 66);
		aa_caocao.F_StartAnimation();
		
		aa_kien = new AnimationActor(akien, 81, 62);
		aa_kien.F_StartAnimation();
		
		aa_buom = new AnimationActor(abuom, 150, 150);
		aa_buom.F_StartAnimation();	
		
		// The butterfly is placed before its bob action is built further down, because that action
		// reads getX and getY once at creation. It then rises 10 units in 0.3 s and drops back to
		// this spot in 0.2 s.
		aa_buom.setPositionCenter(490, 255);
		mGroup.addActor(aa_buom);
		
		aa_caocao.setPositionCenter(110, 442);
		aa_caocao.setRotation(5);
		mGroup.addActor(aa_caocao);
		
		aa_kien.setPositionCenter(487,578);
		aa_kien.setRotation(-10);
		mGroup.addActor(aa_kien);
		
		aa_bo.setPositionCenter(122,875);
		mGroup.addActor(aa_bo);
		
		// Endless patrol: each moveTo subtracts half the actor's size, read once here, so the
		// target is a centre point. This one goes from the start centre (122,875) to (503,845)
		// over 8 s and back, with a 1 s pause at each end, 18 s per loop; scale X is flipped at
		// each turn to mirror the sprite.
		aa_bo.addAction(Actions.forever(
				Actions.sequence(
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								aa_bo.setScaleX(-1);
								aa_bo.setRotation(0);
							}
						}),
						Actions.moveTo(503 - aa_bo.getWidth()/2, 845 - aa_bo.getHeight()/2, 8), 
						Actions.delay(1),
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								aa_bo.setScaleX(1);
								aa_bo.setRotation(-10);
							}
						}),
						Actions.moveTo(122 - aa_bo.getWidth()/2, 875 - aa_bo.getHeight()/2, 8),
						Actions.delay(1))));
		
		// Same pattern starting from (487,578): 10 s to (75,600), a 1 s pause, 10 s back, a 2 s
		// pause, 23 s per loop.
		aa_kien.addAction(Actions.forever(
				Actions.sequence(
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								aa_kien.setScaleX(1);
								aa_kien.setRotation(-10);
							}
						}),
						Actions.moveTo(75 - aa_kien.getWidth()/2, 600 - aa_kien.getHeight()/2, 10), 
						Actions.delay(1),
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								aa_kien.setScaleX(-1);
								aa_kien.setRotation(0);
							}
						}),
						Actions.moveTo(487 - aa_kien.getWidth()/2, 578 - aa_kien.getHeight()/2, 10),
						Actions.delay(2))));
		
		// Same pattern from (110,442): 6 s to (510,476), a 1 s pause, 8 s back, a 1 s pause, 16 s
		// per loop.
		aa_caocao.addAction(Actions.forever(
				Actions.sequence(
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								aa_caocao.setScaleX(1);
								aa_caocao.setRotation(5);
							}
						}),
						Actions.moveTo(510 - aa_caocao.getWidth()/2, 476 - aa_caocao.getHeight()/2, 6), 
						Actions.delay(1),
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								aa_caocao.setScaleX(-1);
								aa_caocao.setRotation(0);
							}
						}),
						Actions.moveTo(110 - aa_caocao.getWidth()/2, 442 - aa_caocao.getHeight()/2, 8),
						Actions.delay(1))));
		
	//aa_buom
		aa_buom.addAction(Actions.forever(
				Actions.sequence(
						Actions.moveTo(aa_buom.getX(), aa_buom.getY()+10, 0.3f),
						Actions.moveTo(aa_buom.getX(), aa_buom.getY(), 0.2f)
						)));
		
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	/**
	 * Gdx.input.getTextInput returns at once and calls back later with the text. Blank or
	 * whitespace-only text, such as "  ", reopens the prompt. A real name is passed to setUserName
	 * as typed and leads to the ranking screen. Cancel clears isClick so the buttons work again.
	 */
	public void F_ShowDialog_InputName(){
		Gdx.input.getTextInput(new Input.TextInputListener() {
			
			@Override
			public void input(String text) {
				if(text != null && !text.trim().equals("")){
					mGame.mGameOption.setUserName(text);
					mGame.setScreen(mGame.screenRanking);
				}else{
					F_ShowDialog_InputName();
				}
			}
			
			@Override
			public void canceled() {
				isClick = false;
			}
		}, "Input your name", "", "");
	}
	
	@Override
	public void show() {
		mGame.mGameOption.mScreenType = GameOption.ScreenType.Menu;
		isClick = false;
		// With the flag true the group enters from x=-640 on the left, mirroring an outgoing
		// screen that left to the right; otherwise it enters from x=641. Either way it reaches 0
		// in 0.5 s.
		if(mGame.mGameOption.isAnimationLeftToRight){
			mGroup.setPosition(-640.0f, 0);
		}
		else{
			mGroup.setPosition(641.0f, 0);
		}
		
		// Drops a slide-out from hide that has not ended, so it cannot remove the group again.
		mGroup.clearActions();
		mGroup.addAction(Actions.moveTo(0, 0, 0.5f));
		mGame.mStage.addActor(mGroup);
	}

	@Override
	public void hide() {
		
		if(mGroup != null){
			if(mGame.mGameOption.isAnimationLeftToRight){
				// Slides out to x=645 or -645 in 0.5 s, then removeActor takes the group off the
				// stage without clearing it, so show can add the same group back.
				mGroup.addAction(
						Actions.sequence(
							Actions.moveTo(645.0f, 0, 0.5f),
							Actions.removeActor(),
							Actions.run(new Runnable() {
								
								@Override
								public void run() {
								}
							})
						)
					);
			}
			else{
				mGroup.addAction(
						Actions.sequence(
							Actions.moveTo(-645.0f, 0, 0.5f),
							Actions.removeActor(),
							Actions.run(new Runnable() {
								
								@Override
								public void run() {
								}
							})
						)
					);
			}
		}
	}
	
	/**
	 * Detaches every actor and empties the group, then frees the background texture and the atlas
	 * once no actor is left to draw from them. Each field is left null, so a repeat call does
	 * nothing and show must not run afterwards.
	 */
	public void F_Dispose(){
		if(i_bg != null){
			i_bg.remove();
			i_bg = null;
		}
		
		if(ib_play != null){
			ib_play.remove();
			ib_play = null;
		}
		
		if(ib_ranking != null){
			ib_ranking.remove();
			ib_ranking = null;
		}
		
		if(ib_moreapp != null){
			ib_moreapp.remove();
			ib_moreapp = null;
		}
		
		if(ib_about != null){
			ib_about.remove();
			ib_about = null;
		}
		
		if(aa_bo != null){
			aa_bo.remove();
			aa_bo = null;
		}
		
		if(aa_buom != null){
			aa_buom.remove();
			aa_buom = null;
		}
		
		if(aa_caocao != null){
			aa_caocao.remove();
			aa_caocao = null;
		}
			
		if(aa_kien != null){
			aa_kien.remove();
			aa_kien = null;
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
		
		if(ta_menu != null){
			ta_menu.dispose();
			ta_menu = null;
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
