package com.syrifen.fifthGrader2009;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.io.InputStream;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener
{

	/************data for the sizes of all the fonts*************/
	public static final int[] fontlinespace =
		{7, 16, 10, 14, 8};

	public static final int[] fontHeight =
		{6, 15, 9, 13, 7};

	public static final int[] fontCapH =
		{6, 15, 7, 10, 7};

  //temporary
  byte[]dataraw;
  int datarawlength;  
  public static Bitmap pBMPBg;
  public static Bitmap pBMPCommon;

  int menucurrent;

  int menutopentry;
  int menuentries;
  int menusize;

  int confirmpos;

  String[] ErrorString;

	/**************************cheat block section*********************************/
	char[][] cheatlines;
	char[] rawcheat;
	int cheatlinecount;

	/**************************question section**************************************/

  byte[] dataquestions; 

  int popupxsize;
  int popupysize;

	//touch screen variables
	int[] touchBoxLocX;
	int[]  touchBoxLocY;
	int[]  touchBoxSizeX;
	int[]  touchBoxSizeY;

	int touchBoxNum;

	static final int[] eraserLocX;
	static final int[] eraserLocY;
	static final int[] eraserDrawColors;

	boolean eraservisible;
	boolean flash1state;
	boolean redrawshow;

	int cheatfont;
	int splashfont;
	int mainmenufont;

	int GameSize;

  boolean touchScroll;

	boolean helpVisible;
	boolean aboutVisible;

	int screenX;
	int screenY;
	int screenXC;
	int screenYC;

	//change handeling
	boolean changed;

  int startmenucurrent;

  int state;

  //sound options
  int soundon;
  int effectson;
  
  public FontLib fl;
  
  private Paint paint;
  
  
  InputStream fis;
  
  boolean questionsloaded;


	class MainCanvas implements Runnable
	{

    boolean isHelp;

    /**
     * Word-wraps rawcheat into at most five rows of cheatlines, each narrower than popupxsize-6
     * pixels in cheatfont. Words are split by spaces and the text ends at '|'. tem2 marks where
     * the current word starts and tem7 where the current row starts.
     */
    void chopAnswer()
    {
     	char[]tempc;
     	int tem1, tem2;
     	int tem3, tem4, tem5;
     	int tem6, tem7;
     	int cmaxlen;
     	tempc = new char[96];

     	cmaxlen = popupxsize-6;
     
     
			// All five rows are cleared first, so rows never reached stay empty and are left out
			// of cheatlinecount.
			for (tem1 = 0; tem1 < 5; tem1++)
			{
				for (tem2 = 0; tem2 < 96; tem2++)
				{
					cheatlines[tem1][tem2] = 0;
				}
			}
	
			tem1 = 0;
			tem6 = 0;
			tem7 = 0;
			tem2 = 0;
			
			for (tem3 = 0; tem3 < 96; tem3++)
			{
				tempc[tem3] = 0;
			}
			tem4 = 0;
			while (true)
			{
				if ((rawcheat[tem1] == ' ')||(rawcheat[tem1] == '|'))
				{	
					// tempc holds the current row plus the word just read, so this width decides
					// whether that word still fits.
					tem5 = fl.stringWidth(tempc, cheatfont, 4);
					if (tem5 < cmaxlen)
					{
							
							// The whole row is copied each time a word fits, so the row always
							// holds the longest prefix that fits.
							for (tem3 = 0; tem3 < 96; tem3++)
							{
								cheatlines[tem6][tem3] = tempc[tem3];
							}
							tempc[tem4] = ' ';
							tem4++;
						if (rawcheat[tem1] == '|')
						{
							cheatlinecount = 0;
							for (tem1 = 0; tem1 < 5; tem1++)
							{
								if (STRLEN(cheatlines[tem1])>0)
								{
									cheatlinecount++;
								}
							}
							
							//we are done here
							return;
						}
						tem1++;
						// Start of the next word, and the point to rewind to if that word does not
						// fit.
						tem2 = tem1;		
					}
					else if (tem2 == tem7)
					{
						for (tem3 = 0; tem3 < 96; tem3++)
						{
							cheatlines[tem6][tem3] = tempc[tem3];
						}
						tem7 = tem2;
						tem6++;
						for (tem3 = 0; tem3 < 96; tem3++)
						{
							tempc[tem3] = 0;
						}
						tem4 = 0;				
					}
					else
					{
						// Rewind to the start of the overflowing word so it is read again at the
						// start of the next row.
						tem1 = tem2;
						tem7 = tem2;
						tem6++;
						for (tem3 = 0; tem3 < 96; tem3++)
						{
							tempc[tem3] = 0;
						}
						tem4 = 0;				
					}
				}
				else
				{
					tempc[tem4] = rawcheat[tem1];
					tem4++;
					tem1++;
				}
			}		
		

    }


	
    void drawExitConfirm(Canvas g)
    {
    	int temy, temh, temw;  	
    	int yoffset;
    	
        resetTouchBoxes();
        
		createChalkBoard(g, true, eraservisible);
        setColor(g, 255, 255, 255, true);
        
    	temy = screenY/2-80;
    	temw = screenX;
    	// The height below the title is split evenly among menusize rows. For example, screenY 320
    	// and menusize 4 give temy 80 and temh 60.
    	temh = (screenY-temy)/menusize;
    	
    	// Centres a 40-pixel text band in each row. A temh of 60 gives a yoffset of 10.
    	yoffset = (temh-40)/2;
    	
    	
    	//title
    	fl.drawString(g, "Exit Game?", screenXC, temy, mainmenufont, 36, paint);
    	temy += fontlinespace[mainmenufont];
    	temy += fontlinespace[mainmenufont];
    	temy += fontlinespace[mainmenufont];
  
    	
    	//draw menu entries
    	if (GameSize == 0)
    	{
    		
        //ok
    		
        if (confirmpos == 0)
        {
        	drawChalkWatermark(g, screenXC, temy+temh/2+5, temw);
        }
        
        drawItemBox(g, screenXC, temy, temw, temh, 3);
        

        fl.drawString(g, "Yes", screenXC, temy+17+yoffset, mainmenufont, 36, paint);
        
        // Touch box 0 is Yes and 1 is No, matching confirmpos.
        touchBoxLocX[0] = screenXC-40; touchBoxSizeX[0] = temw;
        touchBoxLocY[0] = temy;  touchBoxSizeY[0] = temh;    
        

        // Rows step a fixed 60 pixels, not temh.
        temy +=60;
        
        //back
        
        if (confirmpos == 1)
        {
        	drawChalkWatermark(g, screenXC, temy+temh/2+5, temw);
        }
        
        drawItemBox(g, screenXC, temy, temw, temh, 3);
        
        fl.drawString(g, "No", screenXC, temy+17+yoffset, mainmenufont, 36, paint);

        touchBoxLocX[1] = screenXC-40; touchBoxSizeX[1] = temw;
        touchBoxLocY[1] = temy;  touchBoxSizeY[1] = temh;
          
        touchBoxNum = 2;
        
      }
    	else
    	{
        // Both boxes use the width of this fixed string, so Yes and No get equal boxes.
        temw = fl.stringWidth("OYESO", mainmenufont, 4);

        drawChokeBox(g, screenXC-temw/2, temy, temw, fontlinespace[mainmenufont]+6);
        
        if (confirmpos == 0)
        {
        	drawChokeBoxWaterMark(g, screenXC-temw/2, temy, temw, fontlinespace[mainmenufont]+6);
        }

				setColor(g, 255, 255, 255, true);

        fl.drawString(g, "Yes", screenXC, temy+4, mainmenufont, 36, paint);
        
        touchBoxLocX[0] = screenXC-temw/2; touchBoxSizeX[0] = temw;
		touchBoxLocY[0] = temy;  touchBoxSizeY[0] = fontlinespace[mainmenufont]+6;    
		
        
        // Boxes are line spacing + 6 high, so a step of line spacing + 10 leaves a 4-pixel gap.
        temy +=fontlinespace[mainmenufont]+10;
        
        drawChokeBox(g, screenXC-temw/2, temy, temw, fontlinespace[mainmenufont]+6);

        if (confirmpos == 1)
        {
        	drawChokeBoxWaterMark(g, screenXC-temw/2, temy, temw, fontlinespace[mainmenufont]+6);
        }
        
				setColor(g, 255, 255, 255, true);
        fl.drawString(g, "No", screenXC, temy+4, mainmenufont, 36, paint);

        touchBoxLocX[1] = screenXC-temw/2; touchBoxSizeX[1] = temw;
        touchBoxLocY[1] = temy;  touchBoxSizeY[1] = fontlinespace[mainmenufont]+6;
          
        touchBoxNum = 2;
      }
    	
    }

    void initOptions()
    {
      menuentries = 0;
      menucurrent = 0;
      menutopentry = 0;
      menusize = 0;
      
      // startmenucurrent restores the highlighted entry only once. It is reset to -1 so later
      // calls start at the top.
      if (startmenucurrent>=0)
      {
        menucurrent = startmenucurrent;
        startmenucurrent = -1;
      }
      
      // The label shows the current setting, and each state registers a different id.
      if (soundon == 0)
      {
        addMenuEntry("Sound:Off", 6);
      }
      else
      {
        addMenuEntry("Sound:On", 7);
      }

      if (effectson == 0)
      {
        addMenuEntry("Effects:Off", 8);
      }
      else
      {
        addMenuEntry("Effects:On", 9);
      }


      addMenuEntry("Done", 5);
    }
    
    
    void drawShowText(Canvas g)
    {
        resetTouchBoxes();
        
		createChalkBoard(g, true, eraservisible);
		
		int tem5, tem4;
		
		// The DONE button sits 40 pixels above the bottom. Font 1 text is centred in the 38-pixel
		// box: (38-15)/2 = 11.
		tem5 = screenY - 40;
		tem4 = 1;
		
		drawShinyBox(g, screenXC-29, tem5-2, 58, 38, 3, flash1state);
		setColor(g, 255, 255, 255, false);
        fl.drawString(g, "DONE", screenXC, tem5+(38-fontHeight[tem4]) / 2, tem4, 36, paint);
        
    }
    

	void drawOutOfMemory(Canvas g)
	{
		clearScreen(g, 0, 0, 0);

		setColor(g, 170, 170, 170, true);
		drawRect(g, screenXC-50, screenYC-35, 100, 70);
		setColor(g, 91, 5, 140, false);
		drawRect(g, screenXC-50, screenYC-35, 100, 70);

		setColorInt(g, 0, true);

		fl.drawString(g, ErrorString[0], screenXC, screenYC-21, 1, 36, paint);
		fl.drawString(g, ErrorString[1], screenXC, screenYC-6, 1, 36, paint);
		fl.drawString(g, ErrorString[2], screenXC, screenYC+9, 1, 36, paint);

	}


	//draw the box that informs me no questions have been found
	void drawNoQuestionsBox(Canvas g)
	{
		drawPopUpBox(g, screenXC, screenYC, popupxsize, popupysize);

    setColor(g, 255, 255, 255, true);
		// The first line ends one cap height above the centre and the second starts just below it.
		fl.drawString(g, "NO QUESTIONS", screenXC, screenYC-fontCapH[splashfont]-1, splashfont, 36, paint);
		fl.drawString(g, "FOUND", screenXC, screenYC+2, splashfont, 36, paint);
		// The prompt sits one line above the popup's bottom edge.
		fl.drawString(g, "press a key", screenXC, (screenYC+popupysize/2)-fontlinespace[splashfont], splashfont, 36, paint);
	}


  //load text file
	void loadtext(String tfile)
	{

		try
			{
				// Exceptions are swallowed, so datarawlength counts only the bytes read before any
				// failure.
				fis = getClass().getResourceAsStream(tfile);
			}
			catch (Exception eee)
			{
			}

		try
			{
				int lenr;
				datarawlength = 0;
				while (true)
					{
						lenr = fis.read(dataraw, datarawlength, dataraw.length-datarawlength);
						if (lenr == -1)
						{
							break;
						}

						datarawlength+=lenr;
					}
			}
			catch(Exception eee)
			{
			}

		try
			{
				fis.close();
				fis = null;
			}
			catch (Exception eee)
			{
			}
	}
	
      
    //sets what shows up in the scrolling views
    //makes the two threads sync
    void setScrollViews(boolean showHelp, boolean showAbout)
    {    	
    	// Nothing changes and nothing waits when both flags already match.
    	if ((helpVisible != showHelp) || (aboutVisible != showAbout))
    	{
	  		helpVisible = showHelp;
 	    		aboutVisible = showAbout;
  	    	
	  		changed = true;

	  		// Blocks this thread, polling every 20 ms, until changed is cleared elsewhere.
	  		while (changed)
	  		{
	  			try
	  			{
	  				Thread.sleep(20);
	  			}
	  			catch (InterruptedException e)
	  			{}
	  			
	  		}
	  	}
    }


    /**
     * Help and about share state 17. isHelp selects the content.
     */
    void initHelp()
    {
      isHelp = true;
      state = 17;
      redrawshow = true;
    }
    
    void initAbout()
    {
      isHelp = false;
      state = 17;
      redrawshow = true;
    }
    
    void createChalkBoard(Canvas g, boolean ledge, boolean eraser)
    {
			setColor(g, 45, 80, 30, true);
			g.drawBitmap(pBMPBg, 0, 0, paint);

      // The ledge and eraser are drawn only when GameSize is below 3.
      if (GameSize<3)
      {
      	drawLedge(g, ledge, eraser);
      }
    }

    void drawLedge(Canvas g, boolean ledge, boolean eraser)
    {
	  	int temy;
	  	int x, y;
	  	int dx, dy;
	  	
	  	// The ledge is built upward from the bottom edge: a 2-pixel strip, 30 pixels of wood, a
	  	// 6-pixel groove when GameSize is below 2, another 2-pixel strip, then three 1-pixel
	  	// lines. temy ends on the ledge top so the eraser rests on it. Without the ledge, temy
	  	// stays at screenY.
	  	temy = screenY;
	  	
	  	
			if (ledge)
			{			

		    temy-=2;
		    x = 0;
		    y = temy;
		    dx = screenX;
		    dy = 2;
		  	setColor(g, 0x56, 0x56, 0x56, true);
		  	drawRect(g, x, y, dx, dy);
		  	

		  	//draw some wood
		  	temy-=30;
		    y = temy;
		    dx = screenX;
		    dy = 30;
		  	setColor(g, 0x3c, 0x3c, 0x06, true);
		  	drawRect(g, x, y, dx, dy);
		  	
		   	//draw the groove
		   	
		   	if (GameSize<2)
		   	{
		      temy-=6;
		      y = temy;
		      dx = screenX;
		      dy = 6;
		  	  setColor(g, 0x22, 0x22, 0x22, true);
		  	  drawRect(g, x, y, dx, dy);
		   	}

		  		//again...
			    temy-=2;
			    y = temy;
			    dx = screenX;
			    dy = 2;
			  	setColor(g, 0x56, 0x56, 0x56, true);
			  	drawRect(g, x, y, dx, dy);

		   	temy--;
			  setColor(g, 0x6c, 0x6c, 0x6c, false);
	  		drawLine(g, 0, temy, screenX, temy);
	  		
	  		temy--;
			  setColor(g, 0x8c, 0x8c, 0x8c, false);
	  		drawLine(g, 0, temy, screenX, temy);
	  		
	  		temy--;
			  setColor(g, 0xbc, 0xbc, 0xbc, false);
	  		drawLine(g, 0, temy, screenX, temy);
		  	
			}
			
			if (eraser)
			{
				// The eraser has 6x13 bitmap ends at x 10 and 36. Between them, 26-pixel bands
				// from x 16 fill the 13 rows above temy: 2+1+1+1+1+2+3+2 = 13.
				IDISPLAY_BitBlt(g, 10, temy-13, 6, 13,
								pBMPCommon,
								eraserLocX[0], eraserLocY[0],
								7);

				setColor(g, eraserDrawColors[0], eraserDrawColors[1], eraserDrawColors[2], true);
	  			drawRect(g, 16, temy-13, 26, 2);

				setColor(g, eraserDrawColors[3], eraserDrawColors[4], eraserDrawColors[5], true);
	  			drawRect(g, 16, temy-11, 26, 1);

				setColor(g, eraserDrawColors[6], eraserDrawColors[7], eraserDrawColors[8], true);
	  			drawRect(g, 16, temy-10, 26, 1);

				setColor(g, eraserDrawColors[0], eraserDrawColors[1], eraserDrawColors[2], true);
	  			drawRect(g, 16, temy-9, 26, 1);

				setColor(g, eraserDrawColors[3], eraserDrawColors[4], eraserDrawColors[5], true);
	  			drawRect(g, 16, temy-8, 26, 1);

				setColor(g, eraserDrawColors[6], eraserDrawColors[7], eraserDrawColors[8], true);
	  			drawRect(g, 16, temy-7, 26, 2);

				setColor(g, eraserDrawColors[9], eraserDrawColors[10], eraserDrawColors[11], true);
	  			drawRect(g, 16, temy-5, 26, 3);

				setColor(g, eraserDrawColors[12], eraserDrawColors[13], eraserDrawColors[14], true);
	  			drawRect(g, 16, temy-2, 26, 2);

				IDISPLAY_BitBlt(g, 36, temy-13, 6, 13,
								pBMPCommon,
								eraserLocX[1], eraserLocY[1],
								7);
								
								
				// Short white and grey strips drawn on the ledge left and right of the eraser.
				setColor(g, 255, 255, 255, true);
	  			drawRect(g, 52, temy-3, 10, 1);
	  			drawRect(g, 51, temy-2, 12, 1);

				setColor(g, 220, 220, 220, true);
	  			drawRect(g, 51, temy-1, 13, 1);
	  			
	  			
	  			//right
				setColor(g, 255, 255, 255, true);
	  			drawRect(g, screenX-37, temy-3, 20, 1);
	  			drawRect(g, screenX-37, temy-2, 21, 1);


				setColor(g, 220, 220, 220, true);
	  			drawRect(g, screenX-37, temy-1, 20, 1);

			}
			
		
    }
    
    
	void drawSparkle(Canvas g)
	{
	}



    void resetTouchBoxes()
    {
    	// There are twelve fixed slots, so the touch arrays need at least 12 entries. A location
    	// of -1 with size 0 marks a slot as unused.
    	for (int tem1 = 0; tem1 < 12; tem1++)
    	{
    		touchBoxLocX[tem1] = -1;
    		touchBoxLocY[tem1] = -1;
    		touchBoxSizeX[tem1] = 0;
    		touchBoxSizeY[tem1] = 0;
    	}
    	touchBoxNum = 0;
    	
      touchScroll = false;
    }

    void loadQuestionsIncluded()
    {
    	int tem1;

			try
			{
					fis = getClass().getResourceAsStream("/data/fifthqs09.dat");
			}
			catch (Exception eee)
			{
			}
			
			int off = 0;
			int leno = 0;
			try
			{
				int lenr;
				while (true)
				{
					lenr = fis.read(dataquestions, off, dataquestions.length-off);
					if (lenr == -1)
					{
						break;
					}
					off+=lenr;
					leno +=lenr;
				}
			}
			catch(Exception eee)
			{
			}	
			
			try
			{
				fis.close();
				fis = null;
			}
			catch (Exception eee)
			{
			}
			
			// Set here and cleared by any header byte that does not match.
			questionsloaded = true;
			
			// Only the bytes actually read are shifted down by 28. After that, the first seven
			// must read "<CHAOS>" before checkQuestionData runs.
			for (tem1 = 0; tem1<leno; tem1++)
			{
					dataquestions[tem1]-=28;
			}
			
			if (dataquestions[0] != '<') questionsloaded = false;
			if (dataquestions[1] != 'C') questionsloaded = false;
			if (dataquestions[2] != 'H') questionsloaded = false;
			if (dataquestions[3] != 'A') questionsloaded = false;
			if (dataquestions[4] != 'O') questionsloaded = false;
			if (dataquestions[5] != 'S') questionsloaded = false;
			if (dataquestions[6] != '>') questionsloaded = false;	
			
			if (questionsloaded)
			{
				questionsloaded = checkQuestionData();
			}
    	
    	
    }

	}//end of mainCanvas

}
