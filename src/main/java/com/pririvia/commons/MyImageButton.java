/*
 * Extends ImageButton with helpers that place the button by its centre and put its transform
 * origin at its centre. Both helpers read the current width and height, so they must run after the
 * button has its final size.
 */
package com.pririvia.commons;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class MyImageButton extends ImageButton{
	public MyImageButton (Drawable imageUp, Drawable imageDown,
			Drawable imageChecked) {
		super(imageUp,imageDown,imageChecked);
	}
	
	public MyImageButton (Drawable imageUp, Drawable imageDown) {
		super(imageUp,imageDown);
	}
	
	public MyImageButton (Drawable imageUp) {
		super(imageUp);
	}

	public MyImageButton (ImageButtonStyle style) {
		super(style);
	}

	public MyImageButton (Skin skin) {
		super(skin);
	}

	public MyImageButton (Skin skin, String styleName) {
		super(skin,styleName);
	}
	
	/**
	 * For example, a 100 by 60 button centred at (320, 400) gets its corner at (270, 370).
	 */
	public void setPositionCenter(float center_x, float center_y){
		setPosition(center_x-this.getWidth()/2,center_y-this.getHeight()/2);
	}
	
	public void setOriginCenter(){
		this.setOrigin(this.getWidth()/2, this.getHeight()/2);
	}
}
