package com.syrifen.fifthGrader2009;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ScrollView;
import java.io.InputStream;
import java.util.Random;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener
{
	public static MainCanvas myCanvas;

	public static final short [] fontSource = {0, 832, 3082, 4318, 5736};

	static final int [] bigGreenCheckLocX = {45, 81};
	static final int [] bigGreenCheckLocY = {12 , 12 };
	static final int [] bigGreenCheckSizeX = {36, 16};
	static final int [] bigGreenCheckSizeY = {24, 15};
	static final int [] bigRedExLocX = {36, 0};
	static final int [] bigRedExLocY = {36 , 30 };
	static final int [] bigRedExSizeX = {36, 36};
	static final int [] bigRedExSizeY = {21, 22};
	
	static final int [] chokeCirLocX = {30, 0};
	static final int [] chokeCirLocY = {66 , 66 };
	static final int [] chokeCirSizeY = {62, 62};
	static final int [] chokeCirSizeX = {32, 30};
	
	static final int [] kidDeskLocX = {0, 27};
	static final int [] kidDeskLocY = {0 , 0 };
	
	static final int [] kidHeadLocX = {0, 17, 34, 0,17};
	static final int [] kidHeadLocY = {22 , 22,22, 38,38 };
	
	static final int [] kidLeftHandLocX = {00, 00,00, 00,00};
	static final int [] kidLeftHandLocY = {54 , 59,64, 69,74 };
	
	static final int [] kidFeetLocX = {10, 10,10, 10,10};
	static final int [] kidFeetLocY = {54 , 59,64, 69,74 };
	
	static final int [] kidRightHandUpLocX = {55, 55,55, 55,55};
	static final int [] kidRightHandUpLocY = {0 , 14,28, 42,56 };
	
	static final int [] kidRightHandDownLocX = {64, 64,64, 64,64};
	static final int [] kidRightHandDownLocY = {0 , 14,28, 42,56 };
	
	static final int [] kidRightHandUp2LocX = {74, 74,74, 74,74};
	static final int [] kidRightHandUp2LocY = {0 , 14,28, 42,56 };
	
	static final int [] appleLocX = {72,0};
	static final int [] appleLocY = {46,17};
	static final int [] appleSizeX = {29,15};
	static final int [] appleSizeY = {30,15};
	
	static final int [] starLocX = {58,31};
	static final int [] starLocY = {57,18};
	static final int [] starSizeX = {13,7};
	static final int [] starSizeY = {13,7};
	
	static final int [] eraserLocX = {42,48};
	static final int [] eraserLocY = {38,38};

	/**
	 * Read as RGB triples, this holds five colours.
	 */
	static final int [] eraserDrawColors = {
		135,93,80, 
		108,65,52, 
		 69,32,21,	
		0,0,0,	
		60,60,60,	
	};
	
	static final int [] chokeLineShortLocX = {24, 24, 24, 24, 24};
	static final int [] chokeLineShortLocY = {56 , 60, 63, 66, 70 };
	static final int [] chokeLineShortSizeX = {28, 25, 24, 30, 38};
	static final int [] chokeLineShortSizeY = {4, 3, 3, 4, 2};
	
	static final int [] chokeLineLongLocX = {0,0};
	static final int [] chokeLineLongLocY = {173,176};

	static final int [] arrowUpDownLocX = {47,55};
	static final int [] arrowUpDownLocY = {73,73};
	
	static final int [] pencilLocX = {24,35};
	static final int [] pencilLocY = {73,73};
	static final int [] pencilSizeX = {11,12};

	/**
	 * Read as RGB triples, this holds four colours.
	 */
	static final int [] pencilDrawColors = {
		220,166,92, 196,122,28, 164,98,12, 132,78,4
	};

	static final int [] watermarkLocX = {0,0};
	static final int [] watermarkLocY = {179,128};
	static final int [] watermarkSizeX = {113,59};
	static final int [] watermarkSizeY = {45,45};
	
	static final int [] chokeBoxLocX = {62,74};
	static final int [] chokeBoxLocY = {0,42};

	static final int [] bigNumsLocX = {0,9,21,33,46};
	static final int [] bigNumsLocY = {57,57,57,57,57};
	static final int [] bigNumsSizeX = {9,12,12,13,13};
	static final int [] bigNumsOffsetX = {-1,1,1,0,1};

	static final int [] logoWidth = {312,312};
	static final int [] logoHeight = {198,198};

	static final int [] bracketLocX = {34,34, 38,38};
	static final int [] bracketLocY = {38,42, 38,42};
	
	static final int [] sparkleLocX = {0,29, 0,25};
	static final int [] sparkleLocY = {0,34, 32,0};
	static final int [] sparkleSize = {25,27,29,34};

	static final int [] smallKidLocX = {00, 13,26, 39,52};
	static final int [] smallKidHand1LocX = {0,4,8,12,16};
	static final int [] smallKidHand2LocX = {20,27,34,41,48};
	static final int [] smallKidHand3LocX = {0,6,12,18,24};
	static final int [] startpercent = {53,58,63,68, 73};
	static final int [] kidoffsetsx = {21, 62,0, 43,83};
	static final int [] kidoffsetsy = {0, 0, 22, 22,22};
	
	static final int [] subjectleftxloc = {0,0,0,0,0,0,0};
	static final int [] subjectleftyloc = {53,79,105, 53,131,79,157};

	static final int [] subjectrightxloc = {30,30,30, 30,30,30,30};
	static final int [] subjectrightyloc = {53,79,105, 53,131,79,157};

	static final int [] subjectmiddlexloc = {24,24,24, 24,24,24,24};
	static final int [] subjectmiddleyloc = {53,79,105, 53,131,79,157};

	static final int [] logowidth = {152,152,76,76,76};
	static final int [] logoheight = {94,94,47,47,47};

	static Random random = new Random();
	static MediaPlayer player = null;
	
	final int maxquestionsize = 61440;
	
	int touchBoxLocX[] = new int[12];
	int touchBoxLocY[] = new int[12];
	int touchBoxSizeX[] = new int[12];
	int touchBoxSizeY[] = new int[12];
	
	char stem1[] = new char[64];
	char buf[] = new char[128];
	char textbuf[] = new char[64];
	String pausetext[] = new String [10];
	int pausevalue[] = new int [10];
	String menutext[] = new String [10];
	int menuvalue[] = new int [10];
	
	char rawcheat[] = new char[128];
	
	char cheatlines[][] = new char [5][96];
	
	int [][] questionhistory = new int [10][11];
	int [][] gamequestionvalue = new int[2][5];
	int [][] gamesubjectvalue = new int[2][5];
	int [] gamesubjectused = new int[25];
	
	int [][] questionsavailable = new int [2][5];
	
	int kidsavailable [] = new int [5];
	int cheatsavailable [] = new int [3];
	int cheatsxloc [] = new int [3];
	
	int gradecount [] = new int [6];
	int [][] questionid = new int [6][500];
	int [] questionsubject = new int[1099];

	int kidsLocX [] = new int [5];
	int kidsLocY [] = new int [5];
	int [] kidwavetime = new int [5];
	int linkvalues [] = new int[5];
	int linepointers [] = new int[256];
	int linelengths [] = new int[256];
	int lineflags[] = new int[256];

	byte[] dataraw = new byte[0x1000];
	
	byte rawday [] = new byte [50];
	byte tagname [] = new byte [32];
	byte tagvalue [] = new byte [0x80];
	
	String questionvaluestring[] = new String [12];
	String kidsinfotext[][] = new String [5][6];
	int kidssubject[][] = new int [5][2];
	String gradelevelstring[] = new String[5];
	String subjectstring[] = new String [25];
	String fullSubjectString[] = new String [25];
	String finaltextstrings[] = new String [3];
	
	char questionlinesb[][] = new char [10][96];
	char answerlinesb[][] = new char [5][64];
	int questionsperlevel[] = new int [7];
	char filename[] = new char [64];
	
	int subjectboxx[][] = new int [2][5];
	int subjectboxy[] = new int [5];
	boolean drawinfo[] = new boolean [5];
	String subjectstext[][] = new String [2][5];
	int subjectsvalue[][] = new int [2][5];
	
	InputStream is = null;
	
	final int rsid = 1;
	
	public GameView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		splashrgb = new int[3];
		splashrgbto = new int[3];
		splashrgbfrom = new int[3];
		finalx = new int [3];
		finaly = new int [3];
		ErrorString = new String[3];
		os = null;
		fis = null;
		sizeChangedFlag = false;
		painting = false;
		readPrefs = true;
		this.context = context;
		paint = new Paint();
		rectPaint = new Paint();
		myCanvas = new MainCanvas();
		// The back reference is set before the callback is registered, so that the canvas can
		// reach this view once surface events arrive.
		myCanvas.gameView = this;
		myCanvas.holder.addCallback(this);
		setFocusable(true);
		fl = new FontLib();
	}
	
	public void ISHELL_CloseApplet(boolean b)
	{
		running = false;
		normalexit = true;
	} 
	public int STRLEN(String s)
	{
		return s.length();
	}
	
	public int STRLEN(char [] chars)
	{
		// The count includes every element of the array, zero characters too, so it equals
		// chars.length.
		String s = new String(chars);
		return(s.length());
	}

	public void drawRect(Canvas g, int x, int y,int w, int h)
	{
		// Converts width and height to right and bottom edges; for example x=10, w=5 gives a right
		// edge of 15.
		g.drawRect(x, y, x+w, y+h, rectPaint);
	}
	
	public void setColor(Canvas g,int r,int gg,int b,boolean fillrect)
	{
		// Both paints get the colour: rectPaint is used for rectangles, and paint is used for
		// lines, points and bitmaps.
		rectPaint.setARGB(255, r, gg, b);
		rectPaint.setStyle(fillrect?Paint.Style.FILL:Paint.Style.STROKE);
		paint.setARGB(255, r, gg, b);
		fillmode = fillrect;
	}

	public void setColorInt(Canvas g,int val,boolean fillrect)
	{
		// ORing in 0xff000000 forces full opacity, so 0x123456 becomes 0xff123456. Unlike
		// setColor, this leaves fillmode unchanged.
		rectPaint.setColor(0xff000000 | val);
		rectPaint.setStyle(fillrect?Paint.Style.FILL:Paint.Style.STROKE);
		paint.setColor(0xff000000 | val);
	}

	
	public void drawLine(Canvas g,int sx, int sy, int ex, int ey)
	{
		g.drawLine(sx, sy, ex, ey, paint);
	}
	
	public void drawPoint(Canvas g,int x, int y)
	{
		g.drawPoint(x, y, paint);
	}
	
	public void clearScreen(Canvas grp, int r, int gg, int b)
	{
		// Leaves the fill colour set afterwards, so later drawing uses r, gg, b until the colour
		// is changed.
		setColor(grp,r,gg,b,true);
		drawRect(grp,0,0,screenX,screenY);
	}
	
	public long GET_TIMEMS()
	{
		return System.currentTimeMillis();
	}
	
	/**
	 * Copies the w-by-h region at (bmxs, bmys) of bm to (x, y): the clip limits drawing to the
	 * target box and the bitmap is shifted so its source corner lands on x, y. dwRopCode is not
	 * used. A null bitmap draws nothing.
	 */
	public void IDISPLAY_BitBlt(Canvas q, int x, int y, int w, int h, Bitmap bm, int bmxs, int bmys, int dwRopCode)
	{
		// Save and restore keep the clip from leaking into later drawing on the same canvas.
		q.save();
		q.clipRect(x, y, x+w, y+h);
		if (bm != null)
		{
			q.drawBitmap(bm, x-bmxs, y-bmys, paint);
		}
		q.restore();
	}
	
	public void reclipRectParam(Canvas g)
	{
	}
	
	public int getRandom()
	{
		// Unsigned shift clears the sign bit, so the result is always 0 to 2^31-1; for example a
		// raw value of -2 becomes 2147483647.
		return random.nextInt()>>>1;
	}
	
	protected void startApp()
	{
		// The running guard means repeated calls start only one canvas thread and one handler
		// loop.
		if (!running)
		{
			running = true;
			normalexit = false;
	    	Thread t = new Thread(myCanvas);
	    	t.start();
	    	// check and update the help and about scroll views
	    	helpVisible = false;
	    	aboutVisible = false;
	    	changed = false;
	    	changeCountdown = 2;
	    	helpScroll = 0;
	    	aboutScroll = 0;
	    	// updates the help and about views from the main thread
	    	handler = new Handler();
	    	Runnable r = new Runnable()
	    	{
				@Override
				public void run()
				{
					try
					{
						final FifthGrader2009 fg = (FifthGrader2009)activity;
						final ScrollView scrollViewAbout = (ScrollView)fg.findViewById(R.id.scrollViewAbout);
						final ScrollView scrollViewHelp = (ScrollView)fg.findViewById(R.id.scrollViewHelp);
						//handle the display
						if (changed)
						{
							// Visibility is applied only on the first pass after a change. The
							// countdown then goes 2, 1, 0, so changed is cleared on the third pass
							// and the countdown is reset to 2.
							if (changeCountdown == 2)
							{
								scrollViewAbout.setVisibility(aboutVisible?View.VISIBLE:View.GONE);
								scrollViewHelp.setVisibility(helpVisible?View.VISIBLE:View.GONE);
							}
							if (changeCountdown-- <= 0)
							{
								changeCountdown = 2;
								changed = false;
							}
						}
						// handle scrolling
						while (helpScroll > 0)
						{
				        	scrollViewHelp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
				        	helpScroll--;
						}
						while (helpScroll < 0)
						{
				        	scrollViewHelp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
				        	helpScroll++;
						}
						while (aboutScroll > 0)
						{
				        	scrollViewAbout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
				        	aboutScroll--;
						}
						while (aboutScroll < 0)
						{
				        	scrollViewAbout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
				        	aboutScroll++;
						}
						// slow down while neither view is shown
						if (!helpVisible && !aboutVisible) Thread.sleep(200);
					}
					catch(InterruptedException e)
					{
						// drop through
					}
					// The runnable reposts itself until running turns false. It still reposts
					// after an interrupt, because the exception is caught above.
					if (running) handler.post(this);
				}
	    	};
	    	handler.post(r);
		}
	}
	
	public void pauseApp()
	{
		suspendflag = true;
		stopSound();
		// The pause menu is opened only for states 7 to 16 and 20 to 22.
		if (
			((state>=7) && (state < 17))
			|| ((state>=20) && (state <= 22))
			)
		{
			myCanvas.initPauseMenu();
		}
		Thread.yield();
	}
	
	protected void destroyApp(boolean unc)
	{
		// Save data is written before the loop is told to stop. The process exits only when
		// normalexit was set by ISHELL_CloseApplet.
		myCanvas.updatesavedata();
		running = false;
		if (normalexit)
		{
			System.exit(0);
		}
	}
	
	public void stopSound()
	{
	}
	
	public void startSound(byte wsound,int count)
	{
		// A soundon value of 0 silences every sound.
		if (soundon != 0)
		{
			boolean bp = true;
            try
            {
    			if (players == null)
    			{
    				players = new MediaPlayer[6];
    			}
				// Each player is created once per sound index and then reused. An index outside 0
				// to 5, or a null result from create, throws and is swallowed by the catch below.
				if (players[wsound] == null)
				{
					int resid;
					switch(wsound)
					{
					case 0: resid = R.raw.correct_claps; break;
					case 1: resid = R.raw.correct_cheer; break;
					case 2: resid = R.raw.lose; break;
					case 3: resid = R.raw.answer; break;
					case 4: resid = R.raw.question; break;
					case 5: resid = R.raw.wipeslow; break;
					default: return;
					}
					players[wsound] = MediaPlayer.create(context,resid);
					players[wsound].setOnCompletionListener(this);
				}
				player = players[wsound];
				// A sound that is still playing is not restarted.
				if (!player.isPlaying())
				{
		            player.start();
				}
			} catch (Exception e)
			{
			}
		}
	}
	
	public void playerUpdate(MediaPlayer player,
			String event,
			Object eventData)
	{
	}
}
