/*
 * Scene2d actor for one tappable monster, whose type id sets its size, its looping frames from the
 * ta_monter atlas and the splash it leaves when tapped. F_MoveToPath turns a list of points into
 * one SequenceAction of turn-then-move steps timed by vantoc, so F_SetSpeed only matters if called
 * before it. The sequence ends by dropping the actor from the screen's a_monter list and from the
 * stage. Each act frame checks the vong actor picked from the last path point, shrinks the actor
 * while it is inside a hole, and chooses the frame that draw renders scaled and rotated about the
 * centre. Taps go through F_Clicked: id 10 costs a heart or shows a text, and other ids score and
 * fade out.
 */
package com.pririvia.commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;
import java.util.Random;

public class MonterActor extends Actor{
	/**
	 * Selects size in F_SetBound, frame count and splash names in F_AddHP; id 10 takes the
	 * separate branches in F_Clicked and act.
	 */
	public int id = 1;
	/**
	 * Seconds since the last F_StartAnimation or F_StopAnimation reset; totalTime of 0 means the
	 * loop has no end.
	 */
	float stateTime = 0;
	float totalTime = 0;
	Boolean isAnimation = false;
	TextureRegion tr_to_draw;
	/**
	 * Divisor that turns each path segment into a moveTo duration; 120 by default, scaled by
	 * F_SetSpeed.
	 */
	float vantoc = 120;
	Array<MyPosition> al_path;
	/**
	 * Stays true until the first act frame where the actor is inside no hole; after that the scale
	 * is fixed at 1.
	 */
	Boolean isStart = true;
	
	/**
	 * Set by F_MoveToPath when the last path point falls within half the width of one of the
	 * screen's four aa_vong actors; read in act.
	 */
	AnimationActor vong;
	TextureRegion tr_be;
	/**
	 * Seconds left to draw tr_be over the monster; counted down in act.
	 */
	float timeShowBee = 0;
	public Boolean isHelp = false;
	/**
	 * Lets vong.F_StartAnimation fire only once, on the first frame the actor comes in range.
	 */
	Boolean accept_vong_animate = true;
	ScreenPlay mScreenPlay;

	
	Animation<TextureRegion> mAnimation;
	
