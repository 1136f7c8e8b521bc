package com.syrifen.fifthGrader2009;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, 
MediaPlayer.OnCompletionListener {

    public static MainCanvas myCanvas;

    /**
     * Static fields, so one set of images is shared by every view.
     */
    public static Bitmap pBMPCommon;            // common to all screen sizes
    public static Bitmap pBMPExtra;            // large or small graphics, depending on screen size
    public static Bitmap pBMPChoke;            // only loaded for the largest screen size
    public static Bitmap pBMPLogo;
    public static Bitmap[][] pBMPkids;
    public static Bitmap pBMPBgNormal;
    public static Bitmap pBMPBgRotate;
    public static Bitmap pBMPstar;
    public static Bitmap pBMPstarbright;
    
    public static boolean touched;
	public static int touchedX;
	public static int touchedY;

    /**
     * 0 is the largest screen tier, and 4 the smallest.
     */
    int GameSize;                         // 0 to 4
    int gamesizespecial;                // 0 or 2

    int shlx;
    int shly;
    int shldir;

    int screenX;                        // screen width
    int screenY;                        // screen height
    int screenXC;                       // screen center X (or close)
    int screenYC;

    int menustarty;                     // highest/lowest possible options
    int menusizey;

    static final int[] logoheight;

    int[] kidsLocX;
    int[] kidsLocY;

    int kidsMessLocX;
    int kidsMessLocY;

    int gostarlocx;
    int gostarlocy;

    int daycount;
    int wipedir;                        // direction of wipe
    int wipespeed;                      // how fast the wipe occurs
    int fadeamount;
    int[] kidwavetime;
    
    /* help screen/kids messages info */
	int textfont;
	int textlines;		// number of lines of text in general text field
	int textspace;		// pixel height available for the general text field
	int splashfont;
	int kidsinfoyloc;	// y-location for first line of kid info text	
	String[][] kidsinfotext;
    
    /* subjectbox info */
	boolean bCanTouchThis;
	String[] subjectstring;
	String[] fullSubjectString;
    int subjectboxxsize;
    int subjectboxysize;
    int[] subjectboxy;
    int subjectboxspace;
    int subjectboxfont;
    int[][] kidssubject;
    
    /* pen variables */
    boolean bPenDown;
    int touchPosX;
    int touchPosY;
    int touchPosOldX;
    int touchPosOldY;

    byte[] dataquestions;                   // all question info

    /* game state info */
    int state;                          // master game state
    int scrolloffset;
    String[] gradelevelstring;
    String[] questionvaluestring;
    int[][] questionhistory;
    int nextquestionhistory;
    boolean showdisclaimer;

    /* in-game fonts */
    int mainmenufont;
    int popupsmallfont;
    int popuplargefont;
    int cheatfont;
    int questionfont;
    int answerfont;
    int dropoutlargefont;
    int dropoutsmallfont;
    int pausefont;
    int kidsfont;
    int bottombarfont;

    int popupxsize;
    int popupysize;

    /* sound variables */
    int soundon;
    int effectson;
    int gameswon;
    int gamesplayed;

    /* loading variables for error handling */
    InputStream is;
    boolean questionsloaded;
    boolean outofmemory;

    short newScreenX;                            // New screen width
    short newScreenY;                            // New screen height
    boolean sizeChangedFlag;

    boolean popupactive;
    boolean pausedflag;

    boolean repaint;

    int touchDrawCounter;

    int gamefadespeedconstant;      // game fade in/out speed

    String[] ErrorString;

    short lastkey;
    
    boolean eraservisible;
    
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
        wipespeed = 30;
        fadeamount = 12;
        wipedir = 2;
        screenX = 0;
        screenY = 0;
        // Rounds the vertical centre up for odd heights. For example, 481 gives 240 + 1 = 241.
        screenXC = screenX / 2;
        screenYC = screenY / 2;
        if ((screenY & 1) != 0)
            screenYC++;

        // Loop bounds require questionhistory to be at least 10 by 11.
        for (tem1=0; tem1<10; tem1++)
        {
            for (tem2=0; tem2<11; tem2++)
            {
                questionhistory[tem1][tem2] = -1;
            }
        }
        nextquestionhistory = 0;

        // The size tier must be fixed before graphics load and before subject labels are chosen,
        // since both branch on GameSize. The tier comes from screenX and screenY as they stand at
        // this call.
        initAllSizes();

        if (!setGameGraphics09())
        {
            return (false);
        }

        /* get/set strings */
        lastkey = 0;

        // Index 0 is fifth grade, counting down to first grade at index 4.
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
        // Index 11 sits past the eleven prize levels and reads "0".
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
   		// Full subject names are used only on the two largest tiers and when wider than 180
   		// pixels. Otherwise abbreviations must fit boxes half the screen wide. This reads
   		// GameSize, so it depends on initAllSizes having run.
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

   		// Entries 4 and 5 of each kid's text copy the full names whose indices are stored in
   		// kidssubject. Keep each pair in step, and fill fullSubjectString before this point.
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
        state = 3;							// game state variables (for menus)
        repaint = false;

        lastkey = 0;

        // 61440 bytes is 60 KiB for every question loaded into memory.
        dataquestions = new byte[61440];    // space to hold in-memory questions
        if (dataquestions == null)
        {
            ErrorString[0] = "Not";
            ErrorString[1] = "Enough";
            ErrorString[2] = "Memory";
            state = 37;
        }
        // Cleared first so that state 30 is reached only when the loader fails to set it.
        questionsloaded = false;
        myCanvas.loadQuestionsIncluded();
        if (!questionsloaded)
        {
            state = 30;
        }
        // Checked after the load result, so a memory failure overrides state 30 with state 37.
        if (outofmemory)
        {
            ErrorString[0] = "Not";
            ErrorString[1] = "Enough";
            ErrorString[2] = "Memory";
            state = 37;
        }

        // Positions depend on the tier and the screen centre set earlier.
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
        Bitmap temBMP;
        try
        {
            temBMP = BitmapFactory.decodeResource(res, id);
            return temBMP;
        }
        catch (Exception obj)
        {
            // Decode errors are reported and turned into null. decodeResource can also return
            // null, so every bitmap loaded here may be null.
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

        // Only the largest tier loads this image. Other tiers leave pBMPChoke as it was.
        if (GameSize == 0)
        {
            pBMPChoke = loadBitmap(res, R.drawable.fifth09choke);
        }

        pBMPLogo = loadBitmap(res, R.drawable.logo);
        
        int width;
        int height;
        int pixdata[];
        pBMPBgNormal = loadBitmap(res, R.drawable.bg);
        // Unlike the other images, the background is used right after loading. It must decode, or
        // getWidth throws before this method can return.
        width = pBMPBgNormal.getWidth();
        height = pBMPBgNormal.getHeight();
        // The background is transposed into a bitmap with width and height swapped: source pixel
        // (x, y) lands at (y, x). A 320x480 background yields a 480x320 copy.
        pBMPBgRotate = Bitmap.createBitmap(height, width, pBMPBgNormal.getConfig());

        /* copy each column of the background into a row of the rotated bitmap */
        pixdata = new int[height];
        for (int x=0; x<width; x++)
        {
        	// Each pass reads column x from top to bottom into pixdata (stride 1, one pixel wide,
        	// height tall), so pixdata needs exactly height entries. It then writes those pixels
        	// as row x of the copy.
        	pBMPBgNormal.getPixels(pixdata, 0, 1, x, 0, 1, height);
        	pBMPBgRotate.setPixels(pixdata, 0, (int)height, 0, x, (int)height, 1);
        }
        
        int [] is = new int [2];
        is[0] = 5;
        is[1] = 3;
        // Builds a 5 by 3 array: five kids, each with three frames.
        pBMPkids = (Bitmap [][]) Array.newInstance(Bitmap.class, is);
        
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
            // If getRandom gives 0..29, this folds the value into 10..20. For example, 3 becomes
            // 13, 27 becomes 17 and 15 stays 15. Kids therefore never wave in lockstep at extreme
            // intervals.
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
            // kidsMessLocY is first used as the base for the row step and only then moved down.
            // The order of these three lines matters. For screenY 480 the step is 360/4 - 5 = 85,
            // and the message line ends at 370.
            kidsMessLocX = screenXC - 150;
            kidsMessLocY = screenY - 120;
            yIncrement = (kidsMessLocY / 4) - 5;
            kidsMessLocY = screenY - 110;
            kidsinfoyloc = kidsMessLocY;
            gostarlocx = screenXC + 75;
            gostarlocy = kidsinfoyloc - 20;
            // Half of a 72x78 head, so each kid is centred on its quarter-column and row point.
            // For a 320 width the columns are 44, 124 and 204, and the rows are 46, 131 and 216.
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
            // At the smallest tier all five kids share one spot, and kidsinfoyloc keeps its
            // earlier value.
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

            // Five boxes share the height left after a 40-pixel bar, split into 7 equal gaps using
            // integer division. For screenY 480, each box is 68 tall, the gap is (480 - 40 - 340)
            // / 7 = 14, and the tops fall at 14, 96, 178, 260 and 342.
            subjectboxxsize = screenX / 2;
            subjectboxysize = screenY / 7;
            subjectboxspace = screenY - 40 - (subjectboxysize * 5);
            subjectboxspace /= 7;
            for (tem1=0; tem1<5; tem1++)
            {
                subjectboxy[tem1] = subjectboxspace + ((subjectboxspace + subjectboxysize) * tem1);
            }
            subjectboxfont = 1;

            // logoheight is indexed by GameSize, but only tiers 0 to 3 read it. Tier 4 uses a
            // fixed start of 10.
            menustarty = logoheight[GameSize];
            menusizey = (screenY - menustarty) - 35;
            // The eraser takes 13 more pixels off the bottom of the menu area.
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

            // All three width bands currently choose the same fonts.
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

            // Tall but narrow screens can land in this tier, so the special layout flag is raised
            // for them.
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
            // No bar is reserved here. With 14-pixel boxes, short screens leave little or nothing
            // for gaps. For example, (64 - 70) / 7 truncates toward zero to 0.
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

        // Text area height is the screen minus the bottom bar (20 for the two largest tiers, 26
        // for tier 2), minus 10 pixels of margins, minus 30 more when the eraser shows. For 480 at
        // tier 0 that leaves 420 pixels, divided by the font's line spacing to get the line count.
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
        // The size is only recorded here. The flag tells the game loop to apply it later. The
        // short cast wraps for values above 32767.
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
        // Surface callbacks drive the app lifecycle: creation starts the app and destruction shuts
        // it down.
        startApp();
    }

    /*************************************************************************/
    /*! \brief surface destroyed                                          */
    /*************************************************************************/
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // The app is torn down whenever the surface goes away.
        destroyApp(false);
    }

    /*************************************************************************/
    /*! \brief override the surface touch event                                     */
    /*************************************************************************/
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
    	// Only the first press is kept until touched is cleared elsewhere. Later presses are
    	// dropped, and moves and releases are ignored.
    	if(event.getAction() == MotionEvent.ACTION_DOWN && !touched) {
    		touchedX = (int) event.getX();
    		touchedY = (int) event.getY();
    		touched = true;

			return true;
    	}

    	// Returning true on every event keeps this view receiving the rest of each gesture.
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
            // A stopped MediaPlayer must be prepared again before it can restart. Failures are
            // ignored, which leaves the player unprepared.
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
        boolean drawWipeStateSet;
    	private final int KEY_NUM1;
        private final int KEY_NUM0;
    }
}// end class
