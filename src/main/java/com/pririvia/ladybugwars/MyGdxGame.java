/*
 * Runs the game shell. It builds one shared stage on a fixed 640 by 960 stretched camera and shows
 * a loading screen while assets load. Once loading completes and at least two seconds have passed,
 * it creates the managers and the remaining screens and switches to the menu. The stage subclass
 * plays a one-shot touch animation at each touch and drag, and turns the BACK key into screen
 * navigation. Alongside, a banner rotation slides a randomly drawn image in from the right every
 * ten seconds, setScreen keeps the banners on top, and F_HideADS and dispose release them.
 */
package com.pririvia.ladybugwars;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.pririvia.commons.ADSImage;
import com.pririvia.commons.AnimationActor;
import com.pririvia.commons.GameOption;
import com.pririvia.commons.ImageManager;
import com.pririvia.commons.MyAssetManager;
import com.pririvia.commons.MyAudioManager;
import com.pririvia.commons.ScreenAbout;
import com.pririvia.commons.ScreenFinish;
import com.pririvia.commons.ScreenLoading;
import com.pririvia.commons.ScreenMenu;
import com.pririvia.commons.ScreenMoreApp;
import com.pririvia.commons.ScreenPlay;
import com.pririvia.commons.ScreenRanking;

import java.util.Random;

public class MyGdxGame extends Game {
	public MyAudioManager mAudioManager;
	public MyAssetManager mAssetManager;
	public ImageManager mImageManager;
	public ScreenLoading screenLoading;
	public Stage mStage;
	/**
	 * Fixed stage size in world units; every position set in this class is in this space.
	 */
	public static float cameraWidth=640, cameraHeight=960;
	/**
	 * Window-to-stage ratios used to convert raw touch pixels; recomputed in create and resize.
	 */
	public float scaleX=1, scaleY=1;
	public GameOption mGameOption;
	public ScreenMenu screenMenu;
	public ScreenPlay screenPlay;
	public ScreenFinish screenFinish;
	public ScreenRanking screenRanking;
	public ScreenAbout screenAbout;
	public ScreenMoreApp screenMoreApp;
	Image i_loading;
	public Group mGroupLoading;
	Texture t_loading;
	Texture t_adsCurrent, t_adsNext;
	ADSImage adsCurrent,adsNext;
	/**
	 * Is -1 before create and after the menu switch, which makes render's check perform the switch
	 * only once.
	 */
	long splash_TimeStart=-1;
	/**
	 * Parallel to adsPackageName: one index picks both the banner image and the package name its
	 * click listener receives.
	 */
	String[] adsImageName={"candyshoot.jpg","dapchuot.jpg","photoart.jpg",
            "eggshoot.jpg","ainhanhmat.jpg","photocollage.jpg","photostyle.jpg",
            "wallpaperhd.jpg","wedding.jpg","whqy.jpg"};
	String[] adsPackageName={"com.pririvia.fruit.shoot","com.pririvia.punchmousepro","art.photo.studio.fotor",
            "com.pririvia.eggshoot","com.pririvia.ainhanhmat","art.photo.studio.fotor",
            "art.photo.studio.fotor","com.pririvia.wallpaperhd","com.pririvia.weddingphotoframes",
            "com.pririvia.whohasquickeyes"};
    /**
     * Bag of indices not yet shown in the current round; oldIndex is the last one drawn, -1 before
     * the first draw.
     */
    Array<Integer> adsIndex;
    int oldIndex=-1;

    @Override
    public void setScreen(Screen screen) {
        // Game.setScreen runs the new screen's show first; raising the banners afterwards keeps
        // them above actors added to the shared stage before this point.
        super.setScreen(screen);
        if(adsCurrent!=null)
        {
            adsCurrent.toFront();
        }
        if(adsNext!=null)
        {
            adsNext.toFront();
        }
    }

    /**
     * Callbacks supplied through the constructor; this class only hands the instance to each
     * banner's click listener.
     */
    public interface Leaderboard {
		public void F_ShowInterstitial();
		public void F_SetAlignADS(Boolean align);
        public String F_GetDeviceID();
        public void F_OpenMoreAppStore(String packagename);
	}
	public Leaderboard mLeaderboard;
	public MyGdxGame(Leaderboard l)
	{
		mLeaderboard=l;
	}
	public MyGdxGame() {}

