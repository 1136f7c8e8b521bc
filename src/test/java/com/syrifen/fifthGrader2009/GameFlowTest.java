/*
 * Plays whole rounds to check the rules. Board arrows skip used boxes and each right answer raises
 * the prize. A wrong answer drops out with nothing or with the amount kept. PEEK, COPY and SAVE
 * act as one-use cheats, dropping out keeps what was won, and after ten right answers the player
 * chooses whether to try the million question. Prizes are read as the text that
 * questionvaluestring holds at currentquestion.
 */
package com.syrifen.fifthGrader2009;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameFlowTest extends GamePlay {
	/** An answer other than the right one. */
	int wrong() {
		// Adding 1 modulo answerentries gives the next answer round the list, which is never the
		// right one when there are at least two. For example, with 3 entries and correct answer 2
		// it gives 0.
		return (game.correctanswer + 1) % game.answerentries;
	}

	String prize() {
		return game.questionvaluestring[game.currentquestion];
	}

	@Test
	public void boardArrowsPassOverUsedBoxes() {
		toBoard();
		// DOWN then RIGHT reaches box (1,1), which is then answered and marked used. Each of the
		// nine keys that follow must land on a box still available.
		press("DPAD_DOWN");
		press("DPAD_RIGHT");
		assertEquals(1, game.currentsubjectx);
		assertEquals(1, game.currentsubjecty);
		answerRight();
		assertEquals(0, game.questionsavailable[1][1]);
		for (String key : new String[] {"DPAD_UP", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN",
				"DPAD_UP", "DPAD_UP", "DPAD_LEFT", "DPAD_RIGHT", "DPAD_DOWN"}) {
			press(key);
			assertEquals(1, game.questionsavailable[game.currentsubjectx][game.currentsubjecty]);
		}
	}

	@Test
	public void rightAnswerWinsTheNextPrizeAndWrongFlunksOut() {
		toBoard();
		press("DPAD_CENTER");
		await(QUESTION);
		// wrong() can only differ from the right answer when there are two or more entries.
		assertTrue(game.answerentries >= 2);
		answer(game.correctanswer);
		assertEquals(10, game.popupstate);
		press("DPAD_CENTER");
		await(BOARD);
		// On the board prize() names the value of the next question, here the second.
		assertEquals("$2,000", prize());
		press("DPAD_CENTER");
		await(QUESTION);
		game.kidanswer = wrong(); // no SAVE to be had
		answer(game.kidanswer);
		assertEquals(11, game.popupstate);
		press("DPAD_CENTER");
		await(DROPOUT);
		// A wrong answer at the second question keeps nothing. Compare the next test, where
		// $25,000 is kept.
		assertEquals("0", prize());
		press("DPAD_CENTER");
		await(TITLE);
	}

	@Test
	public void wrongFromTwentyFiveThousandKeepsIt() {
		toBoard();
		// Five right answers bring the board to the $50,000 question. Failing it still leaves
		// $25,000 shown at DROPOUT.
		answerRight(5);
		press("DPAD_CENTER");
		await(QUESTION);
		assertEquals("$50,000", prize());
		game.kidanswer = wrong(); // no SAVE to be had
		answer(game.kidanswer);
		press("DPAD_CENTER");
		await(DROPOUT);
		assertEquals("$25,000", prize());
	}

	@Test
	public void peekShowsTheClassmatesAnswerAndCopyTakesIt() {
		toBoard();
		press("DPAD_CENTER");
		await(QUESTION);
		// UP from the answers lands on bottom bar slot 1, PEEK. Slot 2 is COPY, and
		// toDropoutButton stops on slot 0.
		press("DPAD_UP");
		assertEquals(1, game.onbottombarpos);
		press("DPAD_CENTER");
		assertEquals(13, game.popupstate);
		assertEquals(0, game.cheatsavailable[0]);
		// Closing the PEEK popup returns to the answers with the highlight on the first one.
		press("DPAD_CENTER");
		assertEquals(0, game.answercurrent);
		press("DPAD_UP");
		assertEquals(2, game.onbottombarpos);
		press("DPAD_CENTER");
		assertEquals(14, game.popupstate);
		assertEquals(0, game.cheatsavailable[1]);
		// COPY answers with the classmate's pick, so which result popup appears depends on whether
		// kidanswer is right.
		boolean kidRight = game.kidanswer == game.correctanswer;
		press("DPAD_CENTER");
		assertEquals(kidRight ? 10 : 11, game.popupstate);
	}

	@Test
	public void peekOnASmallScreenCutsAnAnswerThatNeedsSixRowsAtFive() {
		toBoard();
		press("DPAD_CENTER");
		await(QUESTION);
		// Shrinks the screen mid-question. The classmate's answer is then replaced by a long line,
		// padded to 64 chars with '\0', which PEEK must wrap.
		phone.size(176, 208);
		until(() -> game.screenX == 176 && !game.sizeChangedFlag);
		game.answerlinesb[game.kidanswer] = java.util.Arrays.copyOf(
				"THE AMERICAN REVOLUTION BEGAN AT LEXINGTON AND CONCORD IN 1775".toCharArray(), 64);
		press("DPAD_UP");
		press("DPAD_CENTER");
		assertEquals(13, game.popupstate);
		// On this screen the wrapped text would need six rows, but cheatlinecount stops at five.
		// The fifth row, index 4, holds "AND CONCORD" once trim drops the '\0' padding.
		assertEquals(5, game.cheatlinecount);
		assertEquals("AND CONCORD", new String(game.cheatlines[4]).trim());
	}

	@Test
	public void saveRescuesAWrongAnswerOnlyWhenTheClassmateWasRight() {
		toBoard();
		press("DPAD_CENTER");
		await(QUESTION);
		game.kidanswer = game.correctanswer; // the classmate happened to be right
		// A wrong answer while the classmate was right gives popup 12, and the game goes on to
		// question 1.
		answer(wrong());
		assertEquals(12, game.popupstate);
		press("DPAD_CENTER");
		await(BOARD);
		assertEquals(1, game.currentquestion);

		press("DPAD_CENTER");
		await(QUESTION);
		answer(wrong());
		assertEquals(11, game.popupstate); // SAVE is spent

		// In a fresh game, a wrong answer the classmate shared still gives 11, yet SAVE counts as
		// used: cheatsavailable[2] is 0.
		leave();
		toBoard();
		press("DPAD_CENTER");
		await(QUESTION);
		game.kidanswer = wrong();
		answer(game.kidanswer);
		assertEquals(11, game.popupstate);
		assertEquals(0, game.cheatsavailable[2]);
	}

	@Test
	public void dropoutAtTheFirstQuestionWinsNothingAndContinueGoesToTheTitle() {
		toBoard();
		toDropoutButton();
		assertEquals(0, game.onbottombarpos);
		press("DPAD_CENTER");
		await(DROPOUT);
		assertEquals("0", prize());
		press("DPAD_CENTER");
		await(TITLE);
	}

	@Test
	public void dropoutLaterKeepsWhatWasWon() {
		toBoard();
		answerRight(1);
		toDropoutButton();
		press("DPAD_CENTER");
		await(DROPOUT);
		assertEquals("$1,000", prize());
	}

	@Test
	public void millionQuestionWonAfterTenRightAnswers() {
		toBoard();
		// Ten right answers end at popup 20, with millchoice preset to 1. CENTER then takes the
		// million question, which sits at index 10.
		answerRight(10);
		assertEquals(20, game.popupstate);
		assertEquals(1, game.millchoice);
		press("DPAD_CENTER");
		await(QUESTION);
		assertEquals(10, game.currentquestion);
		answer(game.correctanswer);
		assertEquals(10, game.popupstate);
		press("DPAD_CENTER");
		await(DROPOUT);
		assertEquals("$1,000,000", prize());
	}

	@Test
	public void millionDeclinedKeepsFiveHundredThousand() {
		toBoard();
		answerRight(10);
		// DOWN sets millchoice to 0. CENTER then goes straight to DROPOUT with $500,000, and
		// currentquestion never reaches 10.
		press("DPAD_DOWN");
		assertEquals(0, game.millchoice);
		press("DPAD_CENTER");
		await(DROPOUT);
		assertEquals("$500,000", prize());
		assertNotEquals(10, game.currentquestion);
	}
}
