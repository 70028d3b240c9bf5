/*
 * Builds the game-over screen once, in its constructor: a background, score and best-score labels,
 * and back, replay and ranking buttons taken from an atlas. Each show refreshes both labels from
 * the options and the play screen's level, slides the group in, asks the leaderboard for an
 * interstitial ad, and adds the buttons only after that. isClick lets just one button tap navigate
 * per visit. show resets it, and so does cancelling the name dialog. hide only slides the group
 * out and detaches it, so the same actors are used again next time. F_Dispose frees them for good.
 */
package com.pririvia.commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.pririvia.ladybugwars.MyGdxGame;

public class ScreenFinish implements Screen {
	/**
	 * This is a latch: the first tap that navigates sets it, which blocks further taps until show
	 * or a cancelled name dialog clears it.
	 */
	Boolean isClick=false;
	public MyGdxGame mGame;
	Group mGroup;
	Texture t_bg;
	Image i_bg;
	TextureAtlas ta;
	BitmapFont bf50;
	BitmapFont bf80;
	Label l_score;
	Label l_bestscore;
	MyImageButton mib_back;
	MyImageButton mib_ranking;
	MyImageButton mib_replay;

	public ScreenFinish(MyGdxGame game){
		this.mGame=game;
		mGroup=new Group();
		t_bg=new Texture(Gdx.files.internal("images/finish/finish_bg.jpg"));
		i_bg=new Image (t_bg);
		i_bg.setSize(MyGdxGame.cameraWidth, MyGdxGame.cameraHeight);

		ta=new TextureAtlas("images/finish/finish.txt");

		mGroup.addActor(i_bg);

		// bf50 is generated at 40 pixels for the best-score line and bf80 at 90 pixels for the
		// score.
		bf50=mGame.mAssetManager.LoadFont("fonts/trebucbd.ttf", 40);
		bf80=mGame.mAssetManager.LoadFont("fonts/trebucbd.ttf", 90);

		Label.LabelStyle lsscore=new Label.LabelStyle(bf80, Color.WHITE);
		// The label is created with 0, and show replaces that with the real score.
		l_score=new Label(String.valueOf(0), lsscore);		
		l_score.setSize(MyGdxGame.cameraWidth, 95);
		l_score.setAlignment(Align.center);
		l_score.setPosition(0, 505);

		// Pale yellow: RGB 255, 249, 92 at full opacity.
		Label.LabelStyle lsbestcore=new Label.LabelStyle(bf50, new Color(1.0f,249/255.0f,92/255.0f,1.0f));
		l_bestscore=new Label("Best score: "+String.valueOf(mGame.mGameOption.getBestScore()), lsbestcore);
		l_bestscore.setSize(MyGdxGame.cameraWidth, 55);
		l_bestscore.setAlignment(Align.center);
		l_bestscore.setPosition(0, 450);

		mGroup.addActor(l_score);
		mGroup.addActor(l_bestscore);

		mib_back=new MyImageButton(new TextureRegionDrawable(ta.findRegion("finish_b_back")), new TextureRegionDrawable (ta.findRegion("finish_b_backtouch")));
		mib_ranking=new MyImageButton(new TextureRegionDrawable(ta.findRegion("finish_b_ranking")), new TextureRegionDrawable (ta.findRegion("finish_b_rankingtouch")));
		mib_replay=new MyImageButton(new TextureRegionDrawable(ta.findRegion("finish_b_replay")), new TextureRegionDrawable (ta.findRegion("finish_b_replaytouch")));

		// All three buttons sit at y=400, with back on the left, replay in the middle and ranking
		// on the right, about 135 units apart.
		mib_back.setPositionCenter(186, 400);
		mib_replay.setPositionCenter(320, 400);
		mib_ranking.setPositionCenter(456, 400);

		mib_back.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(!isClick){
					isClick=true;
					// Setting the direction to false makes the next transition slide the other
					// way, so going back to the menu reverses the replay and ranking slides.
					mGame.mGameOption.isAnimationLeftToRight=false;
					if(mGame.mGameOption.getMusic() && mGame.mAudioManager!=null) mGame.mAudioManager.playClickSound();
					mGame.setScreen(mGame.screenMenu);
				}
			}			
		});

		mib_replay.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(!isClick){
					isClick=true;
					mGame.mGameOption.isAnimationLeftToRight=true;
					if(mGame.mGameOption.getMusic() && mGame.mAudioManager!=null) mGame.mAudioManager.playClickSound();
					mGame.setScreen(mGame.screenPlay);
				}
			}			
		});

		mib_ranking.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(!isClick){
					isClick=true;
					mGame.mGameOption.isAnimationLeftToRight=true;
					if(mGame.mGameOption.getMusic() && mGame.mAudioManager!=null) mGame.mAudioManager.playClickSound();
					// Opening the ranking needs a name that is not blank after trimming; without
					// one, the name dialog opens instead.
					if(!mGame.mGameOption.getUserName().trim().equals("")){
						mGame.setScreen(mGame.screenRanking);
					}
					else{
						F_ShowDialog_InputName();
					}
				}
			}			
		});

	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		mGame.mGameOption.mScreenType=GameOption.ScreenType.Finish;
		isClick=false;

		if(l_bestscore!=null) l_bestscore.setText("Best score: "+String.valueOf(mGame.mGameOption.getBestScore()));
		// Reads the score from the play screen's level, so that level must exist before this
		// screen is shown.
		if(l_score!=null) l_score.setText(String.valueOf(mGame.screenPlay.mLevel.getScore()));

		if(mGame.mGameOption.isAnimationLeftToRight) mGroup.setPosition(-640, 0);
		else mGroup.setPosition(641,0);
		// Timeline: a 0.5 second slide, a 0.5 second pause, the interstitial request, another 0.5
		// seconds, and then the buttons appear about 1.5 seconds in, so no tap is possible
		// earlier.
		mGroup.addAction(Actions.sequence(
				Actions.moveTo(0, 0, 0.5f),
				Actions.delay(0.5f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						if(mGame.mLeaderboard!=null) mGame.mLeaderboard.F_ShowInterstitial();				
					}
				}),
				Actions.delay(0.5f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						mGroup.addActor(mib_back);
						mGroup.addActor(mib_replay);
						mGroup.addActor(mib_ranking);				
					}
				})
				)
				);

		mGame.mStage.addActor(mGroup);
	}

	@Override
	public void hide() {
		// Actions.removeActor only detaches the group from the stage and keeps its children, which
		// is what lets show add the same group again.
		if(mGroup!=null){
			if(mGame.mGameOption.isAnimationLeftToRight){
				mGroup.addAction(
						Actions.sequence(
								Actions.moveTo(645, 0, 0.5f),
								Actions.removeActor()
								)
						);					
			}
			else{
				mGroup.addAction(
						Actions.sequence(
								Actions.moveTo(-645, 0, 0.5f),
								Actions.removeActor()
								)
						);	
			}
		}

	}

	/**
	 * Final teardown: actors are removed, fonts, atlas and texture are freed, and every field ends
	 * up null.
	 */
	public void F_Dispose(){
		if(l_bestscore!=null){
			l_bestscore.remove();
			l_bestscore=null;
		}
		if(l_score!=null){
			l_score.remove();
			l_score=null;
		}
		if(i_bg!=null){
			i_bg.remove();
			i_bg=null;
		}
		if(mGroup!=null){
			mGroup.clear();
			mGroup.remove();
			mGroup=null;
		}
		if(bf50!=null){
			bf50.dispose();
			bf50=null;
		}
		if(bf80!=null){
			bf80.dispose();
			bf80=null;
		}
		if(ta!=null){
			ta.dispose();
			ta=null;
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

	/**
	 * Opens the platform text-input dialog, titled "Input your name" with empty default text and
	 * hint.
	 */
	public void F_ShowDialog_InputName()
	{
		Gdx.input.getTextInput(new Input.TextInputListener() {
			@Override
			public void input(String text) {
				// The blank test uses the trimmed text, but the name is stored untrimmed. A blank
				// entry reopens the dialog until a name is given or the dialog is cancelled.
				if(text!= null && !text.trim().equals("")){
					mGame.mGameOption.setUserName(text);
					mGame.setScreen(mGame.screenRanking);
				}
				else{
					F_ShowDialog_InputName();
				}
			}			
			@Override
			public void canceled() {
				// Cancelling clears the latch, so the buttons respond again.
				isClick=false;
			}
		}, "Input your name", "", "");
	}
}