	@Override
	public void create () {
        mGameOption = new GameOption();
		// Initial ratios from the window size; resize keeps them current after that.
		scaleX = MyGdxGame.cameraWidth / Gdx.app.getGraphics().getWidth();
		scaleY = MyGdxGame.cameraHeight / Gdx.app.getGraphics().getHeight();
		mStage = new Stage( new StretchViewport(cameraWidth, cameraHeight)){
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // No touch effect on the loading screen, and mImageManager stays null until render
                // builds it after loading.
                if(getScreen()!= screenLoading)
                {
                    if(mImageManager!=null && mImageManager.ta_touch!=null)
                    {
                        // A fresh Animation and actor for each touch, at 0.1 s per frame; NORMAL
                        // play mode runs it once. The actor is added before super.touchDown, so
                        // disabling touch keeps it from catching the hit meant for the actors
                        // below.
                        Animation a_touch=new Animation<>(0.1f,mImageManager.ta_touch.getRegions().toArray(TextureRegion.class));
                        a_touch.setPlayMode(Animation.PlayMode.NORMAL);
                        AnimationActor aa=new AnimationActor(a_touch,128,128);
                        aa.setTouchable(Touchable.disabled);
                        // Screen Y grows downward and stage Y grows upward, so Y is flipped after
                        // scaling. With a 1920-pixel-high window, scaleY is 0.5 and a touch at 100
                        // lands at 960 - 50 = 910. The scale values are computed from the window
                        // size in create and resize.
                        aa.setCenterX(screenX*scaleX); aa.setCenterY((cameraHeight-screenY*scaleY));
                        aa.F_SetRemoveAfterAnimate(true);
                        aa.F_StartAnimation();
                        mStage.addActor(aa);
                    }
                }
                // Always forwarded so the screen's actors still receive the touch.
                return super.touchDown(screenX, screenY, pointer, button);
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                // Same effect as touchDown, once per drag event, so a drag leaves a trail of
                // animations.
                if(getScreen()!= screenLoading)
                {
                    if(mImageManager!=null && mImageManager.ta_touch!=null)
                    {
                        Animation a_touch=new Animation<>(0.1f,mImageManager.ta_touch.getRegions().toArray(TextureRegion.class));
                        a_touch.setPlayMode(Animation.PlayMode.NORMAL);
                        AnimationActor aa=new AnimationActor(a_touch,128,128);
                        aa.setTouchable(Touchable.disabled);
                        aa.setCenterX(screenX*scaleX); aa.setCenterY((cameraHeight-screenY*scaleY));
                        aa.F_SetRemoveAfterAnimate(true);
                        aa.F_StartAnimation();
                        mStage.addActor(aa);
                    }
                }
                return super.touchDragged(screenX, screenY, pointer);
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                return super.touchUp(screenX, screenY, pointer, button);
            }

            @Override
            public boolean keyUp(int keyCode) {
                switch (keyCode) {
                    case Input.Keys.BACK: {
                        // Cleared on every BACK press, even on Splash where nothing else happens.
                        mGameOption.isAnimationLeftToRight=false;
                        // Splash ignores BACK; Menu exits the app; About, Play, Finish, Ranking
                        // and MoreApp return to the menu; InputName only plays the click sound.
                        if(mGameOption.mScreenType!= GameOption.ScreenType.Splash) {
                            if (mGameOption != null && mGameOption.getMusic() && mAudioManager != null) {
                                mAudioManager.playClickSound();
                            }
                            if (mGameOption.mScreenType == GameOption.ScreenType.Menu) {
                                Gdx.app.exit();
                            }
                            if (mGameOption.mScreenType == GameOption.ScreenType.About) {
                                setScreen(screenMenu);
                            }
                            if (mGameOption.mScreenType == GameOption.ScreenType.Play) {
                                setScreen(screenMenu);
                            }
                            if (mGameOption.mScreenType == GameOption.ScreenType.Finish) {
                                setScreen(screenMenu);
                            }
                            if (mGameOption.mScreenType == GameOption.ScreenType.Ranking) {
                                setScreen(screenMenu);
                            }
                            if (mGameOption.mScreenType == GameOption.ScreenType.MoreApp) {
                                setScreen(screenMenu);
                            }
                            if (mGameOption.mScreenType == GameOption.ScreenType.InputName) {

                            }
                        }
                    }
                    break;
                    default:
                    break;
                }
                return super.keyUp(keyCode);
            }
        };
        Gdx.input.setInputProcessor(mStage);
        // Makes Android deliver BACK to keyUp instead of closing the app.
        Gdx.input.setCatchBackKey(true) ;
		mAssetManager = new MyAssetManager();
		// Starts loading; render polls F_Update every frame until it returns true.
		mAssetManager.F_Load();

