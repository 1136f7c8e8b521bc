package com.syrifen.fifthGrader2009;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class GameView extends SurfaceView implements SurfaceHolder.Callback,
		MediaPlayer.OnCompletionListener {

	/**
	 * This is a blank final, so every constructor must assign it exactly once.
	 */
	final int				maxquestionsize;
	/**
	 * Raster-op codes run 0 to 7 with no gaps. AEE_RO_TOTAL is their count, 8, so a new op must
	 * take the value 8 and raise the total by one.
	 */
	public static final int AEE_RO_OR = 0, AEE_RO_XOR = 1, AEE_RO_COPY = 2,
			AEE_RO_NOT = 3, AEE_RO_MASK = 4, AEE_RO_MERGENOT = 5,
			AEE_RO_MASKNOT = 6, AEE_RO_TRANSPARENT = 7, AEE_RO_TOTAL = 8;
	/**
	 * These are aliases for the Java literals and always equal them.
	 */
	static final boolean	TRUE			= true, FALSE = false;

	/**
	 * These are static, so one touch flag and position is shared by every GameView in the process,
	 * not held per view.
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
	 * Zero is kept for no key, which shifts the digit codes up by one. AVK_0 is 1 and AVK_9 is 10,
	 * so a digit is its code minus AVK_0, for example AVK_7 - AVK_0 = 7.
	 */
	public static final int	AVK_NONE		= 0;

	/**
	 * Each flag is a single bit (2, 4, 8, 16, 32, 64) so flags can be OR'd together. Bit 0 (value
	 * 1) is not used by any flag here.
	 */
	public static final int	IDF_SKIP_BOTTOM	= 1 << 1;
	public static final int	IDF_WIDTH_VARIABLE	= 1 << 2;
	public static final int	IDF_WIDTH_FIXED	= 1 << 3;
	public static final int	IDF_ALIGN_LEFT	= 1 << 4;
	public static final int	IDF_ALIGN_CENTER= 1 << 5;
	public static final int	IDF_ALIGN_RIGHT	= 1 << 6;

	/**
	 * The SELECT and SOFT codes are negative and CLR is positive, so the two groups cannot share a
	 * value. A new code must stay distinct from all of these.
	 */
	public static final int	KEYCODE_SELECT	= -5;
	public static final int	KEYCODE_SELECT2	= -99999;
	public static final int	KEYCODE_CLR		= 4;
	public static final int	KEYCODE_SOFT1	= -6;
	public static final int	KEYCODE_SOFT2	= -7;
	public static final int KEYCODE_CLR2     = 82;

	public static final boolean	SINGLETAP	= true;

	static final String		FIFTHGRADER_DAYCOUNT	= "daycount.dat";
	static final String		FIFTHGRADER_INCLUDEDDB	= "/data/fifthqs09.dat";

	/**
	 * This is the upper bound on question count. Arrays sized from it hold 1099 entries, indexed 0
	 * to 1098.
	 */
	static final int		maxquestions	= 1099;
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
	static final int		TICKTIME		= 60 * 1;
	static final int		FPS				= 20;		// frames per second
	/**
	 * Frame period in milliseconds derived from FPS: 1000 / 20 = 50. Integer division truncates,
	 * so an FPS that does not divide 1000 gives a slightly shorter frame; for example 30 gives 33.
	 */
	static final int		MSPF			= 1000 / FPS;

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

	/**
	 * The red ex spans x 0 to 14 and the green check starts at 16. Resizing either one must keep
	 * the two ranges from overlapping.
	 */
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
	 * Category ids run 0 to 15 with no gaps.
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
	 * These bitmaps are static. They are shared by all instances and stay referenced after a view
	 * is gone.
	 */
	public static Bitmap	pBMPstar, pBMPstarbright, pBMPLogo;
	public static Bitmap 	pBMPCommon, pBMPBgNormal, 
							pBMPBgRotate, pBMPExtra;
	public static Bitmap 	pBMPBg, pBMPChoke;
	public static Bitmap[][]	pBMPkids;
	public Activity			activity;

	Handler		handler;

	public Canvas		gr;

	boolean		bCanTouchThis;
	static long	startTime, endTime;
	private Paint		paint, rectPaint;

	public FontLib fl;
	boolean		painting		= false;

	private Context	context;

	boolean		sizeChangedFlag	= false;

	long			lasttimestamp;
	long			questionSeed;

	boolean changed;
	boolean repaint;

	// Section for main class variables
	boolean titleinitialize;

	int supertestquestion;
	boolean supertestmodeflag;

	boolean normalexit;
	boolean	redrawshow;
	boolean running;
	int state;
	int nextstate;
	int lastshowtextstate;

	// Touch or Tablet variables
	boolean bPenDown;
	short newScreenX;
	short newScreenY;

	int selectedkid;
	int changeCountdown;
	int wavecount;
	int touchBoxNum;
	int touchPosX, touchPosY, touchPosOldX, touchPosOldY;
	int[] touchBoxLocX, touchBoxLocY, touchBoxSizeX, touchBoxSizeY;
	boolean touchScroll;
	boolean onbottombar;
	int onbottombarpos;
	boolean resumeFlag;
	private MediaPlayer[]	players;
	static InputStream		streamSounds;
	static MediaPlayer		player;
	static Random			random;

	String vnum = "7.0.5";
	String vstr = "ABOUT_~";

	// Other Variables
	int currentmenuposition, startmenucurrent;

	int daycount;
	SharedPreferences 				preferences;
	SharedPreferences.Editor 		preferencesEditor;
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

	long lastTickTime;

	boolean suspendflag;
	boolean pausedflag;
	boolean popupactive;
	int kidsMessLocX;
	int kidsMessLocY;
	int touchDrawCounter;
	/**
	 * These arrays are blank static finals. Each is assigned once when the class initializes and
	 * the reference cannot change afterward, but elements can still be written.
	 */
	static final int[]	eraserDrawColors;
	static final int[] pencilDrawColors;

	static final int smallKidLocX[];
	static final int smallKidHand1LocX[];
	static final int smallKidHand2LocX[];
	static final int smallKidHand3LocX[];

	static final int []	startpercent;

	int subjectboxxsize;
	int subjectboxysize;
	int subjectboxspace;

	int logosize;
	int shlx, shly, shldir;

	int aboutScroll, helpScroll;
	boolean aboutVisible, helpVisible;
	/**
	 * Bottom bar positions are 0 to 2.
	 */
	static final int onbottombarposdropout = 0;
	static final int onbottombarpospeek = 1;
	static final int onbottombarposcopy = 2;

	static final int[] pencilLocX;
	static final int[] pencilLocY;
	static final int[] pencilSizeX;
	static final int[] arrowUpDownLocX;
	static final int[] arrowUpDownLocY;
	static final int[] watermarkLocX;
	static final int[] watermarkLocY;
	static final int[] watermarkSizeX;
	static final int[] watermarkSizeY;
	static final int[] eraserLocX;
	static final int[] eraserLocY;
	static final int bigNumsLocX[];
	static final int bigNumsSizeX[];
	static final int bigNumsLocY[];
	static final int bigNumsOffsetX[];
	static final int bigRedExSizeX[];
	static final int bigRedExSizeY[];
	static final int bigRedExLocX[];
	static final int bigRedExLocY[];
	static final int bigGreenCheckSizeX[];
	static final int bigGreenCheckSizeY[];
	static final int bigGreenCheckLocX[];
	static final int bigGreenCheckLocY[];
	static final int[] kidDeskLocX;
	static final int[] kidDeskLocY;
	static final int[] kidHeadLocX;
	static final int[] kidHeadLocY;
	static final int[] kidLeftHandLocX;
	static final int[] kidLeftHandLocY;
	static final int[] kidFeetLocX;
	static final int[] kidFeetLocY;
	static final int[] kidRightHandUpLocX;
	static final int[] kidRightHandUpLocY;
	static final int[] kidRightHandDownLocX;
	static final int[] kidRightHandDownLocY;
	static final int[] kidRightHandUp2LocX;
	static final int[] kidRightHandUp2LocY;
	static final int[] appleLocX;
	static final int[] appleLocY;
	static final int[] appleSizeX;
	static final int[] appleSizeY;
	static final int[] starLocX;
	static final int[] starLocY;
	static final int[] starSizeX;
	static final int[] starSizeY;
	static final int[] bracketLocX;
	static final int[] bracketLocY;
	static final int[] sparkleLocX;
	static final int[] sparkleLocY;
	static final int[] sparkleSize;
	static final int[] logoWidth;
	static final int[] logoHeight;

	/**
	 * The five font tables are parallel and share one font index, 0 to 4. A font added to one
	 * table must be added to all five at the same index.
	 */
	public static final int[] fontlinespace	= {7, 16, 10, 14, 8};
	public static final int[] fontSpacing	= {3, 8, 5, 6, 4};
	public static final int[] fontWidth		= {4, 15, 7, 8, 5};
	public static final int[] fontHeight	= {6, 15, 9, 13, 7};
	/**
	 * Cap height never exceeds full height at any index. For example, index 2 has a cap height of
	 * 7 against a full height of 9.
	 */
	public static final int[] fontCapH		= {6, 15, 7, 10, 7};
	public static final short[] fontSource;

	int	gostarlocx;
	int	gostarlocy;
	static final int	popupspeed			=	30;
	/**
	 * Menu entry values run 0 to 9, each distinct, so any one value identifies a single entry.
	 */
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
	/**
	 * State ids here and in the later group form one numbering: 0, 2 to 20, 22, 30, 32 to 35, 37
	 * and 45. A new state must take an unused value.
	 */
	static final int	statestart			=	6;
	static final int	statequestion		=	9;
	static final int	stateshowtext		=	17;
	static final int	statepeek			=	13;
	static final int	statecopy			=	14;
	static final int	statecorrect		=	10;
	static final int	statewrong			=	11;
	int	kidsinfoyloc;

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
	/**
	 * The wipe and fade directions each use 0 to 2, and the last value of each set marks
	 * completion.
	 */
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
	int mainmenufont;
	int subjectboxfont;
	int textfont;
	int dropoutsmallfont;
	int dropoutlargefont;
	int popupsmallfont;
	int popuplargefont;

	static final int	GRADIENT_VERTICAL	= 0;
	static final int	GRADIENT_HORIZONTAL	= 1;

	/**
	 * These flags are separate bits, so a line can carry both; 3 means centered and linked.
	 */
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
	int gamesizespecial;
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

	/**
	 * These follow their own numbering and overlap the state ids, since 0 here equals statenone. A
	 * bare value cannot tell the two sets apart.
	 */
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
	/**
	 * A higher number means a smaller size: HUGE 0, LARGE 1, MEDIUM 2, SMALL 3, TINY 4.
	 * Comparisons between sizes depend on this order.
	 */
	static final int GAMESIZE_LARGE			=	1;
	static final int GAMESIZE_MEDIUM		=	2;
	static final int GAMESIZE_TINY			=	4;
	static final int GAMESIZE_SMALL			=	3;
	static final int GAMESIZE_HUGE			=	0;

	int menucurrent;
	int menuentries;
	int menusize;
	int menusizey;
	int menustarty;
	int menutopentry;
	String[] menutext;
	int[] menuvalue;
	int pausecount;
	int pausecurrent;
	String[] pausetext;
	int[] pausevalue;
	/**
	 * Pause entry values run 0 to 7, each distinct. They are not in declaration order, so code
	 * must compare by name and not by position.
	 */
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
	int confirmpos;

	String subjectstextmill;

	int wipey;
	int wipedir;
	int wipespeed;
	boolean wipeledge;
	int fadedir;
	int fadedelay;
	int fadeamount;
	int titlenumber;
	boolean eraservisible;

	boolean bBackToMain;
	boolean showdisclaimer;

	int generictimer;

	int ttimer;

	int flash1count;

	boolean flash1state;

	int milShineLoc;

	int screenX, screenY, screenXC, screenYC;
	int linecount;
	int linkcount;
	int linkcurrentlink;
	int[] linkvalues;
	int[] linepointers;
	int[] linelengths;
	int[] lineflags;

	int currentquestion;
	int textlines;
	int textcurrentline;
	int textratio;
	int textlength;
	int textspace;
	int textstart;
	int scrolloffset;
	int sepliney;
	int playfieldsize;
	boolean questionsloaded = false;
	boolean btem1;
	int millchoice;

	short utem1;

	static final int[]	chokeCirLocX;
	static final int[]	chokeCirLocY;
	static final int[]	chokeCirSizeX;
	static final int[] chokeCirSizeY;
	static final int[] chokeLineShortLocX;
	static final int[] chokeLineShortLocY;
	static final int[] chokeLineShortSizeX;
	static final int[] chokeLineShortSizeY;
	static final int[] chokeLineLongLocX;
	static final int[] chokeLineLongLocY;

	static final int[] chokeBoxLocX;
	static final int[] chokeBoxLocY;

	int cheatlinecount;
	int[] cheatsxloc;

	char[] rawcheat;
	char[][] cheatlines;

	int cheatsavailable[];

	int kidsavailable[];
	int currentkid;
	int	kidsLocX[];
	int	kidsLocY[];
	int kidwavetime[];
	boolean kidused;
	int kidanswer;
	String[][] kidsinfotext;
	int[][] kidssubject;

	int currentsubjectx;
	int currentsubjecty;

	int currentQuestionIndex;

	int correctanswer;

	int nextquestionhistory;
	int[][] questionhistory;

	byte[] dataraw;
	int datarawlength;
	byte[] dataquestions;
	byte[] rawday;
	int parsepos;
	int tagstart;
	int taglength;
	byte[] tagname;
	byte[] tagvalue;

	int answercurrent;
	int answerentries;
	int answersize;
	int answersizey;
	int answerstarty;
	int answertopentry;

	int GameSize;

	int gamefadespeed = 0;
	int gamefadespeedconstant;

	int gltemy;
	int loadsize;
	int loadpercent, loadprogresssize;
	String[]	ErrorString;

	short lastkeyBuffer;

	short					lastkey;

	// Audio Variables

	static final byte SND_CORRECT = 0;
	/**
	 * Sound ids run 0 to 5, and CHEAT and LOSE are declared out of numeric order. Every id must
	 * stay below maxsounds and SOUND_COUNT.
	 */
	static final byte SND_WIN = 1;
	static final byte SND_CHEAT = 3;
	static final byte SND_LOSE = 2;
	static final byte SND_QUESTION = 4;
	static final byte SND_WIPE = 5;
	/**
	 * Both counts equal 6, one more than the highest sound id. Adding a sound means raising both.
	 */
	static final int maxsounds = 6;

	static final byte SOUND_COUNT = 6;

	int soundon;
	int effectson;

	boolean keysHeld;
	int subjectsvaluemill;

	int questiontestcount;
	int questionlinecount;
	int questionsize;
	int questionspeed;
	int[][] questionid;
	int[] questionsubject;
	int[][] questionsavailable;
	int[] questionsperlevel;
	String[] questionvaluestring;
	char[][] questionlinesb;
	char[][] answerlinesb;

	int[][] gamequestionvalue;
	int[][] gamesubjectvalue;
	int[] gamesubjectused;

	int finalchoice;
	int finalxdest;

	int finalspeed;
	int[] finalx;
	int[] finaly;
	String[] finaltextstrings;

	String subjectstext[][];
	int subjectsvalue[][];
	int[][] subjectboxx;
	int[] subjectboxy;
	boolean[] drawinfo;
	String[] subjectstring;
	String[] fullSubjectString;

	static final int				subjectleftxloc[];
	static final int				subjectleftyloc[];
	static final int				subjectrightxloc[];
	static final int				subjectrightyloc[];
	static final int				subjectmiddlexloc[];
	static final int				subjectmiddleyloc[];
	static final int				logowidth[];
	static final int				logoheight[];

	int[] splashrgb;
	int[] splashrgbto;
	int[] splashrgbfrom;

	char[] ctem20, ctem21, ctem22, ctem23, ctem99;
	char[] stem1;
	char[] buf;
	char[] textbuf;
	char[] filename;

	static final int []				kidoffsetsx;
	static final int []				kidoffsetsy;

	String gradelevelstring[];
	int[] gradecount;

	InputStream is;
	OutputStream os;
	InputStream fis;
	/**
	 * This is a blank final, so every constructor must assign it exactly once.
	 */
	final int rsid;

	static final int dataTypeOffset=28;
}
