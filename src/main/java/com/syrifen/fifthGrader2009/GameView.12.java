package com.syrifen.fifthGrader2009;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener
{

	//graphics variables
	private Paint paint; //paint object
	public static Bitmap pBMPExtra; //bitmap for extra things
	
	//flash state of the selected button
	boolean flash1state;

/////////////////////// Key handlers
	//the last key that was pressed
	short lastkey;
////// the cursor controls	
	int answertopentry;
	//question states
	int answercurrent;
	int onbottombarpos;
	// handle popups and page views
	
	//screen center point
	int screenXC;
	int screenYC;
	
	int popupstate;
	int popupbackstate;
	int popupxsize;
	int popupysize;
	int popupxcur;
	int popupycur;

	boolean onbottombar;
	int answerentries;
	int answersize;
	int correctanswer;
	int kidanswer;
	//which question are we on
	int currentquestion;
	String[] questionvaluestring;
	int effectson;
	boolean pausedflag;
	
	//layout size
	int GameSize;
	
	int wipedir;
	int wipey;
	boolean popupactive;
	
	int popuplargefont;
	int bottombarfont;
	
	public FontLib fl;
	
	public static final int[] fontlinespace={7,16,10,14,8};
	public static final int[] fontHeight={6,15,9,13,7};

	static final int[] bigGreenCheckLocX;
	static final int[] bigGreenCheckLocY;
	static final int[] bigGreenCheckSizeX;
	static final int[] bigGreenCheckSizeY;
	static final int[] starLocY;
	static final int[] starLocX;
	static final int[] starSizeX;
	static final int[] starSizeY;

	int[] cheatsavailable; //0=peek 1=copy 2=save

	class MainCanvas implements Runnable
	{
		void drawChokeBox(Canvas g,int x,int y, int dx, int dy)
		{
			//white double-line frame with a notch at the top left and bottom right
			setColor(g,255,255,255,true);
			drawLine(g,x,y,x+dx-2,y);
			drawLine(g,x+1,y+1,x+dx-1,y+1);
			drawLine(g,x+dx-1,y+1,x+dx-1,y+dy-4);
			drawLine(g,x+dx-2,y+1,x+dx-2,y+dy-5);
			drawLine(g,x,y+5,x,y+dy-3);
			drawLine(g,x+1,y+4,x+1,y+dy-2);
			drawLine(g,x+1,y+dy-2,x+dx-15,y+dy-2);
			drawLine(g,x+1,y+dy-1,x+dx-14,y+dy-1);
		}

		boolean handleQuestionDirection(int key)
		{
			if (key==17) //arrow up
			{
				if ((onbottombar)&&(onbottombarpos==0)) 
				{ //goto last answer
					onbottombar=false;
					answercurrent=answerentries-1;
					return true;
				}
				else if ((onbottombar)&&((onbottombarpos==1)||(onbottombarpos==2)))
				{ //do nothing
					return true;
				}
				else if (answercurrent==0)
				{
					{
						//going to bottom bar if possible
						if (cheatsavailable[0]==1)
						{
							resetFlash();
							onbottombarpos=1;
							// While the bottom bar has focus, answercurrent is held at -1. Each
							// path onto the bar sets it, and each path off restores a real answer.
							answercurrent=-1;
							onbottombar=true;
							
						}
						else if (cheatsavailable[1]==1)
						{
							resetFlash();
							onbottombarpos=2;
							answercurrent=-1;
							onbottombar=true;
						}
					}
					return true;
				}
				else if (answercurrent>0)
				{
					answercurrent--;
					// This keeps answercurrent inside the visible window [answertopentry,
					// answertopentry+answersize).
					if (answercurrent<answertopentry) answertopentry--;
					return true;
				}
			}
			else if (key==16) //arrow down
			{
				if ((onbottombar)&&((onbottombarpos==1)||(onbottombarpos==2)))
				{
					onbottombar=false;
					answercurrent=0;
					return true;
				}
				else if ((onbottombar)&&(onbottombarpos==0))
				{
					return true;
				} //do nothing
				else if (answercurrent!=answerentries-1)
				{
					answercurrent++;
					// With answersize 3 and answertopentry 0, moving from answer 2 to answer 3
					// scrolls the window so answertopentry becomes 1.
					if (answercurrent>=(answertopentry+answersize)) answertopentry++;
					return true;
				}
				else if ((currentquestion!=10)&&(!onbottombar))
				{
					resetFlash();
					onbottombar=true;
					answercurrent=-1;
					onbottombarpos=0;
					return true;
				}
			}
			else if ((key==15)||(key==14))//arrow right and left
			{
				if (onbottombar)
				{
					if (onbottombarpos==1)
					{
						if (cheatsavailable[1]==1)
						{
							resetFlash();
							onbottombarpos=2;
							return true;
						}
					}
					else if (onbottombarpos==2)
					{
						if (cheatsavailable[0]==1)
						{
							resetFlash();
							onbottombarpos=1;
							return true;
						}
					}
					else if (onbottombarpos==0)
					{
						//do nothing
						return true;
					}
				}
			}
			return false;
		}
			
		void drawChokeBoxWaterMark(Canvas g,int x,int y, int dx, int dy)
		{
			setColor(g,100,131,83,true);
			drawRect(g,x+2, y+2, dx-4, dy-4);
		}
		void dropout() //drop out of the game at the current question
		{
			// Question 0 wraps round to 11; every other question steps back one.
			if (currentquestion==0) currentquestion=11;
			else currentquestion--;

			setNextState(15,true);
			 startSound((byte) 2, 1);

		}

		boolean handleQuestionSelect(int key)
		{
			boolean tem2=false;
			// Select is read from lastkey, not key. The method returns true whenever lastkey is
			// 13, 18 or 19, whichever branch runs.
			if ((lastkey==13)||(lastkey==18)||(lastkey==19))
			{
				if (onbottombar)
				{
					if (onbottombarpos==0)
					{
						dropout();
					}
					else if (onbottombarpos==1)
					{
									
						onbottombar=false;
						// The cheat is marked used before its popup opens, so it cannot be offered
						// again.
						cheatsavailable[0]=0;
						initCheatPeek();
						initPopUp(13,0);
						startSound((byte) 3, 1);
					}
					else if (onbottombarpos==2)
					{
						onbottombar=false;
						cheatsavailable[1]=0;
						initCheatCopy(); 		
						initPopUp(14,0);
					 startSound((byte) 3, 1);
					}
				}
		    	else
				{
					if (answercurrent==correctanswer)
					{
						 initPopUp(10,0);
						 startSound((byte) 0, 1);
					}
					else //not correct
					{
						if (checkForSave())
						{
							initPopUp(12,0);
							startSound((byte) 3, 1);
							
						}
						else
						{
							initPopUp(11,0);
							startSound((byte) 2, 1);
						}
					}
			}
			tem2=true;
			}
			return tem2;
		}
		boolean checkForSave()
		{
			boolean tem2=true;
			if (currentquestion==10)
			{
				
				tem2=false;
			}
			else if (cheatsavailable[2]==0)
			{
				tem2=false;
			}
			else //the save is used up by this check
			{
				cheatsavailable[2]=0;
				if (kidanswer!=correctanswer)
				{
					tem2=false;
				}
				else //eligible for save
				{
					initCheatSave();	
				}
			}
			return tem2;
		}
		
		void initPopUp(int ps, int backstate)
		{
			wipedir=2;
			wipey=0;
			popupactive=true;
			popupstate=ps;
			popupbackstate=backstate;
			popupxcur=4;
			popupycur=8;
			// With effects off the popup opens at full size. Otherwise it grows from 4x8 by 30 per
			// frame: a width of 200 takes 4, 34, ..., 184, 200.
			if (effectson==0)
			{
				 popupxcur=popupxsize;
				 popupycur=popupysize;
			}
		}

		void drawPopUpBox(Canvas g,int xc,int yc,int xs,int ys)
		{
			// This turns the centre point into the top-left corner. The four outlines then step
			// outward one pixel each.
			xc=xc-xs/2;
			yc=yc-ys/2;
			setColor(g,52,74,28,true);
			drawRect(g,xc,yc,xs,ys);
			setColor(g,255,255,255,false);
			drawRect(g,xc-1,yc-1,xs+1,ys+1);
			setColor(g,128,128,128,false);
			drawRect(g,xc-2,yc-2,xs+3,ys+3);
			drawRect(g,xc-3,yc-3,xs+5,ys+5);
			setColor(g,200,200,200,false);
			drawRect(g,xc-4,yc-4,xs+7,ys+7);
		}

		void drawPopUp(Canvas g)
		{//draws the active popup, its contents once the box is full size
			
			// While paused, nothing is drawn and the growth is frozen.
			if (!pausedflag)
			{
				drawPopUpBox(g,screenXC,screenYC,popupxcur,popupycur);
				// Contents are drawn only after both sides have reached full size.
				if ((popupxsize==popupxcur)&&(popupysize==popupycur))
				{
					if (popupstate==10) drawCorrect(g);
					else if (popupstate==11) drawWrong(g);
					else if (popupstate==16) drawNoKids(g);
					else if (popupstate==13) drawPeek(g);
					else if (popupstate==14) drawCopy(g);
					else if (popupstate==12) drawSave(g);
					else if (popupstate==20) drawMillChoice(g);

				}
				else //expand popup box
				{
					popupxcur+=30;
					if (popupxcur>popupxsize) popupxcur=popupxsize;
					popupycur+=30;
					if (popupycur>popupysize) popupycur=popupysize;

				}
				
			}

		}

		void drawCorrect(Canvas g)
		{
			int temf1, temf2;
			int tem1,tem4,tem5,tem6,tem7;
			boolean temb;
			if (GameSize==0) 
			{
				temf1=popuplargefont;
				temf2=popuplargefont;
				tem6=1;
				tem7=0+15;
			}
			else
			{
				temf1=popuplargefont;
				temf2=bottombarfont;
				// Font numbers index fontlinespace and fontHeight, so they must be 0 to 4.
				tem6=-starSizeY[0]/4;
				tem7=-0;
			}
			if (GameSize<2)
			{
				IDISPLAY_BitBlt(g,screenXC-bigGreenCheckSizeX[0]/2,screenYC-popupysize/2+2+bigGreenCheckSizeY[1],bigGreenCheckSizeX[0],bigGreenCheckSizeY[0],pBMPExtra,bigGreenCheckLocX[0],bigGreenCheckLocY[0],7);
				IDISPLAY_BitBlt(g,screenXC-bigGreenCheckSizeX[0]/2+32,screenYC-popupysize/2+2,bigGreenCheckSizeX[1],bigGreenCheckSizeY[1],pBMPExtra,bigGreenCheckLocX[1],bigGreenCheckLocY[1],7);
				setColor(g,140,198,60,true);
				fl.drawString(g,"Correct!",screenXC,screenYC-popupysize/2+2+bigGreenCheckSizeY[0]+bigGreenCheckSizeY[1],temf1,36,paint);
				tem1=fl.stringWidth(questionvaluestring[currentquestion],temf2,4);
				// tem1 is the text width plus the star plus a 2 px gap. With a 40 px text and a 10
				// px star, tem1 is 52. The star spans C-26..C-16 and the text, centred at C+6,
				// starts at C-14, so the pair is centred as a whole.
				tem1+=starSizeX[0]+2;
				setColor(g,255,255,255,true);
				fl.drawString(g,questionvaluestring[currentquestion],screenXC+starSizeX[0]/2+1,screenYC-popupysize/2+12+bigGreenCheckSizeY[0]+bigGreenCheckSizeY[1]+fontlinespace[temf1]+tem7,temf2,36,paint);
				IDISPLAY_BitBlt(g,screenXC-tem1/2,screenYC-popupysize/2+12+bigGreenCheckSizeY[0]+bigGreenCheckSizeY[1]+fontlinespace[temf1]+tem6+tem7,starSizeX[0],starSizeY[0],pBMPExtra,starLocX[0],starLocY[0],7);
			}
			else 
			{
				IDISPLAY_BitBlt(g,screenXC-11,screenYC-popupysize/2+2,22,17,pBMPExtra,16,0,7);
				setColor(g,140,198,60,true);
				fl.drawString(g,"Correct!",screenXC,screenYC-popupysize/2+2+17,popuplargefont,36,paint);
				setColor(g,255,255,255,true);
				// This centres the text vertically against the star's height. The star sits 1 px
				// left of the text.
				fl.drawString(g,questionvaluestring[currentquestion],screenXC,screenYC-popupysize/2+12+17+fontlinespace[popuplargefont]+(starSizeY[1]-fontHeight[bottombarfont])/2,bottombarfont,36,paint);
				tem1=fl.stringWidth(questionvaluestring[currentquestion],bottombarfont,4);
				IDISPLAY_BitBlt(g,screenXC-tem1/2-starSizeX[1]-1,screenYC-popupysize/2+12+17+fontlinespace[popuplargefont],starSizeX[1],starSizeY[1],pBMPExtra,starLocX[1],starLocY[1],7);
			}
			if (GameSize<=3)
			{
				temb=false;
				 if (flash1state) temb=true;
				 // tem5 is 25 px above the popup's bottom edge.
				 tem5=screenYC+popupysize/2-2*10-5;
				 tem4=1;
				drawShinyBox(g,screenXC-75,tem5-3*6-2,3*50,40,3,temb);
				setColor(g,255,255,255,false);
				fl.drawString(g,"CONTINUE",screenXC,tem5-1+(7-fontHeight[tem4])/2,tem4,36,paint);	
			}
		}
	}

}
