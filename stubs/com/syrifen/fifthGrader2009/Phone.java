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
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Phone {
	/** Frames are 50 ms; a wipe takes about 1.5 s. */
	public static final int SETTLE_MS = 1500;

	public ActivityController<FifthGrader2009> controller;
	public FifthGrader2009 activity;
	public GameView gameView;
	int width, height;

	public Phone(int width, int height) {
		this.width = width;
		this.height = height;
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

	/** Lets the game run for ms, pumping the main looper as the phone's UI thread would. */
	public void run(long ms) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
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

	public Bitmap screenshot() {
		return screen().copy();
	}

	public void save(File png) throws IOException {
		try (FileOutputStream out = new FileOutputStream(png)) {
			screenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
