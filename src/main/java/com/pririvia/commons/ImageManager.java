/*
 * Loads the two play atlases ta_monter and ta_touch from MyAssetManager; F_Dispose disposes both
 * and nulls them, so repeat calls do nothing.
 */
package com.pririvia.commons;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class ImageManager {

	public TextureAtlas ta_monter, ta_touch;
	
	public ImageManager(MyAssetManager mAssetManager){
		ta_monter = mAssetManager.getTextureAtlas("images/play/monter.txt");
		ta_touch = mAssetManager.getTextureAtlas("images/play/touch.txt");
	}
	public void F_Dispose(){
		
		if(ta_touch != null){
			ta_touch.dispose();
			ta_touch = null;
		}
		if(ta_monter != null){
			ta_monter.dispose();
			ta_monter = null;
		}
	}

}
