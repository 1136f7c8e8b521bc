package com.syrifen.fifthGrader2009;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback,
MediaPlayer.OnCompletionListener {

    public static Bitmap pBMPExtra;
    public static Bitmap[][] pBMPkids;
    public static Bitmap pBMPstar;
    public static Bitmap pBMPstarbright;
    /**
     * Indexed by font number 0 to 4; each line spacing is that font's height plus one pixel (font
     * 1: height 15, spacing 16).
     */
    public static final int[] fontlinespace = {7, 16, 10, 14, 8};
    public static final int[] fontHeight = {6, 15, 9, 13, 7};
    static final int[] starLocX;
    static final int[] starLocY;
    static final int[] starSizeX;
    static final int[] starSizeY;
    int GameSize;
    int bottombarfont;
    int currentkid;
    int currentquestion;
    int currentsubjectx;
    int currentsubjecty;
    int effectson;
    boolean eraservisible;
    boolean flash1state;
    int gamequestionvaluemill;
    int gamesizespecial;
    int gostarlocx;
    int gostarlocy;
    int kidsinfoyloc;
    int menucurrent;
    int menutopentry;
    int milShineLoc;
    int nextquestionhistory;
    int pausefont;
    int screenX;
    int screenXC;
    int screenY;
    int selectedkid;
    int soundon;
    int state;
    int subjectboxxsize;
    String subjectstextmill;
    int touchBoxNum;
    int wavecount;
    boolean wipeledge;
    int[] touchBoxLocX;
    int[] touchBoxLocY;
    int[] touchBoxSizeX;
    int[] touchBoxSizeY;
    int[] menuvalue;
    int[][] questionhistory;
    int[][] gamequestionvalue;
    int[][] gamesubjectvalue;
    int[] gamesubjectused;
    int[][] questionsavailable;
    int[] kidsavailable;
    int[] cheatsavailable;
    int[] cheatsxloc;
    int[] gradecount;
    int[][] questionid;
    int[] questionsubject;
    int[] kidsLocX;
    int[] kidsLocY;
    int[] kidwavetime;
    String[] questionvaluestring;
    String[][] kidsinfotext;
    String[] subjectstring;
    int[][] subjectboxx;
    boolean[] drawinfo;
    String[][] subjectstext;
    private Paint paint;
    public FontLib fl;

    class MainCanvas implements Runnable {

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
                    // initOptions resets the menu position, so it is saved before the call and put
                    // back after. The setting is then written to the save data at once.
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
            // Cheat icons are right-aligned, each 31 px wide (35 from GameSize 2 up). Example with
            // screenX 240: x positions 208, 174 and 142.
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

        /**
         * Row r draws from grade list 4 - r, so row 0 uses list 4 and row 4 uses list 0. The
         * million question comes from list 5. No subject is used more than twice on the board.
         */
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
                // Retries until a candidate fits, so each grade list needs a non-zero count and at
                // least one question that passes every check, or this never returns.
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
            // Only the history is checked here, not subject limits, so the million question's
            // subject may match a board subject.
            int tem3;
            do {
                int tem1 = getRandom() % gradecount[5];
                tem3 = questionid[5][tem1];
            } while (questionRepeated(tem3));
            gamequestionvaluemill = tem3;
            subjectstextmill = subjectstring[questionsubject[tem3]];
            // The new set enters the history right away, so the next game cannot repeat it.
            addQuestionSet();
        }

        /**
         * Checks all 10 stored sets of 11 question ids. The break only leaves the inner loop,
         * which does not change the result.
         */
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

        /**
         * Stores the 10 board questions column by column, then the million question at index 10.
         * The history is a ring of the last 10 sets, and the oldest set is overwritten.
         */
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
         * Scans upward from st, wrapping values outside 0..4 first. The loop stops as soon as st
         * reaches 4, so it always ends even when no kid is available, and 4 is returned without
         * its availability being checked.
         */
        int findNextKid(int st) {
            if (st < 0) {
                st = 4;
            }
            if (st > 4) {
                st = 0;
            }
            while (st < 4) {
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
         * Same as findNextKid but scanning downward. Going below 0 wraps to 4, which ends the
         * loop, so 4 again comes back unchecked.
         */
        int findNextKidLeft(int st) {
            if (st < 0) {
                st = 4;
            }
            if (st > 4) {
                st = 0;
            }
            while (st < 4) {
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
            // With no kid left, only the pop-up opens and the previous selection stays as it is.
            if (tem2 == 0) {
                initPopUp(16, 0);
            } else {
                currentkid = 0;
                selectedkid = findNextKid(currentkid);
            }
            for (int tem1 = 0; tem1 < 5; tem1++) {
                // For a non-negative random value this gives 10 to 20. Example: 5 becomes 15, and
                // 27 becomes 17.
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
            // Touch boxes 0 to 4 are the kids in order, so a touched box index equals the kid
            // index.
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
                // The selected frame is drawn 8 px left and 8 px up, or 7 px up for kid 4.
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
            // The right info column starts 10 px past the width of kid 0's third line, so it lines
            // up the same for every kid.
            temy = fl.stringWidth(kidsinfotext[0][2], tem1, 20);
            int tem2 = kidsLocX[0] - 10;
            // The GO box is added only inside this branch. The dropout box index therefore moves
            // down by one when it is skipped.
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
                // The bright star is drawn 9 px left and 8 px up. The text and touch box keep the
                // normal star's position and size.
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
            // The bar sits starSizeY * 7 / 4 above the bottom. Example: screenY 320 with star
            // height 16 gives y 292.
            IDISPLAY_BitBlt(g, 2, screenY - starSizeY[tem1] * 7 / 4, starSizeX[tem1], starSizeY[tem1], pBMPExtra,
                    starLocX[tem1], starLocY[tem1], 7);
            setColor(g, 255, 255, 255, false);
            // This centres the text vertically on the star. Example: star height 21 with font 1
            // (height 15) gives an offset of 3.
            int temytop = (starSizeY[tem1] - fontHeight[bottombarfont]) / 2;
            fl.drawString(g, questionvaluestring[currentquestion], starSizeX[tem1] + 4, screenY
                    - starSizeY[tem1] * 7 / 4 + temytop, bottombarfont, 20, paint);
            // The dropout touch area is anchored to the bottom-right corner. It is 35 px tall and
            // 10 px wider than the label.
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
                    // Rows are staggered 12 px apart, with row 4 starting closest to the screen.
                    // Example with box size 100: left boxes start from -148 (row 0) to -100 (row
                    // 4).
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
            // tem1 reaching 5 means column 0 has nothing left. If column 1 is empty too, the
            // current subject keeps its old value.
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
    }

}
