/*
 * Shows a scrolling list of other apps, fetched as XML over HTTP, on a background that slides in,
 * and offers a try-again button when loading fails. show builds the group, slides it in, adds the
 * shared loading group and calls F_GetMoreApp. The HTTP listener hands the APP elements to
 * F_ShowMoreApp or calls F_LoadFail, and both post their UI work to the render thread with
 * Gdx.app.postRunnable. F_ShowMoreApp fills moreapp_item, and F_DownloadLogo then fetches the
 * logos one at a time. hide slides the group out and then F_Dispose releases the textures, font
 * and actors held in fields, after which the posted runnables return early because mGroup is null.
 */
package com.pririvia.commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.pririvia.ladybugwars.MyGdxGame;

public class ScreenMoreApp implements Screen {

	MyGdxGame mGame;
	Group mGroup;
	
	Image i_bg;
	
	MyImageButton mib_tryagain;
	Texture t_bg, t_tryagain, t_tryagain_touch, t_icon_bg, t_icon_download;
	Label l_error;
	BitmapFont bf;
	
	/**
	 * One entry per APP element, in the same order as the XML array; F_DownloadLogo walks it by
	 * index, and F_Dispose nulls it, which also stops the logo chain.
	 */
	MoreAppItem[] moreapp_item; 
	public ScreenMoreApp(MyGdxGame pMyGdxGame) {
		mGame = pMyGdxGame;
	}

	@Override
	public void render(float delta) {

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Records in the shared game options that this screen is now current.
		mGame.mGameOption.mScreenType = GameOption.ScreenType.MoreApp;
		// Releases the last visit's group if its slide-out has not ended yet.
		F_Dispose();
		
		mGroup = new Group();

		t_bg = new Texture(Gdx.files.internal("images/moreapp/moreapp_bg.jpg"));
		i_bg = new Image(t_bg);
		i_bg.setSize(MyGdxGame.cameraWidth, MyGdxGame.cameraHeight);
		mGroup.addActor(i_bg);
		
		// add begin show action
		if (mGame.mGameOption.isAnimationLeftToRight) {
			// The group starts 640 units to the left (or 641 to the right) and moveTo slides it to
			// the origin in 0.5 seconds.
			mGroup.setPosition(-640, 0);
		}
		else
		{
			mGroup.setPosition(641, 0);
		}
		mGroup.addAction(Actions.moveTo(0, 0, 0.5f));
		
		mGame.mStage.addActor(mGroup);

		// The shared loading group stays visible until F_ShowMoreApp or F_LoadFail removes it.
		mGroup.addActor(mGame.mGroupLoading);
		
		// The request is sent only after mGroup exists, so the posted callbacks find it non-null
		// and build their actors into it.
		F_GetMoreApp();
	}

