/*
 * Group laying out one fixed 590 by 140 row: a background icon at the left, name and type labels
 * stacked beside it and a download icon at the right edge. The logo comes later through F_SetLogo,
 * which centres it on the background icon. F_Dispose detaches every child, clears the strings and
 * disposes the logo's texture, so that texture must belong to this item and must not be used
 * afterwards.
 */
package com.pririvia.commons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class MoreAppItem extends Group{
	public Image i_icon_bg, i_icon_logo, i_icon_download;
	public TextureRegion t_icon_logo;
	public String packagename;
	public String logo_url;
	public Label l_name, l_type;
	
	public MoreAppItem(String name, String type, String packagename, String logo_url, BitmapFont font, Texture t_icon_bg, Texture t_icon_download){
		setSize(590, 140);
		float padding_top_bottom = 20;
		this.packagename = packagename;
		this.logo_url = logo_url;
		
		i_icon_bg = new Image(t_icon_bg);
		i_icon_bg.setPosition(0, getHeight()/2 - i_icon_bg.getHeight()/2);
		addActor(i_icon_bg);
		
		Label.LabelStyle ls = new Label.LabelStyle(font, Color.WHITE);

		l_name = new Label(name, ls);
		l_name.setColor(0.12156863f,
				0.31764707f, 0.6784314f, 1);
		l_type = new Label(type, ls);
		l_type.setColor(Color.BLACK);
		// Inner height is 140 - 40 = 100, so the name is centred at 20 + 50 + 25 = 95 and the type
		// at 25 + 20 = 45, the middles of the upper and lower halves.
		l_name.setPosition(i_icon_bg.getWidth() + 5, (getHeight() - (2* padding_top_bottom))/2 + padding_top_bottom + (getHeight() - (2* padding_top_bottom))/4 - l_name.getHeight()/2);
		l_type.setPosition(i_icon_bg.getWidth() + 5, (getHeight() - (2* padding_top_bottom))/4 + padding_top_bottom - l_type.getHeight()/2);
		addActor(l_name);
		addActor(l_type);
		
		i_icon_download = new Image(t_icon_download);
		i_icon_download.setPosition(getWidth() - i_icon_download.getWidth(), getHeight()/2 - i_icon_download.getHeight()/2);
		addActor(i_icon_download);
		
		
		
	}
	
	public void F_SetLogo(TextureRegion tr){
		try {
			this.t_icon_logo = tr;
			i_icon_logo = new Image(t_icon_logo);
			i_icon_logo.setSize(100, 100);
			
			// Without a background icon the logo image is made but never added.
			if(i_icon_bg!=null){
				i_icon_logo.setPosition(i_icon_bg.getX() + i_icon_bg.getWidth()/2 - i_icon_logo.getWidth()/2, i_icon_bg.getY() + i_icon_bg.getHeight()/2 - i_icon_logo.getHeight()/2);
				addActor(i_icon_logo);
			}
		} catch (Exception e) {
		}
		
		
	}
	
	public void F_Dispose(){
		if(i_icon_bg!=null){
			i_icon_bg.remove();
			i_icon_bg = null;
		}
		
		if(i_icon_logo!=null){
			i_icon_logo.remove();
			i_icon_logo = null;
		}
		
		if(i_icon_download!=null){
			i_icon_download.remove();
			i_icon_download = null;
		}
		
		if(l_name != null){
			l_name.remove();
			l_name = null;
		}
		if(l_type != null){
			l_type.remove();
			l_type = null;
		}
		logo_url = null;
		packagename = null;
		// Disposes the whole texture behind the region, including any other regions that share it.
		if(t_icon_logo != null){
			if(t_icon_logo.getTexture()!=null)
				t_icon_logo.getTexture().dispose();
			t_icon_logo = null;
		}
	}
}
