package com.syrifen.fifthGrader2009;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Owns game, popup, touch, fade and wipe state; the inner MainCanvas reads and writes these fields
 * directly.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {

	String vnum = "7.0.5";
	int[] touchBoxLocX, touchBoxLocY, touchBoxSizeX, touchBoxSizeY;
	boolean eraservisible;
	boolean wipeledge;
	// ###################Available Kids and Cheats=====================================
	int[] kidsavailable, cheatsavailable;
	boolean kidused;
	int kiduses;
	int currentkid;
	boolean popupactive;
	int popupstate;
	int millchoice;
	int answercurrent;
	int correctanswer;
	int confirmpos;
	int currentquestion;
	int kidanswer;
	int nextstate;
	// ##################Pencil======================================================================================
	static final int[] pencilLocX;
	static final int[] pencilLocY;
	static final int[] pencilSizeX;
	static final int[] pencilDrawColors;
	boolean bPenDown;
	int wipedir, wipey, wipespeed;
	// ####################Fading=======================================================================================
	int fadedelay, fadeamount, fadedir;
	int[] splashrgb, splashrgbto, splashrgbfrom;
	// ############# Sound=============================================================================================
	int effectson;
	int GameSize;
	// #############Painters=================================================================================================
	private Paint paint;
	short lastkey;
	public static Bitmap pBMPCommon;
	int touchBoxNum;
	int touchPosX, touchPosY;
	boolean redrawshow;
	int screenX, screenY, screenXC, screenYC;
	int mainmenufont;
	public FontLib fl;
	public static final int[] fontlinespace = { 7, 16, 10, 14, 8 };
	public static Bitmap pBMPBg;
	boolean onbottombar;
	public static Bitmap pBMPChoke;
	int splashfont;
	static final int[] watermarkLocX;
	static final int[] watermarkLocY;
	static final int[] watermarkSizeX;
	static final int[] watermarkSizeY;

	int state;

	class MainCanvas implements Runnable {

		boolean drawWipeStateSet;
		/**
		 * Turns a pen tap or the last key into popup actions; codes 18-20 open the pause menu, 22
		 * returns to the main menu, and every other code goes to the popupstate handlers.
		 */
		void popUpHandleKey() {
				int touchChoice;
				touchChoice = -1;

				// In popup 20 a tap selects a choice and confirms it; in any other popup a tap
				// anywhere counts as key 13.
				if (bPenDown) {
					if (popupstate == 20) {
						for (int tem2 = 0; tem2 < touchBoxNum; tem2++) {
							// Bounds are strict, so a tap exactly on a box edge misses. If boxes
							// overlap, the later index wins.
							if (touchPosX > touchBoxLocX[tem2]
									&& touchPosX < touchBoxLocX[tem2]
											+ touchBoxSizeX[tem2]
									&& touchPosY > touchBoxLocY[tem2]
									&& touchPosY < touchBoxLocY[tem2]
											+ touchBoxSizeY[tem2]) {
								touchChoice = tem2;
							}
						}

						if (touchChoice != -1) {
							// Only box 0 selects choice 0; any other box index selects 1.
							if (touchChoice == 0) {
								if (millchoice == 0) {
									lastkey = 13;
								} else {
									millchoice = 0;
									lastkey = 13;
								}
							}

							else {
								if (millchoice == 1) {
									lastkey = 13;
								} else {
									millchoice = 1;
									lastkey = 13;
								}
							}
						}

					} else {
						lastkey = 13;
					}

				}

				switch (lastkey) {
				default:
					if (popupstate == 11) {
						switch (lastkey) {
						case 13:
							popupactive = false;
							// Question index 5 or higher drops back to 4, lower ones jump to 11,
							// then state 15 follows the wipe.
							if (currentquestion >= 5) {
								currentquestion = 4;
							} else {
								currentquestion = 11;
							}
							setNextState(15, true);
							
							break;
						}
					} else if (popupstate == 13) {
						switch (lastkey) {
						case 13:
							popupactive = false;
							onbottombar = false;
							answercurrent = 0;

							break;
						}
					} else if (popupstate == 20) {

						switch (lastkey) {
						case 17:
						case 16:

							resetFlash();
							millchoice++;
							// Keys 16 and 17 toggle millchoice between 0 and 1; the fall-through
							// does nothing more because lastkey is not 13.
							millchoice &= 1;
							// falls through
						default:
							if (lastkey == 13) {
								{
									// Choice 1 keeps the increment and goes to state 9; choice 0
									// undoes it, so currentquestion ends unchanged.
									currentquestion++;
									if (millchoice == 1) {
										popupactive = false;
										setNextState(9, true);
									} else {
										popupactive = false;
										currentquestion--;
										setNextState(15, true);
										startSound((byte) 2, 1);
									}

								}
							}
						}
					} else if (popupstate == 14) {
						switch (lastkey) {
						case 13:
							popupactive = false;
							if (kidanswer == correctanswer) {
								initPopUp(10, 0);
								startSound((byte) 0, 1);
							}

							else {
								initPopUp(11, 0);
								startSound((byte) 2, 1);
							}

							break;
						}
					}

					else if (popupstate == 16) {
						switch (lastkey) {
						case 13:
							popupactive = false;
							setNextState(8, true);
							
							break;
						}
					}

					else if ((popupstate == 10) || (popupstate == 12)) {
						switch (lastkey) {
						case 13:
							popupactive = false;
							// Question 10 ends the run. Otherwise the question advances and one
							// kid use is spent.
							if (currentquestion == 10) {
								setNextState(15, true);
							} else {
								currentquestion++;
								kiduses--;
								if (kiduses <= 0) {
									kidused = true;
								}

								// Reaching 10 steps the index back to 9, clears all three cheats
								// and opens popup 20 with choice 1 preselected.
								if (currentquestion == 10) {
									currentquestion--;
									cheatsavailable[0] = 0;
									cheatsavailable[1] = 0;
									cheatsavailable[2] = 0;
									millchoice = 1;
									initPopUp(20, 0);
								} else if (kidused) {
									// A used-up kid is removed; with no cheats left the game goes
									// to state 8 instead of 7.
									kidsavailable[currentkid] = 0;

									if (((cheatsavailable[0]
											+ cheatsavailable[1] + cheatsavailable[2]) == 0))
										setNextState(8, true);
									else {
										setNextState(7, true);
									}
								} else {
									setNextState(8, true);
								}
							}
							break;
						}
					}
					break;
				case 18:
				case 19:
				case 20:
					initPauseMenu();
					break;
				case 22:
					initBackToMainMenu();
					break;
				}
		
		}

		

		void drawSoundConfirm(Canvas g) {
			// Touch boxes are rebuilt on every draw: index 0 is Yes, 1 is No, and touchBoxNum is
			// set only after both exist.
			resetTouchBoxes();

			createChalkBoard(g, true, eraservisible);

			setColor(g, 255, 255, 255, true);
			int temw;
			int temy;
			temy = 10;

			fl.drawString(g, "Start with", screenXC, temy, mainmenufont,
					36, paint);
			temy += fontlinespace[mainmenufont];
			fl.drawString(g, "Sound on?", screenXC, temy, mainmenufont,
					36, paint);

			temy += fontlinespace[mainmenufont];
			temy += fontlinespace[mainmenufont];
			temy += fontlinespace[mainmenufont];

			if (GameSize == 0) {
				if (confirmpos == 0) {

					IDISPLAY_BitBlt(g, screenXC - watermarkSizeX[1] / 2,
							temy, watermarkSizeX[1], watermarkSizeY[1],
							pBMPChoke, watermarkLocX[1], watermarkLocY[1],
							7);
				}

				drawItemBox(g, screenXC, temy, 40, 40, 3);

				fl.drawString(g, "Yes", screenXC, temy + 17,
						mainmenufont, 36, paint);

				touchBoxLocX[0] = screenXC - 40;
				touchBoxSizeX[0] = 80;
				touchBoxLocY[0] = temy;
				touchBoxSizeY[0] = 40;
				temy += 60;

				if (confirmpos == 1) {

					IDISPLAY_BitBlt(g, screenXC - watermarkSizeX[1] / 2,
							temy, watermarkSizeX[1], watermarkSizeY[1],
							pBMPChoke, watermarkLocX[1], watermarkLocY[1],
							7);
				}
				drawItemBox(g, screenXC, temy, 40, 40, 3);
				fl.drawString(g, "No", screenXC, temy + 17,
						mainmenufont, 36, paint);

				touchBoxLocX[1] = screenXC - 40;
				touchBoxSizeX[1] = 90;
				touchBoxLocY[1] = temy;
				touchBoxSizeY[1] = 40;
				touchBoxNum = 2;
			} else {
				temw = fl.stringWidth("OYESO",
						mainmenufont, 4);

				drawChokeBox(g, screenXC - temw / 2, temy, temw,
						fontlinespace[mainmenufont] + 6);
				if (confirmpos == 0) {
					drawChokeBoxWaterMark(g, screenXC - temw / 2, temy,
							temw, fontlinespace[mainmenufont] + 6);
				}
				setColor(g, 255, 255, 255, true);
				fl.drawString(g, "Yes", screenXC, temy + 4,
						mainmenufont, 36, paint);

				touchBoxLocX[0] = screenXC - temw / 2;
				touchBoxSizeX[0] = temw;
				touchBoxLocY[0] = temy;
				touchBoxSizeY[0] = fontlinespace[mainmenufont] + 6;

				temy += fontlinespace[mainmenufont] + 10;

				drawChokeBox(g, screenXC - temw / 2, temy, temw,
						fontlinespace[mainmenufont] + 6);
				if (confirmpos == 1) {
					drawChokeBoxWaterMark(g, screenXC - temw / 2, temy,
							temw, fontlinespace[mainmenufont] + 6);

				}

				setColor(g, 255, 255, 255, true);
				fl.drawString(g, "No", screenXC, temy + 4,
						mainmenufont, 36, paint);
				
				touchBoxLocX[1] = screenXC - temw / 2;
				touchBoxSizeX[1] = temw;
				touchBoxLocY[1] = temy;
				touchBoxSizeY[1] = fontlinespace[mainmenufont] + 6;

				touchBoxNum = 2;
				
			}

		}

		void initSplashFadeIn() {
			splashrgb[0] = 54;
			splashrgb[1] = 94;
			splashrgb[2] = 34;
			splashrgbfrom[0] = 54;
			splashrgbfrom[1] = 94;
			splashrgbfrom[2] = 34;
			splashrgbto[0] = 255;
			splashrgbto[1] = 255;
			splashrgbto[2] = 255;

			fadedir = 0;

		}

		final static int SPLASHLINES_GB = 9;

		void drawSplash(Canvas g) {

			createChalkBoard(g, true, eraservisible);

			if (GameSize < 3) {
				String[] splashscreen = { "(c) 2008 Northwind Media",
						"Are You Smarter Than", "A Fifth Grader?,",
						"Are You Smarter Than", "A 5th Grader?,",
						"and all related", "logos and slogans", "TM Northwind Media",
						"All Rights Reserved." };
						
				int temy;
				// Centres the nine lines vertically, e.g. a 16-pixel line space on a 320-pixel
				// screen starts at (320 - 144) / 2 = 88.
				temy = (screenY - (SPLASHLINES_GB * fontlinespace[splashfont])) / 2;
				setColor(g, splashrgb[0], splashrgb[1], splashrgb[2], false);

				for (int tem1 = 0; tem1 < SPLASHLINES_GB; tem1++) {
					fl.drawString(g, splashscreen[tem1],
							screenXC, temy, splashfont, 36,
							paint);

					temy += fontlinespace[splashfont];
				}

				setColor(g, 255, 255, 255, false);
				fl.drawString(g, vnum, screenXC, screenY
						- ((fontlinespace[splashfont] * 3) / 2) - 2, splashfont,
						36, paint);
			} else {
				String[] splashscreen = { "(c) 2008 Northwind Media",
						"Are You Smarter Than", "A 5th Grader?,",
						"and all related", "logos and slogans", "TM Northwind Media",
						"All Rights Reserved." };

				int temy;
				temy = screenYC - (fontlinespace[splashfont] * 4);
				setColor(g, splashrgb[0], splashrgb[1], splashrgb[2], false);
				// Draws seven lines, matching this shorter array; the loop count and the array
				// length must stay equal.
				for (int tem1 = 0; tem1 < SPLASHLINES_GB - 2; tem1++) {

					fl.drawString(g, splashscreen[tem1],
							screenXC, temy, splashfont, 36,
							paint);
					temy += fontlinespace[splashfont];
				}

				setColor(g, 255, 255, 255, false);
				fl.drawString(g, vnum, screenXC, screenY
						- fontlinespace[splashfont] - 2, splashfont,
						36, paint);
			}
		}

		/**
		 * Phase 0 brightens each channel toward its target and clamps it. Once all three arrive,
		 * phase 2 holds for 128 calls, then phase 1 restarts the fade. With fadeamount 10, blue
		 * (34 to 255) is the slowest channel and arrives on the 23rd call. fadeamount must be
		 * positive or the fade never finishes.
		 */
		void handleFade() {
			int tem1;

			if (fadedir == 0) {
				for (tem1 = 0; tem1 < 3; tem1++) {
					splashrgb[tem1] += fadeamount;
					if (splashrgb[tem1] >= splashrgbto[tem1]) {
						splashrgb[tem1] = splashrgbto[tem1];
					}
				}

				tem1 = 0;

				while (tem1 < 3) {

					if (splashrgb[tem1] < splashrgbto[tem1]) {
						break;
					}

					tem1++;
				}

				if (tem1 == 3) {
					fadedir = 2;
					fadedelay = 128;
				}
			}
			if (fadedir == 1) {
				initNextFade();
			}

			// Runs in the same call that entered phase 2, so the first decrement happens
			// immediately.
			if (fadedir == 2) {
				fadedelay -= 1;
				if (fadedelay <= 0) {
					fadedir = 1;
				}

			}

		}

		void initNextFade() {

			initSplashFadeIn();
			// Only state 3 advances; in any other state the fade keeps looping.
			if (state == 3) {
				setNextState(4, true);
			}
		}

		/**
		 * With a wipe, the new state is only stored; handleWipeOut applies it once the screen is
		 * fully covered.
		 */
		void setNextState(int nextState, boolean bInitWipe) {
			if (bInitWipe) {
				initWipe(1, true);
				GameView.this.nextstate = nextState;
			} else
				GameView.this.state = nextState;

		}

		void initWipe(int dir, boolean keepledge) {

			wipedir = dir;
			wipeledge = keepledge;

		}

		void drawWipe(Canvas g) {

			if (handleWipeOut()) {
				int tem9;

				tem9 = 0;
				tem9 = wipey - tem9;
				if (tem9 < 0) {
					tem9 = 0;
				}

				setColor(g, 45, 80, 30, true);

				// Repaints the background down to the wipe line, then draws the pencil ends and
				// the six rows of colour strips below it.
				IDISPLAY_BitBlt(g, 0, 0, screenX, tem9 + 3, pBMPBg, 0,
						0, 0);
				IDISPLAY_BitBlt(g, screenX - pencilSizeX[1], tem9,
						pencilSizeX[1], 6, pBMPCommon, pencilLocX[1],
						pencilLocY[1], 7);
				IDISPLAY_BitBlt(g, 0, tem9, pencilSizeX[0], 6, pBMPCommon,
						pencilLocX[0], pencilLocY[0], 7);
				setColor(g, pencilDrawColors[0], pencilDrawColors[1],
						pencilDrawColors[2], false);
				drawLine(g, pencilSizeX[0], tem9, screenX
						- pencilSizeX[1], tem9);
				setColor(g, pencilDrawColors[3], pencilDrawColors[4],
						pencilDrawColors[5], false);
				drawLine(g, pencilSizeX[0], tem9 + 1, screenX
						- pencilSizeX[1], tem9 + 1);
				setColor(g, pencilDrawColors[6], pencilDrawColors[7],
						pencilDrawColors[8], true);
				drawRect(g, pencilSizeX[0], tem9 + 2, screenX
						- pencilSizeX[1] - pencilSizeX[0], 2);

				setColor(g, pencilDrawColors[9], pencilDrawColors[10],
						pencilDrawColors[11], false);
				drawLine(g, pencilSizeX[0], tem9 + 4, screenX
						- pencilSizeX[1], tem9 + 4);
				setColor(g, pencilDrawColors[3], pencilDrawColors[4],
						pencilDrawColors[5], false);
				drawLine(g, pencilSizeX[0], tem9 + 5, screenX
						- pencilSizeX[1], tem9 + 5);

				if (wipeledge) {
					if (((GameSize != 0))
							|| (((state != 4) && (state != 7) && (state != 9)))) {
						if (GameSize < 2) {
							drawLedge(g, true, eraservisible);
						}
					}
				}
			}
		}

		/**
		 * Direction 1 moves the wipe down. At screenY the pending state is applied and the
		 * direction reverses (0). At 0 it goes idle (2) and returns false. With effects off, the
		 * switch happens in a single call.
		 */
		boolean handleWipeOut() {
			int lim1, lim2;
			boolean redraw;
			redraw = true;
			lim1 = 0;
			lim2 = screenY;
			lim2 = lim2 - lim1;
			if (wipedir == 2) {
				redraw = false;
			}
			if (effectson == 0) {
				wipedir = 1;
				wipey = lim2;
			}

			if (wipedir == 0) {
				redrawshow = true;
				// The zero test runs before the subtraction, so one more frame is drawn at the top
				// before the wipe goes idle.
				if (wipey == 0) {
					wipedir = 2;
					redraw = false;
				}

				wipey -= wipespeed;

				if (wipey < 0) {
					wipey = 0;
				}
			} else {

				if (wipey >= lim2) {
					wipedir = 0;
					state = GameView.this.nextstate;
					drawWipeStateSet = true;
					if (effectson == 0) {
						wipedir = 2;
						redraw = false;

					}

				} else {
					wipey += wipespeed;
				}

			}

			return redraw;
		}
	}
}
