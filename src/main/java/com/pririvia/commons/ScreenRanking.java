/*
 * Shows a ranking screen that slides in with the player's own best-score row, then fetches the
 * server ranking over HTTP and lists it, or offers a retry when loading fails. show builds the
 * actor group, adds the shared loading group, slides in and calls F_GetRanking. The network
 * listener runs off the render thread, so it hands results to F_ShowRanking and F_LoadFail through
 * Gdx.app.postRunnable. hide slides the group out and then calls F_Dispose, which releases every
 * texture, font and actor the other methods create.
 */
package com.pririvia.commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.pririvia.ladybugwars.MyGdxGame;

import java.util.HashMap;

public class ScreenRanking implements Screen {

	MyGdxGame mGame;
	Group mGroup;
	Image i_bg;
	Texture t_bg;
	MyImageButton mib_tryagain;
	Texture t_tryagain;
	Texture t_tryagain_touch;
	Label l_error;
	/**
	 * Loaded in show and disposed in F_Dispose; the render-thread callbacks treat null here as a
	 * screen with no font to draw with.
	 */
	BitmapFont bf;

	public ScreenRanking(MyGdxGame game) {
		this.mGame = game;
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// Records in the shared options which screen is now active.
		mGame.mGameOption.mScreenType = GameOption.ScreenType.Ranking;
		// Releases the last visit's group if its slide-out has not ended yet.
		F_Dispose();
		
		mGroup = new Group();
		
		t_bg = new Texture(Gdx.files.internal("images/ranking/ranking_bg.jpg"));
		i_bg = new Image(t_bg);
		i_bg.setSize(MyGdxGame.cameraWidth, MyGdxGame.cameraHeight);
		mGroup.addActor(i_bg);
		
		bf = mGame.mAssetManager.LoadFont("fonts/UVNBanhMi.TTF", 35);
		Label.LabelStyle ls = new Label.LabelStyle(bf, new Color(1.0f, 0.9490196f, 0, 1.0f));
		
		Table mTable = new Table();
		mTable.setSize(424, 50);
		
		mTable.columnDefaults(0).width(286f);
		mTable.columnDefaults(1).width(138f);
		
		// A null or empty user name shows the fixed text "Best score" next to the best score
		// instead.
		String name = mGame.mGameOption.getUserName();
		if (name == null || name.equals(""))
			name = "Best score";
		
		Label l_name = new Label(name, ls);
		l_name.setWidth(286);
		l_name.setAlignment(Align.left);
		Label l_score = new Label(String.valueOf(mGame.mGameOption.getBestScore()), ls);
		l_score.setWidth(138);
		l_score.setAlignment(Align.center);
		
		mTable.add(l_name).align(Align.left).height(50);
		mTable.add(l_score).align(Align.center).height(50);
		mTable.row();
		
		mTable.setPosition(120, 170);
		mGroup.addActor(mTable);
				
		// The shared loading group stays on screen until F_ShowRanking or F_LoadFail removes it.
		mGroup.addActor(mGame.mGroupLoading);
		
		// Starts the group one screen width off to the left (-640) or right (641), and the moveTo
		// brings it to the origin over 0.5 seconds.
		if (mGame.mGameOption.isAnimationLeftToRight)
			mGroup.setPosition(-640, 0);
		else
			mGroup.setPosition(641, 0);
		mGroup.addAction(Actions.moveTo(0, 0, 0.5f));
		
		mGame.mStage.addActor(mGroup);
		
		F_GetRanking();
				
	}
	
	@Override
	public void hide() {
		if (mGroup != null)
		{
			// The slide-out moves 645 units in the direction of travel, and F_Dispose runs only
			// after the 0.5-second move ends.
			if (mGame.mGameOption.isAnimationLeftToRight)
				mGroup.addAction(Actions.sequence(Actions.moveTo(645, 0, 0.5f), Actions.run(new Runnable(){public void run(){F_Dispose();}})));			
			else
				mGroup.addAction(Actions.sequence(Actions.moveTo(-645, 0, 0.5f), Actions.run(new Runnable(){public void run(){F_Dispose();}})));
		}
	}
	
