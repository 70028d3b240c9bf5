/*
 * Wraps a libGDX AssetManager so the game can queue, load, fetch and free its atlases, textures,
 * sounds and music by path. F_Load only queues the files; repeated F_Update calls then load them a
 * slice at a time until one returns true, and only after that may the typed getters fetch
 * anything, using the same path strings. F_Dispose frees everything the manager loaded and nulls
 * it, so F_Update returns false from then on. LoadFont builds a font outside the manager, so the
 * caller owns it and must dispose it.
 */
package com.pririvia.commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class MyAssetManager {
	AssetManager am;

	public MyAssetManager(){
		am=new AssetManager ();	
	}

	/**
	 * Nothing queued here can be fetched until F_Update has reported that loading is complete.
	 */
	public void F_Load(){
		am.load("images/play/monter.txt",TextureAtlas.class);
		am.load("images/play/touch.txt",TextureAtlas.class);

		am.load("sounds/nhacnen.mp3", Music.class);
		am.load("sounds/touch.mp3", Sound.class);
		am.load("sounds/chonsai.mp3", Sound.class);
		am.load("sounds/gameover.mp3", Sound.class);
		am.load("sounds/subheart.mp3", Sound.class);
		am.load("sounds/levelup.mp3", Sound.class);
		am.load("sounds/click.mp3", Sound.class);
		am.load("sounds/happy.mp3", Sound.class);

		am.load("images/ladybugwars_play_bg.jpg",Texture.class);
		am.load("images/play/laydybugwars_play_bordertop.png",Texture.class);
		am.load("images/play/ladybugwars_play_borderbottom.png",Texture.class);
		am.load("images/play/vong1.png",Texture.class);
		am.load("images/play/vong2.png",Texture.class);
		am.load("images/play/hole.png",Texture.class);

		am.load("images/play/levelup1.png",Texture.class);
		am.load("images/play/levelup2.png",Texture.class);
	}

	/**
	 * Loads part of the queue on each call and returns true once all queued assets are ready;
	 * returns false after F_Dispose has run.
	 */
	public Boolean F_Update(){
		if(am!=null) return am.update();
		return false;
	}

	public AssetManager getAssetManager() {
		return am;
	}

	/**
	 * The name must match a path passed to F_Load exactly, because AssetManager.get throws for an
	 * asset that is not loaded.
	 */
	public Texture getTexture(String name){
		return am.get(name,Texture.class);
	}

	public TextureAtlas getTextureAtlas(String name){
		return am.get(name,TextureAtlas.class);
	}

	public Sound getSound(String name){
		return am.get(name,Sound.class);
	}

	public Music getMusic(String name){
		return am.get(name,Music.class);
	}

	public BitmapFont getBitmapFont(String name){
		return am.get(name,BitmapFont.class);
	}

	/**
	 * Frees every asset the manager loaded and nulls it, so a second call does nothing.
	 */
	public void F_Dispose() {
		if(am!=null){
			am.dispose();
			am=null;
		}
	}

	/**
	 * Builds glyphs only for the characters listed below, at the given pixel size, so any other
	 * character has no glyph in the font.
	 */
	public BitmapFont LoadFont(String strFont,int size){
		FreeTypeFontGenerator generator=new FreeTypeFontGenerator(Gdx.files.internal(strFont));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter=new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size=size;
		// Covers ASCII letters, digits and punctuation, plus the Vietnamese accented letters in
		// both upper and lower case.
		parameter.characters="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890\"!`?'.,;:()[]{}<>|/@\\^$-%+=#_&~*"+"ÀÁẠẢÃĂẰẮẲẴẶÂẦẤẨẪẬÈÉẺẸẼÊỀẾỂỄỆÌÍỈĨỊĐÒÓỎÕỌÔỒỐỔỖỘƠỜỚỞỠỢÙÚỦŨỤƯỪỨỬỮỰỲÝỶỸỴàáạảãăằắẳẵặâầấẩẫậèéẻẽẹêềếểễệìíỉĩịđòóỏõọôồốổỗộơờớởỡợùúủũụưừứửữựỳýỷỹỵ";
		BitmapFont bf=generator.generateFont(parameter);
		//dispose after create the font
		generator.dispose();
		return bf;
	}
}
