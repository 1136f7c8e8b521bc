package com.syrifen.fifthGrader2009;

/*
 * Stand-in for the phone's display (not the game's code): Robolectric's SurfaceView holder gives
 * no canvas, so this shadow hands GameView a holder whose canvas paints into a screen-sized
 * Bitmap, and lets the phone fire the surface callbacks that a window would.
 */

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class PhoneSurface extends ShadowSurfaceView {
	final Screen screen = new Screen();

	@Implementation
	protected SurfaceHolder getHolder() {
		return screen;
	}

	/** The surface: a bitmap the size of the screen. */
	public static class Screen extends FakeSurfaceHolder {
		Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return new Canvas(bitmap);
		}

		void created() {
			for (SurfaceHolder.Callback c : getCallbacks()) c.surfaceCreated(this);
		}

		void changed(int width, int height) {
			synchronized (this) {
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			emitSurfaceChanged(android.graphics.PixelFormat.RGBA_8888, width, height);
		}

		void destroyed() {
			for (SurfaceHolder.Callback c : getCallbacks()) c.surfaceDestroyed(this);
		}

		/** A copy of what the screen shows, taken under the lock the game paints under. */
		Bitmap copy() {
			synchronized (this) {
				return bitmap.copy(Bitmap.Config.ARGB_8888, true);
			}
		}
	}
}
