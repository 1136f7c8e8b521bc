/*
 * Checks the loaded question data and the font. Each of the six grades must have questions, and a
 * new board fills two columns of five boxes whose shown text matches the subject table. FontLib
 * must both measure and paint glyphs into a plain bitmap.
 */
package com.syrifen.fifthGrader2009;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import org.junit.Test;

public class DataTest extends GamePlay {
	@Test
	public void questionFileLoadsAndANewBoardGetsTenQuestions() {
		toBoard();
		for (int grade = 0; grade < 6; grade++) assertTrue(game.gradecount[grade] > 0);
		for (int column = 0; column < 2; column++) {
			for (int row = 0; row < 5; row++) {
				// Each of the 2 x 5 boxes holds a question index of 0 or more. It must show the
				// name stored at subjectstring[its subject].
				assertTrue(game.gamequestionvalue[column][row] >= 0);
				assertEquals(game.subjectstring[game.gamesubjectvalue[column][row]],
						game.subjectstext[column][row]);
			}
		}
		assertNotEquals(game.gamesubjectvalue[0][0], game.gamesubjectvalue[1][0]);
		assertEquals("SOC. STUDIES", game.subjectstring[13]); // full names fit a 320-wide board
	}

	@Test
	public void fontMeasuresAndDrawsWithTheRealFont() {
		FontLib fl = new FontLib();
		int one = fl.stringWidth("W", 1, 36);
		assertTrue(one > 0);
		// A second glyph must add width, so "WW" measures more than "W" with the same two
		// settings.
		assertTrue(fl.stringWidth("WW", 1, 36) > one);
		Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		fl.drawString(new Canvas(bitmap), "W", 20, 2, 1, 36, paint);
		// Counts the exactly white pixels in the 40 x 20 bitmap. More than 10 shows that the glyph
		// was painted, not only measured.
		int lit = 0;
		for (int x = 0; x < 40; x++)
			for (int y = 0; y < 20; y++)
				if (bitmap.getPixel(x, y) == Color.WHITE) lit++;
		assertTrue(lit > 10);
	}
}
