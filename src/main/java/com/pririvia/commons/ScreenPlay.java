/*
 * Runs the gameplay screen of a libGDX game. The constructor builds one root group with three
 * layers: background (image, holes, spinning rings), creatures, and a border layer holding the
 * labels and the music button. show() resets a Level, lays out the first map's holes from XML,
 * adds two tutorial creatures with hand hints and slides the group in; F_Play() then starts play.
 * While isPlay is true, render() runs a timer state machine over startTime, endTime, isInitHole
 * and the level's timeDelay and delay. That machine spawns creatures at random holes and swaps to
 * the second map once the level asks and every creature is gone. F_ShowHeart(0) ends the game and
 * switches screens.
 */
package com.pririvia.commons;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.pririvia.commons.GameOption.ScreenType;
import com.pririvia.ladybugwars.MyGdxGame;

import java.util.Random;

public class ScreenPlay implements Screen
{
	//thứ tự vẽ các group
	int zIndex_gBackround = 0;
	/**
	 * These are indices inside each actor's own parent group, not global depths; scene2d moves a
	 * child to the front when the index exceeds its sibling count.
	 */
	int zIndex_bg = 0;
	int zIndex_hole = 1;
	int zIndex_vong = 2;
	int zIndex_gMonter = 1;
	int zIndex_hp = 0;
	int zIndex_monter = 1;
	int zIndex_gBorder = 2;
	int zIndex_text = 2;
	int zIndex_bodertop_bottom = 0;
	
	MyGdxGame 						mGame;
	Level							mLevel;
	/**
	 * Live creatures for the current run. The map swap in render waits until this is empty. hide
	 * and F_ShowHeart set it to null, and show creates a fresh one.
	 */
	Array<MonterActor>				a_monter;
	/**
	 * Holes of the current map. render picks spawn holes from it by random index, F_InitHole
	 * appends to it and F_RemoveHole empties it.
	 */
	public 	Array<HoleImage>		a_holes;
	Texture                         t_bg;			//background
	Texture							t_boder_top;	//boder top
	Texture							t_boder_bottom;	//boder bottom
	Texture 						t_vong1;		//vong xoay
	Texture 						t_vong2;		//vong xoay
	Texture 						t_hole;			//hole in play
	Texture 						t_levelup1;		//text tang level
	Texture							t_levelup2;		//text tang level
	
	
	/**
	 * Stays false from show until F_Play, and again after game over or hide; render and
	 * F_ShowHeart do nothing while it is false.
	 */
	public Boolean                  isPlay = false;
	Group 							mGroup;
	Group 							gBackground;		//quan ly bg, hole
	Group 							gMonter;			//quan ly monter
	Group							gBorder;			//quan ly boder bg		
	Image 							i_bg;				// background
	Image                           i_boder_top; 		//boder top
	Image                           i_boder_bottom;		//boder bottom
	MyImageButton 					ib_music;			//nut bat tat music
	TextureRegion[] 				tr_vong;			//texture region
	Animation 						a_vong1;			//vong xoay
	public AnimationActor 			aa_vong1;
	public AnimationActor 			aa_vong2;
	public AnimationActor 			aa_vong3;
	public AnimationActor 			aa_vong4;
	BitmapFont 						bf;
	Label 				 			l_best_score;       //best score
	Label 				 			l_score;            //score
	Label 				 			l_heart;            //heart
	
	BitmapFont						bf_textfly; 		// font textfly
	Label.LabelStyle                ls_textfly;			// loai textfly
	
	BitmapFont						bf_textfly2; 		// font textfly2
	Label.LabelStyle                ls_textfly2;		// loai textfly2
	
	public AnimationActor			aa_levelup;			//level up
	
	/**
	 * Spawn timer: startTime 0 means spawn on this frame, then delta accumulates until it reaches
	 * endTime, which is read from the level at each spawn.
	 */
	float startTime = 0.0f;
	float endTime = 0.0f;
	
