/*
 * Each launch builds one Phone. Nothing runs on the main looper until run or runUntil pumps it, so
 * a test must call one of them after each input.
 */
package com.syrifen.fifthGrader2009;

/*
 * Stand-in for the phone (not the game's code): launches FifthGrader2009 through Robolectric as
 * a launcher would, gives the game its surface, delivers keys and taps, plays media, pumps the
 * main looper while the game's thread runs, and turns the screen, leaves, comes back and
 * recreates the activity as the device would.
 */

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

public class Phone {
	/** Frames are 50 ms; a wipe takes about 1.5 s. */
	public static final int SETTLE_MS = 1500;

	public ActivityController<FifthGrader2009> controller;
	public FifthGrader2009 activity;
	public GameView gameView;
	int width, height;
	/** The wall time that Robolectric's clock was last moved on to. */
	long clock = System.currentTimeMillis();

	public Phone(int width, int height) {
		this.width = width;
		this.height = height;
		display();
		// Every media source reports a 500 ms length, so sounds end soon after they start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		launch(null);
	}

	void launch(Bundle saved) {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		controller = Robolectric.buildActivity(FifthGrader2009.class, intent);
		if (saved == null) controller.setup();
		else controller.setup(saved);
		activity = controller.get();
		gameView = (GameView) activity.findViewById(R.id.gameView);
		comeBack();
	}

	/** The display has the screen's size (mdpi: 1 dp is 1 px). */
	void display() {
		RuntimeEnvironment.setQualifiers("w" + width + "dp-h" + height + "dp");
	}

	PhoneSurface.Screen screen() {
		return ((PhoneSurface) Shadow.extract(gameView)).screen;
	}

	/** The window shows the surface: its size, then created (so the first frame has a size). */
	public void comeBack() {
		screen().changed(width, height);
		screen().created();
	}

	/** The window hides the surface; the game's thread is let finish. */
	public void leave() {
		screen().destroyed();
		run(200);
	}

	/** Rotation or a new display: the surface changes size. */
	public void size(int width, int height) {
		this.width = width;
		this.height = height;
		ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
		display.setRealWidth(width);
		display.setRealHeight(height);
		activity.getWindow().setAttributes(activity.getWindow().getAttributes());
		screen().changed(width, height);
	}

	/** A configuration change: the state is saved and a new activity is made from it. */
	public void recreate() {
		Bundle saved = new Bundle();
		controller.pause().stop();
		controller.saveInstanceState(saved);
		leave();
		controller.destroy();
		launch(saved);
	}

	public void key(int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	public void key(String name) {
		key(KeyEvent.keyCodeFromString("KEYCODE_" + name));
	}

	public void tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Lets the game run for ms, pumping the main looper as the phone's UI thread would, its clock
	 * moving with the wall clock (so media complete).
	 */
	public void run(long ms) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + ms;
		for (long now = System.currentTimeMillis(); now < end; now = System.currentTimeMillis()) {
			// Robolectric's clock is moved on by the wall time that has passed, so its delayed
			// main-looper tasks fall due as they would on a device.
			ShadowSystemClock.advanceBy(Duration.ofMillis(now - clock));
			clock = now;
			if (!looper.isIdle()) looper.runOneTask();
			else try { Thread.sleep(10); } catch (InterruptedException e) { return; }
		}
	}

	/** Lets the game run until done holds, at most maxMs; tells whether it held. */
	public boolean runUntil(BooleanSupplier done, long maxMs) {
		long end = System.currentTimeMillis() + maxMs;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) return false;
			run(20);
		}
		return true;
	}

	/** What the screen shows: the surface, and the window's other visible views over it. */
	public Bitmap screenshot() {
		Bitmap shown = screen().copy();
		Canvas canvas = new Canvas(shown);
		ViewGroup window = (ViewGroup) gameView.getParent();
		for (int i = 0; i < window.getChildCount(); i++) {
			View view = window.getChildAt(i);
			if (view == gameView || view.getVisibility() != View.VISIBLE) continue;
			view.computeScroll(); // as the window does for each frame it draws
			canvas.save();
			canvas.translate(view.getLeft() - gameView.getLeft() - view.getScrollX(),
					view.getTop() - gameView.getTop() - view.getScrollY());
			canvas.clipRect(view.getScrollX(), view.getScrollY(), view.getScrollX() + view.getWidth(),
					view.getScrollY() + view.getHeight());
			view.draw(canvas);
			canvas.restore();
		}
		return shown;
	}

	public void save(File png) throws IOException {
		try (FileOutputStream out = new FileOutputStream(png)) {
			screenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
