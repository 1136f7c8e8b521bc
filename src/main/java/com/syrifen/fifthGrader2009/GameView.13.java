package com.syrifen.fifthGrader2009;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {
	
	public FontLib fl;
	public static Bitmap pBMPExtra;
	
	int GameSize;
	int popupysize;
	int selectedkid;
	int cheatlinecount;
	String kidsinfotext[][];
	
	int screenYC;
	int screenXC;
	int bottombarfont;
	int popuplargefont;
	int popupsmallfont;
	int cheatfont;
	char cheatlines[][];
	

	private Paint paint;
	
	/**
	 * Indexed by font id 0 to 4; each line space is the glyph height plus one pixel. Every font
	 * variable used with these tables must stay in that range.
	 */
	public static final int fontHeight[] =	{6, 	15,		9,		13,		7};
	public static final int fontlinespace[] =	{7, 	16,		10,		14,		8};
	
	boolean flash1state;

	// source rectangles of the two parts of the big red X in pBMPExtra
	static final int bigRedExLocX[];
	static final int bigRedExLocY[];
	static final int bigRedExSizeX[];
	static final int bigRedExSizeY[];
	
	
	/**
	 * Draws the result popups. Every method centres on screenXC and measures down from the popup
	 * top, screenYC - popupysize/2.
	 */
	class MainCanvas implements Runnable {

		void drawWrong(Canvas g) {	
			int temf1, temf2;
			
			// On the smallest size every line uses the large popup font.
			if (GameSize == 0) {
				temf1 = popuplargefont;
				temf2 = popuplargefont;
			} else {
				temf1 = popuplargefont;
				temf2 = popupsmallfont;
			}
			
			if (GameSize < 2) {
				// Part 0 is drawn below part 1, offset down by part 1's height; part 1 sits at the
				// popup top, 2 px right of part 0's left edge.
				IDISPLAY_BitBlt(g, screenXC-(bigRedExSizeX[0]/2), screenYC-(popupysize/2)+2 + bigRedExSizeY[1], bigRedExSizeX[0], bigRedExSizeY[0], pBMPExtra, bigRedExLocX[0], bigRedExLocY[0] , 7);	
				IDISPLAY_BitBlt(g, screenXC-(bigRedExSizeX[0]/2)+2, screenYC-(popupysize/2)+2, bigRedExSizeX[1], bigRedExSizeY[1], pBMPExtra, bigRedExLocX[1], bigRedExLocY[1], 7);	
							
				setColor(g, 255,0,0, true);
				
				// 1 line
				fl.drawString(g,"Wrong!", screenXC, screenYC-(popupysize/2)+2 + bigRedExSizeY[0] + bigRedExSizeY[1], temf1, 36   ,paint);
	
				setColor(g,255,255,255, true);
				
				// "YOU ARE" and a red "NOT" share one line, centred as a whole
				int tem1 = fl.stringWidth("YOU ARE NOT",temf2, 4);
	
				// The +12 (against +2 for "Wrong!") leaves a further 10 px below the heading line.
				fl.drawString(g,"YOU ARE", screenXC-(tem1/2), screenYC-(popupysize/2)+12 + bigRedExSizeY[0] + bigRedExSizeY[1] + fontlinespace[temf1]  , temf2, 20   ,paint);
				
				setColor(g,255,0,0, true);
				
				fl.drawString(g,"NOT", screenXC+3+(tem1/2), screenYC-(popupysize/2)+12 + bigRedExSizeY[0] + bigRedExSizeY[1] + fontlinespace[temf1] , temf2, 68   ,paint);
				
				setColor(g,255,255,255, true);

				// 2 lines	
				fl.drawString(g,"SMARTER THAN A", screenXC, screenYC-(popupysize/2)+12 + bigRedExSizeY[0] + bigRedExSizeY[1] + fontlinespace[temf1]+fontlinespace[temf2] , temf2, 36   ,paint);
				
				fl.drawString(g,"5TH GRADER!", screenXC, screenYC-(popupysize/2)+12 + bigRedExSizeY[0] + bigRedExSizeY[1] + fontlinespace[temf1]+fontlinespace[temf2]*2 , temf2, 36   ,paint);
				
			} else {
				
				// Sizes 2 and up use a fixed 15x17 X from the bitmap's top-left corner instead of
				// the bigRedEx tables. The +17 on "Wrong!" below matches that height.
				IDISPLAY_BitBlt(g, screenXC-7, screenYC-(popupysize/2)+2, 15, 17, pBMPExtra, 0, 0, 7);
				
				setColor(g, 255,0,0, true);
				
				// 1 line
				fl.drawString(g,"Wrong!", screenXC, (screenYC-(popupysize/2)+2) + 17, popuplargefont, 36   ,paint);
				
				setColor(g,255,255,255, true);
				
				// "YOU ARE" and a red "NOT" share one line, centred as a whole
				int tem1 = fl.stringWidth("YOU ARE NOT",popupsmallfont, 4);
				
				fl.drawString(g,"YOU ARE", screenXC-(tem1/2), (screenYC-(popupysize/2)+12 + 17) + fontlinespace[popuplargefont]  , popupsmallfont, 20   ,paint);
				
				setColor(g,255,0,0, true);
				
				fl.drawString(g,"NOT", screenXC+3+(tem1/2), (screenYC-(popupysize/2)+12 + 17) + fontlinespace[popuplargefont] , popupsmallfont, 68   ,paint);
				
				setColor(g,255,255,255, true);
				
				// 2 lines	
				fl.drawString(g,"SMARTER THAN A", screenXC, (     (screenYC-(popupysize/2)+12 + 17) + fontlinespace[popuplargefont]+fontlinespace[popupsmallfont]  ) , popupsmallfont, 36   ,paint);
				
				fl.drawString(g,"5TH GRADER!", screenXC, ( (screenYC-(popupysize/2)+12 + 17) + fontlinespace[popuplargefont]+fontlinespace[popupsmallfont]+fontlinespace[popupsmallfont]  ) , popupsmallfont, 36   ,paint);
			}
	
			if (GameSize <=3) {
				// temb mirrors flash1state, so the box is drawn highlighted while it is set.
				boolean temb = false;
				
				if (flash1state)
					temb = true;
				
				// The 150x40 button is centred on tem5, 25 px above the popup's lower edge; e.g.
				// screenYC 160 and popupysize 200 give tem5 235 and a box spanning y 215 to 255.
				int tem5 = (screenYC+(popupysize/2)) - 25; 
							
 				drawShinyBox(g, screenXC -(75), tem5-20, 150, 40, 3, temb);
				
				setColor(g,255,255,255, false);
				int tem4 = 1;
				// With font 1 (height 15), (7 - 15)/2 truncates to -4, so the label's y is tem5 -
				// 5.
				fl.drawString(g,"CONTINUE", (screenXC), tem5 + ((7 - fontHeight[tem4])/2)-1, tem4, 36, paint);
			}
		}

		void drawNoKids(Canvas g) {

			setColor(g,255,255,255, true);
			// The three lines are centred on screenYC - 8, one bottombarfont line space apart.
			fl.drawString(g,"THERE ARE NO", (screenXC), (screenYC-8)-fontlinespace[bottombarfont] , bottombarfont, 36   ,paint);
			fl.drawString(g,"STUDENTS LEFT", (screenXC), (screenYC-8) , bottombarfont, 36   ,paint);
			fl.drawString(g,"TO HELP YOU!", (screenXC), (screenYC-8)+fontlinespace[bottombarfont] , bottombarfont, 36   ,paint);
	
			// Here the button shows only while GameSize is below 3; the other popups also show it
			// at GameSize 3.
			if (GameSize < 3) {
				boolean temb = false;
				
				if (flash1state)
					temb = true;
				
				int tem5 = (screenYC+(popupysize/2)) - 25; 
							
 				drawShinyBox(g, screenXC -(75), tem5-20, 150, 40, 3, temb);
				
				setColor(g,255,255,255, false);
				int tem4 = 1;
				fl.drawString(g,"CONTINUE", (screenXC), tem5 + ((7 - fontHeight[tem4])/2)-1, tem4, 36, paint);
			}
		}

		void drawPeek(Canvas g) {
			int temf1, temf2, temf3;
			
			if (GameSize == 0) {
				temf1 = popuplargefont;
				temf2 = popuplargefont;
				temf3 = popuplargefont;		
			} else {
				temf1 = popuplargefont;
				temf2 = popupsmallfont;
				temf3 = cheatfont;
			}
	
			int temy = screenYC-(popupysize/2)+5;
	
			setColor(g,255,0,0, true);
			fl.drawString(g,"PEEK", screenXC, temy, temf1, 36,paint);
			setColor(g,255,255,255, true);
			temy += fontlinespace[temf1];
			// A blank line in the body font separates the heading from the kid's name.
			temy += fontlinespace[temf2];
			// selectedkid must be a valid row of kidsinfotext; only column 0 is shown.
			fl.drawString(g,kidsinfotext[selectedkid][0], screenXC, temy, temf2, 36,paint);
			temy += fontlinespace[temf2];
			fl.drawString(g,"ANSWERED:", screenXC, temy, temf2, 36,paint);
			temy += fontlinespace[temf2];
			
			// Another blank line before the answer lines.
			temy += fontlinespace[temf2];
			
			// Only the first cheatlinecount rows of cheatlines are drawn. Zero draws none, and the
			// count must not exceed the number of rows.
			for (int tem1=0; tem1 < cheatlinecount; tem1++) {
				fl.drawString(g,cheatlines[tem1], screenXC, temy, temf3, 36,paint);
				temy += fontlinespace[temf3];
			}
			
			if (GameSize <= 3) {
				boolean temb = false;
				
				if (flash1state)
					temb = true;
				
				int tem5 = (screenYC+(popupysize/2)) - 25; 
							
 				drawShinyBox(g, screenXC -(75), tem5-20, 150, 40, 3, temb);
				
				setColor(g,255,255,255, false);
				int tem4 = 1;
				fl.drawString(g,"CONTINUE", (screenXC), tem5 + ((7 - fontHeight[tem4])/2)-1, tem4, 36, paint);
			}
		}
		

		void drawCopy(Canvas g) {

			int temf1, temf2, temf3;
			
			if (GameSize == 0) {
				temf1 = popuplargefont;
				temf2 = popuplargefont;
				temf3 = popuplargefont;		
			} else {
				temf1 = popuplargefont;
				temf2 = popupsmallfont;
				temf3 = cheatfont;
			}

			int temy = screenYC-(popupysize/2)+5;
	
			setColor(g,255,0,0, true);
			fl.drawString(g,"COPY", screenXC , temy, temf1, 36,paint);
			setColor(g,255,255,255, true);
			temy += fontlinespace[temf1];
			temy += fontlinespace[temf2];
			fl.drawString(g,kidsinfotext[selectedkid][0], screenXC, temy, temf2, 36,paint);
			temy += fontlinespace[temf2];
			fl.drawString(g,"ANSWERED:", screenXC, temy, temf2, 36,paint);
			temy += fontlinespace[temf2];
			
			temy += fontlinespace[temf2];
			
			for (int tem1=0; tem1 < cheatlinecount; tem1++) {
				fl.drawString(g,cheatlines[tem1], screenXC , temy, temf3, 36,paint);
				temy += fontlinespace[temf3];
			}
			
			if (GameSize <= 3) {
				boolean temb = false;
				
				if (flash1state)
					temb = true;
				
				int tem5 = (screenYC+(popupysize/2)) - 25; 
							
 				drawShinyBox(g, screenXC -(75), tem5-20, 150, 40, 3, temb);
				
				setColor(g,255,255,255, false);
				int tem4 = 1;
				fl.drawString(g,"CONTINUE", (screenXC), tem5 + ((7 - fontHeight[tem4])/2)-1, tem4, 36, paint);
			}
		}

		void drawSave(Canvas g) {

			int temf1, temf2, temf3;
			
			if (GameSize == 0) {
				temf1 = popuplargefont;
				temf2 = popuplargefont;
				temf3 = popuplargefont;		
			} else {
				temf1 = popuplargefont;
				temf2 = popupsmallfont;
				temf3 = cheatfont;
			}

			int temy = screenYC-(popupysize/2)+5;
	
			// Same layout as drawPeek and drawCopy; only the heading text and colour differ.
			setColor(g,4,174,239, true);
			fl.drawString(g,"Saved!", screenXC , temy, temf1, 36,paint);
			setColor(g,255,255,255, true);
			temy += fontlinespace[temf1];
			temy += fontlinespace[temf2];
			fl.drawString(g,kidsinfotext[selectedkid][0], screenXC, temy, temf2, 36,paint);
			temy += fontlinespace[temf2];
			fl.drawString(g,"ANSWERED:", screenXC, temy, temf2, 36,paint);
			temy += fontlinespace[temf2];
			
			temy += fontlinespace[temf2];
			
			for (int tem1=0; tem1 < cheatlinecount; tem1++) {
				fl.drawString(g,cheatlines[tem1], screenXC , temy, temf3, 36,paint);
				temy += fontlinespace[temf3];
			}
			
			if (GameSize <= 3) {
				boolean temb = false;
				
				if (flash1state)
					temb = true;
				
				int tem5 = (screenYC+(popupysize/2)) - 25; 
							
 				drawShinyBox(g, screenXC -(75), tem5-20, 150, 40, 3, temb);
				
				setColor(g,255,255,255, false);
				int tem4 = 1;
				fl.drawString(g,"CONTINUE", (screenXC), tem5 + ((7 - fontHeight[tem4])/2)-1, tem4, 36, paint);
			}
		}
	}
}
