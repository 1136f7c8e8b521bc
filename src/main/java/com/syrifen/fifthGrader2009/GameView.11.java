package com.syrifen.fifthGrader2009;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener
{
	public static Bitmap	pBMPChoke;
	public static Bitmap	pBMPCommon;
	public static Bitmap	pBMPExtra;

	/**
	 * Indexed by font number 0 to 4. Line space is always the glyph height plus one.
	 */
	public static final int[]	fontlinespace	= {7, 16, 10, 14, 8};
	public static final int[]	fontHeight	= {6, 15, 9, 13, 7};

	static final int[]	appleSizeY;
	static final int[]	starLocX;
	static final int[]	starLocY;
	static final int[]	starSizeX;
	static final int[]	starSizeY;
	static final int[]	chokeLineLongLocX;
	static final int[]	chokeLineLongLocY;
	static final int[]	arrowUpDownLocX;
	static final int[]	arrowUpDownLocY;
	static final int[]	watermarkLocX;
	static final int[]	watermarkLocY;
	static final int[]	watermarkSizeX;
	static final int[]	watermarkSizeY;

	int		GameSize;
	int		answercurrent;
	int		answerentries;
	int		answerfont;
	int		answersize;
	int		answersizey;
	int		answerstarty;
	int		answertopentry;
	int		bottombarfont;
	int		currentquestion;
	boolean	eraservisible;
	boolean	flash1state;
	int		menusize;
	int		milShineLoc;
	boolean	onbottombar;
	int		onbottombarpos;
	int		questionfont;
	int		questionlinecount;
	int		screenX;
	int		screenXC;
	int		screenY;
	int		sepliney;
	int		touchBoxNum;
	boolean	touchScroll;
	int[]	touchBoxLocX;
	int[]	touchBoxLocY;
	int[]	touchBoxSizeX;
	int[]	touchBoxSizeY;
	int[]	cheatsavailable;
	String[]	questionvaluestring;
	char[][]	questionlinesb;
	char[][]	answerlinesb;

	private Paint paint;
	public FontLib		fl;



	class MainCanvas implements Runnable
	{
	
		/**
		 * Draws the question screen and rebuilds the touch boxes. GameSize below 3 uses a fixed
		 * layout with a scrolling answer list. Larger sizes scroll the whole page.
		 */
		void drawQuestion(Canvas gdata) {
			int boxLocY		= 0;
			int boxSizeY	= 0;

			int	cv = 0;
			// Text colour for a flashing focused button.
			if ( GameSize < 1) {cv = 255;}

			resetTouchBoxes();
			int tem8 = 0;
			// Extra vertical offset for button labels at GameSize 0. The scrolling layout reuses
			// this variable for content height.
			if ( GameSize == 0) {tem8 = 2;}
			
			// The eraser is drawn only from GameSize 4 up.
			if (GameSize < 4) {
				createChalkBoard(gdata, false, false);
			} else {
				createChalkBoard(gdata, true, eraservisible);
			}

			int		tem1 = 0;
			int temx = 0;
		
			int	tems = 65;
		
			if (GameSize < 2) {
				tems = 65;
			} else {
				tems = appleSizeY[1] + 2;
			}
		
			// Question 10 needs more top room for the gold banner.
			if ( currentquestion == 10 ) {tems = 75;}
			
		//	draw question
			if ( GameSize < 3) {
				tem1 = 0;
				setColor (gdata, 255, 255, 255, true);
				// Always draws ten rows, so questionlinesb needs at least ten entries.
				while (tem1 < 10) {
					fl.drawString(gdata, questionlinesb[tem1], screenXC, tems + fontlinespace[questionfont]*tem1,    questionfont, 36, paint);
					tem1++;
				}
				
				setColor (gdata, 255, 255, 255, false);
				
				if ( GameSize == 0) {
				
					// The long line is two 81-pixel halves meeting at the centre.
					IDISPLAY_BitBlt(gdata, screenXC-81, sepliney, 81, 3, pBMPChoke, chokeLineLongLocX[0], chokeLineLongLocY[0], 7);
					IDISPLAY_BitBlt(gdata, screenXC, sepliney, 81, 3, pBMPChoke, chokeLineLongLocX[1], chokeLineLongLocY[1], 7);

				} else {
					drawChokeLineShort (gdata, screenXC,  sepliney, 5-GameSize, 32);
				}
		
			//	draw possible answers
				int		temy = answerstarty;
				int		teme = answertopentry;
				// In landscape the free height is split among one fewer row than menusize.
				int		answerHeight = (screenY - answerstarty)/(menusize + (screenX<screenY ? 0:-1));
				
				if (GameSize == 0) {
					tem1 = 0;
					// Draws a window of answersize rows starting at answertopentry. answertopentry
					// + answersize must not exceed answerentries.
					while ( tem1 < answersize) {
						if (answercurrent == teme) {
		
							IDISPLAY_BitBlt(gdata, screenXC-(watermarkSizeX[0]+watermarkSizeX[1])/2, (answerHeight - fontHeight[answerfont] )/2 + temy-10, watermarkSizeX[1], watermarkSizeY[1], pBMPChoke, watermarkLocX[1], watermarkLocY[1], 7);
							IDISPLAY_BitBlt(gdata, screenXC-watermarkSizeX[0]/3+10, (answerHeight - fontHeight[answerfont] )/2 + temy-10, watermarkSizeX[0], watermarkSizeY[0], pBMPChoke, watermarkLocX[0], watermarkLocY[0], 7);
		
						}
						drawItemBox(gdata, screenXC,  temy, screenX, answerHeight, 3);
						fl.drawString(gdata, answerlinesb[teme], screenXC, (answerHeight - fontHeight[answerfont] )/2 + temy +3, answerfont, 36, paint);
						// Slots 0 to 2 are the DROPOUT, PEEK and COPY buttons; answer boxes start
						// at slot 3.
						touchBoxLocX[tem1+3]	= screenXC-100;
						touchBoxSizeX[tem1+3]	= 195;
						touchBoxLocY[tem1+3]	= temy;
						touchBoxSizeY[tem1+3]	= answerHeight;
						touchBoxNum++;
						teme++;
						// Row step spreads the spare height evenly. Example: screenY 320 and
						// menusize 4 give (320-105-156)/5 = 11, plus 35, so 46.
						temy = temy + (screenY - 105 - ( menusize * 39)) / ( menusize + 1 ) + 35;
						tem1++;
					}

				} else {
		
					int maxWidth = 0;
					for (tem1 = 0; tem1 < answerentries; tem1++ ) {
						temx = fl.stringWidth(answerlinesb[tem1],answerfont , 4);
						if ( temx > maxWidth ) {maxWidth = temx;}
					}
					// Every answer box takes the widest answer plus the width of "OO" as padding,
					// so all boxes share one width.
					maxWidth += fl.stringWidth("OO",answerfont , 4);

					tem1 = 0;
					
					while ( tem1 < answersize ) {
						drawChokeBox(gdata, screenXC - maxWidth/2, temy, maxWidth,  fontlinespace[answerfont]+7);
						if (answercurrent == teme && onbottombar == false) {
							drawChokeBoxWaterMark(gdata, screenXC - maxWidth/2, temy, maxWidth,  fontlinespace[answerfont]+7);
						}
						setColor (gdata, 255, 255, 255, true);
						fl.drawString(gdata, answerlinesb[teme], screenXC, temy + 4,   answerfont, 36, paint);
					
						touchBoxLocX[tem1+3]	= screenXC - maxWidth/2;
						touchBoxSizeX[tem1+3]	= maxWidth;
						touchBoxLocY[tem1+3]	= temy;
						touchBoxSizeY[tem1+3]	= fontlinespace[answerfont]+7;
						touchBoxNum++;

						teme++;
						temy = temy + fontlinespace[answerfont]+9;
						tem1++;
					}
				}
		
			//	scroll arrows and scroll bar
				if (answerentries > answersize) {
					IDISPLAY_BitBlt(gdata, screenX-8-1, answerstarty,  8, 6, pBMPCommon, arrowUpDownLocX[0], arrowUpDownLocY[0], 7);
					IDISPLAY_BitBlt(gdata, screenX-8-1, answerstarty + answersizey - 6 -3,  8, 6, pBMPCommon, arrowUpDownLocX[1], arrowUpDownLocY[1], 7);
					touchScroll = true;
			
					// The arrows go at touchBoxNum+3, right after the answer boxes. This holds
					// only while touchBoxNum counts just the answer boxes added above.
					touchBoxLocX[touchBoxNum+3]	= screenX - 30;
					touchBoxSizeX[touchBoxNum+3]	= 30;
					touchBoxLocY[touchBoxNum+3]	= answerstarty - 15;
					touchBoxSizeY[touchBoxNum+3]	= 30;
					touchBoxNum++;
					touchBoxLocX[touchBoxNum+3]	= screenX - 30;
					touchBoxSizeX[touchBoxNum+3]	= 30;
					touchBoxLocY[touchBoxNum+3]	= answerstarty + answersizey - 6 - 15;
					touchBoxSizeY[touchBoxNum+3]	= 30;
					touchBoxNum++;
					
					// Track height is answersizey minus 12 for the two 6-pixel arrows and 2 more.
					// Thumb step per entry is the track scaled to the content, then divided by
					// entries. Example: answersizey 74, 6 entries, line space 10 gives track 60,
					// content 60, 100 percent, 10 pixels per entry.
					tem1 = answersizey - 12 - 2;
					int tem2 = answerentries * fontlinespace[answerfont];
					temx = (tem1*100)/tem2;
					tem2 = (tem2*temx)/100;
					temx = tem2/answerentries;
					boxLocY = answertopentry*temx;
					boxSizeY = answersize*temx;
		
					// Integer truncation can leave the thumb short of the track end. On the last
					// page it is pinned to the bottom arrow rather than placed from boxLocY.
					if (answertopentry + answersize == answerentries) {
						setColor (gdata, 255, 255, 255, true);
						drawRect(gdata, screenX-7, answerstarty + answersizey - 6 -3 - boxSizeY - 0, 4, boxSizeY-2);
						setColor (gdata, 230, 230, 230, true);
						drawLine(gdata, screenX-8, answerstarty + answersizey - 6 -3 - boxSizeY + 1, screenX-8, answerstarty + answersizey - 6 -4-3);
						drawLine(gdata, screenX-3, answerstarty + answersizey - 6 -3 - boxSizeY + 1, screenX-3, answerstarty + answersizey - 6 -4-3);
					} else {
						setColor (gdata, 255, 255, 255, true);
						drawRect(gdata, screenX-7, answerstarty + 6+2+boxLocY, 4, boxSizeY-2);
						setColor (gdata, 230, 230, 230, true);
						drawLine(gdata, screenX-8, answerstarty + 6+2+1+boxLocY, screenX-8, answerstarty + 6+2+1+boxLocY + boxSizeY-5);
						drawLine(gdata, screenX-3, answerstarty + 6+2+1+boxLocY, screenX-3, answerstarty + 6+2+1+boxLocY + boxSizeY-5);
					}
				}
			
				if (currentquestion == 10) {
					// The shine moves 3 pixels per frame and stops at screenX+20. The strict test
					// below hides it once it reaches that stop.
					milShineLoc += 3;
					if (milShineLoc > screenX + 20) {milShineLoc = screenX + 20;}

					setColor (gdata, 200, 188, 20, true);
					drawRect(gdata, 0,0, screenX, 30);

					setColor (gdata, 200, 198, 70, true);
					drawLine(gdata, 0,0,0,30);
					drawLine(gdata, 1, 0, 1, 30);
					drawLine(gdata, screenX-1,0,screenX-1,30);
					drawLine(gdata, screenX-2,0,screenX-2,30);
		
					setColor (gdata, 233, 225, 105, true);
					drawLine(gdata, 0, 0, screenX, 0);
					drawLine(gdata, 1, 1, screenX-2, 1);
		
					setColor (gdata, 171, 160, 0, true);
					drawLine(gdata, 0, 30, screenX, 30);
					drawLine(gdata, 1, 29, screenX-2, 29);
										
					if (GameSize < 2) {
						if ( milShineLoc < screenX + 20 ) {
							IDISPLAY_BitBlt(gdata, milShineLoc, 2, 23, 10, pBMPExtra, 72, 36, 7);
							IDISPLAY_BitBlt(gdata, milShineLoc - 6, 11, 23, 10, pBMPExtra, 72, 36, 7);
							IDISPLAY_BitBlt(gdata, milShineLoc-12, 19, 23, 10, pBMPExtra, 72, 36, 7);
						}
						
						IDISPLAY_BitBlt(gdata, screenXC-27, 9, 54, 12, pBMPExtra, 45, 0, 7);
		
					} else {
						setColor (gdata, 233, 225, 105, true);
						// The light copy drawn one pixel right and one down, under the dark copy,
						// gives a raised look.
						fl.drawString(gdata, "1,000,000", screenXC+1, 17 - fontlinespace[1]/2, 1, 36, paint);   
						fl.drawString(gdata, "1,000,000", screenXC+1, 18 - fontlinespace[1]/2, 1, 36, paint);
						setColor (gdata, 124, 116, 4, true);
						fl.drawString(gdata, "1,000,000", screenXC, 17 - fontlinespace[1]/2, 1, 36, paint);
					}
					
					// On question 10 the three button boxes are emptied, but touchBoxNum still
					// counts them so the answer boxes keep starting at index 3. The early return
					// skips the star value and bottom bar.
					tem1 = 0;
					while ( tem1 < 3 ) {
						touchBoxLocX[tem1] = -1;
						touchBoxSizeX[tem1] = 0;
						touchBoxLocY[tem1]	= -1;
						touchBoxSizeY[tem1] = 0;
						touchBoxNum++;
						tem1++;
					}
		
					return;
				}
		
			//	draw star value
				tem1 = 0;
				if ( GameSize < 2) {tem1 = 0;} else {tem1 = 1;}

				int tem4 = answerfont;
				// Star and value are centred together as one group. Star 0 is used for the two
				// smallest sizes, star 1 otherwise.
				temx = fl.stringWidth(questionvaluestring[currentquestion], tem4, 4);
				temx = temx + starSizeX[tem1] + 2;
				temx = screenXC - temx/2;
				int temsm1 = 12;
				IDISPLAY_BitBlt(gdata, temx, temsm1+9, starSizeX[tem1], starSizeY[tem1], pBMPExtra, starLocX[tem1], starLocY[tem1], 7);
				setColor (gdata, 255, 255, 255, true);
				fl.drawString(gdata, questionvaluestring[currentquestion], temx + starSizeX[tem1] + 1, temsm1+9 + (starSizeY[tem1] - fontHeight[answerfont])/2, tem4, 20, paint);

			//	draw bottom bar
				if (GameSize < 2) {
					if (GameSize == 0) {tem4 = questionfont;} else {tem4 = bottombarfont;}

					// All buttons use the width of the widest label plus 3, so they match in size.
					int tem2 = fl.stringWidth("DROPOUT+", tem4, 4);
					tem2 += 3;
					int tem3 = 50;
					int tem5 = screenY - tem3 - 4;
					int tem6 = 2;

					if ( cheatsavailable[2] == 1 ) {tem1 = 4;} else {tem1 = 0;}
					int tem7 = screenX - tem2 - 2;
					drawShinyBox(gdata, tem7, tem5, tem2, tem3, tem1, false);
					setColor (gdata, 255, 255, 255, false);
					fl.drawString(gdata, "SAVE", tem2/2 + tem7 + 1, (tem3 - fontHeight[tem4])/2 + tem5 + tem8, tem4, 36, paint);

					boolean temb = false;
					// The focused button blinks: while flash1state is set, its label uses cv
					// (white at GameSize 0, black otherwise).
					if (onbottombar && onbottombarpos == 0 && flash1state) {temb = true;}
					tem7 = 2;
					drawShinyBox(gdata, tem7, tem5, tem2, tem3, 1, temb);
					if (temb == false) {
						setColor (gdata, 255, 255, 255, false);
					} else {
						setColor (gdata, cv, cv, cv, false);
					}
					fl.drawString(gdata, "DROPOUT", tem2/2 + tem7 + 1, (tem3 - fontHeight[tem4])/2 + tem5 + tem8, tem4, 36, paint);
					touchBoxLocX[0]		= tem7;
					touchBoxSizeX[0]	= tem2;
					touchBoxLocY[0]		= tem5;
					touchBoxSizeY[0]	= tem3;
					// On GameSize 1 the hit area grows by 10 pixels on each side.
					if (GameSize == 1) {
						touchBoxLocX[0]		-= 10;
						touchBoxSizeX[0]	+= 20;
						touchBoxLocY[0]		-= 10;
						touchBoxSizeY[0]	+= 20;
					}
					touchBoxNum++;

					if ( cheatsavailable[0] == 1 ) {tem1 = 1;} else {tem1 = 0;}
					temb = false;
					if (onbottombar && onbottombarpos == 1 && flash1state) {temb = true;}
					tem7 = 2;
					drawShinyBox(gdata, tem7, tem6, tem2, tem3, tem1, temb);
					if (temb == false) {
						setColor (gdata, 255, 255, 255, false);
					} else {
						setColor (gdata, cv, cv, cv, false);
					}
					fl.drawString(gdata, "PEEK", tem2/2 + tem7 + 1, (tem3 - fontHeight[tem4])/2 + tem6 + tem8, tem4, 36, paint);
					// PEEK gets a touch box only while available, but touchBoxNum still advances
					// so the later slots keep their indexes.
					if (tem1 == 1) {
						touchBoxLocX[1]		= tem7;
						touchBoxSizeX[1]	= tem2;
						touchBoxLocY[1]		= tem6;
						touchBoxSizeY[1]	= tem3;
						if (GameSize == 1) {
							touchBoxLocX[1]		-= 10;
							touchBoxSizeX[1]	+= 20;
							touchBoxLocY[1]		-= 10;
							touchBoxSizeY[1]	+= 20;
						}
					}
					touchBoxNum++;

					if ( cheatsavailable[1] == 1 ) {tem1 = 1;} else {tem1 = 0;}
					temb = false;
					if (onbottombar && onbottombarpos == 2 && flash1state) {temb = true;}
					tem7 = screenX - tem2 - 2;
					drawShinyBox(gdata, tem7, tem6, tem2, tem3, tem1, temb);
					if (temb == false) {
						setColor (gdata, 255, 255, 255, false);
					} else {
						setColor (gdata, cv, cv, cv, false);
					}
					fl.drawString(gdata, "COPY", tem2/2 + tem7 + 1, (tem3 - fontHeight[tem4])/2 + tem6 + tem8, tem4, 36, paint);
					if (tem1 == 1) {
						touchBoxLocX[2]		= tem7;
						touchBoxSizeX[2]	= tem2;
						touchBoxLocY[2]		= tem6;
						touchBoxSizeY[2]	= tem3;
						if (GameSize == 1) {
							touchBoxLocX[2]		-= 10;
							touchBoxSizeX[2]	+= 20;
							touchBoxLocY[2]		-= 10;
							touchBoxSizeY[2]	+= 20;
						}
					}
					touchBoxNum++;

				} else {
					if ( cheatsavailable[2] == 1 ) {tem1 = 4;} else {tem1 = 0;}
					int tem7 = screenX - 40 - 2;
					int tem5 = screenY - 50 - 2;
					int tem2 = 42;
					int tem3 = 50;
					tem4 = 1;
					drawShinyBox(gdata, tem7, tem5, tem2, tem3, tem1, false);
					setColor (gdata, 255, 255, 255, false);
					fl.drawString(gdata, "SAVE", tem2/2 + tem7 + 1, (tem3 - fontHeight[tem4])/2 + tem5 + 1, tem4, 36, paint);

					if ( cheatsavailable[1] == 1 ) {tem1 = 1;} else {tem1 = 0;}
					boolean temb = false;
					if (onbottombar && onbottombarpos == 2 && flash1state) {temb = true;}
					tem7 = screenX - 35 - 2;
					tem2 = 37;
					tem5 = 0;
					drawShinyBox(gdata, tem7, tem5, tem2, tem3, tem1, temb);
					if (temb == false) {
						setColor (gdata, 255, 255, 255, false);
					} else {
						setColor (gdata, cv, cv, cv, false);
					}
					fl.drawString(gdata, "COPY", tem2/2 + tem7 + 1, (tem3 - fontHeight[tem4])/2 + tem5 + 1, tem4, 36, paint);

					if ( cheatsavailable[0] == 1 ) {tem1 = 1;} else {tem1 = 0;}
					temb = false;
					if (onbottombar && onbottombarpos == 1 && flash1state) {temb = true;}
					tem7 = 0;
					tem5 = 0;
					drawShinyBox(gdata, tem7, tem5, tem2, tem3, tem1, temb);
					if (temb == false) {
						setColor (gdata, 255, 255, 255, false);
					} else {
						setColor (gdata, cv, cv, cv, false);
					}
					fl.drawString(gdata, "PEEK", tem2/2 + tem7 + 1, (tem3 - fontHeight[tem4])/2 + tem5 + 1, tem4, 36, paint);

					temb = false;
					if (onbottombar && onbottombarpos == 0 && flash1state) {temb = true;}
					tem7 = 0;
					tem5 = screenY - 50 - 2;
					tem2 = 42;
					tem3 = 30;
					drawShinyBox(gdata, tem7, tem5, tem2, tem3, 1, temb);
					if (temb == false) {
						setColor (gdata, 255, 255, 255, false);
					} else {
						setColor (gdata, cv, cv, cv, false);
					}
					fl.drawString(gdata, "DROPOUT", tem2/2 + tem7 + 1, (tem3 - fontHeight[tem4])/2 + tem5 + 1, tem4, 36, paint);
				}
		
			} else {
				int maxWidth = 0;
				for (tem1 = 0; tem1 < answerentries; tem1++ ) {
					temx = fl.stringWidth(answerlinesb[tem1],answerfont , 4);
					if ( temx > maxWidth ) {maxWidth = temx;}
				}
				
				maxWidth += fl.stringWidth("OO",answerfont , 4);

				if ( currentquestion == 10) {tems = 25;} else {tems = 53;}
				
				// tem8 is reused here as the total content height: top margin, question lines, a
				// 6-pixel separator and one row per answer.
				tem8 = tems + (fontlinespace[questionfont] * questionlinecount) + 6 + (answerentries * (fontlinespace[questionfont] + 9));
		
				// When DROPOUT is focused, its row is added to the height so the scroll offset
				// brings it on screen.
				if (onbottombar && onbottombarpos == 0) {
					tem8 = tem8 + fontlinespace[answerfont] + 30 + 3;
				}
		
			//	scroll the whole screen up when it does not fit
				int temsm1 = screenY - tem8;
		
				// No shift if the page fits, if the first answer is on top, or if PEEK or COPY
				// (drawn at the top) is focused, so they stay visible.
				if ((temsm1 > 0) || (answertopentry == 0) || (onbottombar && onbottombarpos == 1) || (onbottombar && onbottombarpos == 2)) {
					temsm1 = 0;
				}

				if ( currentquestion != 10) {
					if ( cheatsavailable[0] == 1 ) {tem1 = 1;} else {tem1 = 0;}
					boolean temb = false;
					if ((onbottombar && onbottombarpos == 1 && flash1state == true)) {temb = true;}
					
					drawShinyBox(gdata, 0, temsm1, 37, 50, tem1, temb);
					if (temb == false) {
						setColor (gdata, 255, 255, 255, false);
					} else {
						setColor (gdata, cv, cv, cv, false);
					}
					tem1 = 1;
					fl.drawString(gdata, "PEEK", 18+1, (50 - fontHeight[tem1])/2 + temsm1 + 1, tem1, 36, paint);
					
					if ( cheatsavailable[1] == 1 ) {tem1 = 1;} else {tem1 = 0;}
					temb = false;
					if ((onbottombar && onbottombarpos == 2 && flash1state == true)) {temb = true;}
		
					drawShinyBox(gdata, screenX-35-2, temsm1, 37, 50, tem1, temb);
					if (temb == false) {
						setColor (gdata, 255, 255, 255, false);
					} else {
						setColor (gdata, cv, cv, cv, false);
					}
					tem1 = 1;
					fl.drawString(gdata, "COPY", screenX-35-2+18+1, (50 - fontHeight[tem1])/2 + temsm1 + 1, tem1, 36, paint);
		
				}
		
				if ( currentquestion == 10) {
					// The banner shrinks as the page scrolls up and is skipped once fully off
					// screen.
					if (temsm1+23 > 0) {
						setColor (gdata, 202, 189, 20, true);
						drawRect(gdata, 0,0, screenX, temsm1+23);
						setColor (gdata, 124, 117, 4, false);
						drawRect(gdata, 0,0, screenX, temsm1+23);
						setColor (gdata, 172, 161, 4, false);
						drawRect(gdata, 0,0, screenX-1, temsm1+0+22);
		
					}
		
					setColor (gdata, 233, 225, 105, true);
					fl.drawString(gdata, "1,000,000", screenXC+1, temsm1+13 - fontlinespace[1]/2, 1, 36, paint);   
					fl.drawString(gdata, "1,000,000", screenXC+1, temsm1+14 - fontlinespace[1]/2, 1, 36, paint);
					setColor (gdata, 124, 116, 4, true);
					fl.drawString(gdata, "1,000,000", screenXC, temsm1+13 - fontlinespace[1]/2, 1, 36, paint);
		
				} else {
					// Below this width there is no room for the star, so only the value is drawn.
					if ( screenX > 110) {
						tem1 = 1;
						temx = fl.stringWidth(questionvaluestring[currentquestion], questionfont, 4);
						temx = temx + starSizeX[tem1] + 2;
						temx = screenXC - temx/2;
						IDISPLAY_BitBlt(gdata, temx, temsm1+2, starSizeX[tem1], starSizeY[tem1], pBMPExtra, starLocX[tem1], starLocY[tem1], 7);
						setColor (gdata, 255, 255, 255, true);
						fl.drawString(gdata, questionvaluestring[currentquestion], temx + starSizeX[tem1] + 1, temsm1 + 2 + (starSizeY[tem1] - fontHeight[bottombarfont] )/2, questionfont, 20, paint);
		
					} else {
						setColor (gdata, 255, 255, 255, true);
						fl.drawString(gdata, questionvaluestring[currentquestion], screenXC, temsm1 + 2, questionfont, 36, paint);
					}
				}
		
				setColor (gdata, 255, 255, 255, true);
				int temy = tems + temsm1;
				tem1 = 0;
		
				while ( tem1 < questionlinecount ) {
					fl.drawString(gdata, questionlinesb[tem1], screenXC, temy, questionfont, 36, paint);   
					temy += fontlinespace[questionfont];
					tem1++;
				}
		
				temy += 2;
				setColor (gdata, 255, 255, 255, false);
				// Two lines offset by one pixel make a thicker separator.
				drawLine(gdata, 7, temy,	screenX-10, temy);
				drawLine(gdata, 8, temy + 1,	screenX-9, temy + 1);
				temy += 4;
		
				tem1 = 0;
					
				// All entries are drawn here, not a window. Page scroll takes the place of the
				// answer list scroll.
				while ( tem1 < answerentries ) {
					drawChokeBox(gdata, screenXC - maxWidth/2, temy, maxWidth,  fontlinespace[answerfont]+7);
					if (answercurrent == tem1 && onbottombar == false) {
						drawChokeBoxWaterMark(gdata, screenXC - maxWidth/2, temy, maxWidth,  fontlinespace[answerfont]+7);
					}
					setColor (gdata, 255, 255, 255, true);
					fl.drawString(gdata, answerlinesb[tem1], screenXC, temy + 4,   answerfont, 36, paint);   
					temy = temy + fontlinespace[answerfont]+9;
		
					tem1++;
				}

				if ( currentquestion != 10 ) {
					temy = temy + fontlinespace[answerfont];
					boolean temb = false;
					if (onbottombar && onbottombarpos == 0 && flash1state) {temb = true;}
					
					drawShinyBox(gdata, 0, temy - 1, 42, 30, 1, temb);
					if (temb == false) {
						setColor (gdata, 255, 255, 255, false);
					} else {
						setColor (gdata, cv, cv, cv, false);
					}
					tem1 = 1;
					
					fl.drawString(gdata, "DROPOUT", 21+1, (30 - fontHeight[tem1])/2 + temy - 1 + 1, tem1, 36, paint);

					if ( cheatsavailable[2] == 1 ) {tem1 = 4;} else {tem1 = 0;}
					
					drawShinyBox(gdata, screenX-40-2, temy - 1, 42, 30, tem1, false);
					setColor (gdata, 255, 255, 255, false);
					tem1 = 1;
					
					fl.drawString(gdata, "SAVE", screenX-40-2+21+1, (30 - fontHeight[tem1])/2 + temy - 1 + 1, tem1, 36, paint);
				}
			}
		}
	}
		



}