	/**
	 * Removes actors and disposes textures and the font, then nulls each field, so a second call
	 * skips anything already released.
	 */
	public void F_Dispose() {
		if (i_bg != null)
		{
			i_bg.remove();
			i_bg = null;
		}
		if (t_bg != null)
		{
			t_bg.dispose();
			t_bg = null;
		}

		if (mib_tryagain != null)
		{
			mib_tryagain.remove();
			mib_tryagain = null;
		}
		if (t_tryagain != null)
		{
			t_tryagain.dispose();
			t_tryagain = null;
		}
		if (t_tryagain_touch != null)
		{
			t_tryagain_touch.dispose();
			t_tryagain_touch = null;
		}
		
		if (l_error != null)
		{
			l_error.remove();
			l_error = null;
		}
		
		if (bf != null)
		{
			bf.dispose();
			bf = null;
		}
		
		if (mGroup != null)
		{
			// clear also detaches the shared loading group if it is still a child, so that group
			// is not left inside a removed group.
			mGroup.clear();
			mGroup.remove();
			mGroup = null;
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
	 * Runs on the render thread. A null or empty list, or a font already disposed, falls through to
	 * the retry view instead of drawing rows.
	 */
	public void F_ShowRanking(Array<XmlReader.Element> array) {
		if (mGame.mGroupLoading != null)
			mGame.mGroupLoading.remove();
		if (l_error != null)
			l_error.remove();
		
		// The whole list is drawn into one table with a 50-unit row per element.
		if (array != null && array.size > 0 && bf != null)
		{
			Table mTable = new Table();
			mTable.setSize(424, 500);
			
			mTable.columnDefaults(0).width(286f);
			mTable.columnDefaults(1).width(138f);
			
			Label.LabelStyle ls = new Label.LabelStyle(bf, new Color(Color.WHITE));
						
			for (int i = 0; i < array.size; i++)
			{
				XmlReader.Element eRow = array.get(i);
				String name = "";
				String score = "0";
				// A missing NAME or SCORE child makes the chained call throw; the catch keeps the
				// row's defaults of an empty name or "0".
				try {
					name = eRow.getChildByName("NAME").getText().trim();
					// Names over 14 characters keep their first 13 and gain "...", so a
					// 20-character name is shown as 16 characters.
					if (name.length() > 14) {
						name = name.substring(0, 13) + "...";
					}
				} catch (Exception e) {}
				try {
					score = eRow.getChildByName("SCORE").getText();
				} catch (Exception e) {}
				
				Label l_name = new Label(name, ls);
				l_name.setWidth(286);
				l_name.setAlignment(Align.left);
				Label l_score = new Label(score, ls);
				l_score.setWidth(138);
				l_score.setAlignment(Align.center);
				
				mTable.add(l_name).align(Align.left).height(50);
				mTable.add(l_score).align(Align.center).height(50);
				
				mTable.row();
			}
			// The 424 by 500 pane sits at y 220, just above the best-score row that show placed at
			// y 170.
			ScrollPane sp_ranking = new ScrollPane(mTable);
			sp_ranking.setSize(424, 500);
			sp_ranking.setPosition(120, 220);
			
			// mGroup is null once F_Dispose has run, and the pane is then built but not shown.
			if (mGroup != null)
				mGroup.addActor(sp_ranking);
		}
		else
		{
			F_LoadFail();
		}
	}
	
	/**
	 * Called from show and from the retry button; every error path, including an exception while
	 * building the request, ends in F_LoadFail.
	 */
	public void F_GetRanking() {
		try {
			final String DeviceID = mGame.mLeaderboard.F_GetDeviceID();
			final String UserName = mGame.mGameOption.getUserName();
			final int score = mGame.mGameOption.getBestScore();
			Net.HttpResponseListener httpResponseListener = new Net.HttpResponseListener() {
			    public void handleHttpResponse(Net.HttpResponse httpResponse) {
			    	// Only status 200 is parsed, as an XML root whose RANKING child holds ROW
			    	// elements; any other status fails.
			    	if (httpResponse.getStatus().getStatusCode() == 200) {
				        try {
			            	String str = httpResponse.getResultAsString();
			        		XmlReader reader = new XmlReader();
			        		XmlReader.Element element = reader.parse(str);
			        		try {
			        			XmlReader.Element eRanking = element.getChildByName("RANKING");
			        			try {
			        				Array<XmlReader.Element> array_ranking = eRanking.getChildrenByName("ROW");
			        				// The listener does not run on the render thread, so the rows
			        				// are posted there before any actor is touched.
			        				if (array_ranking != null && array_ranking.size > 0)
			        					Gdx.app.postRunnable(new Runnable() { public void run() { F_ShowRanking(array_ranking); } });
			        				else
			        					F_LoadFail();
			        			} catch (Exception e) {	F_LoadFail(); }
			        		} catch (Exception e) {	F_LoadFail(); }
				        }
			        	catch (Exception e) { F_LoadFail(); }
			    	} else
			    		F_LoadFail();
			    }
			    public void failed(Throwable t) { F_LoadFail(); }
			    public void cancelled(){ F_LoadFail(); }
			};
			
			Net.HttpRequest mHttpRequest = new Net.HttpRequest ( Net.HttpMethods.GET ) ;
			mHttpRequest.setHeader("Content-Type", "application/xml;charset='UTF-8'");
			// The system property ranking.url, when set, replaces the default service address.
			mHttpRequest.setUrl(System.getProperty("ranking.url", "http://www.gamestudio.example/mobile/webservices/mainservice.php"));
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("app", "YOUR_APP_ID");
			parameters.put("action", "getranking");
			parameters.put("deviceid", DeviceID);
			parameters.put("name", UserName);
			parameters.put("score", String.valueOf(score));
			// The parameters are encoded as one form string and sent as the request body of the
			// GET.
			String strContent = HttpParametersUtils.convertHttpParameters(parameters);
			mHttpRequest.setContent(strContent);
			
			Gdx.net.sendHttpRequest(mHttpRequest, httpResponseListener);
		} catch (Exception e) { F_LoadFail(); }
	}

	/**
	 * May be called from any thread; all actor and texture work is posted to the render thread.
	 */
	public void F_LoadFail() {
		try {
			Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					// A failure that arrives after F_Dispose has no screen to show it on.
					if (mGroup == null)
						return;
					// The font may never have loaded.
					if (bf == null)
						bf = mGame.mAssetManager.LoadFont("fonts/UVNBanhMi.TTF", 35);
					
					// The textures, button and label are made only on the first failure and reused
					// on later ones.
					if (t_tryagain == null)
					{
						t_tryagain = new Texture(Gdx.files.internal("images/button_tryagain.png"));
					}
					if (t_tryagain_touch == null)
					{
						t_tryagain_touch = new Texture(Gdx.files.internal("images/button_tryagain_touch.png"));
					}
					if (mib_tryagain == null)
					{
						mib_tryagain = new MyImageButton (new TextureRegionDrawable(new TextureRegion(t_tryagain_touch)),
								new TextureRegionDrawable(new TextureRegion(t_tryagain)));
						
						// Centres the button on the camera area.
						mib_tryagain.setPosition(MyGdxGame.cameraWidth/2.0f - mib_tryagain.getWidth()/2, MyGdxGame.cameraHeight/2.0f - mib_tryagain.getHeight()/2);
						mib_tryagain.addListener(new ClickListener() {
							@Override
					    	public void clicked(InputEvent event, float x, float y) {
								super.clicked(event, x, y);
								
								// A retry hides the button, shows the loading group again and
								// resends the request; the error label stays until F_ShowRanking
								// removes it or F_LoadFail adds it again.
								if (mib_tryagain != null)
									mib_tryagain.remove();
								if (mGroup != null && mGame.mGroupLoading != null)
									mGroup.addActor(mGame.mGroupLoading);
								
								F_GetRanking();
							}
					    });
					}
					// Without a font no label is made, and only the button is shown.
					if (l_error == null && bf != null)
					{
						Label.LabelStyle ls = new Label.LabelStyle(bf, new Color(Color.WHITE));
						l_error = new Label("Can't load data. Try again please!", ls);
						// The label is centred horizontally and placed 20 units above the top of
						// the button.
						if (mib_tryagain != null)
							l_error.setPosition(MyGdxGame.cameraWidth/2.0f - l_error.getWidth()/2, mib_tryagain.getY() + mib_tryagain.getHeight() + 20);						
					}
					
					if (mGame.mGroupLoading != null)
						mGame.mGroupLoading.remove();
					
					if (mGroup != null)
					{
						if (mib_tryagain != null)
							mGroup.addActor(mib_tryagain);
						if (l_error != null)
							mGroup.addActor(l_error);
					}
				}
			});
			
		} catch (Exception e) {}
	}

}
