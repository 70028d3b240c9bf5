package com.pririvia.ladybugwars.desktop;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.pririvia.ladybugwars.MyGdxGame;

import org.lwjgl.glfw.GLFW;

import java.net.InetAddress;

import javax.swing.JOptionPane;

/**
 * Starts the game in a desktop window. The Leaderboard methods are plain stand-ins for the phone's
 * platform side: the ad service (F_ShowInterstitial, F_SetAlignADS) and the app store
 * (F_OpenMoreAppStore) only log what they are asked, and the device id is this machine's host name.
 */
public class DesktopLauncher implements MyGdxGame.Leaderboard {

	public static void main(String[] args) {
		F_Run(new MyGdxGame(new DesktopLauncher()), F_Config());
	}

	/**
	 * The game's 640x960 world, scaled to a 480x720 window by its StretchViewport.
	 */
	public static Lwjgl3ApplicationConfiguration F_Config() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Ladybug Wars");
		config.setWindowedMode(480, 720);
		return config;
	}

	/**
	 * Runs the game until its window closes, with the phone's text dialog and back button.
	 */
	public static void F_Run(ApplicationListener game, Lwjgl3ApplicationConfiguration config) {
		new Lwjgl3Application(game, config) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DesktopInput(window);
			}
		};
	}

	@Override
	public void F_ShowInterstitial() {
		Gdx.app.log("Leaderboard", "F_ShowInterstitial");
	}

	@Override
	public void F_SetAlignADS(Boolean align) {
		Gdx.app.log("Leaderboard", "F_SetAlignADS " + align);
	}

	@Override
	public String F_GetDeviceID() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			return "desktop";
		}
	}

	@Override
	public void F_OpenMoreAppStore(String packagename) {
		Gdx.app.log("Leaderboard", "F_OpenMoreAppStore " + packagename);
	}

	/**
	 * The phone's parts that the desktop backend lacks: a text dialog and the back button (Escape).
	 */
	static class DesktopInput extends DefaultLwjgl3Input {
		DesktopInput(Lwjgl3Window window) {
			super(window);
		}

		@Override
		public void getTextInput(final TextInputListener listener, final String title, final String text, String hint, OnscreenKeyboardType type) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					final String answer = (String) JOptionPane.showInputDialog(null, title, title, JOptionPane.PLAIN_MESSAGE, null, null, text);
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							if (answer == null) listener.canceled();
							else listener.input(answer);
						}
					});
				}
			}).start();
		}

		@Override
		public int getGdxKeyCode(int lwjglKeyCode) {
			if (lwjglKeyCode == GLFW.GLFW_KEY_ESCAPE) return Input.Keys.BACK;
			return super.getGdxKeyCode(lwjglKeyCode);
		}
	}
}
