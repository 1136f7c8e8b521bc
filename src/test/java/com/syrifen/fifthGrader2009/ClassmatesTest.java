/*
 * Checks how the classmate picker works. A classmate chosen with CENTER helps for two board
 * questions and is then marked used. The picker's LEFT and RIGHT keys then skip that classmate,
 * and they wrap between the two ends of the five.
 */
package com.syrifen.fifthGrader2009;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClassmatesTest extends GamePlay {
	@Test
	public void classmatePickedWithGoHelpsTwoQuestionsThenIsGreyedOut() {
		toTitle();
		press("DPAD_CENTER");
		await(KIDS);
		assertEquals(0, game.selectedkid);
		press("DPAD_RIGHT");
		assertEquals(1, game.selectedkid);
		press("DPAD_CENTER");
		await(BOARD);
		assertEquals(1, game.currentkid);
		// After two right answers the game is back at KIDS. It has cleared kidsavailable[1] and
		// reset the highlight to 0, so RIGHT from 0 lands on 2 and not on the used 1.
		answerRight();
		await(BOARD);
		answerRight();
		await(KIDS);
		assertEquals(0, game.kidsavailable[1]);
		assertEquals(0, game.selectedkid);
		press("DPAD_RIGHT");
		assertEquals(2, game.selectedkid);
	}

	@Test
	public void usedUpCarolIsPassedOverBothWays() {
		toTitle();
		press("DPAD_CENTER");
		await(KIDS);
		press("DPAD_LEFT");
		assertEquals(4, game.selectedkid);
		press("DPAD_CENTER");
		await(BOARD);
		answerRight();
		await(BOARD);
		answerRight();
		await(KIDS);
		assertEquals(0, game.kidsavailable[4]);
		// Classmate 4 is now used. LEFT from 0 wraps past 4 to 3, and RIGHT from 3 wraps past 4
		// back to 0.
		press("DPAD_LEFT");
		assertEquals(3, game.selectedkid);
		press("DPAD_RIGHT");
		assertEquals(0, game.selectedkid);
	}
}