		mGroupLoading = new Group();
		t_loading = new Texture(Gdx.files.internal("images/loading.png"));
		i_loading = new Image(t_loading);
		i_loading.setSize(64, 64);
		// Centers the 64 by 64 spinner: (640/2 - 32, 960/2 - 32) = (288, 448).
		i_loading.setPosition(MyGdxGame.cameraWidth / 2 - i_loading.getWidth() / 2, MyGdxGame.cameraHeight / 2 - i_loading.getHeight() / 2);
		i_loading.addAction(Actions.forever(Actions.rotateBy(360, 0.5f)));
		// Origin at the middle, so the endless spin of 360 degrees per half second turns about the
		// center rather than the bottom-left corner.
		i_loading.setOrigin(i_loading.getWidth() / 2, i_loading.getHeight() / 2);
		mGroupLoading.addActor(i_loading);

        // Only these four screens exist now; menu, finish and play are built in render after
        // loading.
        screenLoading = new ScreenLoading(this);
        screenRanking = new ScreenRanking(this);
		screenMoreApp = new ScreenMoreApp(this);
		screenAbout = new ScreenAbout(this);
        setScreen(screenLoading);
		splash_TimeStart = TimeUtils.millis();
		// The banner rotation starts right away, so it also shows over the loading screen.
		F_NextADS();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void render () {
		// Stage actors act and draw before super.render renders the current screen.
		mStage.act(Gdx.graphics.getDeltaTime());
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		mStage.draw();
        super.render();

		// The switch needs both a finished asset load and more than 2000 ms since create; setting
		// splash_TimeStart to -1 makes it run once. The managers are built here, before the three
		// screens that are constructed with this game.
		if(mAssetManager.F_Update()&&splash_TimeStart>-1)
		{
			if((TimeUtils.millis()-splash_TimeStart)>2000) {
                mImageManager = new ImageManager(mAssetManager);
			    mAudioManager = new MyAudioManager(mAssetManager);
                if(mGameOption.getMusic()) mAudioManager.playBackgroundMusic();
                splash_TimeStart=-1;
                screenMenu = new ScreenMenu(this);
                screenFinish = new ScreenFinish(this);
                screenPlay = new ScreenPlay(this);

                setScreen(screenMenu);
            }
		}
	}

    @Override
    public void resize(int width, int height) {
            // Passing true recenters the camera on the 640 by 960 world; StretchViewport fills the
            // window with the whole world whatever its aspect.
            mStage.getViewport().update(width, height, true);
            // For example, a 1080-pixel-wide window gives scaleX = 640 / 1080 ≈ 0.593.
            scaleX = MyGdxGame.cameraWidth / width;
            scaleY = MyGdxGame.cameraHeight / height;
    }

