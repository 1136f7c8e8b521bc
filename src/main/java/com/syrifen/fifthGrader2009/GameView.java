/*
 * Runs a five-grade quiz game on a SurfaceView, with all of its state held in fields of GameView
 * and its inner class MainCanvas. MainCanvas.run is the game thread. Each mainLoop frame applies a
 * pending resize, moves buffered key and touch input into lastkey and bPenDown, and lets the pause
 * menu, a popup or the handler for the int state act on it; it then locks the surface and paints
 * the matching draw method. A screen change requested through setNextState starts a wipe:
 * handleWipeOut installs nextstate when the wipe reaches the bottom, and drawWipeStateSetAct then
 * runs that state's init. Questions come from a bundled resource that checkQuestionData indexes
 * into pools and getNextQuestion lays out one at a time. A runnable on the main thread shows,
 * hides and scrolls the help and about ScrollViews, and setScrollViews waits on the changed flag
 * until that runnable has acted.
 */
package com.syrifen.fifthGrader2009;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ScrollView;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * Implements SurfaceHolder.Callback so that creating, resizing and destroying the surface start,
 * resize and stop the game. It implements MediaPlayer.OnCompletionListener so that each cached
 * sound player is rewound after it plays.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback,
		MediaPlayer.OnCompletionListener {
	public static final int AEE_RO_OR = 0, AEE_RO_XOR = 1, AEE_RO_COPY = 2,
			AEE_RO_NOT = 3, AEE_RO_MASK = 4, AEE_RO_MERGENOT = 5,
			AEE_RO_MASKNOT = 6, AEE_RO_TRANSPARENT = 7, AEE_RO_TOTAL = 8;
	static final boolean	TRUE			= true, FALSE = false;

	/**
	 * touched and touchedX/Y carry one tap from onTouchEvent, on the thread that delivers view
	 * events, to mainLoop on the game thread. onTouchEvent records a new press only while touched
	 * is false, and mainLoop clears the flag after passing the point to pointerPressed. So at most
	 * one tap per frame gets through, and presses that come in between are dropped.
	 */
	public static boolean	touched;
	public static int		touchedX, touchedY;

	/* Virtual key codes */
	public static final int	AVK_0			= 1;
	public static final int	AVK_1			= 2;
	public static final int	AVK_2			= 3;
	public static final int	AVK_3			= 4;
	public static final int	AVK_4			= 5;
	public static final int	AVK_5			= 6;
	public static final int	AVK_6			= 7;
	public static final int	AVK_7			= 8;
	public static final int	AVK_8			= 9;
	public static final int	AVK_9			= 10;
	public static final int	AVK_STAR		= 11;
	public static final int	AVK_POUND		= 12;
	/**
	 * The key handlers compare lastkey with these values written as bare numbers: 13 select, 14
	 * left, 15 right, 16 down, 17 up, 18 and 19 the soft keys, 20 clear and 22 back. Renumbering a
	 * constant here would not change those comparisons.
	 */
	public static final int	AVK_SELECT		= 13;
	public static final int	AVK_LEFT		= 14;
	public static final int	AVK_RIGHT		= 15;
	public static final int	AVK_DOWN		= 16;
	public static final int	AVK_UP			= 17;
	public static final int	AVK_SOFT1		= 18;
	public static final int	AVK_SOFT2		= 19;
	public static final int	AVK_CLR			= 20;
	public static final int	AVK_SPACE		= 21;
	public static final int	AVK_BACK		= 22;
	/**
	 * getFixedKey returns this for any key it does not map. A lastkey of 0 means no key this
	 * frame, so keyPressed reports unmapped keys as not handled.
	 */
	public static final int	AVK_NONE		= 0;

	public static final int	IDF_SKIP_BOTTOM	= 1 << 1;
	public static final int	IDF_WIDTH_VARIABLE	= 1 << 2;
	public static final int	IDF_WIDTH_FIXED	= 1 << 3;
	public static final int	IDF_ALIGN_LEFT	= 1 << 4;
	/**
	 * drawChokeLineShort tests its flag for 0x20 and 0x40, the values of IDF_ALIGN_CENTER and
	 * IDF_ALIGN_RIGHT. The 36, 20 and 68 passed as the alignment argument of the text calls equal
	 * IDF_WIDTH_VARIABLE OR'd with the centre, left and right flags. The 4 passed to the width
	 * calls equals IDF_WIDTH_VARIABLE.
	 */
	public static final int	IDF_ALIGN_CENTER= 1 << 5;
	public static final int	IDF_ALIGN_RIGHT	= 1 << 6;

	/**
	 * The platform's KeyEvent codes are not negative, so these negative values can sit as extra
	 * case labels in getFixedKey's switch without clashing with the KeyEvent cases.
	 */
	public static final int	KEYCODE_SELECT	= -5;
	public static final int	KEYCODE_SELECT2	= -99999;
	public static final int	KEYCODE_CLR		= 4;
	public static final int	KEYCODE_SOFT1	= -6;
	public static final int	KEYCODE_SOFT2	= -7;
	public static final int KEYCODE_CLR2     = 82;

	public static final boolean	SINGLETAP	= true;

	static final String		FIFTHGRADER_DAYCOUNT	= "daycount.dat";
	/**
	 * loadQuestionsIncluded opens this same resource path, written there as a literal.
	 */
	static final String		FIFTHGRADER_INCLUDEDDB	= "/data/fifthqs09.dat";

	/**
	 * Matches the length of questionsubject. checkQuestionData clears that many entries and
	 * indexes the array by record number, so the bundled data can hold at most this many records.
	 */
	static final int		maxquestions	= 1099;
	/**
	 * Matches the 25-entry subject tables (subjectstring, fullSubjectString and gamesubjectused);
	 * subject numbers read from the question data index them.
	 */
	static final int		maxsubjects		= 25;
	static final int		shldist			= 2;
	static final int		shldirleft		= 0;
	static final int		shldirright		= 1;
	static final int		shldirup		= 2;
	static final int		shldirdown		= 3;
	static final int		headxoff		= 6;
	static final int		headyoff		= 7;
	static final int		handupxoff		= 4;
	static final int		handupyoff		= 1;
	static final int		handdownxoff	= 3;
	static final int		handdownyoff	= 14;
	static final int		feetxoff		= 7;
	static final int		feetyoff		= 34;
	static final int		deskxoff		= 0;
	static final int		deskyoff		= 22;
	static final int		deskhlxoff		= 0;
	static final int		deskhlyoff		= 22;
	static final int		boxmovespeed	= 15;
	static final int		hand2xoff		= 16;
	static final int		hand2yoff		= 23;
	static final int		bigRedExXOffset	= 2;
	static final int		bigGreenCheckXOffset	= 32;
	/**
	 * MSPF works out to 1000 / 20 = 50 ms, the frame length that mainLoop sleeps toward, although
	 * mainLoop writes 50 as a literal.
	 */
	static final int		TICKTIME		= 60 * 1;
	static final int		FPS				= 20;		// frames per second
	static final int		MSPF			= 1000 / FPS;

	/**
	 * Sizes in pixels of regions cut from the sprite sheets, paired with the Loc tables further
	 * down that say where each region sits in its sheet.
	 */
	static final int		kidDeskSizeX	= 28;
	static final int		kidDeskSizeY	= 22;
	static final int		kidHeadSizeX	= 17;
	static final int		kidHeadSizeY	= 16;
	static final int		kidLeftHandSizeX= 10;
	static final int		kidLeftHandSizeY= 5;
	static final int		kidFeetSizeX	= 14;
	static final int		kidFeetSizeY	= 5;
	static final int		kidRightHandUpSizeX	= 9;
	static final int		kidRightHandUpSizeY	= 14;
	static final int		kidRightHandUp2SizeX = 11;
	static final int		kidRightHandUp2SizeY = 14;
	static final int		kidRightHandDownSizeX = 10;
	static final int		kidRightHandDownSizeY = 14;
	static final int		smallKidSizeX	= 14;
	static final int		smallKidSizeY	= 21;
	static final int		smallCircleLocX	= 66;
	static final int		smallCircleLocY	= 0;
	static final int		smallCircleSize	= 31;
	static final int		smallKidLocY	= 0;
	static final int		smallKidHand1SizeX	= 5;
	static final int		smallKidHand1SizeY	= 7;
	static final int		smallKidHand1LocY	= 22;
	static final int		smallKidHand2SizeX	= 7;
	static final int		smallKidHand2SizeY	= 8;
	static final int		smallKidHand2LocY	= 21;
	static final int		smallKidHand3SizeX	= 6;
	static final int		smallKidHand3SizeY	= 5;
	static final int		smallKidHand3LocY	= 29;

	static final int		smallRedExLocX	= 0;
	static final int		smallRedExLocY	= 0;
	static final int		smallRedExSizeX	= 15;
	static final int		smallRedExSizeY	= 17;
	static final int		smallGreenCheckLocX	= 16;
	static final int		smallGreenCheckLocY	= 0;
	static final int		smallGreenCheckSizeX	= 22;
	static final int		smallGreenCheckSizeY	= 17;

	static final int		kidwavexoffset	= -3;
	static final int		kidwaveyoffset	= 6;

	static final int		eraserSizeX		= 6;
	static final int		eraserSizeY		= 13;
	static final int		chokeLineLongSizeX	= 81;
	static final int		chokeLineLongSizeY	= 3;
	static final int		arrowUpDownSizeX= 8;
	static final int		arrowUpDownSizeY= 6;
	static final int		pencilSizeY		= 6;
	static final int		bigNumsSizeY	= 18;
	static final int		milSignSizeX	= 54;
	static final int		milSignSizeY	= 12;
	static final int		milSignLocX		= 45;
	static final int		milSignLocY		= 0;
	static final int		millShineSizeX	= 23;
	static final int		millShineSizeY	= 10;
	static final int		millShineLocX	= 72;
	static final int		millShineLocY	= 36;
	static final int		boxCornerSizeX	= 4;
	static final int		boxCornerSizeY	= 4;

	/**
	 * Subject numbers as stored in the question data. questionsubject holds one per record, and
	 * they index subjectstring and fullSubjectString, which initAppData fills at the same
	 * positions, MISC at 0 through ALGEBRA at 15.
	 */
	static final int		catmisc			= 0;
	static final int		catenglish		= 1;
	static final int		catinventors	= 2;
	static final int		catscience		= 3;
	static final int		catliterature	= 4;
	static final int		catmath			= 5;
	static final int		catmusic		= 6;
	static final int		cathealth		= 7;
	static final int		catgeography	= 8;
	static final int		cathistory		= 9;
	static final int		catmeasurements	= 10;
	static final int		catspelling		= 11;
	static final int		catastronomy	= 12;
	static final int		catsocialstudies	= 13;
	static final int		catgrammar		= 14;
	static final int		catalgebra		= 15;

	/**
	 * The bitmaps are static and are loaded again by setGameGraphics09 both at start-up and on
	 * every resize. pBMPBg is not loaded from a resource; resetSize points it at pBMPBgNormal or
	 * at its transposed copy, pBMPBgRotate.
	 */
	public static Bitmap	pBMPstar, pBMPstarbright, pBMPLogo;
	public static Bitmap 	pBMPCommon, pBMPBgNormal, 
							pBMPBgRotate, pBMPExtra;
	public static Bitmap 	pBMPBg, pBMPChoke;
	/**
	 * Indexed [kid][frame], with frame 0 normal, 1 selected and 2 unavailable, as drawSelectKid
	 * uses them.
	 */
	public static Bitmap[][]	pBMPkids;
	public Activity			activity;

	/**
	 * Created in startApp on the thread that calls surfaceCreated. The help/about runnable reposts
	 * itself through it.
	 */
	Handler		handler;

	/**
	 * The Canvas that paint is drawing into. It is set at the start of each paint and is only
	 * meaningful until that frame is posted.
	 */
	public Canvas		gr;
	static long	startTime, endTime;
	private Paint		paint, rectPaint;
	boolean		painting		= false;

	private Context	context;

	boolean		sizeChangedFlag	= false;
	long			questionSeed;
	boolean repaint;

	// Section for main class variables
	boolean titleinitialize;

	int supertestquestion;
	boolean supertestmodeflag;

	boolean normalexit;
	boolean	redrawshow;
	int nextstate;
	int lastshowtextstate;

	// Touch or Tablet variables
	boolean bPenDown;
	int changeCountdown;
	int wavecount;
	int touchBoxNum;
	int touchPosX, touchPosY, touchPosOldX, touchPosOldY;
	boolean touchScroll;
	int onbottombarpos;
	private MediaPlayer[]	players;
	static InputStream		streamSounds;

	String vnum = "7.0.5";
	String vstr = "ABOUT_~";

	// Other Variables
	int currentmenuposition, startmenucurrent;

	int daycount;
	boolean readPrefs = false;

	int gamesplayed;
	int gameswon;  
	int gamesubjectvaluemill;
	int gamequestionvaluemill;
	int kiduses;

	static final int daycountreset = 7;

	boolean fillmode;
	boolean outofmemory = false;

	public static MainCanvas myCanvas;
	int kidsMessLocX;
	int kidsMessLocY;

	int subjectboxxsize;
	int subjectboxysize;
	int subjectboxspace;

	int logosize;
	int shlx, shly, shldir;

	int aboutScroll, helpScroll;
	boolean aboutVisible, helpVisible;
	static final int onbottombarposdropout = 0;
	static final int onbottombarpospeek = 1;
	static final int onbottombarposcopy = 2;

	public static final int[] fontlinespace	= {7, 16, 10, 14, 8};
	public static final int[] fontSpacing	= {3, 8, 5, 6, 4};
	public static final int[] fontWidth		= {4, 15, 7, 8, 5};
	public static final int[] fontCapH		= {6, 15, 7, 10, 7};

	int	gostarlocx;
	int	gostarlocy;
	static final int	popupspeed			=	30;
	static final int	menustart			=	0;
	static final int	menuoptions			=	1;
	static final int	menuhelp			=	2;
	static final int	menuabout			=	3;
	static final int	menuquit			=	4;
	static final int	menudone			=	5;
	static final int	menusoundon			=	6;
	static final int	menusoundoff		=	7;
	static final int	menueffectson		=	8;
	static final int	menueffectsoff		=	9;
	static final int	statestart			=	6;
	static final int	statequestion		=	9;
	static final int	stateshowtext		=	17;
	static final int	statepeek			=	13;
	static final int	statecopy			=	14;
	static final int	statecorrect		=	10;
	static final int	statewrong			=	11;

	static final int statenoquestions		=	30;
	static final int statedisclaimer		=	35;
	static final int stateshowtextwipeout	=	32;
	static final int stateshowtextwipein	=	33;
	static final int statenetworkerror		=	34;
	static final int stateoutofmemory	=	37;
	static final int statedebug				=	45;

	static final int gamesizespecial1		=	1;
	static final int gamesizespecial2		=	2;
	static final int gamesizespecialnormal	=	0;

	static final int wipespeedinit			=	30;
	static final int wipedirup				=	0;
	static final int wipedirdown			=	1;
	static final int wipedirdone			=	2;
	int wipeoutspeed;

	static final int fadedirin				=	0;
	static final int fadedirout				=	1;
	static final int fadedircomp			=	2;
	static final int fadedelayinit			=	128;
	static final int fadeamountinit			=	12;

	int splashfont;
	int questionfont;
	int answerfont;
	int bottombarfont;
	int cheatfont;
	int pausefont;
	int kidsfont;
	int subjectboxfont;
	int dropoutsmallfont;
	int dropoutlargefont;
	int popupsmallfont;
	int popuplargefont;

	static final int	GRADIENT_VERTICAL	= 0;
	static final int	GRADIENT_HORIZONTAL	= 1;

	static final int lineflagscenter		=	1;
	static final int lineflagslink			=	2;

	int	questionoffset;
	static final int questiondisplaystart =	65;
	int popupxsize;
	int popupysize;
	int popupxcur;
	int popupycur;
	int popupstate;
	int popupbackstate;
	static final int milliondollarlevel		=	5;
	static final int milliondollarquestion	=	10;
	int textbarsize;
	int textbarysize;

	static final int questiondisplaystartmill =	75;

	static final int cheat2bxsize			=	35;
	static final int cheatbxsize			=	31;
	static final int cheat2bysize			=	50;

	static final int dropout2xsize			=	40;
	static final int dropout2ysize			=	30;

	int textbaroffset;
	int textbarlocation;

	static final int zerovaluequestion		=	11;

	static final int flash1reset			=	10;
	final static int repeatcount		=	10;

	static final int nextstatestartgame		=	0;
	static final int nextstatetitle			=	1;
	static final int nextstatedisclaimer	=	2;

	static final int statenone				=	0;
	static final int statetitle				=	4;
	static final int statesplash			=	3;
	static final int stateselectkid			=	7;
	static final int statesave				=	12;
	static final int stateoptions			=	5;
	static final int statesubjects			=	8;
	static final int statemillchoice		=	20;
	static final int stateexitconfirm		=	22;
	static final int stateabout				= 	19;
	static final int statehelp				=	18;
	static final int statesoundconfirm		=	2;
	static final int statedropout			=	15;
	static final int statenokids			=	16;
	static final int GAMESIZE_LARGE			=	1;
	static final int GAMESIZE_MEDIUM		=	2;
	static final int GAMESIZE_TINY			=	4;
	static final int GAMESIZE_SMALL			=	3;
	static final int GAMESIZE_HUGE			=	0;
	int menusizey;
	int pausecount;
	int pausecurrent;
	static final int pausequit				=	1;
	static final int pausesoundon			=	2;
	static final int pauseresume			=	0;
	static final int pausesoundoff			=	3;
	static final int pausemainmenuyes		=	6;
	static final int pauseeffectson			=	4;
	static final int pausemainmenuno		=	7;
	static final int pauseeffectsoff		=	5;

	byte[] cmpstr;

	int questionrgb;
	int questionrgbfadeto;
	int answerrgb;
	int answerrgbfadeto;

	String subjectstextmill;

	int wipey;
	boolean wipeledge;
	int titlenumber;
	boolean eraservisible;

	boolean bBackToMain;
	boolean showdisclaimer;

	int generictimer;

	int ttimer;

	int milShineLoc;

	int screenX, screenY, screenXC, screenYC;
	int linkcount;
	int linkcurrentlink;
	int textratio;
	int textlength;
	int textstart;
	int scrolloffset;
	int sepliney;
	int playfieldsize;
	boolean questionsloaded = false;
	boolean btem1;
	int millchoice;

	short utem1;

	int cheatlinecount;
	int kidanswer;

	int currentsubjectx;
	int currentsubjecty;

	int currentQuestionIndex;

	int correctanswer;

	int nextquestionhistory;
	int datarawlength;
	int parsepos;
	int tagstart;
	int taglength;
	int answersizey;
	int answerstarty;

	int gamefadespeed = 0;

	int gltemy;
	int loadsize;
	int loadpercent, loadprogresssize;
	String[]	ErrorString;

	// Audio Variables

	static final byte SND_CORRECT = 0;
	static final byte SND_WIN = 1;
	static final byte SND_CHEAT = 3;
	static final byte SND_LOSE = 2;
	static final byte SND_QUESTION = 4;
	static final byte SND_WIPE = 5;
	static final int maxsounds = 6;

	static final byte SOUND_COUNT = 6;
	int subjectsvaluemill;

	int questiontestcount;
	int questionlinecount;
	int questionsize;
	int questionspeed;

	int finalchoice;
	int finalxdest;

	int finalspeed;
	int[] finalx;
	int[] finaly;

	int[] splashrgb;
	int[] splashrgbto;
	int[] splashrgbfrom;

	char[] ctem20, ctem21, ctem22, ctem23, ctem99;
	OutputStream os;
	InputStream fis;

	static final int dataTypeOffset=28;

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
		return chars.length;
	}

	public void drawRect(Canvas g, int x, int y,int w, int h)
	{
		g.drawRect(x, y, x+w, y+h, rectPaint);
	}
	
	public void setColor(Canvas g,int r,int gg,int b,boolean fillrect)
	{
		rectPaint.setARGB(255, r, gg, b);
		rectPaint.setStyle(fillrect?Paint.Style.FILL:Paint.Style.STROKE);
		paint.setARGB(255, r, gg, b);
		fillmode = fillrect;
	}

	public void setColorInt(Canvas g,int val,boolean fillrect)
	{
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
		setColor(grp,r,gg,b,true);
		drawRect(grp,0,0,screenX,screenY);
	}
	
	public long GET_TIMEMS()
	{
		return System.currentTimeMillis();
	}
	
	public void IDISPLAY_BitBlt(Canvas q, int x, int y, int w, int h, Bitmap bm, int bmxs, int bmys, int dwRopCode)
	{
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
		return random.nextInt()>>>1;
	}
	
	protected void startApp()
	{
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
		myCanvas.updatesavedata();
		running = false;
		// The players are released; startSound makes them again when a sound next plays. Both
		// threads call this, so each takes the array once.
		MediaPlayer[] oldplayers = players;
		players = null;
		if (oldplayers != null)
		{
			for (int tem1 = 0; tem1 < oldplayers.length; tem1++)
				if (oldplayers[tem1] != null) oldplayers[tem1].release();
		}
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
		if (soundon != 0)
		{
			boolean bp = true;
            try
            {
    			if (players == null)
    			{
    				players = new MediaPlayer[SOUND_COUNT];
    			}
				if (players[wsound] == null)
				{
					int resid;
					switch(wsound)
					{
					case SND_CORRECT: resid = R.raw.correct_claps; break;
					case SND_WIN: resid = R.raw.correct_cheer; break;
					case SND_LOSE: resid = R.raw.lose; break;
					case SND_CHEAT: resid = R.raw.answer; break;
					case SND_QUESTION: resid = R.raw.question; break;
					case SND_WIPE: resid = R.raw.wipeslow; break;
					default: return;
					}
					players[wsound] = MediaPlayer.create(context,resid);
					players[wsound].setOnCompletionListener(this);
				}
				player = players[wsound];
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

    int GameSize;                         // 0 to 4
    int gamesizespecial;                // 0 or 2

    int menustarty;                     // highest/lowest possible options
    int wipedir;                        // direction of wipe
    int wipespeed;                      // how fast the wipe occurs
    
    /* help screen/kids messages info */
	int textfont;
	int textspace;		// pixel height available for the general text field
	int kidsinfoyloc;	// y-location for first line of kid info text	
    
    /* subjectbox info */
	boolean bCanTouchThis;

    byte[] dataquestions;                   // all question info

    /* game state info */
    int state;                          // master game state

    /* in-game fonts */
    int mainmenufont;

    /* sound variables */
    int soundon;

    short newScreenX;                            // New screen width
    short newScreenY;                            // New screen height

    int gamefadespeedconstant;      // game fade in/out speed
    
    /*************************************************************************/
    /*! \brief set/initialize the application data(the main app variables)        */
    /*************************************************************************/
    public boolean initAppData()              // do this early in startup process
    {
    	int tem1, tem2;

        outofmemory = false;
        
        showdisclaimer = true;

        gamefadespeedconstant = 5;

        popupactive = false;
        pausedflag = false;

        soundon = 1;
        effectson = 1;
        gameswon = 0;
        gamesplayed = 0;

        daycount = 6;
        wipespeed = wipespeedinit;
        fadeamount = fadeamountinit;
        wipedir = wipedirdone;
        // The display's size stands until surfaceChanged gives the surface's, so the tier and
        // the subject labels below are picked for this screen.
        screenX = getResources().getDisplayMetrics().widthPixels;
        screenY = getResources().getDisplayMetrics().heightPixels;
        screenXC = screenX / 2;
        screenYC = screenY / 2;
        if ((screenY & 1) != 0)
            screenYC++;

        for (tem1=0; tem1<10; tem1++)
        {
            for (tem2=0; tem2<11; tem2++)
            {
                questionhistory[tem1][tem2] = -1;
            }
        }
        nextquestionhistory = 0;

        initAllSizes();

        if (!setGameGraphics09())
        {
            return (false);
        }

        /* get/set strings */
        lastkey = 0;

        gradelevelstring[0] = "5";
        gradelevelstring[1] = "4";
        gradelevelstring[2] = "3";
        gradelevelstring[3] = "2";
        gradelevelstring[4] = "1";
        questionvaluestring[0] = "$1,000";
        questionvaluestring[1] = "$2,000";
        questionvaluestring[2] = "$5,000";
        questionvaluestring[3] = "$10,000";
        questionvaluestring[4] = "$25,000";
        questionvaluestring[5] = "$50,000";
        questionvaluestring[6] = "$100,000";
        questionvaluestring[7] = "$175,000";
        questionvaluestring[8] = "$300,000";
        questionvaluestring[9] = "$500,000";
        questionvaluestring[10] = "$1,000,000";
        questionvaluestring[11] = "0";
        subjectstring[0] = "MISC";
   		subjectstring[1] = "ENGLISH";
   		subjectstring[3] = "SCIENCE";
   		subjectstring[5] = "MATH";
   		subjectstring[6] = "MUSIC";
   		subjectstring[7] = "HEALTH";
   		subjectstring[9] = "HISTORY";
   		subjectstring[14] = "GRAMMAR";
   		subjectstring[15] = "ALGEBRA";
   		if ((GameSize < 2) && screenX > 180)
   		{
   			subjectstring[10] = "MEASUREMENT";
   			subjectstring[13] = "SOC. STUDIES";
   			subjectstring[8] = "GEOGRAPHY";
   			subjectstring[12] = "ASTRONOMY";
   			subjectstring[2] = "INVENTORS";
   			subjectstring[4] = "LITERATURE";
   			subjectstring[11] = "SPELLING";
   		}
   		else
   		{
   			subjectstring[10] = "MEASURE";
   			subjectstring[13] = "S.STUDY";
   			subjectstring[8] = "GEO.";
   			subjectstring[12] = "ASTRO.";
   			subjectstring[2] = "INVENT.";
   			subjectstring[4] = "LITER.";
   			subjectstring[11] = "SPELL";
   		}

   		fullSubjectString[0] = "MISCELLANEOUS";
   		fullSubjectString[1] = "ENGLISH";
   		fullSubjectString[3] = "SCIENCE";
   		fullSubjectString[5] = "MATH";
   		fullSubjectString[6] = "MUSIC";
   		fullSubjectString[7] = "HEALTH";
   		fullSubjectString[9] = "HISTORY";
   		fullSubjectString[14] = "GRAMMAR";
   		fullSubjectString[15] = "ALGEBRA";
   		fullSubjectString[10] = "MEASUREMENT";
   		fullSubjectString[13] = "SOCIAL STUDIES";
   		fullSubjectString[8] = "GEOGRAPHY";
   		fullSubjectString[12] = "ASTRONOMY";
   		fullSubjectString[2] = "INVENTORS";
   		fullSubjectString[4] = "LITERATURE";
   		fullSubjectString[11] = "SPELLING";

   		kidsinfotext[0][0] = "JOSHUA";
   		kidsinfotext[0][1] = "AGE 11";
   		kidsinfotext[0][2] = "SAN DIEGO";
   		kidsinfotext[0][3] = "EXCELS AT:";
   		kidsinfotext[0][4] = fullSubjectString[1];
   		kidsinfotext[0][5] = fullSubjectString[5];
   		kidssubject[0][0] = 1;
   		kidssubject[0][1] = 5;
   		kidsinfotext[1][0] = "JANE";
   		kidsinfotext[1][1] = "AGE 11";
   		kidsinfotext[1][2] = "ATLANTA";
   		kidsinfotext[1][3] = "EXCELS AT:";
   		kidsinfotext[1][4] = fullSubjectString[6];
   		kidsinfotext[1][5] = fullSubjectString[8];
   		kidssubject[1][0] = 6;
   		kidssubject[1][1] = 8;
   		kidsinfotext[2][0] = "PAUL";
   		kidsinfotext[2][1] = "AGE 10";
   		kidsinfotext[2][2] = "DALLAS";
   		kidsinfotext[2][3] = "EXCELS AT:";
   		kidsinfotext[2][4] = fullSubjectString[9];
   		kidsinfotext[2][5] = fullSubjectString[1];
   		kidssubject[2][0] = 9;
   		kidssubject[2][1] = 1;
   		kidsinfotext[3][0] = "BILLY";
   		kidsinfotext[3][1] = "AGE 11";
   		kidsinfotext[3][2] = "NEW YORK";
   		kidsinfotext[3][3] = "EXCELS AT:";
   		kidsinfotext[3][4] = fullSubjectString[5];
   		kidsinfotext[3][5] = fullSubjectString[8];
   		kidssubject[3][0] = 5;
   		kidssubject[3][1] = 8;
   		kidsinfotext[4][0] = "CAROL";
   		kidsinfotext[4][1] = "AGE 10";
   		kidsinfotext[4][2] = "SEATTLE";
   		kidsinfotext[4][3] = "EXCELS AT:";
   		kidsinfotext[4][4] = fullSubjectString[3];
   		kidsinfotext[4][5] = fullSubjectString[2];
   		kidssubject[4][0] = 3;
   		kidssubject[4][1] = 2;

        myCanvas.initSplashFadeIn();
        state = statesplash;				// game state variables (for menus)
        repaint = false;

        lastkey = 0;

        dataquestions = new byte[maxquestionsize];    // space to hold in-memory questions
        if (dataquestions == null)
        {
            ErrorString[0] = "Not";
            ErrorString[1] = "Enough";
            ErrorString[2] = "Memory";
            state = stateoutofmemory;
        }
        questionsloaded = false;
        myCanvas.loadQuestionsIncluded();
        if (!questionsloaded)
        {
            state = statenoquestions;
        }
        if (outofmemory)
        {
            ErrorString[0] = "Not";
            ErrorString[1] = "Enough";
            ErrorString[2] = "Memory";
            state = stateoutofmemory;
        }

        setKidsLocations();

        bCanTouchThis = true;
        bPenDown = false;
        touchPosX = -1;
        touchPosY = -1;
        touchPosOldX = -1;
        touchPosOldY = -1;

        touchDrawCounter = 30;

        return (true);
    }

    /*************************************************************************/
    /*! \brief load a bitmap into memory                                         */
    /*************************************************************************/
    private Bitmap loadBitmap(Resources res, int id)
    {
        try
        {
            return BitmapFactory.decodeResource(res, id);
        }
        catch (Exception obj)
        {
            System.out.println("Unable to load bitmap " + id);
            return (null);
        }
    }

    /*************************************************************************/
    /*! \brief set bitmap pointers and load appropriate graphics              */
    /*************************************************************************/
    boolean setGameGraphics09()
    {
        Resources res;
        res = this.getResources();
        pBMPCommon = loadBitmap(res, R.drawable.fifth09common_2);

        pBMPExtra = loadBitmap(res, (GameSize < 2) ? R.drawable.fifth09large 
        		: R.drawable.fifth09small);

        if (GameSize == 0)
        {
            pBMPChoke = loadBitmap(res, R.drawable.fifth09choke);
        }

        pBMPLogo = loadBitmap(res, R.drawable.logo);
        
        int width;
        int height;
        int pixdata[];
        pBMPBgNormal = loadBitmap(res, R.drawable.bg);
        width = pBMPBgNormal.getWidth();
        height = pBMPBgNormal.getHeight();
        pBMPBgRotate = Bitmap.createBitmap(height, width, pBMPBgNormal.getConfig());

        /* copy each column of the background into a row of the rotated bitmap */
        pixdata = new int[height];
        for (int x=0; x<width; x++)
        {
        	pBMPBgNormal.getPixels(pixdata, 0, 1, x, 0, 1, height);
        	pBMPBgRotate.setPixels(pixdata, 0, height, 0, x, height, 1);
        }
        
        pBMPkids = new Bitmap[5][3];
        
        pBMPkids[0][0] = loadBitmap(res, R.drawable.joshua_01);
        pBMPkids[0][1] = loadBitmap(res, R.drawable.joshua_02);
        pBMPkids[0][2] = loadBitmap(res, R.drawable.joshua_03);
        pBMPkids[1][0] = loadBitmap(res, R.drawable.jane_01);
        pBMPkids[1][1] = loadBitmap(res, R.drawable.jane_02);
        pBMPkids[1][2] = loadBitmap(res, R.drawable.jane_03);
        pBMPkids[2][0] = loadBitmap(res, R.drawable.paul_01);
        pBMPkids[2][1] = loadBitmap(res, R.drawable.paul_02);
        pBMPkids[2][2] = loadBitmap(res, R.drawable.paul_03);
        pBMPkids[3][0] = loadBitmap(res, R.drawable.billy_01);
        pBMPkids[3][1] = loadBitmap(res, R.drawable.billy_02);
        pBMPkids[3][2] = loadBitmap(res, R.drawable.billy_03);
        pBMPkids[4][0] = loadBitmap(res, R.drawable.carol_01);
        pBMPkids[4][1] = loadBitmap(res, R.drawable.carol_02);
        pBMPkids[4][2] = loadBitmap(res, R.drawable.carol_03);
        
        pBMPstar = loadBitmap(res, R.drawable.star_02);
        pBMPstarbright = loadBitmap(res, R.drawable.star);
        return (true);
    }

    /*************************************************************************/
    /*! \brief set kids wave times and screen positions                       */
    /*************************************************************************/
    void setKidsLocations()
    {
    	int tem1;
        for (tem1=0; tem1<5; tem1++)
        {
            kidwavetime[tem1] = getRandom() % 30;
            if (kidwavetime[tem1] < 10)
            {
                kidwavetime[tem1] += 10;
            }
            else if (kidwavetime[tem1] > 20)
            {
                kidwavetime[tem1] -= 10;
            }
        }

        int halfHeadWidth;
        int halfHeadHeight;
        int yIncrement;
        int quarter;

        if (GameSize == 0)
        {
            kidsMessLocX = screenXC - 150;
            kidsMessLocY = screenY - 120;
            yIncrement = (kidsMessLocY / 4) - 5;
            kidsMessLocY = screenY - 110;
            kidsinfoyloc = kidsMessLocY;
            gostarlocx = screenXC + 75;
            gostarlocy = kidsinfoyloc - 20;
            halfHeadWidth = 36;
            halfHeadHeight = 39;
            quarter = screenX / 4;

            kidsLocX[0] = quarter - halfHeadWidth;
            kidsLocY[0] = yIncrement - halfHeadHeight;

            kidsLocX[1] = (quarter * 3) - halfHeadWidth;
            kidsLocY[1] = yIncrement - halfHeadHeight;

            kidsLocX[2] = (quarter * 2) - halfHeadWidth;
            kidsLocY[2] = (yIncrement * 2) - halfHeadHeight;

            kidsLocX[3] = quarter - halfHeadWidth;
            kidsLocY[3] = (yIncrement * 3) - halfHeadHeight;

            kidsLocX[4] = (quarter * 3) - halfHeadWidth;
            kidsLocY[4] = (yIncrement * 3) - halfHeadHeight;
        }
        else if (GameSize == 1)
        {
            kidsLocX[0] = (screenXC) - 14;
            kidsLocY[0] = (8);
            kidsLocX[1] = (screenXC + 47) - 14;
            kidsLocY[1] = (28);
            kidsLocX[2] = (screenXC + 27) - 14;
            kidsLocY[2] = (70);
            kidsLocX[3] = (screenXC - 27) - 14;
            kidsLocY[3] = (70);
            kidsLocX[4] = (screenXC - 47) - 14;
            kidsLocY[4] = (28);

            kidsinfoyloc = kidsLocY[3] + 70;
        }
        else if (GameSize <= 3)
        {
            kidsLocX[0] = (screenXC);
            kidsLocY[0] = (16);
            kidsLocX[1] = (screenXC + 28);
            kidsLocY[1] = (30);
            kidsLocX[2] = (screenXC + 14);
            kidsLocY[2] = (56);
            kidsLocX[3] = (screenXC - 14);
            kidsLocY[3] = (56);
            kidsLocX[4] = (screenXC - 28);
            kidsLocY[4] = (30);

            kidsinfoyloc = kidsLocY[3] + 30;
        }
        else
        {
            for (tem1 = 0; tem1 < 5; tem1++)
            {
                kidsLocX[tem1] = (4);
                kidsLocY[tem1] = (10);
            }
        }
    }

    /*************************************************************************/
    /*! \brief initialize all size-specific stuff                             */
    /*************************************************************************/
    void initAllSizes()
    {
    	int tem1;
    	int tem2;

        scrolloffset = 0;
        shldir = 0;
        shlx = 0;
        shly = 0;

        if ((screenY >= 288) && (screenX >= 230))
            // 320x480, 240x400, 240x320
        {
            /* "BIG" */
            GameSize = 0;
            gamesizespecial = 0;
            textfont = 1;
            splashfont = 1;
            mainmenufont = 1;
            popupsmallfont = 1;
            popuplargefont = 1;
            cheatfont = 1;
            dropoutlargefont = 1;
            dropoutsmallfont = 1;
            pausefont = 1;
            questionfont = 1;
            answerfont = 1;
            popupxsize = 200;
            popupysize = 200;
            eraservisible = true;
            bottombarfont = 1;

            kidsfont = 1;

            subjectboxxsize = screenX / 2;
            subjectboxysize = screenY / 7;
            subjectboxspace = screenY - 40 - (subjectboxysize * 5);
            subjectboxspace /= 7;
            for (tem1=0; tem1<5; tem1++)
            {
                subjectboxy[tem1] = subjectboxspace + ((subjectboxspace + subjectboxysize) * tem1);
            }
            subjectboxfont = 1;

            menustarty = logoheight[GameSize];
            menusizey = (screenY - menustarty) - 35;
            if (eraservisible)
            {
                menusizey -= 13;
            }
        }
        else if ((screenY >= 195) && (screenX > 155))
            // 176x220 (176x208)
        {
            /* "MEDIUM" */
            GameSize = 1;
            gamesizespecial = 2;
            textfont = 1;
            splashfont = 1;
            mainmenufont = 1;
            popupsmallfont = 1;
            popuplargefont = 1;
            dropoutlargefont = 1;
            dropoutsmallfont = 1;
            pausefont = 1;

            if (screenX > 220)
            {
                questionfont = 1;
                answerfont = 1;
            }
            else if (screenX > 190)
            {
                questionfont = 1;
                answerfont = 1;
            }
            else
            {
                questionfont = 1;
                answerfont = 1;
            }
            cheatfont = 1;
            popupxsize = 114;
            popupysize = 114;
            bottombarfont = 1;

            kidsfont = 1;

            eraservisible = true;

            subjectboxxsize = screenX / 2;
            subjectboxysize = 26;
            subjectboxspace = screenY - 40 - (subjectboxysize * 5);
            subjectboxspace /= 7;
            for (tem2=0; tem2<5; tem2++)
            {
                subjectboxy[tem2] = subjectboxspace + ((subjectboxspace + subjectboxysize) * tem2);
            }
            subjectboxfont = 1;

            menustarty = logoheight[GameSize];
            menusizey = (screenY - menustarty) - 10;
        }
        else if ((screenY >= 150) && (screenX >= 125))
            // 128x160
        {
            /* "SMALL" */
            GameSize = 2;
            gamesizespecial = 0;

            textfont = 1;
            splashfont = 1;
            mainmenufont = 1;
            popupsmallfont = 1;
            popuplargefont = 1;
            dropoutlargefont = 1;
            dropoutsmallfont = 1;
            pausefont = 1;

            questionfont = 1;
            answerfont = 1;
            cheatfont = 1;
            popupxsize = 98;
            popupysize = 114;
            bottombarfont = 1;

            kidsfont = 1;

            eraservisible = true;

            subjectboxxsize = screenX / 2;
            subjectboxysize = 16;
            subjectboxspace = screenY - 25 - (subjectboxysize * 5);
            subjectboxspace /= 7;
            for (tem2=0; tem2<5; tem2++)
            {
                subjectboxy[tem2] = subjectboxspace + ((subjectboxspace + subjectboxysize) * tem2);
            }
            subjectboxfont = 1;

            menustarty = logoheight[GameSize];
            menusizey = (screenY - menustarty) - 10;
        }
        else if (screenY >= 80)
            // 98x98, 128x98, 84x84, 91x91
        {
            /* "VERY SMALL" */
            GameSize = 3;
            gamesizespecial = 0;

            textfont = 1;
            splashfont = 1;
            mainmenufont = 1;
            popupsmallfont = 1;
            popuplargefont = 1;
            dropoutlargefont = 1;
            dropoutsmallfont = 1;
            pausefont = 1;

            questionfont = 1;
            answerfont = 1;
            cheatfont = 1;
            popupxsize = screenX - 16;
            popupysize = screenY - 16;
            bottombarfont = 1;

            kidsfont = 1;

            eraservisible = false;

            if (screenY > 134)
            {
                gamesizespecial = 2;
            }

            subjectboxxsize = screenX / 2;
            subjectboxysize = 14;
            subjectboxspace = screenY - 25 - (subjectboxysize * 5);
            subjectboxspace /= 7;
            for (tem2=0; tem2<5; tem2++)
            {
                subjectboxy[tem2] = subjectboxspace + ((subjectboxspace + subjectboxysize) * tem2);
            }
            subjectboxfont = 1;

            menustarty = logoheight[GameSize];
            menusizey = (screenY - menustarty) - 10;
        }
        else
            // 64x64, 65x65, 80x78, 64x75,
        {
            /* "MEGA SMALL" */
            GameSize = 4;
            gamesizespecial = 0;

            textfont = 1;
            splashfont = 1;
            mainmenufont = 1;
            popupsmallfont = 1;
            popuplargefont = 1;
            dropoutlargefont = 1;
            dropoutsmallfont = 1;
            pausefont = 1;

            questionfont = 1;
            answerfont = 1;
            cheatfont = 1;

            subjectboxfont = 1;
            popupxsize = screenX - 4;
            popupysize = screenY - 4;

            bottombarfont = 1;

            kidsfont = 1;

            subjectboxxsize = screenX / 2;
            subjectboxysize = 14;
            subjectboxspace = screenY - (subjectboxysize * 5);
            subjectboxspace /= 7;
            for (tem1=0; tem1<5; tem1++)
            {
                subjectboxy[tem1] = subjectboxspace + ((subjectboxspace + subjectboxysize) * tem1);
            }

            eraservisible = false;

            menustarty = 10;
            menusizey = (screenY - menustarty) - 5;
            if (eraservisible)
            {
                menusizey -= 13;
            }
        }

        tem1 = screenY;
        if (GameSize < 2)
        {
            tem1 -= 20;
        }
        else if (GameSize == 2)
        {
            tem1 -= 26;
        }
        tem1 -= 2;
        tem1 -= 2;
        tem1 -= 6;
        if (eraservisible)
        {
            tem1 -= 30;
        }

        textlines = (tem1 / FontLib.fontlinespace[textfont]);
        if (GameSize < 3)
        {
            textspace = tem1;
        }
        else
        {
            textspace = tem1 - (FontLib.fontlinespace[textfont]);
        }
    }

    /*************************************************************************/
    /*! \brief screen size changed, record the new size                       */
    /*************************************************************************/
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height)
    {
        newScreenX = (short) width;
        newScreenY = (short) height;
        sizeChangedFlag = true;
    }

    /*************************************************************************/
    /*! \brief surface created                                         */
    /*************************************************************************/
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        startApp();
    }

    /*************************************************************************/
    /*! \brief surface destroyed                                          */
    /*************************************************************************/
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        destroyApp(false);
    }

    /*************************************************************************/
    /*! \brief override the surface touch event                                     */
    /*************************************************************************/
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
    	if(event.getAction() == MotionEvent.ACTION_DOWN && !touched) {
    		touchedX = (int) event.getX();
    		touchedY = (int) event.getY();
    		touched = true;

			return true;
    	}

    	return true;
    }
    
    /*************************************************************************/
    /*! \brief if mediaplayer completes, stop and prepare it again            */
    /*************************************************************************/
    @Override
    public void onCompletion(MediaPlayer mp)
    {
        try
        {
            mp.stop();
            mp.prepare();
        }
        catch (IllegalStateException ise)
        {}
        catch (IOException ioe)
        {}
    }

    class MainCanvas implements Runnable 
    {
    	public boolean portrait;
        public GameView gameView;
        boolean isHelp;

		public SurfaceHolder holder;

		public MainCanvas() {
			holder = getHolder();
		}

		protected void hideNotify() {
			GameView.this.suspendflag = true;

			stopSound();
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
			GameView.this.gamesplayed = 0;
			GameView.this.gameswon = 0;
			opendb();
			if (GameView.this.readPrefs) {
				readdb();
			}

			updatesavedata();

			GameView.this.lastTickTime = GET_TIMEMS();
			try {
				// Any exception ends the loop; its trace is printed and the app is then shut down
				// the same way as a normal stop.
				while (GameView.this.running)
					mainLoop();

			} catch (final Exception ev) {
				ev.printStackTrace();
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
			if (GameView.this.wipedir == 1 && !GameView.this.pausedflag)
				drawWipe(GameView.this.gr);
			if (GameView.this.wipedir == 0 && !GameView.this.pausedflag)
				drawWipe(GameView.this.gr);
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
				newKeyCode = AVK_CLR;
				break;

			case KeyEvent.KEYCODE_BACK:
				newKeyCode = AVK_BACK;
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
				newKeyCode = AVK_SELECT;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				newKeyCode = AVK_LEFT;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				newKeyCode = AVK_RIGHT;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				newKeyCode = AVK_DOWN;
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				newKeyCode = AVK_UP;
				break;
			case KeyEvent.KEYCODE_0:
				newKeyCode = AVK_0;
				break;
			case KeyEvent.KEYCODE_1:
				newKeyCode = AVK_1;
				break;
			case KeyEvent.KEYCODE_2:
				newKeyCode = AVK_2;
				break;
			case KeyEvent.KEYCODE_3:
				newKeyCode = AVK_3;
				break;
			case KeyEvent.KEYCODE_4:
				newKeyCode = AVK_4;
				break;
			case KeyEvent.KEYCODE_5:
				newKeyCode = AVK_5;
				break;
			case KeyEvent.KEYCODE_6:
				newKeyCode = AVK_6;
				break;
			case KeyEvent.KEYCODE_7:
				newKeyCode = AVK_7;
				break;
			case KeyEvent.KEYCODE_8:
				newKeyCode = AVK_8;
				break;
			case KeyEvent.KEYCODE_9:
				newKeyCode = AVK_9;
				break;
			case KeyEvent.KEYCODE_STAR:

				newKeyCode = AVK_STAR;
				break;
			case KeyEvent.KEYCODE_POUND:
				newKeyCode = AVK_POUND;

				break;

			// Negative codes are also accepted: soft key 2 as clear, and the select keys and soft
			// key 1 as select.
			case KEYCODE_SOFT2:
				newKeyCode = AVK_CLR;
				break;
			case KEYCODE_SELECT2:
			case KEYCODE_SELECT:
			case KEYCODE_SOFT1:
				newKeyCode = AVK_SELECT;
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

			GameView.this.flash1count++;
			if (GameView.this.flash1count > 10) {
				GameView.this.flash1count = 0;
				GameView.this.flash1state = !GameView.this.flash1state;
			}

			GameView.this.lastkey = GameView.this.lastkeyBuffer;

			if (!GameView.this.keysHeld)
				GameView.this.lastkeyBuffer = 0;

			if (touched) {
				GameView.myCanvas.pointerPressed(touchedX, touchedY);
				touched = false;
			}

			// Clear and the soft keys open the pause menu from gameplay states or an open popup;
			// lastkey is cleared so the state handler does not also act on it.
			if ((GameView.this.lastkey == AVK_CLR || GameView.this.lastkey == AVK_SOFT1
					|| GameView.this.lastkey == AVK_SOFT2) && (GameView.this.state == 7
							|| GameView.this.state == 8 || GameView.this.state == 9
							|| GameView.this.state == 15 || GameView.this.popupactive)) {
				if (!GameView.this.pausedflag) {
					initPauseMenu();
					GameView.this.lastkey = 0;
				}
			}

			if (GameView.this.state == 17) {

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
			// the screen is drawn in paint; a key or tap closes the app

			GameView.this.repaint = true;
			loopNoQuestionsHandleKey();
		}

		// wait for any paint in progress, then apply the new screen size
		public void resetSize() {
			int tem1 = 0;

			while (GameView.this.repaint || GameView.this.painting)
				tem1++;
			GameView.this.screenX = GameView.this.newScreenX;
			GameView.this.screenY = GameView.this.newScreenY;
			GameView.this.screenXC = GameView.this.screenX / 2;
			GameView.this.screenYC = GameView.this.screenY / 2;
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

			this.portrait = GameView.this.screenX <= pBMPBgNormal.getWidth();

			pBMPBg = this.portrait ? pBMPBgNormal : pBMPBgRotate;

			GameView.this.sizeChangedFlag = false;
		}

		protected void sizeChanged(int width, int height) {
			if (width != GameView.this.screenX || height != GameView.this.screenY) {
				GameView.this.sizeChangedFlag = true;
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
					if (touchRegion == GameView.this.pausecurrent)
						GameView.this.lastkey = AVK_SELECT;
					else {
						GameView.this.pausecurrent = touchRegion;
						GameView.this.lastkey = AVK_SELECT;
					}
			}

			int keyhandle = GameView.this.lastkey;
			// With the back-to-main prompt open, clear returns to the pause menu; otherwise it
			// marks the current entry as 0, which the next block treats as resume.
			if (keyhandle == AVK_CLR) {
				if (GameView.this.bBackToMain) {
					initPauseMenu();
					return;
				}
				GameView.this.pausevalue[GameView.this.pausecurrent] = 0;
			} else if (GameView.this.lastkey == AVK_BACK) {
				if (GameView.this.bBackToMain) {
					GameView.this.pausedflag = false;
					GameView.this.popupactive = false;
					setNextState(4, true);
					return;
				}
				GameView.this.pausedflag = false;
				return;
			}

			if (keyhandle == AVK_SELECT || keyhandle == AVK_SOFT1 || keyhandle == AVK_SOFT2
					|| keyhandle == AVK_CLR) {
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
					GameView.this.pausecurrent = tem1;

					updatesavedata();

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

			else if (keyhandle == AVK_UP) {
				resetFlash();

				GameView.this.pausecurrent--;
				if (GameView.this.pausecurrent < 0)
					GameView.this.pausecurrent += GameView.this.pausecount;
			}
			// SCROLL DOWN
			else if (keyhandle == AVK_DOWN) {
				resetFlash();
				GameView.this.pausecurrent++;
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
						GameView.this.lastkey = AVK_SELECT;
					else {
						GameView.this.confirmpos = touchRegion;
						GameView.this.lastkey = AVK_SELECT;
					}
			}
			int keyhandle = GameView.this.lastkey;
			if (keyhandle == AVK_SELECT || keyhandle == AVK_SOFT1 || keyhandle == AVK_SOFT2) {
				if (GameView.this.confirmpos == 0)
					GameView.this.soundon = 1;
				else
					GameView.this.soundon = 0;

				initSplashFadeIn();
				GameView.this.state = 3;
				GameView.this.repaint = false;
				GameView.this.lastkey = 0;
				updatesavedata();
			} else if (keyhandle == AVK_CLR)
				ISHELL_CloseApplet(false);
			else if (keyhandle == AVK_UP || keyhandle == AVK_DOWN) {
				if (GameView.this.confirmpos == 1)
					GameView.this.confirmpos = 0;
				else
					GameView.this.confirmpos = 1;

			}

		}

		void loopSplashHandleKey() {

			// a touch counts as a select key
			if (GameView.this.bPenDown)
				GameView.this.lastkey = AVK_SELECT;

			// Clear and back quit from the splash; any other key or a touch goes to the title.
			if (GameView.this.lastkey == AVK_CLR || GameView.this.lastkey == AVK_BACK)
				ISHELL_CloseApplet(false);
			else if (GameView.this.lastkey != 0)
				setNextState(4, true);
		}


        void loopTitleHandleKey() {
            int tem1, tem2;
            int temtouchselect;

            //for touch
            temtouchselect = -1;
            if (bPenDown) {
                for (tem2 = 0; tem2 < touchBoxNum; tem2++) {
                    if (touchPosX > touchBoxLocX[tem2] && touchPosX < touchBoxLocX[tem2] + touchBoxSizeX[tem2]
                            && touchPosY > touchBoxLocY[tem2] && touchPosY < touchBoxLocY[tem2] + touchBoxSizeY[tem2])
                        temtouchselect = tem2;
                }
                if (temtouchselect != -1) {
                    if (touchScroll) {
                        if (temtouchselect == touchBoxNum - 2) {
                            if (menutopentry > 0)
                                menutopentry--;
                            lastkey = 0;
                        } else if (temtouchselect == touchBoxNum - 1) {
                            if (menutopentry + menusize < menuentries)
                                menutopentry++;
                            lastkey = 0;
                        } else {
                            if (menucurrent == menutopentry + temtouchselect)
                                lastkey = 13;
                            else {
                                menucurrent = menutopentry + temtouchselect;
                                lastkey = 13;
                            }
                        }
                    } else {

                        if (menucurrent == menutopentry + temtouchselect)
                            lastkey = 13;
                        else {
                            menucurrent = menutopentry + temtouchselect;
                            lastkey = 13;
                        }
                    }
                }
            }

            tem1 = lastkey;
            if (tem1 == 20 || tem1 == 22) {
                menucurrent = 4;
                lastkey = 13;
            }

            if (handleMenuUpDown(lastkey));
            else if (handleMenuSelect(lastkey)) ;
        }

        void loopSelectKidHandleKey() {
            int tem1, tem2;
            int temtouchselect;

            //for touch
            temtouchselect = -1;
            if (bPenDown) {
                for (tem2 = 0; tem2 < touchBoxNum; tem2++) {
                    if (touchPosX > touchBoxLocX[tem2] && touchPosX < touchBoxLocX[tem2] + touchBoxSizeX[tem2]
                            && touchPosY > touchBoxLocY[tem2] && touchPosY < touchBoxLocY[tem2] + touchBoxSizeY[tem2])
                        temtouchselect = tem2;
                }
                if (temtouchselect == 5)
                    lastkey = 13;
                else if (temtouchselect == 6);
                else if (temtouchselect == -1);
                else if (kidsavailable[temtouchselect] == 0);
                else
                    selectedkid = temtouchselect;

            }

            tem1 = lastkey;
            if (tem1 == 18 || tem1 == 19 || tem1 == 20) {
                initPauseMenu();
            } else if (lastkey == 22) {
                initBackToMainMenu();
            } else if (tem1 == 15 || tem1 == 16)
                selectedkid = findNextKid(selectedkid + 1);
            else if (tem1 == 14 || tem1 == 17)
                selectedkid = findNextKidLeft(selectedkid - 1);
            else if (tem1 == 13) {
                if (selectedkid == 5)
                    dropout();
                else {
                    currentkid = selectedkid;
                    kidused = false;
                    kiduses = 2;
                    setNextState(8, true);
                }
            }
        }

        void loopSubjectsHandleKey() {
            int tem1, tem2;
            int temtouchselect;

            //for touch
            temtouchselect = -1;
            if (bPenDown) {
                for (tem2 = 0; tem2 < touchBoxNum; tem2++) {
                    if (touchPosX > touchBoxLocX[tem2] && touchPosX < touchBoxLocX[tem2] + touchBoxSizeX[tem2]
                            && touchPosY > touchBoxLocY[tem2] && touchPosY < touchBoxLocY[tem2] + touchBoxSizeY[tem2])
                        temtouchselect = tem2;
                }
                if (temtouchselect == -1);
                else if (temtouchselect == 10);
                else if (temtouchselect < 5) {
                    if (currentsubjectx == 0 && currentsubjecty == temtouchselect)
                        lastkey = 13;
                    else if (questionsavailable[0][temtouchselect] == 1) {
                        currentsubjecty = temtouchselect;
                        currentsubjectx = 0;
                        lastkey = 13;
                    } else if (questionsavailable[0][temtouchselect] == 1) {
                        resetFlash();
                        currentsubjecty = temtouchselect;
                        currentsubjectx = 0;
                    }
                } else {
                    temtouchselect -= 5;
                    if (currentsubjectx == 1 && currentsubjecty == temtouchselect)
                        lastkey = 13;
                    else if (questionsavailable[1][temtouchselect] == 1) {
                        currentsubjecty = temtouchselect;
                        currentsubjectx = 1;
                        lastkey = 13;
                    } else if (questionsavailable[1][temtouchselect] == 1) {
                        resetFlash();
                        currentsubjecty = temtouchselect;
                        currentsubjectx = 1;
                    }
                }
            }

            tem1 = lastkey;
            if (tem1 == 18 || tem1 == 19 || tem1 == 20) {
                initPauseMenu();
            } else if (lastkey == 22) {
                initBackToMainMenu();
            } else if (tem1 == 15) {
                resetFlash();
                if (currentsubjectx == 0)
                    findSubjectRight();
            } else if (tem1 == 14) {
                resetFlash();
                if (currentsubjectx == 1)
                    findSubjectLeft();
            } else if (tem1 == 17) {
                resetFlash();
                findSubjectUp();
            } else if (tem1 == 16) {
                resetFlash();
                findSubjectDown();
            } else if (tem1 == 13) {
                if (currentsubjecty == 5)
                    dropout();
                else
                    setNextState(9, true);
            }
        }

        void loopQuestionHandleKey() {
            int tem1, tem2;
            int temtouchselect;

            //for touch
            temtouchselect = -1;
            if (bPenDown) {
                for (tem2 = 0; tem2 < touchBoxNum; tem2++) {
                    if (touchPosX > touchBoxLocX[tem2] && touchPosX < touchBoxLocX[tem2] + touchBoxSizeX[tem2]
                            && touchPosY > touchBoxLocY[tem2] && touchPosY < touchBoxLocY[tem2] + touchBoxSizeY[tem2])
                        temtouchselect = tem2;
                }
                if (temtouchselect == -1);
                else if (temtouchselect < 3) {//bottom bar
                    if (temtouchselect == 0) {
                        if (onbottombar && onbottombarpos == 0)
                            lastkey = 13;
                        else {
                            answercurrent = -1;
                            onbottombar = true;
                            onbottombarpos = 0;

                            lastkey = 13;
                        }
                    } else if (temtouchselect == 1) {
                        if (onbottombar && onbottombarpos == 1)
                            lastkey = 13;
                        else {
                            answercurrent = -1;
                            onbottombar = true;
                            onbottombarpos = 1;
                            lastkey = 13;
                        }
                    } else if (temtouchselect == 2) {
                        if (onbottombar && onbottombarpos == 2)
                            lastkey = 13;
                        else {
                            answercurrent = -1;
                            onbottombar = true;
                            onbottombarpos = 2;
                            lastkey = 13;
                        }
                    }
                } else if (touchScroll) {
                    if (temtouchselect == touchBoxNum - 2) {
                        if (answertopentry > 0)
                            answertopentry--;
                        lastkey = 0;
                    } else if (temtouchselect == touchBoxNum - 1) {
                        if (answertopentry + answersize < answerentries)
                            answertopentry++;
                        lastkey = 0;
                    } else {
                        if (answercurrent == answertopentry + temtouchselect - 3)
                            lastkey = 13;
                        else {
                            onbottombar = false;
                            answercurrent = answertopentry + temtouchselect - 3;
                            lastkey = 13;
                        }
                    }
                } else {
                    if (answercurrent == answertopentry + temtouchselect - 3)
                        lastkey = 13;
                    else {
                        onbottombar = false;
                        answercurrent = answertopentry + temtouchselect - 3;
                        lastkey = 13;
                    }
                }
            }

            tem1 = lastkey;
            if (tem1 == 18 || tem1 == 19 || tem1 == 20) {
                initPauseMenu();
            } else if (lastkey == 22) {
                initBackToMainMenu();
            } else if (handleQuestionDirection(tem1));
            else if (handleQuestionSelect(tem1)) ;

        }

        void loopDropOutHandleKey() {

            if (bPenDown)
                lastkey = 13;

            int tem1 = lastkey;
            if (tem1 == 18 || tem1 == 19 || tem1 == 20) {
                initPauseMenu();
            } else if (tem1 == 13 || tem1 == 22)
                setNextState(4, true);
        }

        void loopExitConfirmHandleKey() {
            int tem1;
            int temtouchselect;

            //for touch
            temtouchselect = -1;
            if (bPenDown) {
                for (int tem2 = 0; tem2 < touchBoxNum; tem2++) {
                    if (touchPosX > touchBoxLocX[tem2] && touchPosX < touchBoxLocX[tem2] + touchBoxSizeX[tem2]
                            && touchPosY > touchBoxLocY[tem2] && touchPosY < touchBoxLocY[tem2] + touchBoxSizeY[tem2])
                        temtouchselect = tem2;
                }
                if (temtouchselect == -1);
                else {
                    if (confirmpos == temtouchselect)
                        lastkey = 13;
                    else {
                        confirmpos = temtouchselect;
                        lastkey = 13;
                    }
                }
            }

            tem1 = lastkey;
            if (lastkey == 22) {
                confirmpos = 0;
                tem1 = 13;

            }

            if (tem1 == 13 || tem1 == 18 || tem1 == 19) {
                if (confirmpos == 0)
                    ISHELL_CloseApplet(false);
                else
                    setNextState(4, true);
            } else if (tem1 == 20) {
                setNextState(4, true);
            } else if (tem1 == 17) {
                if (confirmpos == 1)
                    confirmpos = 0;
            } else if (tem1 == 16) {
                if (confirmpos == 0)
                    confirmpos = 1;
            }
        }

        void loopOptionsHandleKey() {
            int tem1, tem2;
            int temtouchselect;

            //for touch
            temtouchselect = -1;
            if (bPenDown) {
                for (tem2 = 0; tem2 < touchBoxNum; tem2++) {
                    if (touchPosX > touchBoxLocX[tem2] && touchPosX < touchBoxLocX[tem2] + touchBoxSizeX[tem2]
                            && touchPosY > touchBoxLocY[tem2] && touchPosY < touchBoxLocY[tem2] + touchBoxSizeY[tem2])
                        temtouchselect = tem2;
                }
                if (temtouchselect != -1) {
                    if (touchScroll) {
                        if (temtouchselect == touchBoxNum - 2) {
                            if (menutopentry > 0)
                                menutopentry--;
                            lastkey = 0;
                        } else if (temtouchselect == touchBoxNum - 1) {
                            if (menutopentry + menusize < menuentries)
                                menutopentry++;
                            lastkey = 0;
                        } else {
                            if (menucurrent == menutopentry + temtouchselect)
                                lastkey = 13;
                            else {
                                menucurrent = menutopentry + temtouchselect;
                                lastkey = 13;
                            }
                        }
                    } else {
                        if (menucurrent == menutopentry + temtouchselect)
                            lastkey = 13;
                        else {
                            menucurrent = menutopentry + temtouchselect;
                            lastkey = 13;
                        }
                    }


                }
            }

            tem1 = lastkey;
            if (tem1 == 20 || lastkey == 22) {
                setNextState(4, true);
            } else if (handleMenuUpDown(tem1));
            else if (handleMenuSelect(tem1)) ;
        }

        void loopShowTextHandleKey() {
            int tem1;
            int temtouchselect;

            //for touch
            temtouchselect = -1;
            if (bPenDown) {
                for (int tem2 = 0; tem2 < touchBoxNum; tem2++) {
                    if (touchPosX > touchBoxLocX[tem2] && touchPosX < touchBoxLocX[tem2] + touchBoxSizeX[tem2]
                            && touchPosY > touchBoxLocY[tem2] && touchPosY < touchBoxLocY[tem2] + touchBoxSizeY[tem2])
                        temtouchselect = tem2;
                }
                if (temtouchselect == -1) {
                    if (touchPosY > screenY - 55)
                        lastkey = 13;
                } else {
                    if (temtouchselect == 0)
                        lastkey = 17;
                    else if (temtouchselect == 1)
                        lastkey = 16;
                }
            }

            tem1 = lastkey;
            if (textcurrentline == linecount - textlines);
            else
                ;

            if (textlines < linecount);
            else
                ;

            if (tem1 == 17) {
                if (isHelp) {
                    helpScroll--;
                } else {
                    aboutScroll--;
                }
            } else if (tem1 == 16) {
                if (isHelp) {
                    helpScroll++;
                } else {
                    aboutScroll++;
                }
            } else if (tem1 == 20) {
                if (linkcount == 0) {
                    setNextState(4, true);
                } else if (linkvalues[linkcurrentlink] == 49) {
                    setNextState(4, true);
                } else if (linkvalues[linkcurrentlink] == 51) {

                    ISHELL_CloseApplet(false);
                }

            } else if (tem1 == 13 || tem1 == 18 ||
                    tem1 == 19 || tem1 == 22) {
                if (linkcount == 0) {
                    setScrollViews(false, false);
                    setNextState(4, true);
                } else if (linkvalues[linkcurrentlink] == 49) {
                    setNextState(4, true);
                } else if (linkvalues[linkcurrentlink] == 51) {

                    ISHELL_CloseApplet(false);
                }
            }


        }

        void loopOutOfMemoryHandleKey() {
            if (bPenDown)
                lastkey = 13;
            if (lastkey != 48)
                ISHELL_CloseApplet(false);
        }

        void loopNoQuestionsHandleKey() {
            if (bPenDown)
                lastkey = 13;
            if (lastkey != 0)
                ISHELL_CloseApplet(false);
        }
		void popUpHandleKey() {
				int touchChoice;
				touchChoice = -1;

				if (bPenDown) {
					if (popupstate == 20) {
						for (int tem2 = 0; tem2 < touchBoxNum; tem2++) {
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
							millchoice &= 1;
							// falls through
						default:
							if (lastkey == 13) {
								{
									currentquestion++;
									if (millchoice == 1) {
										popupactive = false;
										setNextState(9, true);
									} else {
										popupactive = false;
										currentquestion--;
										setNextState(15, true);
										startSound(SND_LOSE, 1);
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
								startSound(SND_CORRECT, 1);
							}

							else {
								initPopUp(11, 0);
								startSound(SND_LOSE, 1);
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
							if (currentquestion == 10) {
								setNextState(15, true);
							} else {
								currentquestion++;
								kiduses--;
								if (kiduses <= 0) {
									kidused = true;
								}

								if (currentquestion == 10) {
									currentquestion--;
									cheatsavailable[0] = 0;
									cheatsavailable[1] = 0;
									cheatsavailable[2] = 0;
									millchoice = 1;
									initPopUp(20, 0);
								} else if (kidused) {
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
				touchBoxSizeX[1] = 80;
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

			if (fadedir == 2) {
				fadedelay -= 1;
				if (fadedelay <= 0) {
					fadedir = 1;
				}

			}

		}

		void initNextFade() {

			initSplashFadeIn();
			if (state == 3) {
				setNextState(4, true);
			}
		}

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

				tem9 = wipey;
				if (tem9 < 0) {
					tem9 = 0;
				}

				setColor(g, 45, 80, 30, true);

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

		boolean handleWipeOut() {
			boolean redraw;
			redraw = true;
			if (wipedir == 2) {
				redraw = false;
			}
			if (effectson == 0) {
				wipedir = 1;
				wipey = screenY;
			}

			if (wipedir == 0) {
				redrawshow = true;
				if (wipey == 0) {
					wipedir = 2;
					redraw = false;
				}

				wipey -= wipespeed;

				if (wipey < 0) {
					wipey = 0;
				}
			} else {

				if (wipey >= screenY) {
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

        // Variables
        boolean drawWipeStateSet;

        // Methods
        void drawWipeStateSetAct() {
            if (state == 4) {
                initTitle();
            }
            else if (state == 6) {
                initNewGame();
                startSound(SND_WIPE, 1);
            }
            else if (state == 7) {
                initSelectKid();
                startSound(SND_WIPE, 1);
            }
            else if (state == 8) {
                initSubjects();
                startSound(SND_WIPE, 1);
            }
            else if (state == 9) {
                initQuestion();
                startSound(SND_QUESTION, 1);
            }
            else if (state == 15) {
                if (currentquestion == 10) {
                    startSound(SND_WIN, 1);
                }
            }
            else if (state == 5) {
                initOptions();
            }
            else if (state == 18) {
                lastshowtextstate = 18;
                initHelp();
            }
            else if (state == 19) {
                lastshowtextstate = 19;
                initAbout();
            }
            drawWipeStateSet = false;
        }

        ///////////////////////////////////////////////////
        // Title
        ///////////////////////////////////////////////////

        void initTitle() {
            menuentries = 0;
            menucurrent = 0;
            menutopentry = 0;
            menusize = 0;

            if (startmenucurrent >= 0) {
                menucurrent = startmenucurrent;
                startmenucurrent = -1;
            }

            addMenuEntry("Start", 0);
            addMenuEntry("Options", 1);
            addMenuEntry("Help", 2);
            addMenuEntry("About", 3);
            addMenuEntry("Quit", 4);
        }

        void addMenuEntry(String text, int value) {
            menuvalue[menuentries] = value;
            menutext[menuentries++] = text;

            int entryExtent = (GameSize == 0 ? 35 : (fontlinespace[mainmenufont] + 7)) * menuentries;

            if (entryExtent <= menusizey)
            {
                menusize++;
            }
        }

        void drawItemBox(Canvas g, int xloc, int yloc, int sizex, int sizey, int shorten) {
            sizex = Math.min(sizex, 168);

            int yMod = shorten;
            int yCutoff = 62 - 36;

            yloc += (sizey - 40) / 2;
            xloc -= (13 + sizex / 2);
            IDISPLAY_BitBlt(g, xloc - 1, yloc + yMod + 2, 15, 45 - yCutoff, pBMPChoke, 73, 42, 7);
            IDISPLAY_BitBlt(g, xloc, yloc + 19 + yMod, 15, yCutoff - yMod * 2, pBMPChoke, 73, 42 + 19 + yMod * 2, 7);

            yloc += 4;
            
            IDISPLAY_BitBlt(g, xloc + 14, yloc + 1 + yMod, 28, 4, pBMPCommon, chokeLineShortLocX[0], chokeLineShortLocY[0], 7);
            if (sizex > 50)
            {
                IDISPLAY_BitBlt(g, xloc + 42, yloc + yMod, 25, 3, pBMPCommon, chokeLineShortLocX[1], chokeLineShortLocY[1], 7);
            }
            if (sizex > 70)
            {
                IDISPLAY_BitBlt(g, xloc + 67, yloc + yMod, 24, 3, pBMPCommon, chokeLineShortLocX[2], chokeLineShortLocY[2], 7);
            }
            if (sizex > 100)
            {
                IDISPLAY_BitBlt(g, xloc + 91, yloc + yMod, 25, 3, pBMPCommon, chokeLineShortLocX[1], chokeLineShortLocY[1], 7);
            }
            if (sizex > 120)
            {
                IDISPLAY_BitBlt(g, xloc + 115, yloc + yMod, 28, 4, pBMPCommon, chokeLineShortLocX[0], chokeLineShortLocY[0], 7);
            }
            if (sizex > 150)
            {
                IDISPLAY_BitBlt(g, xloc + 143, yloc + yMod, 25, 3, pBMPCommon, chokeLineShortLocX[1], chokeLineShortLocY[1], 7);
            }

            IDISPLAY_BitBlt(g, xloc + sizex - 1, yloc - 1 + yMod, 27, 42 - yCutoff, pBMPChoke, chokeBoxLocX[0], chokeBoxLocY[0], 7);
            IDISPLAY_BitBlt(g, xloc + sizex - 1, yloc - 1 + 16 + yMod, 27, yCutoff - yMod * 2 - 3, pBMPChoke, chokeBoxLocX[0], chokeBoxLocY[0] + 19 + yMod * 2, 7);

            yloc += 37;
            IDISPLAY_BitBlt(g, xloc + 15, yloc - yMod, 30, 4, pBMPCommon, chokeLineShortLocX[3], chokeLineShortLocY[3], 7);
            if (sizex > 50)
            {
                IDISPLAY_BitBlt(g, xloc + 45, yloc + 1 - yMod, 41, 3, pBMPCommon, chokeLineShortLocX[4], chokeLineShortLocY[4], 7);
            }
            if (sizex > 100)
            {
                IDISPLAY_BitBlt(g, xloc + 74, yloc - yMod + 2, 41, 3, pBMPCommon, chokeLineShortLocX[4], chokeLineShortLocY[4], 7);
            }
            if (sizex > 150)
            {
                IDISPLAY_BitBlt(g, xloc + 101, yloc - yMod + 1, 41, 3, pBMPCommon, chokeLineShortLocX[4], chokeLineShortLocY[4], 7);
            }
        }

        void drawChalkWatermark(Canvas g, int cx, int cy, int sizex) {
            sizex = Math.min(sizex, 168) + (int)(watermarkSizeX[0] * 0.2);

            int watermarkwidth = (int)(watermarkSizeX[0] * 0.9);
            int diff = watermarkSizeX[0] - watermarkwidth;
            int xtiles = (int)(sizex * 1.1 / watermarkwidth);
            int highlightwidth = xtiles * watermarkwidth + diff;
            int x = cx - highlightwidth / 2, y = cy - watermarkSizeY[0] / 2;

            // draw this sucker, centered at the requested x, y
            for (int t = 0; t < xtiles; t++)
            {
                IDISPLAY_BitBlt(g, x, y, watermarkSizeX[0], watermarkSizeY[0], pBMPChoke, watermarkLocX[0], watermarkLocY[0], 7);
                x += watermarkwidth;
            }
        }

        void drawChokeLineShort(Canvas g, int xloc, int yloc, int sizex, int flag) {
            if (GameSize == 0)
            {
                int i, length = 0;

                for (i = 0; i < sizex; i++)
                {
                    length += chokeLineShortSizeX[i];
                }

                if ((flag & 0x20) != 0)
                {
                    xloc -= (length / 2);
                }
                else if ((flag & 0x40) != 0)
                {
                    xloc -= length;
                }

                for (i = 0; i < sizex; i++)
                {
                    IDISPLAY_BitBlt(g, xloc, yloc, chokeLineShortSizeX[i], chokeLineShortSizeY[i], pBMPCommon, chokeLineShortLocX[i], chokeLineShortLocY[i], 7);
                    xloc += chokeLineShortSizeX[i] - 1;
                }
            }
            else
            {
                int length = screenXC;

                if ((flag & 0x20) != 0)
                {
                    xloc -= (length / 2);
                }
                else if ((flag & 0x40) != 0)
                {
                    xloc -= length;
                }

                setColor(g, 255, 255, 255, true);
                drawLine(g, xloc, yloc, (xloc + length - 2), yloc);
                drawLine(g, xloc + 1, yloc + 1, (xloc + length - 1), yloc + 1);
            }
        }

        void drawTitle(Canvas g) {
            resetTouchBoxes();

            int tsizex, tsizey, boxsizex, boxsizey, xloc, yloc, i, teme;

            xloc = yloc = teme = 0;

            createChalkBoard(g, false, false);

            int logoIndex = 0;

            if (GameSize >= 2) logoIndex = 1;

            if (GameSize < 4)
            {
                if (screenX < screenY)
                {
                    IDISPLAY_BitBlt(g, screenXC - logoWidth[logoIndex] / 2, 1, logoWidth[logoIndex], logoHeight[logoIndex], pBMPLogo, 0, 0, 7);
                }
                else
                {
                    IDISPLAY_BitBlt(g, (screenX / 3) - (logoWidth[logoIndex] / 2), screenYC - logoHeight[logoIndex] / 2, logoWidth[logoIndex], logoHeight[logoIndex], pBMPLogo, 0, 0, 7);
                }
            }

            if (screenX < screenY)
            {
                if (GameSize == 0)
                {
                    IDISPLAY_BitBlt(g, screenXC - 81, logoHeight[logoIndex] + 5, 81, 3, pBMPChoke, chokeLineLongLocX[0], chokeLineLongLocY[0], 7);
                    IDISPLAY_BitBlt(g, screenXC, logoHeight[logoIndex] + 5, 81, 3, pBMPChoke, chokeLineLongLocX[1], chokeLineLongLocY[1], 7);
                }
                else if (GameSize == 1)
                    drawChokeLineShort(g, screenXC, logoHeight[logoIndex] + 2, 4, 0x20);
                else if (GameSize == 2)
                    drawChokeLineShort(g, screenXC, logoHeight[logoIndex] + 2, 3, 0x20);
                else if (GameSize == 3)
                    drawChokeLineShort(g, screenXC, logoHeight[logoIndex] + 2, 2, 0x20);
            }
                
            // draw menu options
            setColor(g, 255, 255, 255, true);

            if (GameSize < 2)
            {
                if (screenX < screenY)
                {
                    yloc = logoHeight[0] + 10;
                }
                else
                {
                    yloc = 0;
                }
            }
            else if (GameSize <= 3)
            {
                yloc = menustarty + 12;
            }
            else if (GameSize == 4)
            {
                yloc = menustarty;
            }
            teme = menutopentry;

            // find the widest menu item
            tsizex = 0;

            if (GameSize != 0)
            {
                for (logoIndex = 0; logoIndex < menuentries; logoIndex++)
                {
                    int temsize = fl.stringWidth(menutext[logoIndex], mainmenufont, 4);
                    if (temsize > tsizex) tsizex = temsize; 
                }
                tsizex += fl.stringWidth("OO", mainmenufont, 4); 
            }

            // vertical spacing of the item boxes on the smallest size
            tsizey = (GameSize == 0 ? 3 : 0);
            if (GameSize == 0)
            {
                if (screenX < screenY)
                    boxsizey = ((screenY - logoHeight[0]) - (menusize * 39)) / (menusize + 1);
                else
                {
                    if (state == 4) menusize = 5;
                    boxsizey = ((screenY - 0) - (menusize * 35)) / (menusize + 2);
                    yloc = boxsizey;
                }
            }

            if (screenX < screenY)
                boxsizex = screenX - 40;
            else
                boxsizex = 92;

            boxsizey = ((screenY - yloc) / menusize) - tsizey;

            xloc = screenXC;
            int yoffset = (boxsizey - 40) / 2;

            if (screenX > screenY)
                xloc = (screenX * 2 / 3) + 75;

            for (logoIndex = 0; logoIndex < menusize; logoIndex++)
            {
                if (GameSize == 0)
                {
                    if (menucurrent == teme)
                    {
                        drawChalkWatermark(g, xloc, yloc + (boxsizey / 2) + 4, boxsizex);
                    }
                    drawItemBox(g, xloc, yloc, boxsizex, boxsizey, tsizey);
                    if (menutext[teme] == null) return;
                    fl.drawString(g, menutext[teme], xloc, yloc + 17 + yoffset, mainmenufont, 36, paint);
                    touchBoxLocX[logoIndex] = xloc - (boxsizex / 2);
                    touchBoxSizeX[logoIndex] = boxsizex;
                    touchBoxLocY[logoIndex] = yloc;
                    touchBoxSizeY[logoIndex] = boxsizey;
                    touchBoxNum++;

                    yloc += boxsizey;
                }
                else
                {
                    drawChokeBox(g, screenXC - (tsizex / 2), yloc, tsizex, fontlinespace[mainmenufont] + 5);
                    touchBoxLocX[logoIndex] = screenXC - (tsizex / 2);
                    touchBoxSizeX[logoIndex] = tsizex;
                    touchBoxLocY[logoIndex] = yloc;
                    touchBoxSizeY[logoIndex] = fontlinespace[mainmenufont] + 5;
                    touchBoxNum++;
                    if (menucurrent == teme)
                    {
                        drawChokeBoxWaterMark(g, screenXC - (tsizex / 2), yloc, tsizex, fontlinespace[mainmenufont] + 5);
                    }
                    setColor(g, 255, 255, 255, true);
                    fl.drawString(g, menutext[teme], screenXC, yloc + 4, mainmenufont, 36, paint);
                    yloc += fontlinespace[mainmenufont] + 7;
                }
                teme++;
            }

            if (GameSize == 0) i = 35;
            else i = 0;

            if (menuentries > menusize)
            {
                IDISPLAY_BitBlt(g, screenX - 8 - 1, menustarty, 8, 6, pBMPCommon, arrowUpDownLocX[0], arrowUpDownLocY[0], 7);
                IDISPLAY_BitBlt(g, screenX - 8 - 1, menustarty + menusizey - 6 + i, 8, 6, pBMPCommon, arrowUpDownLocX[1], arrowUpDownLocY[1], 7);
                touchScroll = true;
                touchBoxLocX[touchBoxNum] = screenX - 30;
                touchBoxSizeX[touchBoxNum] = 30;
                touchBoxLocY[touchBoxNum] = menustarty - 15;
                touchBoxSizeY[touchBoxNum] = 30;
                touchBoxNum++;
                touchBoxLocX[touchBoxNum] = screenX - 30;
                touchBoxSizeX[touchBoxNum] = 30;
                touchBoxLocY[touchBoxNum] = menustarty + menusizey - 6 + i - 15;
                touchBoxSizeY[touchBoxNum] = 30;
                touchBoxNum++;
                yloc = (menusizey + i - 12) - 2;
                if (GameSize == 0)
                {
                    boxsizey = menuentries * 35;
                }
                else
                {
                    boxsizey = menuentries * fontlinespace[mainmenufont];
                }
                tsizey = (yloc * 100) / boxsizey;
                boxsizey = (boxsizey * tsizey) / 100;
                boxsizex = boxsizey / menuentries;
                xloc = menutopentry * boxsizex;
                tsizey = menusize * boxsizex;

                if ((menutopentry + menusize) == menuentries)
                {
                    setColor(g, 255, 255, 255, true);
                    drawRect(g, (screenX - 7), (menustarty + menusizey + i - 6) - tsizey - 0, 4, tsizey - 2);
                    setColor(g, 230, 230, 230, true);
                    drawLine(g, screenX - 8, (menustarty + menusizey + i - 6) - tsizey + 1, screenX - 8, (menustarty + menusizey + i - 6) - 4);
                    drawLine(g, screenX - 3, (menustarty + menusizey + i - 6) - tsizey + 1, screenX - 3, (menustarty + menusizey + i - 6) - 4);
                }
                else
                {

                    setColor(g, 255, 255, 255, true);
                    drawRect(g, screenX - 7, (menustarty + 6) + 2 + xloc, 4, tsizey - 2);
                    setColor(g, 230, 230, 230, true);
                    drawLine(g, screenX - 8, (menustarty + 6) + 3 + xloc, screenX - 8, ((menustarty + 6) + 3 + xloc + tsizey) - 5);
                    drawLine(g, screenX - 3, (menustarty + 6) + 3 + xloc, screenX - 3, ((menustarty + 6) + 3 + xloc + tsizey) - 5);
                }
            }
        }

        boolean handleMenuUpDown(int key)
        {
            boolean hc = false;
            if (key == 16)
            {
                // move down
                if (menucurrent != (menuentries - 1))
                {
                    menucurrent++;
                    if (menucurrent >= (menutopentry + menusize))
                        menutopentry++;
                }
                hc = true;
            }
            else if (key == 17)
            {
                // move up
                if (menucurrent != 0)
                {
                    menucurrent--;
                    if (menucurrent < menutopentry)
                        menutopentry--;
                }
                hc = true;
            }
            return hc;
        }

        boolean handleMenuSelect(int key) {
            if (key == 13 || key == 18 || key == 19) {
                if (menuvalue[menucurrent] == 1) {
                    setNextState(5, true);
                    wipeledge = false;
                    return true;
                } else if (menuvalue[menucurrent] == 2) {
                    setNextState(18, true);
                    return true;
                } else if (menuvalue[menucurrent] == 3) {
                    setNextState(19, true);
                    return true;
                } else if (menuvalue[menucurrent] == 5) {
                    setNextState(4, true);
                    wipeledge = false;
                    return true;
                } else if (menuvalue[menucurrent] == 0) {
                    setNextState(6, true);
                    return true;
                } else if (menuvalue[menucurrent] == 6) {
                    // keep the menu position while the options menu is rebuilt
                    int tem1 = menucurrent;
                    int tem2 = menutopentry;
                    soundon = 1;
                    initOptions();
                    menucurrent = tem1;
                    menutopentry = tem2;
                    updatesavedata();
                    return true;
                } else if (menuvalue[menucurrent] == 7) {
                    int tem1 = menucurrent;
                    int tem2 = menutopentry;
                    soundon = 0;
                    initOptions();
                    menucurrent = tem1;
                    menutopentry = tem2;
                    updatesavedata();
                    return true;
                } else if (menuvalue[menucurrent] == 8) {
                    int tem1 = menucurrent;
                    int tem2 = menutopentry;
                    effectson = 1;
                    initOptions();
                    menucurrent = tem1;
                    menutopentry = tem2;
                    updatesavedata();
                    return true;
                } else if (menuvalue[menucurrent] == 9) {
                    int tem1 = menucurrent;
                    int tem2 = menutopentry;
                    effectson = 0;
                    initOptions();
                    menucurrent = tem1;
                    menutopentry = tem2;
                    updatesavedata();
                    return true;
                } else if (menuvalue[menucurrent] == 4) {
                    setNextState(22, true);
                    return true;
                }
            }
            return false;
        }

        void initNewGame() {
            state = 7;
            for (int tem1 = 0; tem1 < 5; tem1++) {
                kidsavailable[tem1] = 1;
            }
            for (int tem1 = 0; tem1 < 5; tem1++) {
                questionsavailable[0][tem1] = 1;
                questionsavailable[1][tem1] = 1;
            }
            currentsubjectx = 0;
            currentsubjecty = 0;
            currentkid = 0;
            selectedkid = findNextKid(currentkid);
            currentquestion = 0;
            for (int tem1 = 0; tem1 < 3; tem1++) {
                cheatsavailable[tem1] = 1;
            }
            if (GameSize < 2) {
                cheatsxloc[2] = screenX - 1 - 31;
                cheatsxloc[1] = cheatsxloc[2] - 3 - 31;
                cheatsxloc[0] = cheatsxloc[1] - 1 - 31;
            } else {
                cheatsxloc[2] = screenX - 1 - 35;
                cheatsxloc[1] = cheatsxloc[2] - 3 - 35;
                cheatsxloc[0] = cheatsxloc[1] - 1 - 35;
            }
            milShineLoc = 0;
            initGameSubjects();
        }

        void initGameSubjects() {
            for (int tem4 = 0; tem4 < 2; tem4++) {
                for (int tem5 = 0; tem5 < 5; tem5++) {
                    gamequestionvalue[tem4][tem5] = -1;
                    gamesubjectvalue[tem4][tem5] = -1;
                }
            }
            for (int tem4 = 0; tem4 < 25; tem4++) {
                gamesubjectused[tem4] = 0;
            }
            for (int tem6 = 0; tem6 < 5; tem6++) {
                int tem4 = 0;
                while (true) {
                    int tem1 = getRandom() % gradecount[4 - tem6];
                    int tem3 = questionid[4 - tem6][tem1];
                    if (gamesubjectused[questionsubject[tem3]] < 2 && !questionRepeated(tem3)) {
                        gamequestionvalue[tem4][tem6] = tem3;
                        gamesubjectvalue[tem4][tem6] = questionsubject[tem3];
                        subjectstext[tem4][tem6] = subjectstring[questionsubject[tem3]];
                        gamesubjectused[questionsubject[tem3]]++;
                        break;
                    }
                }
                // the second column must not repeat the subject of the first one in the same row
                while (true) {
                    tem4 = 1;
                    int tem1 = getRandom() % gradecount[4 - tem6];
                    int tem3 = questionid[4 - tem6][tem1];
                    if (gamesubjectused[questionsubject[tem3]] < 2 && gamesubjectvalue[0][tem6] != questionsubject[tem3]
                            && !questionRepeated(tem3)) {
                        gamequestionvalue[tem4][tem6] = tem3;
                        gamesubjectvalue[tem4][tem6] = questionsubject[tem3];
                        subjectstext[tem4][tem6] = subjectstring[questionsubject[tem3]];
                        gamesubjectused[questionsubject[tem3]]++;
                        break;
                    }
                }
            }
            int tem3;
            do {
                int tem1 = getRandom() % gradecount[5];
                tem3 = questionid[5][tem1];
            } while (questionRepeated(tem3));
            gamequestionvaluemill = tem3;
            subjectstextmill = subjectstring[questionsubject[tem3]];
            addQuestionSet();
        }

        boolean questionRepeated(int qn) {
            boolean repeat = false;
            for (int tem1 = 0; tem1 < 10; tem1++) {
                for (int tem2 = 0; tem2 < 11; tem2++) {
                    if (questionhistory[tem1][tem2] == qn) {
                        repeat = true;
                        break;
                    }
                }
            }
            return repeat;
        }

        void addQuestionSet() {
            int tem3 = 0;
            for (int tem1 = 0; tem1 < 2; tem1++) {
                for (int tem2 = 0; tem2 < 5; tem2++) {
                    questionhistory[nextquestionhistory][tem3] = gamequestionvalue[tem1][tem2];
                    tem3++;
                }
            }
            questionhistory[nextquestionhistory][tem3] = gamequestionvaluemill;
            nextquestionhistory++;
            if (nextquestionhistory == 10) {
                nextquestionhistory = 0;
            }
        }

        /**
         * Scans upward from st, wrapping values outside 0..4 first, and stops on the first kid
         * still available; the callers make sure that one is.
         */
        int findNextKid(int st) {
            if (st < 0) {
                st = 4;
            }
            if (st > 4) {
                st = 0;
            }
            while (true) {
                if (kidsavailable[st] == 1) {
                    break;
                }
                st++;
                if (st > 4) {
                    st = 0;
                }
            }
            return st;
        }

        /**
         * Same as findNextKid but scanning downward; going below 0 wraps to 4.
         */
        int findNextKidLeft(int st) {
            if (st < 0) {
                st = 4;
            }
            if (st > 4) {
                st = 0;
            }
            while (true) {
                if (kidsavailable[st] == 1) {
                    break;
                }
                st--;
                if (st < 0) {
                    st = 4;
                }
            }
            return st;
        }

        void initSelectKid() {
            int tem2 = 0;
            for (int tem1 = 0; tem1 < 5; tem1++) {
                tem2 += kidsavailable[tem1];
            }
            if (tem2 == 0) {
                initPopUp(16, 0);
            } else {
                currentkid = 0;
                selectedkid = findNextKid(currentkid);
            }
            for (int tem1 = 0; tem1 < 5; tem1++) {
                kidwavetime[tem1] = (getRandom() % 30);
                if (kidwavetime[tem1] < 10) {
                    kidwavetime[tem1] += 10;
                } else if (kidwavetime[tem1] > 20) {
                    kidwavetime[tem1] -= 10;
                }
            }
        }

        void drawSelectKid(Canvas g) {
            resetTouchBoxes();
            wavecount++;
            if (wavecount > 10000) {
                wavecount = 0;
            }
            if (GameSize == 1) {
                if (screenX <= 180 && screenY >= 208) {
                    createChalkBoard(g, true, eraservisible);
                } else {
                    createChalkBoard(g, false, false);
                }
            } else if (GameSize <= 2) {
                createChalkBoard(g, true, eraservisible);
            } else {
                if (gamesizespecial == 2) {
                    createChalkBoard(g, true, eraservisible);
                } else {
                    createChalkBoard(g, false, false);
                }
            }
            int tem1;
            for (tem1 = 0; tem1 < 5; tem1++) {
                touchBoxLocX[tem1] = kidsLocX[tem1];
                touchBoxSizeX[tem1] = pBMPkids[tem1][0].getWidth();
                touchBoxLocY[tem1] = kidsLocY[tem1];
                touchBoxSizeY[tem1] = pBMPkids[tem1][0].getHeight();
                touchBoxNum++;
                // frame 0 normal, 1 selected, 2 unavailable
                int selected = 0;
                if (kidsavailable[tem1] != 1) {
                    selected = 2;
                } else if (tem1 == selectedkid) {
                    selected = 1;
                }
                int tem8 = 0;
                if (selected == 1) {
                    tem8 = 8;
                }
                int tem9 = 0;
                if (selected == 1) {
                    if (tem1 == 4)
                        tem9 = 7;
                    else
                        tem9 = 8;
                }
                IDISPLAY_BitBlt(g, kidsLocX[tem1] - tem8, kidsLocY[tem1] - tem9, pBMPkids[tem1][selected].getWidth(),
                        pBMPkids[tem1][selected].getHeight(), pBMPkids[tem1][selected], 0, 0, 0);
            }
            int temy = 0;
            if (GameSize >= 2 || gamesizespecial == 1) {
                temy = temy - 6;
            }
            setColor(g, 255, 0, 0, true);
            tem1 = 1;
            temy = fl.stringWidth(kidsinfotext[0][2], tem1, 20);
            int tem2 = kidsLocX[0] - 10;
            if (kidsinfotext.length > selectedkid) {
                setColor(g, 255, 255, 0, true);
                fl.drawString(g, kidsinfotext[selectedkid][0], tem2, kidsinfoyloc, tem1, 20, paint);
                setColor(g, 255, 255, 255, true);
                fl.drawString(g, kidsinfotext[selectedkid][1], tem2, kidsinfoyloc + (fontlinespace[tem1] * 1), tem1, 20,
                        paint);
                fl.drawString(g, kidsinfotext[selectedkid][2], tem2, kidsinfoyloc + (fontlinespace[tem1] * 2), tem1, 20,
                        paint);
                fl.drawString(g, kidsinfotext[selectedkid][3], tem2 + temy + 10, kidsinfoyloc, tem1, 20, paint);
                fl.drawString(g, kidsinfotext[selectedkid][4], tem2 + temy + 10, kidsinfoyloc + (fontlinespace[tem1] * 1), tem1,
                        20, paint);
                fl.drawString(g, kidsinfotext[selectedkid][5], tem2 + temy + 10, kidsinfoyloc + (fontlinespace[tem1] * 2), tem1,
                        20, paint);
                Bitmap currentStar = pBMPstar;
                if (flash1state) {
                    currentStar = pBMPstarbright;
                }
                int currentGostarlocx = gostarlocx;
                if (flash1state) {
                    currentGostarlocx = gostarlocx - 9;
                }
                int currentGostarlocy = gostarlocy;
                if (flash1state) {
                    currentGostarlocy = gostarlocy - 8;
                }
                IDISPLAY_BitBlt(g, currentGostarlocx, currentGostarlocy, currentStar.getWidth(), currentStar.getHeight(),
                        currentStar, 0, 0, 0);

                setColor(g, 0, 0, 0, true);
                fl.drawString(g, "GO", gostarlocx + 34, gostarlocy + 36, 1, 20, paint);
                touchBoxLocX[touchBoxNum] = gostarlocx;
                touchBoxSizeX[touchBoxNum] = pBMPstar.getWidth();
                touchBoxLocY[touchBoxNum] = gostarlocy;
                touchBoxSizeY[touchBoxNum] = pBMPstar.getHeight();
                touchBoxNum++;
            }
            if (GameSize < 2) {
                tem1 = 0;
            } else {
                tem1 = 1;
            }
            IDISPLAY_BitBlt(g, 2, screenY - starSizeY[tem1] * 7 / 4, starSizeX[tem1], starSizeY[tem1], pBMPExtra,
                    starLocX[tem1], starLocY[tem1], 7);
            setColor(g, 255, 255, 255, false);
            int temytop = (starSizeY[tem1] - fontHeight[bottombarfont]) / 2;
            fl.drawString(g, questionvaluestring[currentquestion], starSizeX[tem1] + 4, screenY
                    - starSizeY[tem1] * 7 / 4 + temytop, bottombarfont, 20, paint);
            int tem4 = 10 + fl.stringWidth("DROPOUT", pausefont, 4);
            int tem5 = 35;
            touchBoxLocX[touchBoxNum] = screenX - tem4;
            touchBoxSizeX[touchBoxNum] = tem4;
            touchBoxLocY[touchBoxNum] = screenY - tem5;
            touchBoxSizeY[touchBoxNum] = tem5;
            touchBoxNum++;
        }

        void initSubjects() {
            int tem2;
            if (GameSize == 0) {
                tem2 = 2;
            } else if (GameSize < 2) {
                tem2 = 4;
            } else {
                tem2 = 0;
            }
            int tem1;
            for (tem1 = 0; tem1 < 5; tem1++) {
                if (effectson == 1) {
                    // boxes start off screen and slide in
                    drawinfo[tem1] = false;
                    subjectboxx[0][tem1] = 0 - (subjectboxxsize + (4 - tem1) * 12);
                    subjectboxx[1][tem1] = screenX + (4 - tem1) * 12;
                } else {
                    drawinfo[tem1] = true;
                    subjectboxx[0][tem1] = tem2;
                    subjectboxx[1][tem1] = screenXC + tem2;
                }
            }
            for (tem1 = 0; tem1 < 5; tem1++) {
                if (questionsavailable[0][tem1] == 1) {
                    currentsubjectx = 0;
                    currentsubjecty = tem1;
                    break;
                }
            }
            if (tem1 == 5) {
                for (tem1 = 0; tem1 < 5; tem1++) {
                    if (questionsavailable[1][tem1] == 1) {
                        currentsubjectx = 1;
                        currentsubjecty = tem1;
                        break;
                    }
                }
            }

        }
      void drawShinyBox( Canvas g , int locX, int locY, int sizeX, int sizeY, int colorscheme, boolean selectedinput )
      {
         int rectx, recty, rectdx, rectdy, linesx, linesy, lineex, lineey;

         rectx = locX+2;
         recty = locY+1;
         rectdx = sizeX-4;
         rectdy = (sizeY/2)-2;

         switch( colorscheme )
         {
            case 0:
               setColorInt( g , 8947848 , true );
               drawRect( g , rectx , recty , rectdx , rectdy);

               recty += rectdy;
               rectdy = sizeY-rectdy;
               setColorInt( g , 6710886 , true );
               drawRect( g , rectx , recty , rectdx , rectdy);
               linesx = rectx+(rectdx/10);
               linesy = recty;
               lineex = rectx+rectdx-(rectdx/10);
               lineey = linesy;
               setColorInt( g , 8947848 , true );
               drawLine( g , linesx , linesy , lineex , lineey );

               linesx = rectx+(rectdx/5);
               linesy = recty+1;
               lineex = rectx+rectdx-(rectdx/5);
               lineey = linesy;
               drawLine( g , linesx , linesy , lineex , lineey );
               break;
            case 1:
               if( flash1state && selectedinput )
                  setColorInt( g , 15820652 , true );
               else
                  setColorInt( g , 12658476 , true );
               drawRect( g , rectx , recty , rectdx , rectdy);

               recty += rectdy;
               rectdy = sizeY-rectdy;
               if( flash1state && selectedinput )
                  setColorInt( g , 14506590 , true );
               else
                  setColorInt( g , 10291726 , true );
               drawRect( g , rectx , recty , rectdx , rectdy);

               if( flash1state && selectedinput )
                  setColorInt( g , 15820652 , true );
               else
                  setColorInt( g , 12658476 , true );
               linesx = rectx+(rectdx/10);
               linesy = recty;
               lineex = rectx+rectdx-(rectdx/10);
               lineey = linesy;
               drawLine( g , linesx , linesy , lineex , lineey );

               linesx = rectx+(rectdx/5);
               linesy = recty+1;
               lineex = rectx+rectdx-(rectdx/5);
               lineey = linesy;
               drawLine( g , linesx , linesy , lineex , lineey );
               break;
            case 2:
               if( flash1state && selectedinput )
                  setColorInt( g , 15853425 , true );
               else
                  setColorInt( g , 12695329 , true );
               drawRect( g , rectx , recty , rectdx , rectdy);

               recty += rectdy;
               rectdy = sizeY-rectdy;
               if( flash1state && selectedinput )
                  setColorInt( g , 14471504 , true );
               else
                  setColorInt( g , 11313408 , true );
               drawRect( g , rectx , recty , rectdx , rectdy);

               if( flash1state && selectedinput )
                  setColorInt( g , 15853409 , true );
               else
                  setColorInt( g , 12695329 , true );
               linesx = rectx+(rectdx/10);
               linesy = recty;
               lineex = rectx+rectdx-(rectdx/10);
               lineey = linesy;
               drawLine( g , linesx , linesy , lineex , lineey );

               linesx = rectx+(rectdx/5);
               linesy = recty+1;
               lineex = rectx+rectdx-(rectdx/5);
               lineey = linesy;
               drawLine( g , linesx , linesy , lineex , lineey );
               break;
            case 3:
               if( flash1state && selectedinput )
                  setColorInt( g , 7988874 , true );
               else
                  setColorInt( g , 3782218 , true );
               drawRect( g , rectx , recty , rectdx , rectdy);

               recty += rectdy;
               rectdy = sizeY-rectdy;
               if( flash1state && selectedinput )
                  setColorInt( g , 9764260 , true );
               else
                  setColorInt( g , 5557604 , true );
               drawRect( g , rectx , recty , rectdx , rectdy);

               if( flash1state && selectedinput )
                  setColorInt( g , 7988874 , true );
               else
                  setColorInt( g , 3782218 , true );
               linesx = rectx+(rectdx/10);
               linesy = recty;
               lineex = rectx+rectdx-(rectdx/10);
               lineey = linesy;
               drawLine( g , linesx , linesy , lineex , lineey );

               linesx = rectx+(rectdx/5);
               linesy = recty+1;
               lineex = rectx+rectdx-(rectdx/5);
               lineey = linesy;
               drawLine( g , linesx , linesy , lineex , lineey );
               break;
            case 4:
               if( flash1state && selectedinput )
                  setColorInt( g , 5617407 , true );
               else
                  setColorInt( g , 1410771 , true );
               drawRect( g , rectx , recty , rectdx , rectdy);

               recty += rectdy;
               rectdy = sizeY-rectdy;
               if( flash1state && selectedinput )
                  setColorInt( g , 5288429 , true );
               else
                  setColorInt( g , 29117 , true );
               drawRect( g , rectx , recty , rectdx , rectdy);

               if( flash1state && selectedinput )
                  setColorInt( g , 6665983 , true );
               else
                  setColorInt( g , 1410771 , true );
               linesx = rectx+(rectdx/10);
               linesy = recty;
               lineex = rectx+rectdx-(rectdx/10);
               lineey = linesy;
               drawLine( g , linesx , linesy , lineex , lineey );

               linesx = rectx+(rectdx/5);
               linesy = recty+1;
               lineex = rectx+rectdx-(rectdx/5);
               lineey = linesy;
               drawLine( g , linesx , linesy , lineex , lineey );
               break;
         }

         // draw corner
         IDISPLAY_BitBlt( g, locX, locY, 4, 4, pBMPCommon, bracketLocX[0],bracketLocY[0],7);
         IDISPLAY_BitBlt( g, locX, locY+sizeY-3, 4, 4, pBMPCommon, bracketLocX[1],bracketLocY[1],7);
         IDISPLAY_BitBlt( g, locX+sizeX-4, locY, 4, 4, pBMPCommon, bracketLocX[2],bracketLocY[2],7);
         IDISPLAY_BitBlt( g, locX+sizeX-4, locY+sizeY-3, 4, 4, pBMPCommon, bracketLocX[3],bracketLocY[3],7);

         setColorInt(g, 16777215, true);
            // white border
         drawLine( g , locX, locY+4, locX, locY+sizeY-3);
         drawLine( g , locX+sizeX-1, locY+4, locX+sizeX-1, locY+sizeY-3);
         drawLine( g , locX+4, locY, locX+sizeX-4, locY);
         drawLine( g , locX+4, locY+sizeY, locX+sizeX-4, locY+sizeY);
            //grey
         setColorInt(g, 8421504, true);
         drawLine( g , locX+1, locY+4, locX+1, locY+sizeY-3);
         drawLine( g , locX+sizeX-2, locY+4, locX+sizeX-2, locY+sizeY-3);
         drawLine( g , locX+4, locY+1, locX+sizeX-4, locY+1);
         drawLine( g , locX+4, locY+sizeY-1, locX+sizeX-4, locY+sizeY-1);
            //black border
         setColorInt(g, 0, true);
         drawLine( g , locX+2, locY+4, locX+2, locY+sizeY-3);
         drawLine( g , locX+sizeX-3, locY+4, locX+sizeX-3, locY+sizeY-3);
         drawLine( g , locX+4, locY+2, locX+sizeX-4, locY+2);
         drawLine( g , locX+4, locY+sizeY-2, locX+sizeX-4, locY+sizeY-2);
      }

      void drawSubjects( Canvas g )
      {
         int tem1=0, temc=0, temxo, temm, tem2;
         boolean temb;
         int cv=0;
         if(GameSize < 1) cv=255; // colour of the flashing selected text

         resetTouchBoxes();
         createChalkBoard( g , true , eraservisible );
         handleBoxes();

         tem1 = subjectboxxsize-(6*8);
         temm = tem1/12;
         temxo=2;
         tem2=0;
         if( GameSize == 0 )
         {
            temxo=2;
            tem2=3;
         }
         else if( GameSize < 2 )
         {
            temxo=2;
            tem2=8;
        }
         else
         {
            temxo=1;
         }
         for( tem1 = 0 ; tem1 < 5 ; tem1++ )
         {
            if( questionsavailable[0][tem1] == 0 ) temc=0;
            else
            {
               switch( tem1 )
               {
                  case 0: temc=1;break;
                  case 1: temc=3;break;
                  case 2: temc=2;break;
                  case 3: temc=4;break;
                  case 4: temc=1;break;
               }
            }
            if( currentsubjectx == 0 && currentsubjecty == tem1 ) temb=true;
            else temb=false;
            drawShinyBox( g , subjectboxx[0][tem1] , subjectboxy[tem1] , subjectboxxsize-tem2 , subjectboxysize , temc , temb );
            if(drawinfo[tem1])
            {
               if( temb && flash1state )      // set the color of the text
                  setColor( g,  cv,cv,cv , true );
               else
                  setColor( g,  255,255,255 , true );
               if( questionsavailable[0][tem1] == 0 ) setColor( g,  0xaa,0xaa,0xaa , true );
               fl.drawString(g, subjectstext[0][tem1] ,subjectboxx[0][tem1]+((subjectboxxsize-tem2)/2)-temxo,subjectboxy[tem1]+((subjectboxysize-fontHeight[subjectboxfont])/2), subjectboxfont, 36, paint);
            }
            touchBoxLocX[tem1]=subjectboxx[0][tem1];
            touchBoxSizeX[tem1]=subjectboxxsize-tem2;

            touchBoxLocY[tem1]=subjectboxy[tem1];
            touchBoxSizeY[tem1]=subjectboxysize;

            touchBoxNum++;
         }

         for( tem1 = 0 ; tem1 < 5 ; tem1++ )
         {
            if( questionsavailable[1][tem1] == 0 ) temc=0;
            else
            {
               switch( tem1 )
               {
                  case 0: temc=2;break;
                  case 1: temc=4;break;
                  case 2: temc=1;break;
                  case 3: temc=3;break;
                  case 4: temc=2;break;
               }
            }
            if( currentsubjectx == 1 && currentsubjecty == tem1 ) temb=true;
            else temb=false;
            drawShinyBox( g , subjectboxx[1][tem1] , subjectboxy[tem1] , subjectboxxsize-tem2 , subjectboxysize , temc , temb );
            if(drawinfo[tem1])
            {
               if( temb && flash1state )      // set the color of the text
                  setColor( g,  cv,cv,cv , true );
               else
                  setColor( g,  255,255,255 , true );
               if( questionsavailable[1][tem1] == 0 ) setColor( g,  0xaa,0xaa,0xaa , true );
               fl.drawString(g, subjectstext[1][tem1] ,subjectboxx[1][tem1]+((subjectboxxsize-tem2)/2)+temxo,subjectboxy[tem1]+((subjectboxysize-fontHeight[subjectboxfont])/2), subjectboxfont, 36, paint);
            }
            touchBoxLocX[tem1+5]=subjectboxx[1][tem1];
            touchBoxSizeX[tem1+5]=subjectboxxsize-tem2;

            touchBoxLocY[tem1+5]=subjectboxy[tem1];
            touchBoxSizeY[tem1+5]=subjectboxysize;

            touchBoxNum++;
         }
         setColor( g,  255,255,255 , false );

         for( tem1 = 0 ; tem1 < 5 ; tem1++ )
         {
            if( drawinfo[tem1] )
            {
               if( GameSize < 2 )
               {
                  IDISPLAY_BitBlt( g, screenXC-(appleSizeX[0]/2), subjectboxy[tem1]+((subjectboxysize-30)/2), appleSizeX[0], appleSizeY[0], pBMPExtra, appleLocX[0],appleLocY[0], 7);
                  IDISPLAY_BitBlt( g, screenXC-(bigNumsSizeX[4-tem1]/2)+bigNumsOffsetX[4-tem1], subjectboxy[tem1]+((subjectboxysize-18)/2), bigNumsSizeX[4-tem1], 18, pBMPExtra, bigNumsLocX[4-tem1],bigNumsLocY[4-tem1], 7);
               }
               else
               {
                  IDISPLAY_BitBlt( g, screenXC-(appleSizeX[1]/2), subjectboxy[tem1], appleSizeX[1], appleSizeY[1], pBMPExtra, appleLocX[1],appleLocY[1], 7);
                  fl.drawString(g,gradelevelstring[tem1],screenXC,subjectboxy[tem1]+6-2, subjectboxfont, 36, paint );
               }
            }
         }
         if( GameSize < 4 )
         {
            if( GameSize < 2 ) tem1 = 0;
            else tem1 = 1;
            if( gamesubjectvalue[currentsubjectx].length > currentsubjecty )
            {
               if( GameSize == 1 )
                  fl.drawString(g,fullSubjectString[gamesubjectvalue[currentsubjectx][currentsubjecty]],screenX-10,screenY-fontlinespace[subjectboxfont] , subjectboxfont, 68, paint );
               else
                  fl.drawString(g,fullSubjectString[gamesubjectvalue[currentsubjectx][currentsubjecty]],screenXC,screenY-((starSizeY[tem1]*7)/4)+((starSizeY[tem1]-fontHeight[subjectboxfont])/2) , subjectboxfont, 36, paint );
            }
            IDISPLAY_BitBlt( g, 2, screenY-((starSizeY[tem1]*7)/4), starSizeX[tem1], starSizeY[tem1], pBMPExtra, starLocX[tem1],starLocY[tem1], 7);
            setColor( g,  255,255,255 , false );
            fl.drawString(g, questionvaluestring[currentquestion] ,starSizeX[tem1]+4,screenY-((starSizeY[tem1]*7)/4)+((starSizeY[tem1]-fontHeight[bottombarfont])/2), bottombarfont, 20, paint);
         }
// dropout button
         tem1 = 10+fl.stringWidth("DROPOUT", pausefont, 4);
         tem2 = 30;
         touchBoxLocX[touchBoxNum]=screenX-tem1;
         touchBoxSizeX[touchBoxNum]=tem1;
         touchBoxLocY[touchBoxNum]=screenY-tem2;
         touchBoxSizeY[touchBoxNum]=tem2;

         touchBoxNum++;
      }

      void handleBoxes()
      {
         int tem2;
         if( GameSize == 0 ) tem2 = 2;
         else if( GameSize < 2 ) tem2 = 4;
         else tem2 = 0;
         for( int tem1 = 0 ; tem1 < 5 ; tem1++ )
         {
            if( drawinfo[tem1] == false )
            {
               subjectboxx[0][tem1]+=15;
               subjectboxx[1][tem1]-=15;
               if( subjectboxx[0][tem1] >= tem2 )
               {
                  subjectboxx[0][tem1] = tem2;
                  subjectboxx[1][tem1] = screenXC+tem2;
                  drawinfo[tem1]=true;
               }
            }
         }
         return;
      }

      void resetFlash()
      {
         flash1count=0;
         flash1state=true;
         return;
      }

      void findSubjectDown()
      {
         do
         {
            currentsubjecty++;
            if( currentsubjecty > 4 )
            {
               currentsubjecty = 0;
               currentsubjectx=Math.abs(currentsubjectx-1);  // swap side
            }
         } while( questionsavailable[currentsubjectx][currentsubjecty] != 1 );
         return;
      }

      void findSubjectUp()
      {
         do
         {
            currentsubjecty--;
            if( currentsubjecty < 0 )
            {
               currentsubjecty = 4;
               currentsubjectx=Math.abs(currentsubjectx-1);  // swap side
            }
         } while( questionsavailable[currentsubjectx][currentsubjecty] != 1 );
         return;
      }

        void findSubjectRight()
        {
            int tem2;
            int tem1;

            tem2 = 0;
            for (tem1 = 0; tem1 < 5; tem1++)
                tem2 += questionsavailable[1][tem1];

            if (tem2 == 0)
                return;

            currentsubjectx = 1;
            currentsubjecty--;
            findSubjectDown();
        }

        void findSubjectLeft()
        {
            int tem2;
            int tem1;

            tem2 = 0;
            for (tem1 = 0; tem1 < 5; tem1++)
                tem2 += questionsavailable[0][tem1];

            if (tem2 == 0)
                return;

            currentsubjectx = 0;
            currentsubjecty--;
            findSubjectDown();
        }

        void initQuestion()
        {
            onbottombar = false;
            onbottombarpos = 0;

            getNextQuestion(0);

        }

        void getNextQuestion(final int qn)
        {
            int tem1, tem2, tem3, tem4;
            char[] rawq = new char[128];
            char[] tempc = new char[96];
            int tem5;
            int tem6;
            int tem7;
            int tem8;
            int tem9;
            int tem10;
            char[][] rawa = new char[5][64];

            char[][] answerlinest = new char[5][64];

            final int[] answerflags = new int[5];
            int qfont, qmaxlen, qc;

            tem9 = dataquestions[10];
            if (tem9 < 0) tem9 += 256;
            tem10 = dataquestions[11];
            if (tem10 < 0) tem10 += 256;

            qc = (tem9 * 256) + tem10;
            qfont = questionfont;
            qmaxlen = screenX - fl.stringWidth("OOO", qfont, 4);

            if (supertestmodeflag)
                tem1 = supertestquestion;
            else if (sizeChangedFlag)
            {
                tem1 = currentQuestionIndex;
            }
            else
            {
                questionsavailable[currentsubjectx][currentsubjecty] = 0;
                tem1 = gamequestionvalue[currentsubjectx][currentsubjecty];

                if (currentquestion == 10)
                    tem1 = gamequestionvaluemill;

                currentQuestionIndex = tem1;
            }

            // 3-byte big-endian offset of the question record
            tem1 = (44 - 28) + (3 * tem1);
            tem2 = dataquestions[tem1];
            if (tem2 < 0) tem2 += 256;
            tem3 = dataquestions[tem1 + 1];
            if (tem3 < 0) tem3 += 256;
            tem7 = dataquestions[tem1 + 2];
            if (tem7 < 0) tem7 += 256;
            tem1 = (tem2 * 65536) + (tem3 * 256) + tem7;

            tem1 += ((qc * 3) + (44 - 28)) + 1;

            while (dataquestions[tem1] != 124)
                tem1++;
            tem1 += 1;

            while (dataquestions[tem1] != 124)
                tem1++;
            tem1 += 1;

            while (dataquestions[tem1] != 124)
            {
                answerentries = dataquestions[tem1] - 48;
                tem1++;
            }
            tem1++;

            tem2 = 0;

            while (true)
            {
                rawq[tem2] = (char) dataquestions[tem1];

                if ((dataquestions[tem1] & 0x80) == 0x80)
                {
                    rawq[tem2] &= 0x7f;
                    tem2++;
                    rawq[tem2] = ' ';
                }

                if (dataquestions[tem1] == 124)
                {
                    for (tem2 = 0; tem2 < 5; tem2++)
                        for (tem3 = 0; tem3 < 64; tem3++)
                            rawa[tem2][tem3] = 0;

                    tem1++;
                    tem2 = 0;

                    while (tem2 < 5)
                    {
                        tem3 = 0;
                        while (true)
                        {
                            rawa[tem2][tem3] = (char) dataquestions[tem1];

                            if ((rawa[tem2][tem3] & 0x80) == 0x80)
                            {
                                rawa[tem2][tem3] &= 0x7f;
                                tem3++;
                                rawa[tem2][tem3] = ' ';
                            }

                            if (dataquestions[tem1] == 124)
                            {
                                rawa[tem2][tem3] = 0;
                                break;
                            }

                            tem1++;
                            tem3++;
                        }
                        tem1++;
                        tem2++;
                    }

                    break;
                }

                tem1++;
                tem2++;
            }

            for (tem1 = 0; tem1 < 10; tem1++)
                for (tem2 = 0; tem2 < 96; tem2++)
                    questionlinesb[tem1][tem2] = 0;

            tem1 = tem2 = tem6 = 0;

            for (tem3 = 0; tem3 < 96; tem3++)
                tempc[(int) tem3] = 0;

            tem4 = 0;
            while (true)
            {
                if ((rawq[tem1] == ' ') || (rawq[tem1] == '|'))
                {

                    tem5 = fl.stringWidth(tempc, qfont, 4);

                    if (tem5 < qmaxlen)
                    {
                        for (tem3 = 0; tem3 < 96; tem3++)
                            questionlinesb[tem6][tem3] = tempc[(int) tem3];

                        tempc[tem4++] = ' ';
                        if (rawq[tem1] == '|')
                        {
                            questionlinecount = 0;

                            for (tem1 = 0; tem1 < 10; tem1++)
                            {
                                tem2 = questionlinesb[tem1][0];
                                if (tem2 > 32) questionlinecount++;
                            }

                            for (int tem0 = 0; tem0 < 5; tem0++)
                                for (tem2 = 0; tem2 < 64; tem2++)
                                    answerlinest[tem0][tem2] = 0;

                            for (tem3 = 0; tem3 < 64; tem3++)
                                tempc[(int) tem3] = 0;

                            for (tem1 = 0; tem1 < answerentries; tem1++)
                                for (tem3 = 0; tem3 < 64; tem3++)
                                    answerlinest[tem1][tem3] = (char) rawa[tem1][tem3];

                            answerflags[0] = 0;
                            answerflags[1] = 1;
                            answerflags[2] = 2;
                            answerflags[3] = 3;
                            answerflags[4] = 4;

                            if (!sizeChangedFlag)
                            {
                                Random random = new Random();
                                questionSeed = random.nextLong();
                            }
                            Random r = new Random(questionSeed);

                            for (tem1 = 0; tem1 < 100; tem1++)
                            {
                                tem2 = (r.nextInt() >>> 1) % answerentries;
                                tem3 = (r.nextInt() >>> 1) % answerentries;
                                tem4 = answerflags[tem2];
                                answerflags[tem2] = answerflags[tem3];
                                answerflags[tem3] = tem4;
                            }

                            for (tem1 = 0; tem1 < answerentries; tem1++)
                            {
                                for (tem3 = 0; tem3 < 64; tem3++)
                                    answerlinesb[tem1][tem3] =
                                            answerlinest[answerflags[tem1]][tem3];

                                if (answerflags[tem1] == 0)
                                    correctanswer = tem1;
                            }

                            if (GameSize < 2)
                                tem8 = 65;
                            else
                                tem8 = GameView.appleSizeY[1] + 2;
                            if (currentquestion == 10)
                                tem8 = 77;

                            sepliney =
                                    (fontlinespace[questionfont] * questionlinecount) +
                                            (tem8) + 5;
                            answerstarty = sepliney + 5;
                            answersizey = (screenY - answerstarty) - 26;
                            tem4 = answerentries;
                            answerentries = 0;

                            if (!sizeChangedFlag) answercurrent = 0;

                            answertopentry = 0;
                            answersize = 0;
                            for (tem1 = 0; tem1 < tem4; tem1++)
                            {
                                if (STRLEN(answerlinesb[tem1]) > 0)
                                {
                                    answerentries += 1;

                                    if (GameSize == 0)
                                    {
                                        tem3 = answerentries *
                                                (((screenY - 105 - (menusize * 39)) / (menusize + 1)) + 35);
                                    }
                                    else
                                    {
                                        tem3 = answerentries *
                                                (fontlinespace[answerfont] + 9);
                                    }

                                    if (tem3 <= answersizey) answersize += 1;
                                }
                            }
                            if (!sizeChangedFlag) setKidsAnswer();
                            break;
                        }

                        tem1++;
                        tem2 = tem1;
                    }
                    else
                    {
                        // word does not fit: restart it on the next line
                        tem1 = tem2;
                        tem6++;
                        for (tem3 = 0; tem3 < 96; tem3++)
                            tempc[(int) tem3] = 0;
                        tem4 = 0;
                    }
                }
                else
                {
                    tempc[tem4++] = rawq[tem1];
                    tem1++;
                }
            }
        }

        void setKidsAnswer()
        {
            int tem1;
            int tem2;

            if (currentquestion != 10)
            {
                tem1 = GameView.startpercent[currentsubjecty];

                if (kidssubject[currentkid][0] ==
                        questionsubject[gamequestionvalue[currentsubjectx][currentsubjecty]])
                    tem1 += 10;

                if (kidssubject[currentkid][1] ==
                        questionsubject[gamequestionvalue[currentsubjectx][currentsubjecty]])
                    tem1 += 10;

                tem2 = getRandom() % 100;

                if (tem2 < tem1)
                {
//kid goes right
                    kidanswer = correctanswer;
                }
                else
                {
//kid goes wrong
                    kidanswer = getRandom() % answerentries;
                }

            }
        }
	
		void drawQuestion(Canvas gdata) {
			int boxLocY		= 0;
			int boxSizeY	= 0;

			int	cv = 0;
			if ( GameSize < 1) {cv = 255;}

			resetTouchBoxes();
			int tem8 = 0;
			if ( GameSize == 0) {tem8 = 2;}
			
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
		
			if ( currentquestion == 10 ) {tems = 75;}
			
		//	draw question
			if ( GameSize < 3) {
				tem1 = 0;
				setColor (gdata, 255, 255, 255, true);
				while (tem1 < 10) {
					fl.drawString(gdata, questionlinesb[tem1], screenXC, tems + fontlinespace[questionfont]*tem1,    questionfont, 36, paint);
					tem1++;
				}
				
				setColor (gdata, 255, 255, 255, false);
				
				if ( GameSize == 0) {
				
					IDISPLAY_BitBlt(gdata, screenXC-81, sepliney, 81, 3, pBMPChoke, chokeLineLongLocX[0], chokeLineLongLocY[0], 7);
					IDISPLAY_BitBlt(gdata, screenXC, sepliney, 81, 3, pBMPChoke, chokeLineLongLocX[1], chokeLineLongLocY[1], 7);

				} else {
					drawChokeLineShort (gdata, screenXC,  sepliney, 5-GameSize, 32);
				}
		
			//	draw possible answers
				int		temy = answerstarty;
				int		teme = answertopentry;
				int		answerHeight = (screenY - answerstarty)/(menusize + (screenX<screenY ? 0:-1));
				
				if (GameSize == 0) {
					tem1 = 0;
					while ( tem1 < answersize) {
						if (answercurrent == teme) {
		
							IDISPLAY_BitBlt(gdata, screenXC-(watermarkSizeX[0]+watermarkSizeX[1])/2, (answerHeight - fontHeight[answerfont] )/2 + temy-10, watermarkSizeX[1], watermarkSizeY[1], pBMPChoke, watermarkLocX[1], watermarkLocY[1], 7);
							IDISPLAY_BitBlt(gdata, screenXC-watermarkSizeX[0]/3+10, (answerHeight - fontHeight[answerfont] )/2 + temy-10, watermarkSizeX[0], watermarkSizeY[0], pBMPChoke, watermarkLocX[0], watermarkLocY[0], 7);
		
						}
						drawItemBox(gdata, screenXC,  temy, screenX, answerHeight, 3);
						fl.drawString(gdata, answerlinesb[teme], screenXC, (answerHeight - fontHeight[answerfont] )/2 + temy +3, answerfont, 36, paint);
						touchBoxLocX[tem1+3]	= screenXC-100;
						touchBoxSizeX[tem1+3]	= 195;
						touchBoxLocY[tem1+3]	= temy;
						touchBoxSizeY[tem1+3]	= answerHeight;
						touchBoxNum++;
						teme++;
						temy = temy + (screenY - 105 - ( menusize * 39)) / ( menusize + 1 ) + 35;
						tem1++;
					}

				} else {
		
					int maxWidth = 0;
					for (tem1 = 0; tem1 < answerentries; tem1++ ) {
						temx = fl.stringWidth(answerlinesb[tem1],answerfont , 4);
						if ( temx > maxWidth ) {maxWidth = temx;}
					}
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
					
					tem1 = answersizey - 12 - 2;
					int tem2 = answerentries * fontlinespace[answerfont];
					temx = (tem1*100)/tem2;
					tem2 = (tem2*temx)/100;
					temx = tem2/answerentries;
					boxLocY = answertopentry*temx;
					boxSizeY = answersize*temx;
		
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
						fl.drawString(gdata, "1,000,000", screenXC+1, 17 - fontlinespace[1]/2, 1, 36, paint);   
						fl.drawString(gdata, "1,000,000", screenXC+1, 18 - fontlinespace[1]/2, 1, 36, paint);
						setColor (gdata, 124, 116, 4, true);
						fl.drawString(gdata, "1,000,000", screenXC, 17 - fontlinespace[1]/2, 1, 36, paint);
					}
					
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
				
				tem8 = tems + (fontlinespace[questionfont] * questionlinecount) + 6 + (answerentries * (fontlinespace[answerfont] + 9));
		
				if (onbottombar && onbottombarpos == 0) {
					tem8 = tem8 + fontlinespace[answerfont] + 30 + 3;
				}
		
			//	scroll the whole screen up when it does not fit
				int temsm1 = screenY - tem8;
		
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
					if ( screenX > 110) {
						tem1 = 1;
						temx = fl.stringWidth(questionvaluestring[currentquestion], questionfont, 4);
						temx = temx + starSizeX[tem1] + 2;
						temx = screenXC - temx/2;
						IDISPLAY_BitBlt(gdata, temx, temsm1+2, starSizeX[tem1], starSizeY[tem1], pBMPExtra, starLocX[tem1], starLocY[tem1], 7);
						setColor (gdata, 255, 255, 255, true);
						fl.drawString(gdata, questionvaluestring[currentquestion], temx + starSizeX[tem1] + 1, temsm1 + 2 + (starSizeY[tem1] - fontHeight[questionfont] )/2, questionfont, 20, paint);
		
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
				drawLine(gdata, 7, temy,	screenX-10, temy);
				drawLine(gdata, 8, temy + 1,	screenX-9, temy + 1);
				temy += 4;
		
				tem1 = 0;
					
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
			if (currentquestion==0) currentquestion=11;
			else currentquestion--;

			setNextState(15,true);
			 startSound(SND_LOSE, 1);

		}

		boolean handleQuestionSelect(int key)
		{
			boolean tem2=false;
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
						cheatsavailable[0]=0;
						initCheatPeek();
						initPopUp(13,0);
						startSound(SND_CHEAT, 1);
					}
					else if (onbottombarpos==2)
					{
						onbottombar=false;
						cheatsavailable[1]=0;
						initCheatCopy(); 		
						initPopUp(14,0);
					 startSound(SND_CHEAT, 1);
					}
				}
		    	else
				{
					if (answercurrent==correctanswer)
					{
						 initPopUp(10,0);
						 startSound(SND_CORRECT, 1);
					}
					else //not correct
					{
						if (checkForSave())
						{
							initPopUp(12,0);
							startSound(SND_CHEAT, 1);
							
						}
						else
						{
							initPopUp(11,0);
							startSound(SND_LOSE, 1);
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
			if (effectson==0)
			{
				 popupxcur=popupxsize;
				 popupycur=popupysize;
			}
		}

		void drawPopUpBox(Canvas g,int xc,int yc,int xs,int ys)
		{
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
			
			if (!pausedflag)
			{
				drawPopUpBox(g,screenXC,screenYC,popupxcur,popupycur);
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
				fl.drawString(g,questionvaluestring[currentquestion],screenXC,screenYC-popupysize/2+12+17+fontlinespace[popuplargefont]+(starSizeY[1]-fontHeight[bottombarfont])/2,bottombarfont,36,paint);
				tem1=fl.stringWidth(questionvaluestring[currentquestion],bottombarfont,4);
				IDISPLAY_BitBlt(g,screenXC-tem1/2-starSizeX[1]-1,screenYC-popupysize/2+12+17+fontlinespace[popuplargefont],starSizeX[1],starSizeY[1],pBMPExtra,starLocX[1],starLocY[1],7);
			}
			if (GameSize<=3)
			{
				temb=false;
				 if (flash1state) temb=true;
				 tem5=screenYC+popupysize/2-2*10-5;
				 tem4=1;
				drawShinyBox(g,screenXC-75,tem5-3*6-2,3*50,40,3,temb);
				setColor(g,255,255,255,false);
				fl.drawString(g,"CONTINUE",screenXC,tem5-1+(7-fontHeight[tem4])/2,tem4,36,paint);	
			}
		}

		void drawWrong(Canvas g) {	
			int temf1, temf2;
			
			if (GameSize == 0) {
				temf1 = popuplargefont;
				temf2 = popuplargefont;
			} else {
				temf1 = popuplargefont;
				temf2 = popupsmallfont;
			}
			
			if (GameSize < 2) {
				IDISPLAY_BitBlt(g, screenXC-(bigRedExSizeX[0]/2), screenYC-(popupysize/2)+2 + bigRedExSizeY[1], bigRedExSizeX[0], bigRedExSizeY[0], pBMPExtra, bigRedExLocX[0], bigRedExLocY[0] , 7);	
				IDISPLAY_BitBlt(g, screenXC-(bigRedExSizeX[0]/2)+2, screenYC-(popupysize/2)+2, bigRedExSizeX[1], bigRedExSizeY[1], pBMPExtra, bigRedExLocX[1], bigRedExLocY[1], 7);	
							
				setColor(g, 255,0,0, true);
				
				// 1 line
				fl.drawString(g,"Wrong!", screenXC, screenYC-(popupysize/2)+2 + bigRedExSizeY[0] + bigRedExSizeY[1], temf1, 36   ,paint);
	
				setColor(g,255,255,255, true);
				
				// "YOU ARE" and a red "NOT" share one line, centred as a whole
				int tem1 = fl.stringWidth("YOU ARE NOT",temf2, 4);
	
				fl.drawString(g,"YOU ARE", screenXC-(tem1/2), screenYC-(popupysize/2)+12 + bigRedExSizeY[0] + bigRedExSizeY[1] + fontlinespace[temf1]  , temf2, 20   ,paint);
				
				setColor(g,255,0,0, true);
				
				fl.drawString(g,"NOT", screenXC+3+(tem1/2), screenYC-(popupysize/2)+12 + bigRedExSizeY[0] + bigRedExSizeY[1] + fontlinespace[temf1] , temf2, 68   ,paint);
				
				setColor(g,255,255,255, true);

				// 2 lines	
				fl.drawString(g,"SMARTER THAN A", screenXC, screenYC-(popupysize/2)+12 + bigRedExSizeY[0] + bigRedExSizeY[1] + fontlinespace[temf1]+fontlinespace[temf2] , temf2, 36   ,paint);
				
				fl.drawString(g,"5TH GRADER!", screenXC, screenYC-(popupysize/2)+12 + bigRedExSizeY[0] + bigRedExSizeY[1] + fontlinespace[temf1]+fontlinespace[temf2]*2 , temf2, 36   ,paint);
				
			} else {
				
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

		void drawNoKids(Canvas g) {

			setColor(g,255,255,255, true);
			fl.drawString(g,"THERE ARE NO", (screenXC), (screenYC-8)-fontlinespace[bottombarfont] , bottombarfont, 36   ,paint);
			fl.drawString(g,"STUDENTS LEFT", (screenXC), (screenYC-8) , bottombarfont, 36   ,paint);
			fl.drawString(g,"TO HELP YOU!", (screenXC), (screenYC-8)+fontlinespace[bottombarfont] , bottombarfont, 36   ,paint);
	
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
			temy += fontlinespace[temf2];
			fl.drawString(g,kidsinfotext[selectedkid][0], screenXC, temy, temf2, 36,paint);
			temy += fontlinespace[temf2];
			fl.drawString(g,"ANSWERED:", screenXC, temy, temf2, 36,paint);
			temy += fontlinespace[temf2];
			
			temy += fontlinespace[temf2];
			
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
    	
		void drawMillChoice(Canvas g)
		{
			int temy;
			boolean temb;
			int tem1,tem2;
			//
			// Create the boxes and touchboxes for the dropout / continue choice
			//
			
			resetTouchBoxes();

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
			
			
			if(GameSize==0)
			{
				temb=false;
				if(millchoice==0 && flash1state)
					temb=true;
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

			if(GameSize>=2)
					temy=5;
			
			
			
			int tem1;
			int tem2;
			boolean temb;
		
		
			
			if(currentquestion==0)
			{
				
			}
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
			pausedflag=true;
			pausecount=0;
			pausecurrent=0;
			bBackToMain=false;

			//
			// build the pause selection menu
			addPauseEntry("Resume",0);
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
			
					
			bBackToMain=true;
			
			addPauseEntry("YES",6);
			addPauseEntry("NO",7);
		
		}
		
		
		void addPauseEntry(String text, int value)
		{
			pausevalue[pausecount]=value;
			pausetext[pausecount]=text;
			pausecount++;
		
		}
		
		
		void drawPause(Canvas g)
		{
			
							
			setColor(g,45,80,30,true);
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
						touchBoxSizeY[tem1]=(int)(fontlinespace[pausefont]+7);
						touchBoxNum++;
						temy1+=fontlinespace[pausefont]+9;
					}
				
					
				}
				else
				{
				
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

    void chopAnswer()
    {
     	char[]tempc;
     	int tem1, tem2;
     	int tem3, tem4, tem5;
     	int tem6, tem7;
     	int cmaxlen;
     	tempc = new char[96];

     	cmaxlen = popupxsize-6;
     
     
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
			// Text that needs more than the five rows is cut after the fifth.
			while (tem6 < 5)
			{
				if ((rawcheat[tem1] == ' ')||(rawcheat[tem1] == '|'))
				{	
					tem5 = fl.stringWidth(tempc, cheatfont, 4);
					if (tem5 < cmaxlen)
					{
							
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
			cheatlinecount = 5;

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
    	temh = (screenY-temy)/menusize;
    	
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
        
        touchBoxLocX[0] = screenXC-40; touchBoxSizeX[0] = temw;
        touchBoxLocY[0] = temy;  touchBoxSizeY[0] = temh;    
        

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
      
      if (startmenucurrent>=0)
      {
        menucurrent = startmenucurrent;
        startmenucurrent = -1;
      }
      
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
		fl.drawString(g, "NO QUESTIONS", screenXC, screenYC-fontCapH[splashfont]-1, splashfont, 36, paint);
		fl.drawString(g, "FOUND", screenXC, screenYC+2, splashfont, 36, paint);
		fl.drawString(g, "press a key", screenXC, (screenYC+popupysize/2)-fontlinespace[splashfont], splashfont, 36, paint);
	}


  //load text file
	void loadtext(String tfile)
	{

		try
			{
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
    	if ((helpVisible != showHelp) || (aboutVisible != showAbout))
    	{
	  		helpVisible = showHelp;
 	    		aboutVisible = showAbout;
  	    	
	  		changed = true;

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
			
			questionsloaded = true;
			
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

    boolean checkQuestionData() {
      int tem1;
      /*fill arrays with 0*/
      for (tem1 = 0; tem1 < 6; tem1++) {
        gradecount[tem1] = 0;
      }
      for (tem1 = 0; tem1 < 6; tem1++) {
        for (int tem2 = 0; tem2 < 500; tem2++) {
          questionid[tem1][tem2] = 0;
        }
      }
      for (tem1 = 0; tem1 < 1099; tem1++) {
        questionsubject[tem1] = 0;
      }
      /*analyze data file*/
      boolean btem1;
      int tem2;
      int tem3;
      int tem4;
      int tem5;
      int tem6;
      int tem7;
      tem1 = dataquestions[10];
      if (tem1 < 0) {
        tem1 = tem1 + 256;
      }
      tem2 = dataquestions[11];
      if (tem2 < 0) {
        tem2 = tem2 + 256;
      }
      int qc = 256 * tem1 + tem2;
      /*analize each record*/
      btem1 = true;
      tem5 = 0;
      for (tem4 = 0; tem4 < qc; tem4++) {
        /*get record offset*/
        tem1 = tem5;
        tem1 = tem1 * 3 + 16;
        tem2 = dataquestions[tem1];
        if (tem2 < 0) {
          tem2 = tem2 + 256;
        }
        tem3 = dataquestions[tem1 + 1];
        if (tem3 < 0) {
          tem3 = tem3 + 256;
        }
        tem6 = dataquestions[tem1 + 2];
        if (tem6 < 0) {
          tem6 = tem6 + 256;
        }
        tem7 = 65536 * tem2 + 256 * tem3 + tem6;
        tem7 = tem7 + qc * 3 + 16;
        /*get data from record*/
        if (dataquestions[tem7] != 42) {
          btem1 = false;
          break;
        }
        tem1 = dataquestions[tem7 + 1];
        if (tem1 == 77) {
          tem1 = 5;
        }
        else {
          tem1 = tem1 - 49;
        }
        tem2 = dataquestions[tem7 + 3];
        tem2 = tem2 - 48;
        if (dataquestions[tem7 + 4] != 124) {
          tem2 = tem2 * 10;
          tem2 = tem2 + dataquestions[tem7 + 4] - 48;
        }
        questionid[tem1][gradecount[tem1]] = tem5;
        questionsubject[tem5] = tem2;
        gradecount[tem1]++;
        tem5++;
      }
      return btem1;
    }

    boolean readAFile(String filename) {
      return true;
    }

    /* Note: start and len refer to indices in dataraw, not to screen
     * coordinates
     */
    void createTextFromDataRaw(int start, int len) {
      char tempc[] = new char[128]; //temp chars
      int tem1; //temp ints
      int tem2;
      int tem3;
      int tem4;
      int tem5;
      int tem6;
      int endpointer; //end of the text in dataraw
      int linemax = screenX - 10 - 10;

      linecount = 0;
      linkcount = 0;
      for (tem1 = 0; tem1 < 256; tem1++) {
        linepointers[tem1] = 0;
        linelengths[tem1] = 0;
        lineflags[tem1] = 0;
      }
      for (tem3 = 0; tem3 < 128; tem3++) {
        tempc[tem3] = 0;
      }
      tem1 = start;
      tem2 = start;
      tem4 = 0;
      endpointer = start + len;
      tem6 = tem2;
      linepointers[linecount] = tem1;
      /*format lines*/

      while (true) {
        if (tem1 == endpointer || dataraw[tem1] == 32 || dataraw[tem1] == 126 ||    //space or jump line
            dataraw[tem1] == 95 || dataraw[tem1] == 124) { //none or link
          tem5 = fl.stringWidth(tempc, textfont, 4); //get line width
          if (tem1 == endpointer && tem5 < linemax) { //last line
            linelengths[linecount] = tem1 - linepointers[linecount];
            linecount++;
            linkcurrentlink = 0;
            /*reset text variables*/

            textcurrentline = 0;
            textbarlocation = 8;
            textbarsize = textspace;
            textbaroffset = fontHeight[textfont] + 1;
            textratio = 1;
            textbarysize = 1;
            if (textlines < linecount) {
              if (textlines * 2 - 1 < linecount) {
                textbarsize = 3;
                textbaroffset = textspace;
                textbaroffset *= 1000;
                textbaroffset /= linecount - textlines + 1;
                textratio = 1000;
                textbarysize = 1;
              }
              else {
                tem2 = linecount;
                do {
                  tem2--;
                  textbarsize -= fontHeight[textfont] + 1;
                }
                while (tem2 != textlines);
                textbarysize = textbarsize;
              }
            }
            return;
          }
          else
          if (tem5 < linemax) { //reached line end or line with a link
            linelengths[linecount] = tem1 - linepointers[linecount];
            tempc[tem4] = ' ';
            tem4++;
            if (dataraw[tem1] == 126) { //line with jump line
              linelengths[linecount] = tem1 - linepointers[linecount];
              linecount++;
              linepointers[linecount] = tem1 + 1;
              linelengths[linecount] = 0;
              for (tem3 = 0; tem3 < 96; tem3++) {
                tempc[tem3] = 0;
              }
              tem4 = 0;
              tem1++;
              tem2 = tem1;
              tem6 = tem2;
              continue;
            }
            else
            if (dataraw[tem1] == 95) { //line without link
              linelengths[linecount] = tem1 - linepointers[linecount];
              lineflags[linecount] = 1;
              linecount++;
              linepointers[linecount] = tem1 + 1;
              linelengths[linecount] = 0;
              for (tem3 = 0; tem3 < 96; tem3++) {
                tempc[tem3] = 0;
              }
              tem4 = 0;
              tem1++;
              tem2 = tem1;
              tem6 = tem2;
              continue;
            }
            else
            if (dataraw[tem1] == 124) { //line with jump link
              linelengths[linecount] = tem1 - linepointers[linecount];
              lineflags[linecount] = 2;
              for (tem3 = 0; tem3 < 96; tem3++) {
                tempc[tem3] = 0;
              }
              tem4 = 0;
              tem1++; //the link value follows the marker
              linecount++;
              linepointers[linecount] = tem1 + 1;
              linelengths[linecount] = 0;
              linkvalues[linkcount] = dataraw[tem1];
              linkcount++;
              tem1++;
              tem2 = tem1;
              tem6 = tem2;
              continue;
            }
            tem1++;
            tem2 = tem1;
          }
          else { //line extends screen X limit
            if (tem2 == tem6) { //if this is first try in this line get line width again
              tem4--; //backward the word filter
              tempc[tem4] = 0;
              tem1--; //backward the data reader
              tem4--;
              tempc[tem4] = 0;
              tem1--; //and past the second dropped character
              tem5 = fl.stringWidth(tempc, textfont, 4);
              while (tem5 >= linemax) { //backward the line until it fits the data bar
                tem1--;
                tem4--;
                tempc[tem4] = 0;
                tem5 = fl.stringWidth(tempc, textfont, 4);
              }
              tem2 = tem1;
              linelengths[linecount] = tem1 - linepointers[linecount];
              linecount++;
              linepointers[linecount] = tem1;
              linelengths[linecount] = 0;
              for (tem3 = 0; tem3 < 96; tem3++) {
                tempc[tem3] = 0;
              }
              tem4 = 0;
              tem6 = tem2;
              continue;
            }
            tem1 = tem2;
            linelengths[linecount] = tem1 - linepointers[linecount];
            linecount++;
            linepointers[linecount] = tem1;
            linelengths[linecount] = 0;
            for (tem3 = 0; tem3 < 96; tem3++) {
              tempc[tem3] = 0;
            }
            tem4 = 0;
            tem6 = tem2;
            continue;
          }
        }
        else {
          tempc[tem4] = (char)dataraw[tem1];
          tem4++;
          tem1++;
        }
      }
    }

    void updatesavedata() {
      if (opendb()) {
        updatedb();
        closedb();
      }
    }

    boolean opendb() {
        try {
          preferences = activity.getPreferences(Context.MODE_PRIVATE);
          return true;
        }
        catch (Exception e) {
          return false;
        }
    }

    void updatedb() {
        preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean("effectson", effectson == 1);
        preferencesEditor.putBoolean("soundon", soundon == 1);
        preferencesEditor.commit();
    }

    void addlasttimestamp() {
        String stem1 = "" + lasttimestamp; //last time stamp
        while (stem1.length() < 13) {
          stem1 = " " + stem1;
        }
        for (int tem1 = 0; tem1 < 13; tem1++) {
          rawday[tem1 + 3] = (byte)stem1.charAt(tem1);
        }
    }

    void addgamesplayed() {
        String stem1 = "" + gamesplayed; //games played
        while (stem1.length() < 6) {
          stem1 = " " + stem1;
        }
        for (int tem1 = 0; tem1 < 6; tem1++) {
          rawday[tem1 + 16] = (byte)stem1.charAt(tem1);
        }
    }

    void addgameswon() {
        String stem1 = "" + gameswon; //games won
        while (stem1.length() < 6) {
          stem1 = " " + stem1;
        }
        for (int tem1 = 0; tem1 < 6; tem1++) {
          rawday[tem1 + 22] = (byte)stem1.charAt(tem1);
        }
    }

    void closedb() {
    }

    boolean createdb() {
        try {
          opendb();
          updatedb();
          return true;
        }
        catch (Exception e) {
          return false;
        }
    }

    void readdb() {
      try {
        effectson = preferences.getBoolean("effectson", true) ? 1 : 0; //effects on
        soundon = preferences.getBoolean("soundon", true) ? 1 : 0;
      }
      catch (Exception e) {
      }
      closedb();
    }

    void getlasttimestamp() {
        String stem1 = ""; //last time stamp
        for (int tem1 = 0; tem1 < 13; tem1++) {
          stem1 += (char)rawday[tem1 + 3];
        }
        stem1 = stem1.trim();
        try {
          lasttimestamp = Long.parseLong(stem1);
        }
        catch (NumberFormatException e) {
          lasttimestamp = 0;
        }
    }

    void getgamesplayed() {
        String stem1 = "";
        for (int tem1 = 0; tem1 < 6; tem1++) {
          stem1 += (char)rawday[tem1 + 16]; //games played
        }
        stem1 = stem1.trim();
        try {
          gamesplayed = (short)Integer.parseInt(stem1);
        }
        catch (NumberFormatException e) {
          gamesplayed = 0;
        }
    }

    void getgameswon() {
        String stem1 = "";
        for (int tem1 = 0; tem1 < 6; tem1++) {
          stem1 += (char)rawday[tem1 + 22]; //games won
        }
        stem1 = stem1.trim();
        try {
          gameswon = (short)Integer.parseInt(stem1);
        }
        catch (NumberFormatException e) {
          gameswon = 0;
        }
    }
	}//end of mainCanvas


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
	int touchDrawCounter; // reset on each touch

    //Menu
    int menucurrent, menuentries, menusize, menutopentry;
    //End Menu

    //kid select
    int selectedkid;

    //question status
    boolean onbottombar;
    //end question

    int confirmpos;

    //Scrolling text info
    int linecount, textlines, textcurrentline;
    //end Scrolling Text

    int currentkid;

    //kids handled
    boolean kidused;

    //for answers scrolling
    int answercurrent, answertopentry, answerentries, answersize;
	// ####################Fading=======================================================================================
	int fadedelay, fadeamount, fadedir;
	//which question are we on
	int currentquestion;
	
	public static final int fontHeight[] =	{6, 	15,		9,		13,		7};

	//change handeling
	volatile boolean changed;
  SharedPreferences preferences; //database
  SharedPreferences.Editor preferencesEditor; //database editor
  public FontLib fl; //font library class
}
