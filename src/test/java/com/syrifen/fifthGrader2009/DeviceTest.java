/*
 * Checks the game's ties to the device. It covers the MENU pause overlay and its entries, sound
 * playback through MediaPlayer, layout after a size change, keeping a game across activity
 * recreation, and saving settings and stopping the thread when the window goes away. The tests
 * drive keys through GamePlay and read GameView's fields directly.
 */
package com.syrifen.fifthGrader2009;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.MediaPlayer;
import java.lang.reflect.Field;
import org.junit.Test;

public class DeviceTest extends GamePlay {
	/**
	 * Reads GameView's private players array by reflection, so a test can see which MediaPlayers
	 * exist and whether they play. The last test shows the array stays null in a game launched
	 * with sound off.
	 */
	MediaPlayer[] players() throws Exception {
		Field field = GameView.class.getDeclaredField("players");
		field.setAccessible(true);
		return (MediaPlayer[]) field.get(game);
	}

	@Test
	public void menuPausesTheGameWithItsEntriesAndMainMenuAsks() {
		toBoard();
		press("MENU");
		assertTrue(game.pausedflag);
		// The entries read Off because toBoard launched with both settings stored off. Only the
		// first pausecount entries of pausetext are compared.
		assertArrayEquals(new String[] {"Resume", "Sound:Off", "Effects:Off", "Main Menu"},
				java.util.Arrays.copyOf(game.pausetext, game.pausecount));
		// DOWN then CENTER toggles Sound in place: soundon becomes 1 and the label is rewritten
		// while the overlay stays open.
		press("DPAD_DOWN");
		press("DPAD_CENTER");
		assertEquals(1, game.soundon);
		assertEquals("Sound:On", game.pausetext[1]);
		press("MENU");
		assertFalse(game.pausedflag);
		press("MENU");
		// BACK closes the overlay as MENU does and leaves the game on the board.
		press("BACK");
		assertFalse(game.pausedflag);
		assertEquals(BOARD, game.state);
		press("MENU");
		// These DOWNs bring the highlight to Main Menu. Picking it swaps the list for a YES/NO
		// question, and CENTER on YES, the first entry, goes to the title.
		for (int i = 0; i < 3; i++) press("DPAD_DOWN");
		press("DPAD_CENTER");
		assertArrayEquals(new String[] {"YES", "NO"},
				java.util.Arrays.copyOf(game.pausetext, game.pausecount));
		press("DPAD_CENTER");
		await(TITLE);
	}

	@Test
	public void soundsPlayAgainAfterTheyEndAndOnlyWithSoundOn() throws Exception {
		// Sound is stored on and effects off. The keys of toTitle and toBoard are then pressed by
		// hand, because toTitle would store sound off.
		launch(true, false);
		press("DPAD_CENTER");
		await(TITLE);
		press("DPAD_CENTER");
		await(KIDS);
		press("DPAD_CENTER");
		await(BOARD);
		press("DPAD_CENTER");
		await(QUESTION);
		answer(game.correctanswer);
		// After a right answer players()[0] is the one playing, and players()[4] and players()[5]
		// must have been made by then.
		MediaPlayer correct = players()[0];
		assertTrue(shadowOf(correct).isReallyPlaying());
		assertTrue(players()[4] != null && players()[5] != null);
		press("DPAD_CENTER");
		await(BOARD);
		// Waits out the 500 ms length Phone gives every clip. Replaying it after it ended relies
		// on PhoneMedia rewinding on prepare.
		until(() -> !shadowOf(correct).isReallyPlaying());
		press("DPAD_CENTER");
		await(QUESTION);
		answer(game.correctanswer);
		assertTrue(shadowOf(correct).isReallyPlaying());

		// toBoard relaunches with sound stored off, so this time the game makes no players at all.
		leave();
		toBoard();
		press("DPAD_CENTER");
		await(QUESTION);
		answer(game.correctanswer);
		assertNull(players());
	}

	@Test
	public void newSizeRelaysTheScreenAndWideUsesTheRotatedBackground() {
		toTitle();
		// Holds GameSize from before the changes, so the test can show that the much smaller
		// screen picks another value.
		int tier = game.GameSize;
		// Once the landscape 480 x 320 resize has been handled, pBMPBg must point at the rotated
		// background.
		phone.size(480, 320);
		until(() -> game.screenX == 480 && !game.sizeChangedFlag);
		assertSame(GameView.pBMPBgRotate, GameView.pBMPBg);
		// Lets a few frames paint the new background before the screenshot reads a pixel near the
		// right edge.
		phone.run(200);
		assertEquals(Color.rgb(45, 80, 30), phone.screenshot().getPixel(470, 5));
		phone.size(176, 208);
		until(() -> game.screenX == 176 && !game.sizeChangedFlag);
		assertNotEquals(tier, game.GameSize);
		assertSame(GameView.pBMPBgNormal, GameView.pBMPBg);
	}

	@Test
	public void recreationKeepsTheGameInProgress() {
		toBoard();
		// One right answer, then the second question with PEEK used, so there is a question on
		// screen and a spent cheat to lose.
		answerRight(1);
		press("DPAD_CENTER");
		await(QUESTION);
		press("DPAD_UP");
		press("DPAD_CENTER");
		press("DPAD_CENTER"); // PEEK used
		// Snapshot of what the recreated activity must restore: the column 1 subjects, the
		// question index and the right answer.
		String[] subjects = game.subjectstext[1].clone();
		int question = game.currentQuestionIndex;
		int correct = game.correctanswer;
		phone.recreate();
		// recreate builds a new activity and GameView, so the field must be read again.
		game = phone.gameView;
		await(QUESTION);
		assertEquals(1, game.currentquestion);
		assertEquals(question, game.currentQuestionIndex);
		assertEquals(correct, game.correctanswer);
		assertArrayEquals(subjects, game.subjectstext[1]);
		// Box [0][0], answered before, stays used. cheatsavailable {0, 1, 1} shows PEEK spent and
		// the other two kept.
		assertEquals(0, game.questionsavailable[0][0]);
		assertArrayEquals(new int[] {0, 1, 1}, game.cheatsavailable);
		assertEquals(0, game.effectson);
		answer(game.correctanswer);
		// The restored question can still be played: the right answer brings popup 10, as in
		// GameFlowTest.
		assertEquals(10, game.popupstate);
	}

	@Test
	public void leavingSavesAndStopsAndComingBackGoesOn() {
		toBoard();
		press("MENU");
		press("DPAD_DOWN");
		press("DPAD_CENTER"); // sound on
		press("MENU");
		// leave fires surfaceDestroyed. The game thread must stop, and the sound setting changed
		// in this run must already be in the preferences.
		phone.leave();
		assertFalse(game.running);
		assertTrue(org.robolectric.RuntimeEnvironment.getApplication()
				.getSharedPreferences("FifthGrader2009", 0).getBoolean("soundon", false));
		phone.comeBack();
		assertTrue(game.running);
		await(BOARD);
		// The board cursor moving on DOWN shows that the thread runs again and takes keys.
		press("DPAD_DOWN");
		assertEquals(1, game.currentsubjecty);
	}
}