	public MonterActor(int id, float centerX, float centerY, ScreenPlay sp){
		mScreenPlay = sp;
		this.id = id;
		
		F_SetBound(id, centerX, centerY);
		
		// Region names are the id, "a" and a frame number, so id 12 loads "12a1" to "12a4"; at
		// 0.1s a frame the loop lasts 0.3s or 0.4s.
		int n = 3;
		if(id>9) n = 4;
		
		TextureRegion atr[] = new TextureRegion[n];
		for(int i = 1 ; i <=n; i++){
			atr[i - 1] = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(String.valueOf(id) + "a" + String.valueOf(i));
		}
		
		mAnimation = new Animation(0.1f, atr);
		mAnimation.setPlayMode(Animation.PlayMode.LOOP);
		
		addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				F_Clicked();
			}
			
		});
		
	}
	
	public void F_Clicked(){
		try {
			if(id == 10){ // bee
				if (mScreenPlay.mGame.mGameOption.getMusic()) {
					mScreenPlay.mGame.mAudioManager.playTouchWrongSound();
				}
				
				// A non-help hit takes a heart and overlays tr_be for 0.5 seconds.
				if(!isHelp){
					mScreenPlay.F_ShowHeart(mScreenPlay.mLevel.subHeart());
					F_HienDauDo(0.5f);
				}else{
					mScreenPlay.F_ShowTextFly2(new MyPosition((int)getCenterX(), (int)getCenterY()), "Don't hit me!");
				}
				
			}else{
				if(isHelp){
					mScreenPlay.F_Play();
				}
					
				
				// Moving to z-index 0 and disabling touch stop a second tap from scoring again
				// during the 2 second fade.
				setZIndex(0);
				setTouchable(Touchable.disabled);
				
				if (!mScreenPlay.mGame.mGameOption.getMusic()) {
					
				} else {
					mScreenPlay.mGame.mAudioManager.playTouchSound();
				}
				mScreenPlay.F_ShowScore(mScreenPlay.mLevel.addScore());
				// Leaves the screen's list at once, so the actor is no longer counted while it
				// fades.
				mScreenPlay.a_monter.removeValue(this, true);
				// Cancels the path sequence, so the actor stops where it was tapped and the
				// end-of-path runnable never runs.
				this.clearActions();
				F_AddHP(getCenterX(), getCenterY());
				F_StopAnimation();
				addAction(Actions.sequence(Actions.fadeOut(2f), Actions.removeActor()));
				
				mScreenPlay.F_ShowTextFly(new MyPosition((int)getCenterX(), (int)getCenterY()), "+" + String.valueOf(mScreenPlay.mLevel.getScoreUp()));
				
				// isHappy latches, so the happy sound plays at most once per level, and only after
				// a positive best score is beaten.
				if (!mScreenPlay.mLevel.isHappy && mScreenPlay.mGame.mGameOption.getMusic()
						
						&& mScreenPlay.mGame.mGameOption.getBestScore() > 0
						
						&& mScreenPlay.mGame.mGameOption.getBestScore() < mScreenPlay.mLevel.getScore()) {
					mScreenPlay.mLevel.isHappy = true;
					mScreenPlay.mGame.mAudioManager.playHappySound();
				}
				
			}
		} catch (Exception e) {
			
		}
		
	}
	
	/**
	 * For example v = 1.5 gives 180; paths already built keep their old durations.
	 */
	public void F_SetSpeed(float v){
		vantoc = 120 * v; 
	}
	
	public void F_MoveToPath(Array<MyPosition> paths){
		al_path = paths;
		// Null or empty paths leave the actor still, though al_path still takes the reference.
		if(al_path == null) return;
		if (al_path.size <= 0) {
			return;
		}
		
		SequenceAction sa = new SequenceAction();
		// Starting from the current centre makes the first segment's time cover the trip from
		// where the actor is now.
		MyPosition oldPosition = new MyPosition((int)getCenterX(), (int)getCenterY());
		
		for(int i =0; i<al_path.size; i++){
			// Only the last point is tested, only when all four vong actors exist, and the first
			// match in order 1 to 4 wins; with no match vong keeps its earlier value.
			if(i == al_path.size - 1){
				if(mScreenPlay.aa_vong1!=null && mScreenPlay.aa_vong2 != null && mScreenPlay.aa_vong3 != null && mScreenPlay.aa_vong4 != null){
					if(MyUntil.KhoanCachTuADenB(al_path.get(i).getX(), al_path.get(i).getY(), mScreenPlay.aa_vong1.getCenterX(), mScreenPlay.aa_vong1.getCenterY()) < mScreenPlay.aa_vong1.getWidth()/2){
						vong = mScreenPlay.aa_vong1;
					}else if(MyUntil.KhoanCachTuADenB(al_path.get(i).getX(), al_path.get(i).getY(), mScreenPlay.aa_vong2.getCenterX(), mScreenPlay.aa_vong2.getCenterY()) < mScreenPlay.aa_vong2.getWidth()/2){
						vong = mScreenPlay.aa_vong2;
					}else if(MyUntil.KhoanCachTuADenB(al_path.get(i).getX(), al_path.get(i).getY(), mScreenPlay.aa_vong3.getCenterX(), mScreenPlay.aa_vong3.getCenterY()) < mScreenPlay.aa_vong3.getWidth()/2){
						vong = mScreenPlay.aa_vong3;
					}else if(MyUntil.KhoanCachTuADenB(al_path.get(i).getX(), al_path.get(i).getY(), mScreenPlay.aa_vong4.getCenterX(), mScreenPlay.aa_vong4.getCenterY()) < mScreenPlay.aa_vong4.getWidth()/2){
						vong = mScreenPlay.aa_vong4;
					}
				}
				
			}
			
			// Duration is the KhoanCachTuADenB value between consecutive points over vantoc; at
			// the default 120 a value of 240 gives 2 seconds.
			float t = MyUntil.KhoanCachTuADenB(oldPosition.getX(), oldPosition.getY(), al_path.get(i).getX(), al_path.get(i).getY())/vantoc;
			oldPosition = al_path.get(i);
			
			// The turn runs before each move, so the actor faces the next point using its centre
			// at the start of that segment.
			RunnableSetRotation rsr = new RunnableSetRotation(this, al_path.get(i).getX(), al_path.get(i).getY());
			sa.addAction(Actions.run(rsr));
			
			// moveTo places the lower-left corner, so half the size is subtracted to land the
			// centre on the point.
			sa.addAction(Actions.moveTo(al_path.get(i).getX() - this.getWidth()/2, al_path.get(i).getY() - this.getHeight()/2, t));
			
		}
		// Runs only when the actor reaches the path end untapped; it leaves a_monter first, then
		// removeActor detaches it from the stage.
		sa.addAction(Actions.run(new Runnable() {
			
			@Override
			public void run() {
				try {
					if(mScreenPlay != null &&mScreenPlay.a_monter != null)
						mScreenPlay.a_monter.removeValue(MonterActor.this, true);
				} catch (Exception e) {
					
				}
				
			}
		}));
		sa.addAction(Actions.removeActor());
		addAction(sa);
	}
	
	/**
	 * Holds one target point, so each turn is worked out when its step is reached rather than when
	 * the sequence is built.
	 */
	public class RunnableSetRotation implements Runnable{
		float cx, cy;
		MonterActor _monter;
		public RunnableSetRotation(MonterActor monter, float centerX, float centerY){
			cx = centerX;
			cy = centerY;
			_monter = monter;
		}
		public void run() {
			if(_monter != null)
				_monter.F_setRotationToXY(cx, cy);
			
		}
		
	}
	
	public void act(float delta) {
		try {
			if(vong != null && mScreenPlay.isPlay){
				if(accept_vong_animate){
					// First stage: once within vong's half width plus half the actor's height,
					// start vong's animation a single time.
					if(MyUntil.KhoanCachTuADenB(getCenterX(), getCenterY(), vong.getCenterX(), vong.getCenterY()) < vong.getWidth()/2 + getHeight()/2){
						accept_vong_animate = false;
						vong.F_StartAnimation();
					}
				}else if(id != 10 && MyUntil.KhoanCachTuADenB(getCenterX(), getCenterY(), vong.getCenterX(), vong.getCenterY()) < vong.getWidth()/2 - getHeight()/4){
					vong = null;
					setTouchable(Touchable.disabled);
					mScreenPlay.F_ShowHeart(mScreenPlay.mLevel.subHeart());
					if (mScreenPlay.mGame.mGameOption.getMusic()) {
						mScreenPlay.mGame.mAudioManager.playSubHeartSound();
					}
				}
			}
		} catch (Exception e) {
		}
		
		
		try {
			float scale = 1;
			// Inside the first hole whose r exceeds the measure, scale is s / r, so 30 against r
			// 60 gives 0.5; outside every hole, or with no holes, scale 1 ends this phase.
			if(isStart){
				if(mScreenPlay != null && mScreenPlay.a_holes != null && mScreenPlay.a_holes.size > 0){
					for(HoleImage hole : mScreenPlay.a_holes){
						float s = MyUntil.KhoanCachTuADenB(getCenterX(), getCenterY(), hole.getCenterX() , hole.getCenterY());
						if(s < hole.r){
							scale =  s / hole.r;
							break;
						}
					}
				}
				if(scale == 1){
					isStart = false;
				}
			}
			setScale(scale);
			
			if(mAnimation != null && mAnimation.getKeyFrames() != null && mAnimation.getKeyFrames().length > 0){
				// Advances by Gdx.graphics.getDeltaTime() rather than the delta argument.
				stateTime += Gdx.graphics.getDeltaTime();         
				if(isAnimation){
					// After a set totalTime passes the actor holds frame 0; when not animating it
					// always shows frame 0.
					if(totalTime != 0 && stateTime > totalTime)
						tr_to_draw = mAnimation.getKeyFrames()[0];
					else{
						tr_to_draw = mAnimation.getKeyFrame(stateTime);
					}
				}else{
					tr_to_draw = mAnimation.getKeyFrames()[0];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if(timeShowBee>0){
				timeShowBee -= delta;
			}
		} catch (Exception e) {
			
		}
		
		super.act(delta);
	}
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if(tr_to_draw != null){
			batch.setColor(1, 1, 1, getColor().a);
			// The region is centred on the actor with its origin at its own centre, so scale and
			// rotation pivot there; alpha follows the actor colour, which the fadeOut in F_Clicked
			// lowers.
			batch.draw(tr_to_draw, getCenterX() - tr_to_draw.getRegionWidth()/2, getCenterY() - tr_to_draw.getRegionHeight()/2, tr_to_draw.getRegionWidth()/2, tr_to_draw.getRegionHeight()/2, tr_to_draw.getRegionWidth(), tr_to_draw.getRegionHeight(),   getScaleX(), getScaleY(), getRotation());
		}
		// The tr_be overlay is drawn on top with the same transform while its timer lasts.
		if(timeShowBee>0 && tr_be!=null){
			batch.draw(tr_be, getCenterX() - tr_be.getRegionWidth()/2, getCenterY() - tr_be.getRegionHeight()/2, tr_be.getRegionWidth()/2, tr_be.getRegionHeight()/2, tr_be.getRegionWidth(), tr_be.getRegionHeight(),   getScaleX(), getScaleY(), getRotation());
		}
		
	}
	
	/**
	 * Loads the "daudo" region and shows it for the given seconds; if any link to the atlas is
	 * null nothing changes.
	 */
	public void F_HienDauDo(float time){
		if(mScreenPlay!=null && mScreenPlay.mGame != null && mScreenPlay.mGame.mImageManager !=null && mScreenPlay.mGame.mImageManager.ta_monter != null){
			tr_be = mScreenPlay.mGame.mImageManager.ta_monter.findRegion("daudo");
			timeShowBee = time;
		}
	}
	
	public float getCenterX(){
		return getX() + getWidth()/2;
	}
	
	public float getCenterY(){
		return getY() + getHeight()/2;
	}
	
	public void F_StartAnimation(){
		stateTime = 0;
		isAnimation = true;
	}
	
	/**
	 * Unlike the no-argument form, this also resets totalTime, so the animation stops after that
	 * many seconds.
	 */
	public void F_StartAnimation(float seconds){
		totalTime = seconds;
		stateTime = 0;
		isAnimation = true;
	}
	
	public void F_StopAnimation(){
		stateTime = 0;
		isAnimation = false;
	}
	
	public void F_SetTotalTime(float seconds){
		totalTime = seconds;
	}
	
	
	/**
	 * Picks a random region from the id's name list (ids 8 to 15 reuse earlier lists), centres it
	 * on the given point with touch disabled, waits 2s, fades over 1s and removes it; it lives in
	 * gBackground, not in this actor.
	 */
	private void F_AddHP(float centerX, float centerY){
		TextureRegion tr;
		switch (id) {
		case 1:
			String name [] = {"blueblood1","blueblood2", "bluetouch"};
			tr = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(name[new Random().nextInt(3)]);
			break;
		case 2:
			String name_2 [] = {"cyanblood1", "cyantouch"};
			tr = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(name_2[new Random().nextInt(2)]);
			break;
		case 3:
			String name_3 [] = {"greenblood1", "greenblood2", "greentouch"};
			tr = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(name_3[new Random().nextInt(3)]);
			break;
		case 4:
			String name_4 [] = {"orangeblood1", "orangetouch"};
			tr = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(name_4[new Random().nextInt(2)]);
			break;
		case 5:
			String name_5 [] = {"pinkblood1", "pinktouch"};
			tr = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(name_5[new Random().nextInt(2)]);
			break;
		case 6:
			String name_6 [] = {"redblood1", "redblood2", "redtouch"};
			tr = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(name_6[new Random().nextInt(3)]);
			break;
		case 7:
			String name_7 [] = {"yellowblood1", "yellowblood2", "yellowtouch"};
			tr = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(name_7[new Random().nextInt(3)]);
			break;
			
		case 8:
			String name_8 [] = {"blueblood1","blueblood2", "bluetouch"};
			tr = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(name_8[new Random().nextInt(3)]);
			break;
		case 9:
			String name_9 [] = {"cyanblood1", "cyantouch"};
			tr = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(name_9[new Random().nextInt(2)]);
			break;
		case 10:
			String name_10 [] = {"orangeblood1", "orangetouch"};
			tr = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(name_10[new Random().nextInt(2)]);
			break;
		case 11:
			String name_11 [] = {"greenblood1", "greenblood2", "greentouch"};
			tr = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(name_11[new Random().nextInt(3)]);
			break;
		case 12:
			String name_12 [] = {"yellowblood1", "yellowblood2", "yellowtouch"};
			tr = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(name_12[new Random().nextInt(3)]);
			break;
		case 13:
			String name_13 [] = {"redblood1", "redblood2", "redtouch"};
			tr = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(name_13[new Random().nextInt(3)]);
			break;
		case 14:
			String name_14 [] = {"redblood1", "redblood2", "redtouch"};
			tr = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(name_14[new Random().nextInt(3)]);
			break;
		case 15:
			String name_15 [] = {"yellowblood1", "yellowblood2", "yellowtouch"};
			tr = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(name_15[new Random().nextInt(3)]);
			break;

		default:
			String name_default [] = {"pinkblood1", "pinktouch"};
			tr = mScreenPlay.mGame.mImageManager.ta_monter.findRegion(name_default[new Random().nextInt(2)]);
			break;
		}
		
		Image i_mau = new Image(tr);
		i_mau.setTouchable(Touchable.disabled);
		i_mau.setPosition(centerX - i_mau.getWidth()/2, centerY - i_mau.getHeight()/2);
		
		i_mau.addAction(Actions.sequence(Actions.delay(2f), Actions.alpha(0, 1f), Actions.removeActor()));
		
		
		mScreenPlay.gBackground.addActor(i_mau);
		
		
	}
	
	/**
	 * Falls back to 117 by 130 for unknown ids; bounds are centred on the given point and the
	 * origin on the centre so rotation turns the actor in place.
	 */
	private void F_SetBound(int id, float centerX, float centerY){
		float 	width = 100,
				height = 100;
		switch (id) {
		case 1:
			width = 100;
			height = 109;
			
			break;
		case 2:
			width = 100;
			height = 109;
			
			break;
		case 3:
			width = 100;
			height = 109;
			
			break;
		case 4:
			width = 100;
			height = 108;
			
			break;
		case 5:
			width = 101;
			height = 103;
			
			break;
		case 6:
			width = 100;
			height = 109;
			
			break;
		case 7:
			width = 100;
			height = 109;
			
			break;

		case 8:
			width = 93;
			height = 121;
			
			break;
		case 9:
			width = 117;
			height = 130;
			
			break;
		case 10:
			width = 95;
			height = 102;
			
			break;
		case 11:
			width = 93;
			height = 121;
			
			break;
		case 12:
			width = 93;
			height = 121;
			
			break;
		case 13:
			width = 117;
			height = 130;
			
			break;
		case 14:
			width = 93;
			height = 121;
			
			break;
		case 15:
			width = 117;
			height = 130;
			
			break;
		default:
			width = 117;
			height = 130;
			break;
		}
		setWidth(width);
		setHeight(height);
		setBounds(centerX - width/2, centerY - height/2, width, height);
		setOrigin(width/2, height/2);
	}
	
	public void F_setRotationToXY(float toX, float toY) {
		  try {
		   float xOffset = getCenterX();
		   float yOffset = getCenterY();
		   //Calculate the rotation with ATAN2 (a value between -180 and 180 degrees)
		   //and set it on the object:
		   float angle = (float) (Math.ceil(Math.atan2(toY - yOffset, toX - xOffset) * 180.0 / Math.PI )+270);
		   setRotation(angle);
		  } catch (Exception e) {
		  }
		  
		}
}
