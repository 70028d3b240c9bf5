/*
 * An Image that, once F_AddClickListenner is called, sends each click to a MyGdxGame.Leaderboard
 * by calling F_OpenMoreAppStore with a stored package name. The constructors only pass their
 * arguments to Image. The listener reads the public leaderboard and package-name fields at click
 * time, so changing them later changes what a click sends.
 */
package com.pririvia.commons;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.pririvia.ladybugwars.MyGdxGame;

public class ADSImage extends Image{
	public int index = 0;
	public MyGdxGame.Leaderboard mLeaderboard;
	public String strPackageName = "";
	public ADSImage() {
		super();
	}

	public ADSImage(Texture texture) {
		super(texture);
	}

	public ADSImage(NinePatch patch) {
		super(patch);
	}

	public ADSImage(TextureRegion region) {
		super(region);
	}

	public ADSImage(Skin skin, String drawableName) {
		super(skin, drawableName);
	}

	public ADSImage(Drawable drawable) {
		super(drawable);
	}

	public ADSImage(Drawable drawable, Scaling scaling) {
		super(drawable, scaling);
	}

	public ADSImage(Drawable drawable, Scaling scaling, int align) {
		super(drawable, scaling, align);
	}
	
	/**
	 * Each call adds another listener, and every listener reads the same shared fields. After two
	 * calls, one click calls F_OpenMoreAppStore twice with the latest package name. A null
	 * leaderboard makes clicks do nothing.
	 */
	public void F_AddClickListenner(MyGdxGame.Leaderboard lb, String packageName){
		mLeaderboard = lb;
		strPackageName = packageName;
		addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if (mLeaderboard != null) {
						mLeaderboard.F_OpenMoreAppStore(strPackageName);
					}
				}
		});
	}
}