    @Override
	public void dispose () {
		super.dispose();
		if(screenPlay!=null){screenPlay.dispose(); screenPlay=null;}
        if(screenAbout!=null){screenAbout.dispose(); screenAbout=null;}
        if(screenRanking!=null){screenRanking.dispose(); screenRanking=null;}
        if(screenFinish!=null){screenFinish.dispose(); screenFinish=null;}
        if(screenMoreApp!=null){screenMoreApp.dispose(); screenMoreApp=null;}
		if(screenMenu!=null){screenMenu.dispose(); screenMenu=null;}
		if(screenLoading!=null){screenLoading.dispose(); screenLoading=null;}
		// Banners are taken off the stage before their textures are disposed, and the stage goes
		// last.
		if(adsNext!=null){adsNext.remove(); adsNext=null;}
		if(adsCurrent!=null){adsCurrent.remove(); adsCurrent=null;}
        if(t_adsNext!=null){t_adsNext.dispose(); t_adsNext=null;}
        if(t_adsCurrent!=null){t_adsCurrent.dispose(); t_adsCurrent=null;}
        if(i_loading!=null){
            i_loading.remove(); i_loading=null;
        }
        if(mGroupLoading!=null) {
            mGroupLoading.remove();
            mGroupLoading.clear();
            mGroupLoading=null;
        }
		if(t_loading!=null){t_loading.dispose(); t_loading=null;}
		if(mAudioManager!=null){mAudioManager.dispose(); mAudioManager=null;}
		if(mAssetManager!=null){mAssetManager.F_Dispose(); mAssetManager=null;}
		if(mStage!=null){mStage.dispose(); mStage=null;}
	}

	public void F_HideADS()
	{
		try {
			// Posted to the render thread so it can be called from outside it. If adsNext is
			// mid-slide, its pending action chain goes along with it.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					if(adsCurrent!=null) {
                        adsCurrent.remove();
                        adsCurrent = null;
                    }
                    if(adsNext!=null) {
                        adsNext.remove();
                        adsNext = null;
                    }
                    if(t_adsCurrent!=null){
                        t_adsCurrent.dispose();
                        t_adsCurrent=null;
                    }
                    if(t_adsNext!=null){
                        t_adsNext.dispose();
                        t_adsNext=null;
                    }
				}
			});
		}catch (Exception e)
		{

		}
	}

    /**
     * Slides the next banner in along the bottom edge, over the current one, which is then removed.
     * Ten seconds later the banner's own action calls this again, so removing the banners ends the
     * turn.
     */
    public void F_NextADS()
    {
        int index=F_GetADSIndex();
        t_adsNext=new Texture(Gdx.files.internal("images/ads/"+adsImageName[index]));
        adsNext=new ADSImage(t_adsNext);
        adsNext.index=index;
        adsNext.F_AddClickListenner(mLeaderboard,adsPackageName[index]);
        // The height keeps the texture's aspect at full stage width: a 720 by 200 image gets 640 *
        // 200 / 720 ≈ 177.8.
        adsNext.setSize(cameraWidth,cameraWidth*t_adsNext.getHeight()/t_adsNext.getWidth());
        // Starts just past the right edge at x = 640 and slides to x = 0 in 0.5 s.
        adsNext.setPosition(cameraWidth,0);
        mStage.addActor(adsNext);
        adsNext.addAction(Actions.sequence(
                Actions.moveTo(0,0,0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Once the slide ends, the new banner becomes current, and the old banner
                        // and its texture are released here.
                        if(adsCurrent!=null) adsCurrent.remove();
                        if(t_adsCurrent!=null) t_adsCurrent.dispose();
                        adsCurrent=adsNext;
                        t_adsCurrent=t_adsNext;
                        adsNext=null;
                        t_adsNext=null;
                    }
                }),
                Actions.delay(10),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        F_NextADS();
                    }
                })));
    }

    public int F_GetADSIndex()
    {
        int aindex=0;
        if(adsIndex==null)
        {
            adsIndex=new Array<Integer>();
        }
        // Refills an empty bag with all indices except the last one shown, so a new round never
        // opens with a repeat. With ten images, the first round holds 10 indices and later rounds
        // hold 9.
        if(adsIndex.size==0&&adsImageName!=null&&adsImageName.length>0) {
            for (int i = 0; i < adsImageName.length; i++) {
                adsIndex.add(i);
            }
            if (oldIndex!=-1) {
                adsIndex.removeValue(oldIndex, true);
            }
        }
        if(adsIndex.size>0) {
            // Draws at random and removes the pick; for example, bag {0, 4, 7} may give 4, leaving
            // {0, 7} and oldIndex = 4.
            aindex=adsIndex.get(new Random().nextInt(adsIndex.size));
            oldIndex=aindex;
            adsIndex.removeValue(aindex,true);
        }
        // Returns 0 when nothing could be drawn.
        return aindex;
    }
}
