/*
 * Walks the title menu's entries. Options toggles sound and effects in place and stores them where
 * a fresh launch reads them. Help and About show their scroll views over the game and return to
 * the title, by key or by tap.
 */
package com.syrifen.fifthGrader2009;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ScrollView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenusTest extends GamePlay {
	@Test
	public void optionsToggleInPlaceAndAreReadOnTheNextLaunch() {
		toTitle();
		// DOWN to the second entry, Options; the third is Help and the fourth About.
		press("DPAD_DOWN");
		press("DPAD_CENTER");
		await(OPTIONS);
		assertEquals("Sound:Off", game.menutext[0]);
		press("DPAD_CENTER");
		assertEquals(1, game.soundon);
		assertEquals("Sound:On", game.menutext[0]);
		press("DPAD_DOWN");
		press("DPAD_CENTER");
		assertEquals(1, game.effectson);
		assertEquals("Effects:On", game.menutext[1]);
		SharedPreferences stored = RuntimeEnvironment.getApplication()
				.getSharedPreferences("FifthGrader2009", 0);
		// Each toggle is stored at once, before BACK leaves the options.
		assertTrue(stored.getBoolean("soundon", false));
		assertTrue(stored.getBoolean("effectson", false));
		press("BACK");
		await(TITLE);

		phone.leave();
		// A new Phone launches a new activity in the same run, and 300 ms of frames let it read
		// the stored values.
		phone = new Phone(320, 480);
		game = phone.gameView;
		phone.run(300);
		assertEquals(1, game.soundon);
		assertEquals(1, game.effectson);
	}

	@Test
	public void helpShowsItsTextThatScrollsAndSelectReturns() {
		toTitle();
		press("DPAD_DOWN");
		press("DPAD_DOWN");
		press("DPAD_CENTER");
		ScrollView help = (ScrollView) phone.activity.findViewById(R.id.scrollViewHelp);
		ScrollView about = (ScrollView) phone.activity.findViewById(R.id.scrollViewAbout);
		until(() -> help.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, about.getVisibility());
		// The keys reach the help text through the game, and the scroll only shows after frames
		// have run, hence the wait.
		press("DPAD_DOWN");
		press("DPAD_DOWN");
		until(() -> help.getScrollY() > 0);
		press("DPAD_CENTER");
		await(TITLE);
		until(() -> help.getVisibility() == View.GONE);
	}

	@Test
	public void aboutShowsItsTextAndATapOnDoneReturns() {
		toTitle();
		for (int i = 0; i < 3; i++) press("DPAD_DOWN");
		press("DPAD_CENTER");
		ScrollView about = (ScrollView) phone.activity.findViewById(R.id.scrollViewAbout);
		until(() -> about.getVisibility() == View.VISIBLE);
		assertFalse(game.helpVisible);
		// (160, 470) is at the bottom centre of the 320 x 480 screen, where this test expects
		// Done.
		tap(160, 470);
		await(TITLE);
		until(() -> about.getVisibility() == View.GONE);
	}
}
