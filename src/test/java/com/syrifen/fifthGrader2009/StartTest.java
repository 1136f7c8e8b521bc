/*
 * Checks the start and the ends of the game. The splash must give way by itself. BACK on the
 * splash, YES on the exit screen and any key on the no-questions screen each call System.exit(0),
 * which GamePlay traps. The title menu and the exit screen must answer to keys.
 */
package com.syrifen.fifthGrader2009;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StartTest extends GamePlay {
	@Test
	public void splashGivesWayToTheTitleByItself() {
		launch(false, true);
		assertEquals(SPLASH, game.state);
		// A full second of frames with a condition that never holds: the splash must still show,
		// then leave on its own within await's 10 s.
		phone.runUntil(() -> false, 1000);
		assertEquals(SPLASH, game.state);
		await(TITLE);
	}

	@Test
	public void backOnTheSplashQuits() {
		launch(false, true);
		press("BACK");
		waitForExit();
		assertEquals(Integer.valueOf(0), exitStatus);
	}

	@Test
	public void titleMenuMovesAndBackAsksToExit() {
		toTitle();
		assertEquals(0, game.menucurrent);
		press("DPAD_DOWN");
		press("DPAD_DOWN");
		assertEquals(2, game.menucurrent);
		press("DPAD_UP");
		assertEquals(1, game.menucurrent);
		press("BACK");
		await(EXIT);
		// MENU on the exit screen goes back to the title, and MENU on the title opens the exit
		// screen again.
		press("MENU");
		await(TITLE);
		press("MENU");
		await(EXIT);
	}

	@Test
	public void exitNoReturnsToTheTitleAndYesCloses() {
		toTitle();
		press("BACK");
		await(EXIT);
		// DOWN moves to NO, which returns to the title without exiting; later UP moves back to
		// YES.
		press("DPAD_DOWN");
		press("DPAD_CENTER");
		await(TITLE);
		assertNull(exitStatus);
		press("BACK");
		await(EXIT);
		press("DPAD_UP");
		press("DPAD_CENTER");
		waitForExit();
		assertEquals(Integer.valueOf(0), exitStatus);
	}

	@Test
	public void noQuestionsScreenStaysUntilAKey() {
		launch(false, false);
		game.state = 30; // what the loader leaves when the question file is missing or bad
		phone.run(500);
		assertEquals(30, game.state);
		assertNull(exitStatus);
		press("DPAD_CENTER");
		waitForExit();
		assertEquals(Integer.valueOf(0), exitStatus);
	}
}