	@Override
	public void hide() {
		// After F_Dispose, mGroup is null, so there is nothing to slide out.
		if (mGroup != null) {
			// add end hide action
			if (mGame.mGameOption.isAnimationLeftToRight) {
				// The group slides off to the right over 0.5 seconds and is disposed only at the
				// end, so it stays drawn while it moves.
				mGroup.addAction(Actions.sequence(Actions.moveTo(645, 0, 0.5f), Actions.run(new Runnable() {
		            @Override
		            public void run() {
		            	F_Dispose();
		            }
		        })));
			}
			else
			{
				// Mirror of the branch above: the group slides off to the left and is disposed
				// when the move ends.
				mGroup.addAction(Actions.sequence(Actions.moveTo(-645, 0, 0.5f), Actions.run(new Runnable() {
		            @Override
		            public void run() {
		            	F_Dispose();
		            }
		        })));
			}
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
	 * Each field is released and nulled only when it is set, so this method can run repeatedly:
	 * from show, from the end of hide's action, or from dispose. Textures and the font are
	 * disposed, and actors are removed from their parents.
	 */
	public void F_Dispose()
	{
		if (i_bg != null) {
			i_bg.remove();
			i_bg = null;
		}
		if (t_bg != null) {
			t_bg.dispose();
			t_bg = null;
		}
		
		if (mib_tryagain != null) {
			mib_tryagain.remove();
			mib_tryagain = null;
		}
		if (t_tryagain != null) {
			t_tryagain.dispose();
			t_tryagain = null;
		}
		if (t_tryagain_touch != null) {
			t_tryagain_touch.dispose();
			t_tryagain_touch = null;
		}
		if (l_error != null) {
			l_error.remove();
			l_error = null;
		}
		
		if (moreapp_item != null) {
			if (moreapp_item.length > 0) {
				for (int i = 0 ; i < moreapp_item.length ; i++) {
					// Each item gets its own try, so one item that throws does not stop the
					// release of the rest; the slot is nulled only when the release succeeds.
					try {
						moreapp_item[i].F_Dispose();
						moreapp_item[i].clear();
						moreapp_item[i].remove();
						moreapp_item[i] = null;
					}
					catch (Exception e) {
						Gdx.app.error("ScreenMoreApp->hide()->moreapp_item", e.getMessage());
					}
				}
			}
			// With the array null, F_DownloadLogo and any pending download callback find nothing
			// and stop.
			moreapp_item = null;
		}
		if (bf != null) {
			bf.dispose();
			bf = null;
		}
		
		if (t_icon_bg != null) {
			t_icon_bg.dispose();
			t_icon_bg = null;
		}
		if (t_icon_download != null) {
			t_icon_download.dispose();
			t_icon_download = null;
		}
		
		// The group is handled last; clear drops its remaining children and actions before it
		// leaves the stage.
		if (mGroup != null) {
			mGroup.clear();
			mGroup.remove();
			mGroup = null;
		}
	}
	
	/**
	 * This is called from the HTTP callback, so the work is posted to run on the render thread.
	 * Each APP element becomes a MoreAppItem, filled with defaults for any missing children. The
	 * items are stacked one per row in a table 590 units wide inside a scroll pane, and the logo
	 * downloads then start at index 0.
	 */
	public void F_ShowMoreApp(final Array<XmlReader.Element> array)
	{
		try {
			Gdx.app.postRunnable(new Runnable() { 
			    @Override
			    public void run() { 
					// A list that arrives after F_Dispose has no screen to show it on.
					if (mGroup == null) {
						return;
					}
					if (mGame.mGroupLoading != null) {
						mGame.mGroupLoading.remove();
					}
					
					if (l_error != null) {
						l_error.remove();
					}
					
					if (array != null) {
						if (array.size > 0) {
							moreapp_item = new MoreAppItem[array.size];
							
							Table mTable = new Table();
							mTable.setWidth(590);
							if (bf == null) {
								bf = mGame.mAssetManager.LoadFont("fonts/UVNBanhMi.TTF", 35);
							}
							String name, description, logo_link, link_down;
							XmlReader.Element mElement;
							for (int i = 0 ; i < array.size ; i++) {
							    // The defaults are reset on every pass, so a missing child gives
							    // "" or "Game" rather than the previous entry's value.
							    // getChildByName returns null for a missing child, and getText on
							    // that null throws, which is why each read has its own try.
							    name = "";
							    description = "Game";
							    logo_link = "";
							    link_down = "";
							    mElement = null;
							    try {
									mElement = array.get(i);
								}
								catch (Exception e) {
								}
								if (mElement != null) {
									try {
										// Only the name is trimmed; the other fields are used as
										// they are.
										name = mElement.getChildByName("NAME").getText().trim();
									}
									catch (Exception e) {
									}
									
									try {
										description = mElement.getChildByName("description").getText();
									}
									catch (Exception e) {
									}
									
									try {
										logo_link = mElement.getChildByName("logolink").getText();
									}
									catch (Exception e) {
									}

									try {
										link_down = mElement.getChildByName("linkdown").getText();
									}
									catch (Exception e) {
									}
								}
							    
								// The two icon textures are loaded once, on the first entry, and
								// shared by all items; F_Dispose disposes them.
								if (t_icon_bg == null) {
									t_icon_bg = new Texture(Gdx.files.internal("images/moreapp/moreapp_icon.png"));
								}
								if (t_icon_download == null) {
									t_icon_download = new Texture(Gdx.files.internal("images/moreapp/moreapp_button_download.png"));
								}
								MoreAppItem mai = new MoreAppItem(name, description, link_down, logo_link, bf, t_icon_bg, t_icon_download);
								// The linkdown text is what a click passes to F_OpenMoreAppStore;
								// an entry with no linkdown child passes "".
								mai.addListener(new AppClickListenner(link_down));
								moreapp_item[i] = mai;
								mTable.add(mai);
								mTable.row();
							}

							ScrollPane sp_moreapp = new ScrollPane(mTable);
							// The pane is as wide as the table (590) and 718 tall, placed at (38,
							// 116), so rows beyond that height scroll.
							sp_moreapp.setSize(mTable.getWidth(), 718);
							sp_moreapp.setPosition(38, 116);
				    		if (mGroup != null) {
				    			mGroup.addActor(sp_moreapp);
							}
							
							F_DownloadLogo(0);
						}
						else
						{
							F_LoadFail();
						}
					}
					else
					{
						F_LoadFail();
					}
			    }
			});
		}
		catch (Exception e) {
			F_LoadFail();
		}
	}
	
	/**
	 * Holds one item's link, so each row opens its own entry when clicked.
	 */
	public class AppClickListenner extends ClickListener 
	{
		String strPackage;
		public AppClickListenner(String pPackage)
		{
			strPackage = pPackage;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y) 
		{
			super.clicked(event, x, y);		
			mGame.mLeaderboard.F_OpenMoreAppStore(strPackage);
		}
	}
	
	// downloads the logos one after another, starting at index i
	public void F_DownloadLogo(final int i)
	{
		// The chain ends when the array has been disposed, when i runs past the end, or when a
		// slot or its logo_url is null; an empty logo_url skips ahead instead.
		if (moreapp_item != null) {
			if (moreapp_item.length > i) {
				if (moreapp_item[i] != null) {
					if (moreapp_item[i].logo_url != null) {
						if (!moreapp_item[i].logo_url.equals("")) {
							// The download runs on its own started thread, and F_DownloadFinish
							// checks everything again because the screen may have been disposed in
							// the meantime. Each finish starts the next download. With three
							// items, 0 leads to 1 and 1 leads to 2; at i = 2 the test 2 < 3 - 1
							// fails, so the chain stops.
							new ThreadDownloadImage(moreapp_item[i].logo_url)
							{
								@Override
								public void F_DownloadFinish(TextureRegion tr_image)
								{
									if (moreapp_item != null) {
										if (moreapp_item.length > i) {
											if (moreapp_item[i] != null) {
												moreapp_item[i].F_SetLogo(tr_image);
												if (i < moreapp_item.length - 1) {
													F_DownloadLogo(i+1);
												}
											}
										}
									}
								}
							}.start();
						}
						else
						{
							// An entry without a logo link is skipped so the later ones still get theirs.
							F_DownloadLogo(i+1);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Sends a GET request and routes each outcome. Only status 200 with a MOREAPP child that holds
	 * at least one APP goes to F_ShowMoreApp. Any other status, a parse error, a missing child, an
	 * empty list, a failure or a cancel goes to F_LoadFail. The try-again button calls this method
	 * again.
	 */
	public void F_GetMoreApp()
	{
		try {
			Net.HttpResponseListener httpResponseListener = 
				new Net.HttpResponseListener() {

					@Override
					public void handleHttpResponse(Net.HttpResponse httpResponse) {
						if (httpResponse.getStatus().getStatusCode() == 200) {
							try {
								String response = httpResponse.getResultAsString();

								XmlReader xmlReader = new XmlReader();
								XmlReader.Element mElement = xmlReader.parse(response);
								if (mElement != null) {
									try {
										// When MOREAPP is absent, getChildByName returns null, so
										// the chained call throws and the catch reports a failure.
										Array<XmlReader.Element> array = mElement.getChildByName("MOREAPP").getChildrenByName("APP");
										if (array != null) {
											if (array.size > 0) {
												F_ShowMoreApp(array);
											}
											else
											{
												F_LoadFail();
											}
										}
										else
										{
											F_LoadFail();
										}
									}
									catch (Exception e) 
									{
										F_LoadFail();
									}
								}
								else
								{
									F_LoadFail();
								}
							}
							catch (Exception e) {
								F_LoadFail();
							}
						}
						else
						{
							F_LoadFail();
						}
					}

					@Override
					public void failed(Throwable t) {
						F_LoadFail();
					}

					@Override
					public void cancelled() {
						F_LoadFail();
					}
					
				};

			Net.HttpRequest mHttpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
			mHttpRequest.setHeader("Content-Type", "application/xml;charset='UTF-8'");
			// The moreapp.url system property, if set, replaces the default address.
			mHttpRequest.setUrl(System.getProperty("moreapp.url", "https://moreapp.example/hsmoreapp?os=android&type=xml&id=com.pririvia.ladybugwars.android"));
			
			Gdx.net.sendHttpRequest (mHttpRequest, httpResponseListener);
		}
		catch (Exception e) {
			F_LoadFail();
		}
		
	}
	
	/**
	 * The UI work is posted to the render thread. The try-again button, its textures and the error
	 * label are built on the first failure and reused on later ones. A click on the button removes
	 * it, puts the loading group back and sends the request again.
	 */
	public void F_LoadFail()
	{
		try {
			Gdx.app.postRunnable(new Runnable() { 
			    @Override
			    public void run() {
					// A failure that arrives after F_Dispose has no screen to show it on.
					if (mGroup == null) {
						return;
					}
					if (bf == null) {
						bf = mGame.mAssetManager.LoadFont("fonts/UVNBanhMi.TTF", 35);
					}

					if (t_tryagain == null) {
						t_tryagain = new Texture(Gdx.files.internal("images/button_tryagain.png"));
					}
					if (t_tryagain_touch == null) {
						t_tryagain_touch = new Texture(Gdx.files.internal("images/button_tryagain_touch.png"));
					}
					if (mib_tryagain == null) {
						mib_tryagain = new MyImageButton(	
							new TextureRegionDrawable(new TextureRegion(t_tryagain_touch)),
							new TextureRegionDrawable(new TextureRegion(t_tryagain)));
						// Centres the button on the camera area: half the camera size minus half
						// the button size on each axis.
						mib_tryagain.setPosition(MyGdxGame.cameraWidth / 2.0f - mib_tryagain.getWidth() / 2, MyGdxGame.cameraHeight / 2.0f - mib_tryagain.getHeight() / 2);
						mib_tryagain.addListener(new ClickListener(){
								@Override
								public void clicked(InputEvent event, float x, float y) {
									super.clicked(event, x, y);

									if (mib_tryagain != null) {
										mib_tryagain.remove();
									}
									if (mGroup != null) {
										if (mGame.mGroupLoading != null) {
											mGroup.addActor(mGame.mGroupLoading);
										}
									}
									F_GetMoreApp();
								}
						});
					}
					
					if (l_error == null) {
						if (bf != null) {
							Label.LabelStyle ls = new Label.LabelStyle(bf, new Color(Color.WHITE));
							l_error = new Label("Can't load data. Try again please!", ls);
							if (mib_tryagain != null) {
								// The label is centred horizontally and sits 20 units above the
								// button's top edge; it is positioned only when the button exists.
								l_error.setPosition(MyGdxGame.cameraWidth / 2.0f - l_error.getWidth() / 2, mib_tryagain.getY() + mib_tryagain.getHeight() + 20);
							}
						}
					}
					
			    	// The loading group is removed before the button and label are added, so the
			    	// spinner and the error are not shown together.
			    	if (mGame.mGroupLoading != null) {
						mGame.mGroupLoading.remove();
					}
					if (mGroup != null) {
				    	if (mib_tryagain != null) {
							mGroup.addActor(mib_tryagain);
						}

				    	if (l_error != null) {
							mGroup.addActor(l_error);
						}
					}
			    }
			});    
		}
		catch (Exception e) {
			
		}
	}
}
