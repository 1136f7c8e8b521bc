package com.syrifen.fifthGrader2009;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/*
 * The inner MainCanvas class draws the pop-up screens (mill choice, drop-out,
 * pause menu and cheat peek) and sets up their touch boxes and pause entries.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener
{
    /**
     * Per-font line step, indexed by the font numbers used below. Each entry is one more than the
     * matching fontHeight, so lines get 1 pixel of gap.
     */
    public static final int[] fontlinespace = {7, 16, 10, 14, 8};
    public static final int[] fontHeight = {6, 15, 9, 13, 7};
    int GameSize;
    int answerfont;
    boolean bBackToMain;
    int dropoutlargefont;
    int dropoutsmallfont;
    int effectson;
    boolean eraservisible;
    boolean flash1state;
    int gamesizespecial;
    int kidanswer;
    int millchoice;
    int pausecount;
    int pausecurrent;
    boolean pausedflag;
    int pausefont;
    int popuplargefont;
    int popupsmallfont;
    int popupxsize;
    int popupysize;
    int screenX;
    int screenXC;
    int screenY;
    int screenYC;
    int soundon;
    String subjectstextmill;
    int touchBoxNum;
    int[] touchBoxLocX;
    int[] touchBoxLocY;
    int[] touchBoxSizeX;
    int[] touchBoxSizeY;
    String[] pausetext;
    int[] pausevalue;
    char[] rawcheat;
    String[] questionvaluestring;
    char[][] answerlinesb;

    // Paint used for all text drawing.
    private Paint  paint;
    public FontLib fl;
    int state, currentquestion;
    
    /**
     * Draws the pop-up screens. Each draw method that takes input clears the touch boxes first,
     * then sets them up again.
     */
    class MainCanvas implements Runnable
    {
    	
		void drawMillChoice(Canvas g)
		{
			int temy;
			boolean temb;
			int tem1,tem2;
			//
			// Create the boxes and touchboxes for the dropout / continue choice
			//
			
			resetTouchBoxes();

			// The two smaller sizes start the text just inside the top of the pop-up. Larger sizes
			// start one line down from the screen top.
			if(GameSize<3)
				temy=screenYC-popupysize/2+5;
			else
				temy=fontlinespace[popuplargefont];
		
			setColor(g,255,0,0,true);
			fl.drawString(g,"SUBJECT:",(int)screenXC,temy,(int)popuplargefont,36,paint);
			
			temy+=fontlinespace[popuplargefont];
			
			fl.drawString(g,subjectstextmill,(int)screenXC,temy,popupsmallfont,36,paint);
			
			if(GameSize<2)
			{
				setColor(g,255,255,255,true);
				
				temy+=fontlinespace[popupsmallfont];
				temy+=fontlinespace[popupsmallfont];
				
				fl.drawString(g,"GO FOR $1,000,000",(int)screenXC,temy,popupsmallfont,36,paint);
				temy+=fontlinespace[popupsmallfont];

				fl.drawString(g,"OR TAKE $500,000",(int)screenXC,temy,popupsmallfont,36,paint);
				temy+=fontlinespace[popupsmallfont];

				fl.drawString(g,"AND DROPOUT?",(int)screenXC,temy,popupsmallfont,36,paint);
				
			}
			else
			{
			
				temy+=fontlinespace[popupsmallfont];
				
				setColor(g,255,255,255,true);
				
				fl.drawString(g,"GO FOR $1,000,000?",(int)screenXC,temy,popupsmallfont,36,paint);
				
				
				temy+=fontlinespace[popupsmallfont];
			
			}
			
			
			// Touch box 0 is DROPOUT and box 1 is CONTINUE. millchoice uses the same numbers, so
			// the flashing box is the selected one.
			if(GameSize==0)
			{
				temb=false;
				if(millchoice==0 && flash1state)
					temb=true;
				// The boxes span popup bottom -94 to -54 and -48 to -8, leaving a 6 pixel gap
				// between them.
				temy=screenYC+popupysize/2-92;
				tem2=pausefont;
				tem1=0;
				int buttonHeight = 40;
				drawShinyBox(g,screenXC-popupxsize/3,temy-2,(popupxsize*2)/3,buttonHeight,1,temb);
				setColor(g,255,255,255,false);
				fl.drawString(g,"DROPOUT",screenXC,temy+13,tem2,36,paint);
				touchBoxLocX[tem1]=(int)(screenXC-popupxsize/3);
				touchBoxSizeX[tem1]=(int)((popupxsize*2)/3);
				touchBoxLocY[tem1]=(int)(temy-2);
				touchBoxSizeY[tem1]=(int)(buttonHeight);
				touchBoxNum++;
										
				temb=false;
				if(millchoice==1 && flash1state)
					temb=true;
				temy=screenYC+popupysize/2-46;
				tem2=pausefont;
				tem1=1;
				drawShinyBox(g,screenXC-popupxsize/3,temy-2,(popupxsize*2)/3,buttonHeight,3,temb);
				setColor(g,255,255,255,false);
				fl.drawString(g,"CONTINUE",screenXC,temy+13,tem2,36,paint);
				touchBoxLocX[tem1]=(int)(screenXC-popupxsize/3);
				touchBoxSizeX[tem1]=(int)((popupxsize*2)/3);
				touchBoxLocY[tem1]=(int)(temy-2);
				touchBoxSizeY[tem1]=(int)(buttonHeight);
				touchBoxNum++;
				
				
			}
			else
			{
				temb=false;
				if(millchoice==0 && flash1state)
					temb=true;
				temy=screenYC+popupysize/2-30;
				tem2=1;
				tem1=0;
				int buttonHeight = 13;
				drawShinyBox(g,screenXC-29,temy-2,58,buttonHeight,1,temb);
				setColor(g,255,255,255,false);
				// Font 1 is 15 high and the box is 13, so (13-15)/2 gives -1. The text starts at
				// temy-3 and spills about a pixel past the box.
				fl.drawString(g,"DROPOUT",screenXC,(buttonHeight-fontHeight[tem2])/2+temy-2,tem2,36,paint);
				touchBoxLocX[tem1]=screenXC-29;
				touchBoxSizeX[tem1]=58;
				touchBoxLocY[tem1]=temy-2;
				touchBoxSizeY[tem1]=buttonHeight;
				touchBoxNum++;
										
				temb=false;
				if(millchoice==1 && flash1state)
					temb=true;
				temy=screenYC+popupysize/2-15;
				tem2=1;
				tem1=1;
				drawShinyBox(g,screenXC-29,temy-2,58,buttonHeight,3,temb);
				setColor(g,255,255,255,false);
				fl.drawString(g,"CONTINUE",screenXC,(buttonHeight-fontHeight[tem2])/2+temy-1,tem2,36,paint);
				touchBoxLocX[tem1]=screenXC-29;
				touchBoxSizeX[tem1]=58;
				touchBoxLocY[tem1]=temy-2;
				touchBoxSizeY[tem1]=buttonHeight;
				touchBoxNum++;
				
				
			}
			
			
			
			
			
		}

		
		
		void drawDropOut(Canvas g)
		{
			int temy;
	
			createChalkBoard(g,true,eraservisible);
			
			
			temy=screenY/2-100;

			// On the two larger sizes the text starts at the top of the screen instead of 100
			// above centre.
			if(GameSize>=2)
					temy=5;
			
			
			
			int tem1;
			int tem2;
			boolean temb;
		
		
			
			if(currentquestion==0)
			{
				
			}
			// Question 11 gives the loss screen. Any other value is used as an index into
			// questionvaluestring, so it must be in range there.
			if(currentquestion==11)
			{
				
				
				
				
				
				setColor(g,255,0,0,true);
				fl.drawString(g,"You",(int)screenXC,temy,(int)dropoutlargefont,36,paint);
				temy+=fontlinespace[dropoutlargefont];
					
				
				fl.drawString(g,"Flunked",(int)screenXC,temy,(int)dropoutlargefont,36,paint);
				temy+=fontlinespace[dropoutlargefont];

				fl.drawString(g,"Out!",(int)screenXC,temy,(int)dropoutlargefont,36,paint);
				temy+=fontlinespace[dropoutlargefont];
				
				if ((GameSize < 2) && (gamesizespecial != 1))
					temy += fontlinespace[dropoutlargefont];
				
					
				
				
				
			}
			else
			{
				
				setColor(g,255,255,255,true);
			
				// Falls back to the shorter word when the full one would not fit within 5 pixels
				// of the screen width.
				if(fl.stringWidth("CONGRATULATIONS",(int)dropoutlargefont,4)>screenX-5)
				{
					
					fl.drawString(g,"CONGRAT!",(int)screenXC,temy,(int)dropoutlargefont,36,paint);
	
				}
				else
				{
					fl.drawString(g,"CONGRATULATIONS",(int)screenXC,temy,(int)dropoutlargefont,36,paint);
				
				}
			
				temy+=fontlinespace[dropoutlargefont];
				fl.drawString(g,"YOU WON",(int)screenXC,temy,(int)dropoutlargefont,36,paint);

				temy+=fontlinespace[dropoutlargefont];
						
				if ((gamesizespecial != 1) && (GameSize < 3))
					temy += fontlinespace[dropoutlargefont];
				
				setColor(g,255,255,255,true);
				
				fl.drawString(g,questionvaluestring[currentquestion],(int)screenXC,temy,(int)dropoutlargefont,36,paint);
			
			}
			
	
			
			
			
			temy+=fontlinespace[dropoutlargefont];

			temy+=fontlinespace[dropoutlargefont];		
			
			
			setColor(g,255,255,255,true);
			
			
			
			// Question 10 gives "YOU ARE" alone. Otherwise "YOU ARE" and a red "NOT" are placed
			// around the centre of the width of the whole phrase, so the two parts read as one
			// line.
			if(currentquestion==10)
			{
				fl.drawString(g,"YOU ARE",(int)screenXC,temy,(int)dropoutsmallfont,36,paint);
			}
			else
			{
				tem1=fl.stringWidth("YOU ARE NOT",(int)dropoutsmallfont,4);
				fl.drawString(g,"YOU ARE",(int)screenXC-tem1/2,temy,(int)dropoutsmallfont,20,paint);
				
				setColor(g,255,0,0,true);
				
				fl.drawString(g,"NOT",(int)screenXC+tem1/2+2,temy,(int)dropoutsmallfont,68,paint);
				setColor(g,255,255,255,true);
				
			}
				
			
			
			temy+=fontlinespace[dropoutsmallfont];
			
			fl.drawString(g,"SMARTER THAN A",(int)screenXC,temy,(int)dropoutsmallfont,36,paint);

			temy+=fontlinespace[dropoutsmallfont];
					
			
			fl.drawString(g,"5TH GRADER!",(int)screenXC,temy,(int)dropoutsmallfont,36,paint);
			
		
			
			temy+=fontlinespace[dropoutsmallfont];
			
			// draw the bottom button
			if(GameSize<=3)
			{
				temb=false;
				if(flash1state)
					temb=true;
				temy=screenY-38;
				tem2=1;
				tem1=0;
				int buttonHeight = 34;
				drawShinyBox(g,screenXC-50,temy,100,buttonHeight,3,temb);
				setColor(g,255,255,255,false);
				fl.drawString(g,"CONTINUE",screenXC,(buttonHeight-fontHeight[tem2])/2+temy+3,tem2,36,paint);
				
			}

		
		}

		
	
	
		void initPauseMenu()
		{
			// pausecount is reset so the entries are rebuilt from index 0. pausetext and
			// pausevalue need room for at least 4 entries.
			pausedflag=true;
			pausecount=0;
			pausecurrent=0;
			bBackToMain=false;

			//
			// build the pause selection menu
			addPauseEntry("Resume",0);
			// The entry value says which setting the entry is, whatever its text. 0 is resume, 1
			// is main menu, 2/3 are sound off/on and 4/5 are effects off/on.
			if(soundon==0)
				addPauseEntry("Sound:Off",2);
			else
				addPauseEntry("Sound:On",3);
	
			if(effectson==0)
				addPauseEntry("Effects:Off",4);
			else
				addPauseEntry("Effects:On",5);
	
			
			//
			// Add back to main menu entry as necessary
			//
			
			switch (state)
			{
		        // These give the back to main menu options
			    case 7:
			    case 8:
			    case 9:
		    	case 10:
				case 11:
				case 16:
				case 20:
				{
					addPauseEntry("Main Menu",1);
			
					break;
				}
			}
			
		
		
		}
		
		
		void initBackToMainMenu()
		{
		
			pausedflag=true;
			pausecount=0;
			pausecurrent=0;
			
					
			// This replaces the pause entries with a YES (6) / NO (7) prompt, and drawPause shows
			// the matching title.
			bBackToMain=true;
			
			addPauseEntry("YES",6);
			addPauseEntry("NO",7);
		
		}
		
		
		/**
		 * There is no bounds check. The caller must stay within the length of both arrays.
		 */
		void addPauseEntry(String text, int value)
		{
			pausevalue[pausecount]=value;
			pausetext[pausecount]=text;
			pausecount++;
		
		}
		
		
		void drawPause(Canvas g)
		{
			
							
			setColor(g,45,80,30,true);
			// Clipping and filling a square with the longer screen side covers the whole screen in
			// either orientation.
			g.clipRect(0,0,screenX>screenY?screenX:screenY,screenX>screenY?screenX:screenY);
			drawRect(g,0,0,screenX>screenY?screenX:screenY,screenX>screenY?screenX:screenY);
		
			drawPopUpBox(g,(int)screenXC,(int)screenYC,(int)popupxsize,(int)popupysize);
		
			int tem1;
			int tem3;
			int temy1;
			
			
			
			
			resetTouchBoxes();
	
			
			int temy=screenYC-popupysize/2+4;
			
			setColor(g,4,174,239,true);
			if(!bBackToMain)
			{
				fl.drawString(g,"PAUSED",(int)screenXC,temy,(int)pausefont,36,paint);
				temy1 = temy + fontlinespace[pausefont];
	
				if(GameSize!=1)
					temy1 += fontlinespace[pausefont];
	
			}
			else
			{
				fl.drawString(g,"GO BACK TO",(int)screenXC,temy,(int)pausefont,36,paint);
				temy1 = temy + fontlinespace[pausefont];
	
				fl.drawString(g,"MAIN MENU?",(int)screenXC,temy1,(int)pausefont,36,paint);
				temy1 += fontlinespace[pausefont];
				temy1 += fontlinespace[pausefont];
	
			
			}
			
	
				
			
			// Each box is 35 high and steps 41, leaving a 6 pixel gap. Each touch box is 40 high,
			// and narrower than the box (2/3 of popup width against 4/5).
			final int boxplus = 10;
			int boxtextplus = boxplus/2;
			
			if(GameSize==0)
			{
				for (tem1=0;tem1<pausecount;tem1++)
				{
	
									
					if(pausecurrent==tem1 && flash1state)
						drawShinyBox(g,(int)screenXC-(int)(popupxsize*2/5),temy1,(int)(popupxsize*4/5),boxplus+25,1,true);
					else
						drawShinyBox(g,(int)screenXC-(int)(popupxsize*2/5),temy1,(int)(popupxsize*4/5),boxplus+25,1,false);
									
					setColor(g,255,255,255,true);
					fl.drawString(g,pausetext[tem1],(int)screenXC,temy1+8+boxtextplus,pausefont,36,paint);
		
							
					touchBoxLocX[tem1]=(int)(screenXC-popupxsize/3);
					touchBoxSizeX[tem1]=(int)((popupxsize*2)/3);
					touchBoxLocY[tem1]=temy1;
					touchBoxSizeY[tem1]=boxplus+25+5;
					touchBoxNum++;
	
					temy1+=boxplus+31;
				
				}
	
			
			}
			else
			{
				if(GameSize==1)
				{
				
					// The width is sized from a padded sound label, so all boxes share one width.
					tem3=fl.stringWidth("OSound: OFFO",(int)pausefont,4);
					
					for (tem1=0;tem1<pausecount;tem1++)
					{
						drawChokeBox(g,screenXC-tem3/2,temy1,tem3,fontlinespace[pausefont]+7);
						if(pausecurrent==tem1)
							drawChokeBoxWaterMark(g,screenXC-tem3/2,temy1,tem3,fontlinespace[pausefont]+7);
						setColor(g,255,255,255,true);
						fl.drawString(g,pausetext[tem1],(int)screenXC,temy1+5,pausefont,36,paint);
			
								
						touchBoxLocX[tem1]=(int)(screenXC-tem3/2);
						touchBoxSizeX[tem1]=(int)tem3;
						touchBoxLocY[tem1]=temy1;
						touchBoxSizeY[tem1]=(int)(fontlinespace[answerfont]+7);
						touchBoxNum++;
						// The step is 2 pixels more than the box height of fontlinespace+7.
						temy1+=fontlinespace[pausefont]+9;
					}
				
					
				}
				else
				{
				
					// The largest sizes get coloured text only. No touch boxes are set, so
					// touchBoxNum stays 0.
					for (tem1=0;tem1<pausecount;tem1++)
					{
						setColor(g,255,255,255,true);
		
						if(pausecurrent==tem1)
							setColor(g,255,0,0,true);
				
						fl.drawString(g,pausetext[tem1],(int)screenXC,temy1,pausefont,36,paint);
						temy1 += fontlinespace[pausefont];
				
					}

				}
				
			}
		}
		
		
		
		void initCheatPeek()
		{
		int tem1;
		// The whole char row is copied. rawcheat must hold its length plus 2 for the '|' and the
		// 0.
		String tems=String.valueOf(answerlinesb[kidanswer]);
		
		
		//
		// Convert string to character array and place a '|' and a null on the end
		//
		for (tem1=0;tem1<tems.length();tem1++)
			rawcheat[tem1]=tems.charAt(tem1);

		rawcheat[tem1]='|';
		rawcheat[tem1+1]=0;
		chopAnswer();
		}
		
	
		void initCheatCopy()
		{
		int tem1;
		String tems=String.valueOf(answerlinesb[kidanswer]);
		
		
		//
		// Convert string to character array and place a '|' and a null on the end
		//
		for (tem1=0;tem1<tems.length();tem1++)
			rawcheat[tem1]=tems.charAt(tem1);
		rawcheat[tem1]='|';
		rawcheat[tem1+1]=0;
		chopAnswer();
	
		}


		void initCheatSave()
		{
		int tem1;
		String tems=String.valueOf(answerlinesb[kidanswer]);
		
		
		//
		// Convert string to character array and place a '|' and a null on the end
		//
		for (tem1=0;tem1<tems.length();tem1++)
			rawcheat[tem1]=tems.charAt(tem1);
		rawcheat[tem1]='|';
		rawcheat[tem1+1]=0;
		chopAnswer();
	
		}
	
    }
}