	/**
	 * True from a map swap until the following delay ends; while true, render neither spawns nor
	 * starts another swap.
	 */
	Boolean 						isInitHole = true;
	
	Label							l_touchtoplay;
	Image 							i_help_hand;
	Image							i_help_hand2;
	MonterActor 					ma_help_2;
	
	/**
	 * Builds every long-lived actor once; show and hide only attach, reset and detach them, so the
	 * constructor must run before either.
	 */
	public ScreenPlay(MyGdxGame g)
	{
		mGame = g;
		
		t_bg = mGame.mAssetManager.getTexture("images/ladybugwars_play_bg.jpg");			 	   //background
		t_boder_top = mGame.mAssetManager.getTexture("images/play/laydybugwars_play_bordertop.png");//boder top
		t_boder_bottom = mGame.mAssetManager.getTexture("images/play/ladybugwars_play_borderbottom.png");//boder bottom
		t_vong1 = mGame.mAssetManager.getTexture("images/play/vong1.png");	 				 	   //animation 1 hole
		t_vong2 = mGame.mAssetManager.getTexture("images/play/vong2.png");	 				 	   //animation 2 hole
		t_hole = mGame.mAssetManager.getTexture("images/play/hole.png"); 					 	   //hole
		t_levelup1 = mGame.mAssetManager.getTexture("images/play/levelup1.png"); 			 	   //animation levle up
		t_levelup2 = mGame.mAssetManager.getTexture("images/play/levelup2.png"); 			 	   //animation level up
		//khoi tao group
		mGroup = new Group();
		gBackground = new Group();
		gMonter = new Group();
		gBorder = new Group();
		mGroup.addActor(gBackground);
		mGroup.addActor(gMonter);
		mGroup.addActor(gBorder);
		// Layer order inside mGroup: background 0, creatures 1, border 2, so creatures draw over
		// holes and under the score bar.
		gBackground.setZIndex(zIndex_gBackround);
		gMonter.setZIndex(zIndex_gMonter);
		gBorder.setZIndex(zIndex_gBorder);
		
		//background
		i_bg = new Image(t_bg);
		i_bg.setSize(MyGdxGame.cameraWidth, MyGdxGame.cameraHeight);
		gBackground.addActor(i_bg);
		i_bg.setZIndex(zIndex_bg);
		
		//boder top
		i_boder_top = new Image(t_boder_top);
		i_boder_top.setTouchable(Touchable.disabled);
		
		//boder bottom
		i_boder_bottom = new Image(t_boder_bottom);
		i_boder_bottom.setTouchable(Touchable.disabled);
		i_boder_bottom.setPosition(0, 0);
		
		// Aligns the top border flush with the top edge, using the image's own texture height.
		i_boder_top.setPosition(0,MyGdxGame.cameraHeight - i_boder_top.getHeight());
		
		//nut bat tat music
		ib_music = new MyImageButton(new TextureRegionDrawable(mGame.mImageManager.ta_monter.findRegion("btnmusicon")),
								     new TextureRegionDrawable(mGame.mImageManager.ta_monter.findRegion("btnmusicon")),
								     new TextureRegionDrawable(mGame.mImageManager.ta_monter.findRegion("btnmusicoff")));		
		ib_music.setPositionCenter(416, 921);
		ib_music.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The checked state stands for music off, matching the off image given as the
				// third drawable.
				if(ib_music.isChecked())
		        {
		        	mGame.mGameOption.setMusic(false);
		        	mGame.mAudioManager.stopBackgroundMusic();
		        }else
		        {
		        	mGame.mGameOption.setMusic(true);
		        	mGame.mAudioManager.playBackgroundMusic();
		        }
			}
		});
		
		// Syncs the button with the saved option so that a muted game opens with the off image
		// showing.
		if(mGame.mGameOption.getMusic()==false) ib_music.setChecked(true);		        
		
		gBorder.addActor(i_boder_bottom);
		gBorder.addActor(i_boder_top);
		gBorder.addActor(ib_music);
		i_boder_top.setZIndex(zIndex_bodertop_bottom);
		i_boder_bottom.setZIndex(zIndex_bodertop_bottom);
		gBorder.setZIndex(zIndex_text);
		
		//animation vong
		tr_vong = new TextureRegion[2];
		tr_vong[0] = new TextureRegion(t_vong1);
		tr_vong[1] = new TextureRegion(t_vong2);
		// Two frames at 0.2 s each, looping: frame 0 for 0–0.2 s, frame 1 for 0.2–0.4 s, then
		// repeat. All four ring actors share this one Animation.
		a_vong1 = new Animation(0.2f, tr_vong);
		a_vong1.setPlayMode(PlayMode.LOOP);
		
		// vong left top
		aa_vong1 = new AnimationActor(a_vong1, -100,11, 261, 247);
		
		// vong right top
		aa_vong2 = new AnimationActor(a_vong1, 510-100 + 100, 38, 261, 247);
		
		// vong right bottom
		aa_vong3 = new AnimationActor(a_vong1, 510-100 + 100, 766, 261, 247);
		
		// vong left bottom
		aa_vong4 = new AnimationActor(a_vong1, -30-100, 766, 261, 247);
		
		gBackground.addActor(aa_vong1);
		gBackground.addActor(aa_vong2);
		gBackground.addActor(aa_vong3);
		gBackground.addActor(aa_vong4);
		aa_vong1.setZIndex(zIndex_vong);
		aa_vong2.setZIndex(zIndex_vong);
		aa_vong3.setZIndex(zIndex_vong);
		aa_vong4.setZIndex(zIndex_vong);
		
		aa_vong1.F_StartAnimation();
		aa_vong2.F_StartAnimation();
		aa_vong3.F_StartAnimation();
		aa_vong4.F_StartAnimation();
		
		aa_vong1.F_SetTotalTime(3);
		aa_vong2.F_SetTotalTime(3);
		aa_vong3.F_SetTotalTime(3);
		aa_vong4.F_SetTotalTime(3);
		
		//tao text show score
		if(bf == null)
			bf = mGame.mAssetManager.LoadFont("fonts/UVNBanhMi.TTF", 50);
		
		LabelStyle ls = new LabelStyle(bf,Color.WHITE);
		l_best_score = new Label(String.valueOf(mGame.mGameOption.getBestScore()), ls);
		l_score      = new Label("0", ls);
		l_heart      = new Label("x5", ls);
		
		// Channels are 0–255 values scaled to 0–1, e.g. 222/255 ≈ 0.87 green; best score is drawn
		// yellow and score cyan.
		l_best_score.setColor(255/255f, 222/255f, 0/255f, 1);
		l_score.setColor(0/255f, 228/255f, 255/255f, 1);
	
		// All three labels share the band y 885–960, left to right: best score, hearts, score.
		l_best_score.setBounds(105, 885, 139, 75);
		l_heart.setBounds(300, 885, 79, 75);
		l_score.setBounds(451, 885, 138, 75);
		
		l_best_score.setAlignment(Align.center);
		l_heart.setAlignment(Align.center);
		l_score.setAlignment(Align.center);
		
		gBorder.addActor(l_best_score);
		gBorder.addActor(l_heart);
		gBorder.addActor(l_score);
		
		l_best_score.setZIndex(zIndex_text);
		l_heart.setZIndex(zIndex_text);
		l_score.setZIndex(zIndex_text);
		
		
		//tao text fly
		if(bf_textfly == null)
			bf_textfly = mGame.mAssetManager.LoadFont("fonts/UVNBanhMi.TTF", 80);
		
		if(ls_textfly == null)
			ls_textfly  = new LabelStyle(bf_textfly, Color.YELLOW);
		
		//tao text fly2
		if(bf_textfly2 == null)
			bf_textfly2 = mGame.mAssetManager.LoadFont("fonts/UVNBanhMi.TTF", 40);
		if(ls_textfly2 == null)
			ls_textfly2 = new LabelStyle(bf_textfly2, Color.CYAN);
		
		//tao level up
		Animation a_levelup = new Animation<>(0.1f,  new TextureRegion(t_levelup1) , new TextureRegion(t_levelup2));
		a_levelup.setPlayMode(PlayMode.LOOP);
		aa_levelup = new AnimationActor(a_levelup,566,144);
		aa_levelup.setTouchable(Touchable.disabled);
		aa_levelup.F_StartAnimation();
		//tao touch to start
		l_touchtoplay = new Label("TOUCH TO PLAY",ls_textfly);
		// Centres the label horizontally and puts it 100 px below the vertical centre, using the
		// label's size from its text and font.
		l_touchtoplay.setPosition(MyGdxGame.cameraWidth/2f - l_touchtoplay.getWidth()/2, MyGdxGame.cameraHeight/2f -l_touchtoplay.getHeight()/2 -100 );
		l_touchtoplay.setTouchable(Touchable.disabled);
	}
	
	@Override
	public void render(float delta) {
	
		// All spawning and map logic runs only between F_Play and game over or hide.
		if(isPlay){//cho phep play
			// A timeDelay of 0 means no pause is pending; a positive value is a pause counted up
			// through mLevel.delay in the else branch.
			if(mLevel.timeDelay == 0){//delay truoc moi lan tao map
				if(isInitHole == false)//khong khoi tao map thi moi dc vom nuot random
				{
					// The level has asked for the next map; spawning stops while the swap waits.
					if(mLevel.isWaitToInitMap)//cho khoi tao
					{
						startTime = 0f;
						endTime = 0f;
						
						if(a_monter != null)
						{
							// The swap waits until every creature, tutorial ones included, has
							// left a_monter, so old creatures never walk paths of removed holes.
							if (a_monter.size == 0)//phai cho cho het monter thi moi khi tao map
								{   
									// Set first, so no spawn and no second swap can start until
									// the delay below ends and clears it.
									isInitHole = true;
									
									if(mGame.mGameOption.getMusic()){
										if(mGame.mAudioManager != null)
											mGame.mAudioManager.playLevelUpSound();
									}
									
									//animation levelup
									
									if(aa_levelup != null)
									{
										// Banner starts just off the left edge, slides to centre
										// in 0.7 s, holds 1 s, slides past the right edge in 0.7
										// s, then removes itself: about 2.4 s in all.
										aa_levelup.setPosition(-aa_levelup.getWidth(), 150);
										aa_levelup.addAction(Actions.sequence( 
																
																Actions.moveTo(MyGdxGame.cameraWidth/2f - aa_levelup.getWidth()/2, 
																		150, 0.7f),
																Actions.delay(1,
																		Actions.moveTo(MyGdxGame.cameraWidth+ 1,
																		150, 0.7f)),
																Actions.removeActor()));
										if(gBorder != null)
										{
											gBorder.addActor(aa_levelup);
										}									
									}

									//xoa map cu, khoi tao hole
									F_RemoveHole();
									// Old holes must be removed first, since F_InitHole appends to
									// a_holes; the replacement is always map2.
									F_InitHole(mLevel.map2);
									mLevel.isWaitToInitMap = false;
									mLevel.timeDelay = 2.0f; //delay 2s moi tao map cho player thay vong do
									
								}
						}
					}else
					{
						// Spawn step: endTime is refreshed from getRateSpawn, and adding delta
						// makes startTime non-zero so later frames count time instead of spawning
						// again.
						if(startTime == 0)//chon monter ngau nhien
						{
							//doi thoi gian
							endTime = mLevel.getRateSpawn();
							startTime += delta;
							//so luong monter xuat hien trong 1 lan
							if(a_holes != null && a_holes.size > 0)
							{
								// nextInt(2) yields 0 or 1, so each step spawns 1 or 2 creatures;
								// both may land on the same hole.
								int numbermonter = new Random().nextInt(2) + 1;
								for(int i =0; i < numbermonter; i++)
								{
									//random Hole xuat hien tu tren mang a
									int hindex = new Random().nextInt(a_holes.size);
									HoleImage h = a_holes.get(hindex);
									float centerX = h.getCenterX();
									float centerY = h.getCenterY();
							
									MonterActor ma = new MonterActor(mLevel.getID(), centerX, centerY, this);
									// Creatures with id 10 ignore the level's speed pick and run
									// at maxSpeed + 0.2, e.g. maxSpeed 3 gives 3.2.
									if(ma.id == 10) ma.F_SetSpeed(mLevel.maxSpeed + 0.2f);
									else ma.F_SetSpeed(mLevel.getSpeed());
									a_monter.add(ma);
									gMonter.addActor(ma);
									ma.setZIndex(zIndex_monter);
									ma.F_StartAnimation();
										
									//.Path add from file xml
									ma.F_MoveToPath(h.F_GetPath());
								}
							}
							
						}else if(startTime < endTime)//tang thoi gian
						{
							startTime += delta;
						}else//reset 
						{
							// Back to 0, so the next frame spawns again; one cycle lasts about
							// endTime plus one frame.
							startTime = 0f;
						}
					}
				}
				
			}else if(mLevel.timeDelay > 0)//giam thoi gian de delay
			{
				// Counts elapsed time up to timeDelay; e.g. a 2 s delay at 60 fps ends after about
				// 121 frames, resetting both to 0.
				mLevel.delay += delta;
				if(mLevel.delay > mLevel.timeDelay)
				{
					mLevel.timeDelay = 0;
					mLevel.delay = 0;
					// Re-enables spawning once the post-swap delay has elapsed.
					if(isInitHole)
					{
						isInitHole = false;//cho phep vom quai
					}
				}
			}
		}


	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// Resets all per-run state, so each visit to the screen starts a new game from map1.
		mGame.mGameOption.mScreenType = ScreenType.Play;
		isPlay = false;
		//Animation play scene
		mLevel = new Level();
		a_monter = new Array<MonterActor>();
		// Clears the previous run's holes from gBackground before the array is replaced.
		F_RemoveHole();
		a_holes = new Array<HoleImage>();
		
		// The group starts one screen width off to the side and slides to 0,0 over 0.5 s, set up
		// further down.
		if(mGame.mGameOption.isAnimationLeftToRight)
			mGroup.setPosition(-640, 0);//run from left
		else
			mGroup.setPosition(641,0);//run from right
		
		F_ShowScore(mLevel.getScore());
		if(l_best_score != null) l_best_score.setText(String.valueOf(mGame.mGameOption.getBestScore()));
		if(l_heart != null)      l_heart.setText("x5");
		F_InitHole(mLevel.map1);
		// Lets render spawn as soon as F_Play sets isPlay, unless the level starts with a
		// timeDelay.
		isInitHole = false;
		gBorder.addActor(l_touchtoplay);
		
		// Both tutorial creatures go into a_monter, so hide, game over and the map-swap wait treat
		// them like spawned ones.
		MonterActor ma_help_1 = new MonterActor(1,170,648,this);
		ma_help_1.F_StartAnimation();
		ma_help_1.isHelp = true;
		a_monter.add(ma_help_1);
		gMonter.addActor(ma_help_1);

		ma_help_2 = new MonterActor(10, 466,784,this);
		ma_help_2.isHelp = true;
		ma_help_2.F_StartAnimation();
		a_monter.add(ma_help_2);
		gMonter.addActor(ma_help_2);
		
		// Hand hints are created only once and reused across visits. Their positions come from
		// tutorial creatures placed at fixed coordinates, so they stay valid.
		if(i_help_hand == null)
		{
			i_help_hand = new Image(mGame.mImageManager.ta_monter.findRegion("ngontay"));
			i_help_hand.setTouchable(Touchable.disabled);
			i_help_hand.setPosition(ma_help_1.getCenterX()- i_help_hand.getWidth()/2-15, ma_help_1.getY() - i_help_hand.getHeight());
			i_help_hand.setOrigin(i_help_hand.getWidth()/2,i_help_hand.getHeight()/2);
			i_help_hand.setRotation(30);
			// Bobs up 30 px and back in 0.3 s each way, forever; remove() keeps actions, so the
			// bob survives later hides.
			i_help_hand.addAction(Actions.forever(
					Actions.sequence(Actions.moveTo(i_help_hand.getX(), i_help_hand.getY() + 30, 0.3f),
									 Actions.moveTo(i_help_hand.getX(),i_help_hand.getY(), 0.3f))));
		}
		
		gMonter.addActor(i_help_hand);
		
		if(i_help_hand2 == null)
		{
			i_help_hand2 = new Image(mGame.mImageManager.ta_monter.findRegion("ngontaystop"));
			i_help_hand2.setTouchable(Touchable.disabled);
			i_help_hand2.setPosition(ma_help_2.getCenterX() - i_help_hand2.getWidth()/2 - 25, ma_help_2.getY()-i_help_hand2.getHeight() + 30);
			i_help_hand2.setOrigin(i_help_hand2.getWidth()/2, i_help_hand2.getHeight()/2);
		}
		gMonter.addActor(i_help_hand2);
		
		mGroup.addAction(Actions.moveTo(0, 0, 0.5f));
		// The group is added to the stage on each show; hide's removeActor action detaches it
		// after the slide-out.
		mGame.mStage.addActor(mGroup);
		
		
		
	}
	
	/**
	 * Starts play: hides the hints and sends the second tutorial creature to the centre of the
	 * bottom-right ring. It also disposes the small text font, after which F_ShowTextFly2 does
	 * nothing until the screen is rebuilt.
	 */
	public void F_Play()
	{
		isPlay = true;
		if(l_touchtoplay != null) l_touchtoplay.remove();
		if(i_help_hand != null) i_help_hand.remove();
		if(i_help_hand2 != null) i_help_hand2.remove();
		
		// Nulling ma_help_2 makes this block run only once per show.
		if(ma_help_2 != null)
		{
			Array<MyPosition> ap = new Array<MyPosition>();
			ap.add(new MyPosition((int)aa_vong3.getCenterX(), (int)aa_vong3.getCenterY()));
			ma_help_2.isHelp = false;
			ma_help_2.F_MoveToPath(ap);
			ma_help_2 = null;
			
			ls_textfly2 = null;
			if(bf_textfly2 != null)
			{
				bf_textfly2.dispose();
				bf_textfly2 = null;
			}
		}
	}

	@Override
	public void hide() {
		// Stops render logic at once; the detach then slides out the opposite way to the entry of
		// show.
		isPlay = false;
		if(l_touchtoplay!=null) l_touchtoplay.remove();
		if(i_help_hand != null) i_help_hand.remove(); 
		if(i_help_hand2 != null) i_help_hand2.remove(); 
		
		// Only a non-empty list is cleared and nulled; an empty one stays and is replaced on the
		// next show.
		if(a_monter != null)
		{
			if(a_monter.size > 0)
			{
				for(MonterActor m : a_monter)
				{
					if(m != null)
					{
						m.remove();
					}
				}
				a_monter.clear();
				a_monter = null;
			}
		}
		
		if(mGroup != null)
		{
			if(mGame.mGameOption.isAnimationLeftToRight)
			{
				mGroup.addAction(Actions.sequence(Actions.moveTo(645, 0,0.5f), 
						Actions.removeActor(),
						Actions.run(new Runnable()
						{
							@Override
							public void run() {
							}			
						})));		
			}else
			{
				mGroup.addAction(Actions.sequence(Actions.moveTo(-645, 0,0.5f), 
						Actions.removeActor(),
						Actions.run(new Runnable()
						{
							@Override
							public void run() {
							}			
						})));

			}
		}
	}
	
	/**
	 * Detaches the level-up banner, the holes and the root group without disposing fonts; dispose
	 * handles those.
	 */
	public void F_Dispose()
	{
		
		if(aa_levelup != null)
		{
			aa_levelup.remove();
			aa_levelup = null;
		}
		if(a_holes != null)
		{
			if(a_holes.size > 0)
			{
				for(Image h : a_holes)
				{
					if(h!=null)
					{
						h.remove();
					}
				}
				a_holes = null;
			}
		}
		
		if(mGroup != null) mGroup.remove();
		
	}
	

	
	/**
	 * Shows a yellow label centred on the point. It rises 100 px over 1 s, fades during the last
	 * 0.3 s and removes itself at 1 s, and it does nothing once the style or the border group is
	 * null.
	 */
	public void F_ShowTextFly(MyPosition centerposition, String text)
	{
		if(ls_textfly != null && gBorder != null)
		{
			Label l = new Label(text,ls_textfly);
			l.setTouchable(Touchable.disabled);
			l.setPosition(centerposition.X - l.getWidth()/2, centerposition.Y - l.getHeight()/2);

			l.addAction(
					Actions.parallel(
							Actions.moveTo(l.getX(), l.getY() + 100, 1f),//duration  = 1s
							Actions.delay(0.7f,Actions.alpha(0,0.3f)),
							Actions.delay(1, Actions.removeActor())));	
				
			gBorder.addActor(l);
		}
	}
	
	/**
	 * Same motion as F_ShowTextFly with the smaller cyan style, which F_Play nulls, so it only
	 * works before play starts.
	 */
	public void F_ShowTextFly2(MyPosition centerposition, String text)
	{
		if(ls_textfly2 != null && gBorder != null)
		{
			Label l = new Label(text,ls_textfly2);
			l.setTouchable(Touchable.disabled);
			l.setPosition(centerposition.X - l.getWidth()/2, centerposition.Y - l.getHeight()/2);

			l.addAction(
					Actions.parallel(
							Actions.moveTo(l.getX(), l.getY() + 100, 1f),//duration  = 1s
							Actions.delay(0.7f,Actions.alpha(0,0.3f)),
							Actions.delay(1, Actions.removeActor())));	
				
			gBorder.addActor(l);
		}
	}
	
	public void F_ShowScore(int score)
	{
		if(l_score != null)
			l_score.setText(String.valueOf(score));
	}
	
	/**
	 * Updates the heart label only during play; at 0 it ends the run, removing creatures, saving
	 * the score through setBestScore and switching to the finish screen.
	 */
	public void F_ShowHeart(int heart)
	{
		if(isPlay == false)
			return;
		
		if(l_heart != null)
		{
			l_heart.setText("x" + String.valueOf(heart));
		}
		
		if(heart == 0)//game over
		{
			isPlay = false;
			if(a_monter != null)
			{
				if(a_monter.size > 0)
				{
					for(MonterActor m : a_monter)
					{
						if(m != null)
						{
							m.remove();
						}
					}
					// With a_monter null, hide's removal pass, run when the screen is switched,
					// skips it.
					a_monter = null;
				}
			}
				
			if(mGame.mGameOption.getMusic()) mGame.mAudioManager.playGameOverSound();
			mGame.mGameOption.setBestScore(mLevel.getScore());
			mGame.setScreen(mGame.screenFinish);
		}
	}
	
	
	/**
	 * Parses strMap as XML text, not as a path: a root holding Holes, then Hole elements with
	 * CenterX and CenterY attributes, each with an optional Paths child of Path texts. a_holes
	 * must not be null before the call.
	 */
	public void F_InitHole(String strMap){
		if(t_hole != null)
		{
			XmlReader xml = new XmlReader();//file xml cua cac hole
			Element eHoles = xml.parse(strMap).getChildByName("Holes");
			if(eHoles != null)
			{
				Array<Element>  aeHoles = eHoles.getChildrenByName("Hole");
				if(aeHoles != null)
				{
					if(aeHoles.size > 0)
					{
						for(Element hole : aeHoles)
						{
							//toa do trong map nhan 2, truc Y dao nguoc
							int CenterX = hole.getInt("CenterX")*2;
							// Map coordinates are doubled and y is flipped: CenterX 50 becomes
							// 100, and CenterY 100 becomes cameraHeight − 200.
							int CenterY = (int) MyGdxGame.cameraHeight - hole.getInt("CenterY")*2;
							//new hole
							HoleImage hi = new HoleImage(t_hole);
							hi.setTouchable(Touchable.disabled);
							hi.setPositionCenter(CenterX, CenterY);
							a_holes.add(hi);
							gBackground.addActor(hi);
							hi.setZIndex(zIndex_hole);
							
							
							Element paths =  hole.getChildByName("Paths");
							if(paths != null)
							{
								Array<Element> aPath = paths.getChildrenByName("Path");
								//tat ca path vao tu hole
								for(Element path : aPath){
									if(path != null)
									{
										//them path vao a_path
										hi.F_AddPath(path.getText());
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Removes the last hole from the array and the stage, then calls itself until the array is
	 * empty; recursion depth equals the hole count.
	 */
	public void F_RemoveHole()
	{
		if(a_holes != null)
		{
			if(a_holes.size > 0)
			{
				HoleImage hole = a_holes.get(a_holes.size - 1);
				a_holes.removeIndex(a_holes.size - 1);
				hole.remove();
				
				if(a_holes != null)
				{
					if(a_holes.size > 0)
					{
						F_RemoveHole();
					}
				}
			}
		}
	}
	
	
	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	/**
	 * Detaches every actor and group and disposes the three fonts; textures come from the asset
	 * manager and are not disposed here.
	 */
	@Override
	public void dispose() {
		if(i_bg != null)
		{
			i_bg.remove();
			i_bg = null;
		}
		
		if(i_boder_top != null)
		{
			i_boder_top.remove();
			i_boder_top = null;
		}
		
		if(i_boder_bottom != null)
		{
			i_boder_bottom.remove();
			i_boder_bottom = null;
		}
		
		if(aa_vong1 != null)
		{
			aa_vong1.remove();
			aa_vong1 = null;
		}
		
		if(aa_vong2 != null)
		{
			aa_vong2.remove();
			aa_vong2 = null;
		}
		
		if(aa_vong3 != null)
		{
			aa_vong3.remove();
			aa_vong3 = null;
		}
		
		if(aa_vong4!=null)
		{
			aa_vong4.remove();
			aa_vong4 = null;
		}
		
		if(l_best_score != null )
		{
			l_best_score.remove();
			l_best_score = null;
		}
		
		if(l_heart != null)
		{
			l_heart.remove();
			l_heart = null;
		}
		
		if(l_score != null)
		{
			l_score.remove();
			l_score = null;
		}
		
		if(ib_music != null)
		{
			ib_music.remove();
			ib_music = null;
		}
		
		if(gBackground != null)
		{
			gBackground.clear();
			gBackground.remove();
			gBackground = null;
		}
		
		if(gMonter != null)
		{
			gMonter.clear();
			gMonter.remove();
			gMonter = null;
		}
		
		if(gBorder != null)
		{
			gBorder.clear();
			gBorder.remove();
			gBorder = null;
		}
		
		if(mGroup != null )
		{
			mGroup.clear();
			mGroup.remove();
			mGroup = null;
		}
		
		if(bf != null)
		{
			bf.dispose();
			bf = null;
		}
		
		if(ls_textfly != null)
			ls_textfly = null;
		if(bf_textfly != null)
		{
			bf_textfly.dispose();
			bf_textfly = null;
		}		
		if(ls_textfly2 != null)
			ls_textfly2 = null;
		if(bf_textfly2 != null)
		{
			bf_textfly2.dispose();
			bf_textfly2 = null;
		}	
	}

}
