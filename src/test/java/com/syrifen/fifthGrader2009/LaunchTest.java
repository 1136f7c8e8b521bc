/*
 * Starts FifthGrader2009 with a plain Robolectric activity, without Phone or its surface and media
 * shadows, and checks what launching sets up. The GameView in the layout must be linked to its
 * activity. The shared bitmaps must be loaded, with five classmate images. The Help and About
 * scroll views and their text views must be present but GONE.
 */
package com.syrifen.fifthGrader2009;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchInflatesMainWithGameViewAndHiddenTextViews() {
		FifthGrader2009 activity = Robolectric.buildActivity(FifthGrader2009.class).setup().get();
		GameView gameView = (GameView) activity.findViewById(R.id.gameView);
		assertSame(activity, gameView.activity);
		assertNotNull(GameView.pBMPCommon);
		assertNotNull(GameView.pBMPBgRotate);
		assertEquals(5, GameView.pBMPkids.length);
		for (int id : new int[] {R.id.scrollViewHelp, R.id.scrollViewAbout}) {
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		}
		assertNotNull(activity.findViewById(R.id.textViewHelp));
		assertNotNull(activity.findViewById(R.id.textViewAbout));
	}
}
