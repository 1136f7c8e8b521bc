package com.syrifen.fifthGrader2009;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {
	public static Bitmap pBMPBgNormal;
	public static Bitmap pBMPBgRotate;

	public static Bitmap pBMPBg;

	int effectson; // 1=on, 0=off

	long lastTickTime; // last timer tick in ms

	long lasttimestamp; // last time stamp in ms
	boolean suspendflag; // if the game has been suspended
	boolean resumeFlag; // flag to indicate that we should clear the screen when
	// we resume

	boolean running, pausedflag, popupactive, keysHeld;

	boolean flash1state; // flash1 on or off
	int flash1count; // how long we have been on or off

	short lastkey, lastkeyBuffer; // key handled this frame, key buffered from input

	boolean redrawshow;

	static long startTime;
	static long endTime;

	public static boolean touched;

	public static int touchedX;
	public static int touchedY;

	public static MainCanvas myCanvas;

	int gamesplayed;
	int gameswon;

	int soundon; // 1=on, 0=off
	int wipedir;

	int state;
	int confirmpos;
	int pausecount;
	int pausecurrent;
	int[] pausevalue;

	int screenX, screenY, screenXC, screenYC;
	short newScreenX, newScreenY;
	boolean sizeChangedFlag;
	boolean painting;
	public Canvas gr;
	boolean repaint;
	@SuppressWarnings("unused")
	private Paint paint;
	boolean readPrefs;

	int touchPosX, touchPosY; // in terms of pixels
	int touchDrawCounter; // reset on each touch
	boolean bCanTouchThis;
	boolean bPenDown;
	int touchBoxNum;
	int[] touchBoxLocX, touchBoxLocY;
	int[] touchBoxSizeX, touchBoxSizeY;

	int touchPosOldX;
	int touchPosOldY;
	boolean bBackToMain;

	class MainCanvas implements Runnable {
		boolean drawWipeStateSet;

		boolean isHelp;

		public boolean portrait;

		private final int KEY_NUM0 = 7;
		private final int KEY_NUM1 = 8;
		private final int KEY_NUM2 = 9;
		private final int KEY_NUM3 = 10;
		private final int KEY_NUM4 = 11;
		private final int KEY_NUM5 = 12;
		private final int KEY_NUM6 = 13;
		private final int KEY_NUM7 = 14;
		private final int KEY_NUM8 = 15;
		private final int KEY_NUM9 = 16;
		private final int KEY_STAR = 17;
		private final int KEY_POUND = 18;
		private final int UP = 19;
		private final int DOWN = 20;
		private final int LEFT = 21;
		private final int RIGHT = 22;
		private final int FIRE = 23;

		public SurfaceHolder holder;

		public MainCanvas() {
			holder = getHolder();
		}

		protected void hideNotify() {
			GameView.this.suspendflag = true;

			stopSound();
			// States 7 to 16 and 20 to 22 drop into the pause menu on both suspend and resume.
			if ((GameView.this.state >= 7 && GameView.this.state < 17)
					|| (GameView.this.state >= 20
							&& GameView.this.state <= 22))
				initPauseMenu();

		}

		protected void showNotify() {
			GameView.this.suspendflag = false;

			GameView.this.resumeFlag = true;

			stopSound();
			if ((GameView.this.state >= 7 && GameView.this.state < 17)
					|| (GameView.this.state >= 20
							&& GameView.this.state <= 22))
				initPauseMenu();

		}

		protected void pointerDragged(int x, int y) {
		}

		protected void pointerPressed(int x, int y) {
			if (GameView.this.bCanTouchThis) {

				GameView.this.bPenDown = true;
				GameView.this.touchPosOldX = GameView.this.touchPosX;
				GameView.this.touchPosOldY = GameView.this.touchPosY;

				GameView.this.touchPosX = x;
				GameView.this.touchPosY = y;
				GameView.this.touchDrawCounter = 0;

				GameView.this.bCanTouchThis = false;
			}
		}

		protected void pointerReleased(int x, int y) {
		}

		@Override
		public void run() {
			GameView.this.lasttimestamp = System.currentTimeMillis();
			// Counters start at zero before the stored preferences are read.
			GameView.this.gamesplayed = 0;
			GameView.this.gameswon = 0;
			opendb();
			if (GameView.this.readPrefs) {
				readdb();
			}

			updatesavedata();

			GameView.this.lastTickTime = GET_TIMEMS();
			try {
				// Any exception ends the loop silently; the app is then shut down the same way as
				// a normal stop.
				while (GameView.this.running)
					mainLoop();

			} catch (final Exception ev) {
			}

			try {
				destroyApp(false);

			} catch (final Exception a) {

			}

		}

		public void paint(Canvas g) {
			// clear to the background green after a resize
			if (GameView.this.sizeChangedFlag) {
				GameView.this.painting = true;
				// The square of the larger side covers the whole surface in either orientation, so
				// no stale pixels survive a rotate.
				g.clipRect(0, 0,
						GameView.this.screenX >= GameView.this.screenY ? GameView.this.screenX
								: GameView.this.screenY,
						GameView.this.screenX >= GameView.this.screenY ? GameView.this.screenX
								: GameView.this.screenY);
				setColor(g, 45, 80, 30, true);
				drawRect(g, 0, 0,
						GameView.this.screenX >= GameView.this.screenY ? GameView.this.screenX
								: GameView.this.screenY,
						GameView.this.screenX >= GameView.this.screenY ? GameView.this.screenX
								: GameView.this.screenY);
				GameView.this.repaint = false;
				GameView.this.painting = false;
			}
			GameView.this.painting = true;
			GameView.this.gr = g;
			if (GameView.this.resumeFlag) {
				setColor(GameView.this.gr, 45, 80, 30, true);
				drawRect(GameView.this.gr, 0, 0, GameView.this.screenX, GameView.this.screenY);
				GameView.this.resumeFlag = false;
			}

			if (GameView.this.pausedflag) {
				GameView.this.gr.clipRect(0, 0, GameView.this.screenX, GameView.this.screenY);
				setColor(GameView.this.gr, 45, 80, 30, true);
				drawRect(GameView.this.gr, 0, 0, GameView.this.screenX, GameView.this.screenY);
				drawPause(GameView.this.gr);
			}

			else if (GameView.this.state == 2)
				drawSoundConfirm(GameView.this.gr);

			else if (GameView.this.state == 3)
				drawSplash(GameView.this.gr);
			else if (GameView.this.state == 4)
				drawTitle(GameView.this.gr);
			else if (GameView.this.state == 7)
				drawSelectKid(GameView.this.gr);
			else if (GameView.this.state == 8)
				drawSubjects(GameView.this.gr);
			else if (GameView.this.state == 9)
				drawQuestion(GameView.this.gr);
			else if (GameView.this.state == 15)
				drawDropOut(GameView.this.gr);
			else if (GameView.this.state == 22)
				drawExitConfirm(GameView.this.gr);
			else if (GameView.this.state == 5)
				drawTitle(GameView.this.gr);
			else if (GameView.this.state == 17)
				drawShowText(GameView.this.gr);
			else if (GameView.this.state == 37)
				drawOutOfMemory(GameView.this.gr);
			else if (GameView.this.state == 30)
				drawNoQuestionsBox(GameView.this.gr);
			if (GameView.this.popupactive)
				drawPopUp(GameView.this.gr);
			// Wipe directions 0 and 1 both draw the wipe over the screen, but never while paused.
			if (GameView.this.wipedir == 1 && !GameView.this.pausedflag)
				drawWipe(GameView.this.gr);
			if (GameView.this.wipedir == 0 && !GameView.this.pausedflag)
				drawWipe(GameView.this.gr);
			// Drawn last so the sparkle sits above the screen, popup and wipe.
			drawSparkle(g);
			GameView.this.painting = false;
			GameView.this.repaint = false;

		}

		void reclipRect(Canvas g) {
			g.clipRect(0, 0, GameView.this.screenX, GameView.this.screenY);
		}

		// maps Android key codes to the game's own key codes
		public short getFixedKey(int keyCode) {
			short newKeyCode = 0;
			switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				newKeyCode = DOWN;
				break;

			case KeyEvent.KEYCODE_BACK:
				// Back maps to 22, which the game handles as RIGHT.
				newKeyCode = 22;
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
				// The centre key maps to KEY_NUM6, the game's select key.
				newKeyCode = KEY_NUM6;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				newKeyCode = 14;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				newKeyCode = 15;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				newKeyCode = 16;
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				newKeyCode = 17;
				break;
			case KeyEvent.KEYCODE_0:
				newKeyCode = 1;
				break;
			case KeyEvent.KEYCODE_1:
				newKeyCode = 2;
				break;
			case KeyEvent.KEYCODE_2:
				newKeyCode = 3;
				break;
			case KeyEvent.KEYCODE_3:
				newKeyCode = 4;
				break;
			case KeyEvent.KEYCODE_4:
				newKeyCode = 5;
				break;
			case KeyEvent.KEYCODE_5:
				newKeyCode = 6;
				break;
			case KeyEvent.KEYCODE_6:
				newKeyCode = 7;
				break;
			case KeyEvent.KEYCODE_7:
				newKeyCode = 8;
				break;
			case KeyEvent.KEYCODE_8:
				newKeyCode = 9;
				break;
			case KeyEvent.KEYCODE_9:
				newKeyCode = 10;
				break;
			case KeyEvent.KEYCODE_STAR:

				newKeyCode = 11;
				break;
			case KeyEvent.KEYCODE_POUND:
				newKeyCode = 12;

				break;

			// Negative codes are also accepted: -7 as DOWN and -5, -6, -99999 as select.
			case -7:
				newKeyCode = DOWN;
				break;
			case -99999:
			case -5:
			case -6:
				newKeyCode = KEY_NUM6;
				break;

			default:
				break;

			}
			return newKeyCode;

		}

		public boolean keyPressed(int keyCode) {

			GameView.this.lastkeyBuffer = getFixedKey(keyCode);
			return GameView.this.lastkeyBuffer != 0;

		}

		void mainLoop() {
			GameView.startTime = System.currentTimeMillis();

			GameView.this.repaint = false;
			if (GameView.this.sizeChangedFlag) {
				resetSize();
				GameView.this.repaint = true;
			}

			// The flash toggles every 11 frames, about 550 ms at the 50 ms frame rate.
			GameView.this.flash1count++;
			if (GameView.this.flash1count > 10) {
				GameView.this.flash1count = 0;
				GameView.this.flash1state = !GameView.this.flash1state;
			}

			// A key is consumed once per frame: the buffer is cleared unless keys are held, so a
			// held key repeats every frame.
			GameView.this.lastkey = GameView.this.lastkeyBuffer;

			if (!GameView.this.keysHeld)
				GameView.this.lastkeyBuffer = 0;

			if (touched) {
				// Only one touch is taken per frame; pointerPressed ignores further calls until
				// bCanTouchThis is set again at frame end.
				GameView.myCanvas.pointerPressed(touchedX, touchedY);
				touched = false;
			}

			// Back, pound and up open the pause menu from gameplay states or an open popup;
			// lastkey is cleared so the state handler does not also act on it.
			if ((GameView.this.lastkey == DOWN || GameView.this.lastkey == KEY_POUND
					|| GameView.this.lastkey == UP) && (GameView.this.state == 7
							|| GameView.this.state == 8 || GameView.this.state == 9
							|| GameView.this.state == 15 || GameView.this.popupactive)) {
				if (!GameView.this.pausedflag) {
					initPauseMenu();
					GameView.this.lastkey = 0;
				}
			}

			if (GameView.this.state == 17) {

				// The help text uses the opposite scroll view to the other text screens.
				if (GameView.this.wipedir == 2)
					setScrollViews(this.isHelp, !this.isHelp);

				else
					setScrollViews(false, false);
				loopShowText();
			} else {
				setScrollViews(false, false);
				if (GameView.this.pausedflag)
					loopPaused();
				else if (GameView.this.wipedir == 1)
					GameView.this.repaint = true;
				else if (GameView.this.popupactive) {
					GameView.this.repaint = true;
					popUpHandleKey();
				} else if (GameView.this.state == 2)
					loopSoundConfirm();
				else if (GameView.this.state == 3)
					loopSplash();
				else if (GameView.this.state == 4)
					loopTitle();
				else if (GameView.this.state == 7)
					loopSelectKid();
				else if (GameView.this.state == 8)
					loopSubjects();
				else if (GameView.this.state == 9)
					loopQuestion();
				else if (GameView.this.state == 15)
					loopDropOut();
				else if (GameView.this.state == 22)
					loopExitConfirm();
				else if (GameView.this.state == 5)
					loopOptions();
				else if (GameView.this.state == 37)
					loopOutOfMemory();
				else if (GameView.this.state == 30)
					loopNoQuestions();

			}
			// Wipe direction 0 forces a paint every frame regardless of the state handler.
			if (GameView.this.wipedir == 0)
				GameView.this.repaint = true;

			// paint
			if (GameView.this.repaint) {
				Canvas c = null;
				try {
					c = this.holder.lockCanvas(null);
					synchronized (this.holder) {
						this.paint(c);
					}
				} finally {
					// do this in a finally so that if an exception is thrown
					// during the above, we don't leave the Surface in an
					// inconsistent state
					if (c != null) {
						this.holder.unlockCanvasAndPost(c);
					}
				}

				GameView.this.repaint = false;
			}
			GameView.this.lastkey = 0;
			if (this.drawWipeStateSet)
				drawWipeStateSetAct();
			if (GameView.this.bPenDown)
				GameView.this.bPenDown = false;
			if (!GameView.this.bCanTouchThis)
				GameView.this.bCanTouchThis = true;

			GameView.endTime = System.currentTimeMillis();

			// sleep out the rest of the 50 ms frame
			try {
				// A frame that ran past 50 ms gives sleep a negative value, which throws
				// IllegalArgumentException; the catch swallows it, so the next frame starts at
				// once.
				Thread.sleep(50 - (GameView.endTime - GameView.startTime));
			} catch (final Exception ex) {

			}

		}

		void loopPaused() {
			GameView.this.repaint = true;
			loopPausedHandleKey();

		}

		void loopSoundConfirm() {
			GameView.this.repaint = true;
			loopSoundConfirmHandleKey();
		}

		void loopSplash() {
			handleFade();
			GameView.this.repaint = true;
			loopSplashHandleKey();

		}

		void loopTitle() {

			GameView.this.repaint = true;
			loopTitleHandleKey();
		}

		void loopSelectKid() {
			GameView.this.repaint = true;
			loopSelectKidHandleKey();
		}

		void loopSubjects() {
			GameView.this.repaint = true;
			loopSubjectsHandleKey();
		}

		void loopQuestion() {
			GameView.this.repaint = true;
			loopQuestionHandleKey();
		}

		void loopDropOut() {

			GameView.this.repaint = true;
			loopDropOutHandleKey();
		}

		void loopExitConfirm() {

			GameView.this.repaint = true;
			loopExitConfirmHandleKey();
		}

		void loopOptions() {

			GameView.this.repaint = true;
			loopOptionsHandleKey();
		}

		void loopShowText() {

			if (GameView.this.redrawshow)
				GameView.this.repaint = true;

			loopShowTextHandleKey();
		}

		void loopOutOfMemory() {

			GameView.this.repaint = true;
			loopOutOfMemoryHandleKey();
		}

		void loopNoQuestions() {
			// the screen is drawn in paint; no key handling here

			GameView.this.repaint = true;
		}

		// wait for any paint in progress, then apply the new screen size
		public void resetSize() {
			int tem1 = 0;

			// Spins until no paint is pending or running; mainLoop clears repaint before calling
			// this, so only an in-progress paint holds it up.
			while (GameView.this.repaint || GameView.this.painting)
				tem1++;
			GameView.this.screenX = GameView.this.newScreenX;
			GameView.this.screenY = GameView.this.newScreenY;
			GameView.this.screenXC = GameView.this.screenX / 2;
			GameView.this.screenYC = GameView.this.screenY / 2;
			// Odd heights round the centre down the screen, e.g. 321 gives 160 plus 1, so 161.
			if ((GameView.this.screenY & 1) != 0)
				GameView.this.screenYC++;
			GameView.this.initAllSizes();
			setGameGraphics09();
			setKidsLocations();
			if (GameView.this.state == 4)
				initTitle();
			else if (GameView.this.state == 7) {

			} else if (GameView.this.state == 8)
				initSubjects();
			else if (GameView.this.state == 9)
				initQuestion();

			// Portrait means the width fits within the normal background; wider screens switch
			// pBMPBg to the rotated bitmap.
			this.portrait = GameView.this.screenX <= pBMPBgNormal.getWidth();

			pBMPBg = this.portrait ? pBMPBgNormal : pBMPBgRotate;

			GameView.this.sizeChangedFlag = false;
		}

		protected void sizeChanged(int width, int height) {
			if (width != GameView.this.screenX || height != GameView.this.screenY) {
				GameView.this.sizeChangedFlag = true;
				// Stored as short, so sizes above 32767 would wrap; the new size is only applied
				// by resetSize at the start of the next frame.
				GameView.this.newScreenX = (short) width;
				GameView.this.newScreenY = (short) height;

			}
		}

		void loopPausedHandleKey() {

			// PAUSE MENU HERE
			int touchRegion = -1;
			if (GameView.this.bPenDown) {
				// === Determine which hit-box is getting hit. If no hit-box is
				// getting hit,
				// then do default action (= repaint-only)
				for (int touchboxloop = 0; touchboxloop < GameView.this.touchBoxNum; touchboxloop++) {
					// Edges are excluded by the strict comparisons, and with no break the last
					// matching box wins when boxes overlap.
					if (GameView.this.touchPosX > GameView.this.touchBoxLocX[touchboxloop]
							&& GameView.this.touchPosX < GameView.this.touchBoxLocX[touchboxloop]
									+ GameView.this.touchBoxSizeX[touchboxloop]
							&& GameView.this.touchPosY > GameView.this.touchBoxLocY[touchboxloop]
							&& GameView.this.touchPosY < GameView.this.touchBoxLocY[touchboxloop]
									+ GameView.this.touchBoxSizeY[touchboxloop]) {
						touchRegion = touchboxloop;
					}
				}
				// A touch both moves the cursor to the box and selects it in the same frame.
				if (touchRegion != -1)
					if (touchRegion == GameView.this.pausecurrent)
						GameView.this.lastkey = KEY_NUM6;
					else {
						GameView.this.pausecurrent = touchRegion;
						GameView.this.lastkey = KEY_NUM6;
					}
			}

			int keyhandle = GameView.this.lastkey;
			// With the back-to-main prompt open, back returns to the pause menu; otherwise it
			// marks the current entry as 0, which the next block treats as resume.
			if (keyhandle == DOWN) {
				if (GameView.this.bBackToMain) {
					initPauseMenu();
					return;
				}
				GameView.this.pausevalue[GameView.this.pausecurrent] = 0;
			} else if (GameView.this.lastkey == RIGHT) {
				if (GameView.this.bBackToMain) {
					GameView.this.pausedflag = false;
					GameView.this.popupactive = false;
					setNextState(4, true);
					return;
				}
				GameView.this.pausedflag = false;
				return;
			}

			if (keyhandle == KEY_NUM6 || keyhandle == KEY_POUND || keyhandle == UP
					|| keyhandle == DOWN) {
				// Entry values: 0 resumes, 1 asks before going back to main, 6 goes to the title
				// state, 7 rebuilds the menu, 2 and 3 set sound on and off, 4 and 5 set effects on
				// and off.
				if (GameView.this.pausevalue[GameView.this.pausecurrent] == 0) {
					GameView.this.pausedflag = false;
				} else if (GameView.this.pausevalue[GameView.this.pausecurrent] == 1) {

					initBackToMainMenu();
				}

				else if (GameView.this.pausevalue[GameView.this.pausecurrent] == 6) {
					GameView.this.pausedflag = false;
					GameView.this.popupactive = false;
					setNextState(4, true);
				} else if (GameView.this.pausevalue[GameView.this.pausecurrent] == 7)
					initPauseMenu();
				else if (GameView.this.pausevalue[GameView.this.pausecurrent] == 2) {

					int tem1 = GameView.this.pausecurrent;
					GameView.this.soundon = 1;
					initPauseMenu();
					// Restored after the menu rebuild so the cursor stays on the entry just
					// toggled.
					GameView.this.pausecurrent = tem1;

					updatesavedata();

					// The options screen is rebuilt so it shows the new setting.
					if (GameView.this.state == 5)
						initOptions();
					stopSound();

				}

				else if (GameView.this.pausevalue[GameView.this.pausecurrent] == 3) {

					int tem1 = GameView.this.pausecurrent;
					GameView.this.soundon = 0;
					initPauseMenu();
					GameView.this.pausecurrent = tem1;
					updatesavedata();

					if (GameView.this.state == 5)
						initOptions();
					stopSound();

				}

				else if (GameView.this.pausevalue[GameView.this.pausecurrent] == 4) {

					int tem1 = GameView.this.pausecurrent;

					GameView.this.effectson = 1;
					initPauseMenu();
					GameView.this.pausecurrent = tem1;
					updatesavedata();

					if (GameView.this.state == 5)
						initOptions();

				}

				else if (GameView.this.pausevalue[GameView.this.pausecurrent] == 5) {
					int tem1 = GameView.this.pausecurrent;

					GameView.this.effectson = 0;
					initPauseMenu();
					GameView.this.pausecurrent = tem1;
					updatesavedata();

					if (GameView.this.state == 5)
						initOptions();

				}
			}

			// SCROLL UP

			else if (keyhandle == KEY_STAR) {
				resetFlash();

				GameView.this.pausecurrent--;
				// Wraps to the last entry, e.g. with 4 entries 0 becomes -1 then 3.
				if (GameView.this.pausecurrent < 0)
					GameView.this.pausecurrent += GameView.this.pausecount;
			}
			// SCROLL DOWN
			else if (keyhandle == KEY_NUM9) {
				resetFlash();
				GameView.this.pausecurrent++;
				// Wraps from the last entry back to 0.
				if (GameView.this.pausecurrent >= GameView.this.pausecount)
					GameView.this.pausecurrent = 0;
			}

		}

		void loopSoundConfirmHandleKey() {
			int touchRegion = -1;
			if (GameView.this.bPenDown) {
				// === Determine which hit-box is getting hit. If no hit-box is
				// getting hit,
				// then do default action (= repaint-only)
				for (int touchboxloop = 0; touchboxloop < GameView.this.touchBoxNum; touchboxloop++) {
					if (GameView.this.touchPosX > GameView.this.touchBoxLocX[touchboxloop]
							&& GameView.this.touchPosX < GameView.this.touchBoxLocX[touchboxloop]
									+ GameView.this.touchBoxSizeX[touchboxloop]
							&& GameView.this.touchPosY > GameView.this.touchBoxLocY[touchboxloop]
							&& GameView.this.touchPosY < GameView.this.touchBoxLocY[touchboxloop]
									+ GameView.this.touchBoxSizeY[touchboxloop]) {
						touchRegion = touchboxloop;
					}
				}
				if (touchRegion != -1)
					if (GameView.this.confirmpos == touchRegion)
						GameView.this.lastkey = KEY_NUM6;
					else {
						GameView.this.confirmpos = touchRegion;
						GameView.this.lastkey = KEY_NUM6;
					}
			}
			int keyhandle = GameView.this.lastkey;
			if (keyhandle == KEY_NUM6 || keyhandle == KEY_POUND || keyhandle == UP) {
				// Position 0 turns sound on; any other position turns it off.
				if (GameView.this.confirmpos == 0)
					GameView.this.soundon = 1;
				else
					GameView.this.soundon = 0;

				initSplashFadeIn();
				GameView.this.state = 3;
				// Cancels the repaint loopSoundConfirm requested for this frame, so the splash is
				// first drawn on a later frame unless a wipe forces it.
				GameView.this.repaint = false;
				GameView.this.lastkey = 0;
				updatesavedata();
			} else if (keyhandle == DOWN)
				ISHELL_CloseApplet(false);
			else if (keyhandle == KEY_STAR || keyhandle == KEY_NUM9) {
				// Either scroll key flips between the two choices.
				if (GameView.this.confirmpos == 1)
					GameView.this.confirmpos = 0;
				else
					GameView.this.confirmpos = 1;

			}

		}

		void loopSplashHandleKey() {

			// a touch counts as a select key
			if (GameView.this.bPenDown)
				GameView.this.lastkey = KEY_NUM6;

			// Back and RIGHT quit from the splash; any other key or a touch goes to the title.
			if (GameView.this.lastkey == DOWN || GameView.this.lastkey == RIGHT)
				ISHELL_CloseApplet(false);
			else if (GameView.this.lastkey != 0)
				setNextState(4, true);
		}

	}// End MainCanvas

}
