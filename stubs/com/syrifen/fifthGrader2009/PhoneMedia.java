package com.syrifen.fifthGrader2009;

/*
 * Stand-in for the phone's media player (not the game's code): Robolectric's MediaPlayer keeps
 * its position at the end after stop, so a sound prepared again would end at once; a phone's
 * player, prepared again, plays from the start.
 */

import android.media.MediaPlayer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

@Implements(MediaPlayer.class)
public class PhoneMedia extends ShadowMediaPlayer {
	@Implementation
	@Override
	protected void prepare() {
		super.prepare();
		// Rewinds after every prepare, including the first.
		setCurrentPosition(0);
	}
}
