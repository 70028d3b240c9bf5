/*
 * An Image that holds movement paths, each a list of MyPosition points parsed from text by
 * F_AddPath. F_GetPath hands the paths out in a shuffled order that avoids repeating the last one.
 * Only the no-argument constructor creates the lists, but F_AddPath and F_GetPath recreate the
 * ones they need when null. remove() drops all paths before detaching, and F_GetPath then returns
 * null until a path is added again.
 */
package com.pririvia.commons;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.pririvia.ladybugwars.MyGdxGame;

import java.util.Random;

public class HoleImage extends Image {
	/**
	 * Multiplied on every setScale(float) call, so scaling compounds: setScale(2) twice makes it
	 * 400.
	 */
	float r = 100;
	Array<Array<MyPosition>> paths;
	Array<Integer> aPathIDS;
	/**
	 * Index of the path returned last, or -1 before the first call; the next refill leaves it out.
	 */
	int oldID = -1;
	public HoleImage() {
		paths = new Array<Array<MyPosition>>();
		aPathIDS = new Array<Integer>();
	}
	
	public HoleImage(Texture texture) {
		super(texture);
	}

	public HoleImage(NinePatch patch) {
		super(patch);
	}

	public HoleImage(TextureRegion region) {
		super(region);
	}

	
	public HoleImage(Skin skin, String drawableName) {
		super(skin, drawableName);
	}
	public HoleImage(Drawable drawable) {
		super(drawable);
	}
	public HoleImage(Drawable drawable, Scaling scaling) {
		super(drawable, scaling);
	}
	public HoleImage(Drawable drawable, Scaling scaling, int align) {
		super(drawable, scaling, align);
	}

	public void act(float delta) {
		super.act(delta);
	}

	public boolean remove(){
		if(paths != null){
			paths.clear();
			paths = null;
		}
		if(aPathIDS != null){
			aPathIDS.clear();
			aPathIDS = null;
		}
		return super.remove();
	}

	/**
	 * Parses x,y pairs separated by ';', allowing one trailing ';', and appends them as one new
	 * path. Each point is doubled and flipped on y: "10,20;30,40" gives (20, cameraHeight-40) and
	 * (60, cameraHeight-80). Pieces without exactly two comma parts are skipped, and non-numbers
	 * make Integer.valueOf throw NumberFormatException. Null or empty input still adds an empty
	 * path.
	 */
	public void F_AddPath(String strPath) {
		Array<MyPosition> al_path = new Array<MyPosition>();
		if (strPath != null && !strPath.equals("")) {
			String str = strPath;
			if ((str.charAt(str.length() - 1)) == ';') {
				str = str.substring(0, (str.length() - 1));
			}
			String[] paths = str.split(";");
			if (paths != null && paths.length > 0) {
				for (int i = 0; i < paths.length; i++) {
					String[] path = paths[i].split(",");
					if (path != null && path.length == 2) {
						MyPosition mp = new MyPosition(
								Integer.valueOf(path[0]) * 2, (int) MyGdxGame.cameraHeight - Integer.valueOf(path[1]) * 2);
						al_path.add(mp);
					}

				}
			} else {
				String[] path = str.split(",");
				if (path != null && path.length == 2) {
					MyPosition mp = new MyPosition(
							Integer.valueOf(path[0]) * 2, (int) MyGdxGame.cameraHeight - Integer.valueOf(path[1]) * 2);
					al_path.add(mp);
				}
			}
		}
		// This refers to the field again, because the String array of the same name is scoped to
		// the block above. The field is null after remove() and for the constructors that take
		// arguments.
		if (paths == null)
			paths = new Array<Array<MyPosition>>();
		paths.add(al_path);
	}

	/**
	 * Returns paths in random order without repeats until all are used, then refills without the
	 * last one returned. With three paths ending on 2, the refill is {0,1}. With one path, every
	 * call returns it.
	 */
	public Array<MyPosition> F_GetPath() {
		if (paths != null && paths.size > 0) {
			if (aPathIDS == null)
				aPathIDS = new Array<Integer>();
			if (aPathIDS.size == 0) {
				for (int i = 0; i < paths.size; i++) {
					if (oldID != i || paths.size == 1)
						aPathIDS.add(i);
				}
			}
			if (aPathIDS.size > 0) {
				int index = new Random().nextInt(aPathIDS.size);
				int id = aPathIDS.removeIndex(index);
				oldID = id;
				return paths.get(id);
			}
		}
		return null;
	}
	@Override
	public void setScale(float scaleXY) {
		super.setScale(scaleXY);
		r *= scaleXY;
	}


	public float getCenterX() {
		return getX() + getWidth()/2;
	}

	public float getCenterY() {
		return getY() + getHeight()/2;
	}

	public void setPositionCenter(float centerX, float centerY) {
		setPosition(centerX  - getWidth()/2, centerY - getHeight()/2);
	}
	
	
}
