/*
 * Base class for the gameplay tests. It launches the game on a Phone with chosen stored settings
 * and sends keys and taps. It knows when input was handled or a screen has settled by polling
 * GameView's own fields: state, wipedir, lastkeyBuffer, touched and popupactive. The helpers build
 * on one another: toTitle leaves the splash, toBoard goes on to the subject board, and answerRight
 * plays one box through. System.exit is trapped for the whole class, so exit tests read exitStatus
 * while the JVM runs on, and after each test the phone leaves unless the game asked to exit.
 */
package com.syrifen.fifthGrader2009;

import static org.junit.Assert.assertTrue;

import java.security.Permission;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Plays the game on the stand-in phone as its player would: keys, taps, and what shows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneSurface.class, PhoneMedia.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GamePlay {
	// Values of GameView.state that the helpers and tests wait on.
	static final int SPLASH = 3, TITLE = 4, OPTIONS = 5, KIDS = 7, BOARD = 8, QUESTION = 9,
			DROPOUT = 15, TEXT = 17, EXIT = 22;
	/** The status the game asked System.exit for, or null. */
	static volatile Integer exitStatus;

	Phone phone;
	GameView game;

	@BeforeClass
	public static void trapExit() {
		// Grants every permission and refuses only exit, recording the status first, so the game's
		// exit call throws SecurityException and the test JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus = status;
				throw new SecurityException("exit " + status);
			}
		});
	}

	/** Launches with these settings stored, as an earlier run would have left them. */
	void launch(boolean sound, boolean effects) {
		// Cleared first, so that waitForExit and leave see only this launch's exit.
		exitStatus = null;
		// commit writes at once, before the Phone launches and the game reads these settings.
		RuntimeEnvironment.getApplication().getSharedPreferences("FifthGrader2009", 0).edit()
				.putBoolean("soundon", sound).putBoolean("effectson", effects).commit();
		phone = new Phone(320, 480);
		game = phone.gameView;
	}

	/** Launches with effects off (instant wipes) and sound off, then goes to the title. */
	void toTitle() {
		launch(false, false);
		press("DPAD_CENTER");
		await(TITLE);
	}

	/** From the title: Start, then GO on the first classmate, to the subject board. */
	void toBoard() {
		toTitle();
		press("DPAD_CENTER");
		await(KIDS);
		press("DPAD_CENTER");
		await(BOARD);
	}

	@After
	public void leave() {
		// Skipped once the game has asked to exit.
		if (phone != null && exitStatus == null) phone.leave();
	}

	@AfterClass
	public static void freeExit() {
		System.setSecurityManager(null);
	}

	void until(BooleanSupplier done) {
		// Fails the test if done has not held within 10 s of pumped frames.
		assertTrue(phone.runUntil(done, 10000));
	}

	/** Waits until the screen has settled on state. */
	void await(int state) {
		// A matching state alone is not enough: wipedir must also be 2, which await takes as the
		// screen having settled.
		until(() -> game.state == state && game.wipedir == 2);
	}

	/** A key, then frames until the game has handled it. */
	void press(String key) {
		phone.key(key);
		// lastkeyBuffer back at 0 shows the game took the key, and the 120 ms that follow let it
		// act on the key.
		until(() -> game.lastkeyBuffer == 0);
		phone.run(120);
	}

	void tap(int x, int y) {
		phone.tap(x, y);
		until(() -> !GameView.touched);
		phone.run(120);
	}

	/** Moves the highlight to answer and picks it. */
	void answer(int answer) {
		while (game.answercurrent < answer) press("DPAD_DOWN");
		while (game.answercurrent > answer) press("DPAD_UP");
		// The highlight moves one row per key, so answer must be a valid index. popupactive shows
		// the result popup is up.
		press("DPAD_CENTER");
		until(() -> game.popupactive);
	}

	/** From the board: opens the current box and answers right, then closes "Correct!". */
	void answerRight() {
		press("DPAD_CENTER");
		await(QUESTION);
		answer(game.correctanswer);
		press("DPAD_CENTER");
		// Waits for whichever comes next: the board again, the classmate picker after every second
		// question, DROPOUT, or popup 20 after the tenth right answer.
		until(() -> game.wipedir == 2 && (game.state == BOARD || game.state == KIDS
				|| game.state == DROPOUT) || game.popupactive && game.popupstate == 20);
	}

	/** Answers right count times from the board, picking the next classmate when asked. */
	void answerRight(int count) {
		for (int i = 0; i < count; i++) {
			// After every second answer the game asks for a new classmate, and CENTER takes the
			// highlighted one.
			if (game.state == KIDS) {
				press("DPAD_CENTER");
				await(BOARD);
			}
			answerRight();
		}
	}

	/** Opens the current box and moves down onto the bottom bar's DROPOUT button. */
	void toDropoutButton() {
		press("DPAD_CENTER");
		await(QUESTION);
		while (!game.onbottombar) press("DPAD_DOWN");
	}

	void waitForExit() {
		until(() -> exitStatus != null);
	}
}
