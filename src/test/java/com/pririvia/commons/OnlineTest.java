/*
 * Exercises the name dialog, the ranking and the app list against a local HTTP server run as a
 * child Java process. The game reaches it through the ranking.url and moreapp.url system
 * properties that pointGameAt sets. The tests run in @Order on one game started once, and each
 * ends on the menu for the next; the name stored by the first test is the own row that the later
 * ones expect.
 */
package com.pririvia.commons;

import static com.pririvia.commons.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The name dialog, the ranking and the more apps, against the stand-in server of stubs/. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class OnlineTest {

	/**
	 * Every server process started here is destroyed after all tests; test 3 adds a second one.
	 */
	static final List<Process> servers = new ArrayList<Process>();
	static int port;

	/**
	 * Port 0 lets the system pick a free port. The socket is closed at once, so the port refuses
	 * connections until something binds it, which tests 3 and 6 use as a server that is down.
	 */
	static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	static void startServer(int port) throws Exception {
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"stubs/StandInServer.java", String.valueOf(port)).redirectErrorStream(true).start();
		servers.add(p);
		// Blocks until the process writes its first output line or closes its output, so the game
		// is not pointed at it before then.
		new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
	}

	/**
	 * Test 3 changes these while the game runs and gets a failure, so the game reads them on each
	 * request and needs no restart.
	 */
	static void pointGameAt(int port) {
		String base = "http://127.0.0.1:" + port;
		System.setProperty("ranking.url", base + "/mobile/webservices/mainservice.php");
		System.setProperty("moreapp.url", base + "/hsmoreapp?os=android&type=xml&id=com.pririvia.ladybugwars.android");
	}

	/** Another player's request, as the game sends it. */
	static void otherPlayer(String device, String name, int score) throws Exception {
		// Opening and closing the stream sends the GET, so the server already holds this player
		// when the game asks; spaces in the name become + as in a form query.
		new URL("http://127.0.0.1:" + port + "/mobile/webservices/mainservice.php?app=x&action=getranking&deviceid="
				+ device + "&name=" + name.replace(" ", "+") + "&score=" + score).openStream().close();
	}

	@BeforeAll
	static void startServerAndGame() throws Exception {
		port = freePort();
		startServer(port);
		pointGameAt(port);
		startToMenu();
	}

	@AfterAll
	static void stopServers() {
		for (Process p : servers) p.destroy();
	}

	static JDialog nameDialog() {
		// DesktopInput shows the dialog from its own thread, so the test polls for it rather than
		// expecting it at once.
		waitFor("the name dialog", () -> findNameDialog() != null, 10);
		return findNameDialog();
	}

	static JDialog findNameDialog() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && "Input your name".equals(((JDialog) w).getTitle())) return (JDialog) w;
		return null;
	}

	static <T> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			// Searches the Swing tree depth-first. A text match casts to AbstractButton, so text
			// may only be given for button types.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Types the answer and presses OK, or presses Cancel for a null answer. */
	static void answer(final String text) throws Exception {
		final JDialog d = nameDialog();
		// Clicks the look and feel's own OK or Cancel button on the Swing event thread. Cancel
		// makes showInputDialog return null, which DesktopInput passes on as listener.canceled().
		SwingUtilities.invokeAndWait(() -> {
			if (text == null) {
				find(d, AbstractButton.class, UIManager.getString("OptionPane.cancelButtonText")).doClick();
			} else {
				find(d, JTextField.class, null).setText(text);
				find(d, AbstractButton.class, UIManager.getString("OptionPane.okButtonText")).doClick();
			}
		});
		// Waiting for the close keeps the next answer from finding this same dialog.
		waitFor("the dialog to close", () -> !d.isShowing(), 5);
	}


	static Table list(Group screenGroup) {
		return onRender(() -> {
			if (screenGroup == null) return null;
			for (Actor a : screenGroup.getChildren()) if (a instanceof ScrollPane) return (Table) ((ScrollPane) a).getActor();
			return null;
		});
	}

	@Test
	@Order(1)
	void nameDialogReopensOnBlankLetsCancelAndStoresAName() throws Exception {
		tap(game.screenMenu.ib_ranking);
		// A blank answer opens the dialog again, so a second answer follows; the Cancel then
		// leaves the name empty and the menu shown.
		answer("   ");
		answer(null);
		waitFor("the buttons to work again", () -> !game.screenMenu.isClick, 5);
		assertEquals("", game.mGameOption.getUserName());
		assertSame(game.screenMenu, game.getScreen());

		tap(game.screenMenu.ib_ranking);
		answer("Tester");
		waitFor("the ranking", () -> game.getScreen() == game.screenRanking, 5);
		assertEquals("Tester", game.mGameOption.getUserName());
		backToMenu();
	}

	@Test
	@Order(2)
	void rankingShowsOwnRowThenTheServersRows() throws Exception {
		otherPlayer("other1", "Bob", 50);
		otherPlayer("other2", "A very long player name", 300);
		run(() -> game.mGameOption.setBestScore(120));
		final Thread[] shownOn = new Thread[1];
		// Replaced on the render thread with a subclass that records which thread F_ShowRanking
		// runs on.
		run(() -> game.screenRanking = new ScreenRanking(game) {
			@Override
			public void F_ShowRanking(Array<XmlReader.Element> array) {
				shownOn[0] = Thread.currentThread();
				super.F_ShowRanking(array);
			}
		});

		tap(game.screenMenu.ib_ranking);
		// Child 1 of the screen group is the own row, read without waiting for the server.
		Table own = onRender(() -> (Table) game.screenRanking.mGroup.getChildren().get(1));
		assertEquals(List.of("Tester", "120"), texts(own));
		waitFor("the ranking rows", () -> list(game.screenRanking.mGroup) != null, 10);
		// Server rows come highest score first: 300, 120, 50. The long name keeps its first 13
		// characters and gets "..." added.
		assertEquals(List.of("A very long p...", "300", "Tester", "120", "Bob", "50"), texts(list(game.screenRanking.mGroup)));
		assertSame(appThread, shownOn[0], "the rows are built on the render thread");
		backToMenu();
	}

	@Test
	@Order(3)
	void rankingFailureShowsTryAgainThatAsksAgain() throws Exception {
		int down = freePort();
		pointGameAt(down);
		tap(game.screenMenu.ib_ranking);
		waitFor("the try-again view", () -> game.screenRanking.mib_tryagain != null
				&& game.screenRanking.mib_tryagain.getStage() != null, 10);
		assertEquals("Can't load data. Try again please!", game.screenRanking.l_error.getText().toString());

		// A server on the same port lets the try-again tap succeed; it knows only the request just
		// sent, so its one row is Tester 120.
		startServer(down);
		tap(game.screenRanking.mib_tryagain);
		waitFor("the ranking rows", () -> list(game.screenRanking.mGroup) != null, 10);
		assertEquals(List.of("Tester", "120"), texts(list(game.screenRanking.mGroup)));
		pointGameAt(port);
		backToMenu();
	}

	@Test
	@Order(4)
	void moreAppsListsTheCatalogueWithLogosAndOpensTheStore() {
		tap(game.screenMenu.ib_moreapp);
		waitFor("the app list", () -> game.screenMoreApp.moreapp_item != null, 10);
		MoreAppItem[] items = game.screenMoreApp.moreapp_item;
		assertEquals(4, items.length);
		assertEquals(List.of("Candy Shoot", "Game"), texts(items[0]));
		assertEquals(List.of("Wallpaper HD", "App"), texts(items[3]));
		// Logos load separately; each counts once its image is a child of its own item.
		waitFor("every logo", () -> {
			for (MoreAppItem i : items) if (i.i_icon_logo == null || i.i_icon_logo.getParent() != i) return false;
			return true;
		}, 10);
		sleep(600);
		// The second item's package goes to F_OpenMoreAppStore, which RecordingLauncher keeps in
		// stores.
		tap(items[1]);
		assertEquals(List.of("com.pririvia.punchmousepro"), launcher.stores);
		backToMenu();
	}

	@Test
	@Order(5)
	void aLogoThatIsNoImageEndsTheDownloadWithNoLogo() throws Exception {
		final CompletableFuture<TextureRegion> logo = new CompletableFuture<TextureRegion>();
		// This address serves no image, so decoding fails; F_DownloadFinish must still run, with
		// null, and no error may reach the game.
		new ThreadDownloadImage("http://127.0.0.1:" + port + "/hsmoreapp") {
			@Override
			public void F_DownloadFinish(TextureRegion tr_image) {
				logo.complete(tr_image);
			}
		}.start();
		assertNull(logo.get(10, TimeUnit.SECONDS));
		assertNull(appError);
	}

	@Test
	@Order(6)
	void moreAppsFailureShowsTryAgain() throws Exception {
		// A freshly freed port has no listener, so loading the app list fails.
		pointGameAt(freePort());
		tap(game.screenMenu.ib_moreapp);
		waitFor("the try-again view", () -> game.screenMoreApp.mib_tryagain != null
				&& game.screenMoreApp.mib_tryagain.getStage() != null, 10);
		assertEquals("Can't load data. Try again please!", game.screenMoreApp.l_error.getText().toString());
	}
}
