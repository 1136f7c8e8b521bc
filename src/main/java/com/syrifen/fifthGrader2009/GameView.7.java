package com.syrifen.fifthGrader2009;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener
{
    public static Bitmap pBMPChoke;
    public static Bitmap pBMPCommon;
    public static Bitmap pBMPLogo;

    public static final int[] fontlinespace=new int[] {7, 16, 10, 14, 8};

    static final int[] chokeLineShortLocX;
    static final int[] chokeLineShortLocY;
    static final int[] chokeLineShortSizeX;
    static final int[] chokeLineShortSizeY;

    static final int[] chokeLineLongLocX;
    static final int[] chokeLineLongLocY;

    static final int[] arrowUpDownLocX;
    static final int[] arrowUpDownLocY;

    static final int[] watermarkLocX;
    static final int[] watermarkLocY;
    static final int[] watermarkSizeX;
    static final int[] watermarkSizeY;

    static final int[] chokeBoxLocX;
    static final int[] chokeBoxLocY;

    static final int[] logoWidth;
    static final int[] logoHeight;

    int GameSize;
    int currentquestion;
    int lastshowtextstate;
    int mainmenufont;
    int menucurrent;
    int menuentries;
    int menusize;
    int menusizey;
    int menustarty;
    int menutopentry;
    int screenX;
    int screenXC;
    int screenY;
    int screenYC;
    int startmenucurrent;
    int state;
    int touchBoxNum;
    boolean touchScroll;
    int[] touchBoxLocX;
    int[] touchBoxLocY;
    int[] touchBoxSizeX;
    int[] touchBoxSizeY;
    String[] menutext;
    int[] menuvalue;
    private Paint paint;

    public FontLib fl; 

    class MainCanvas implements Runnable {

        // Variables
        boolean drawWipeStateSet;

        // Methods
        void drawWipeStateSetAct() {
            if (state == 4) {
                initTitle();
            }
            else if (state == 6) {
                initNewGame();
                startSound((byte)5, 1);
            }
            else if (state == 7) {
                initSelectKid();
                startSound((byte)5, 1);
            }
            else if (state == 8) {
                initSubjects();
                startSound((byte)5, 1);
            }
            else if (state == 9) {
                initQuestion();
                startSound((byte)4, 1);
            }
            else if (state == 15) {
                // State 15 plays its sound only when currentquestion is 10.
                if (currentquestion == 10) {
                    startSound((byte)1, 1);
                }
            }
            else if (state == 5) {
                initOptions();
            }
            else if (state == 18) {
                // Remembers which text screen (help or about) was last opened.
                lastshowtextstate = 18;
                initHelp();
            }
            else if (state == 19) {
                lastshowtextstate = 19;
                initAbout();
            }
            // Cleared after the init step so the init runs once per state change, not on every
            // frame.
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

            // A stored cursor position is used once and then dropped, so later title entries start
            // at the first item.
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

        /**
         * No bounds check here: menuvalue and menutext must be large enough for every entry added.
         * menusize counts only the entries whose stacked height still fits in menusizey, e.g. 35
         * per entry and menusizey 140 gives 4 visible of 5.
         */
        void addMenuEntry(String text, int value) {
            menuvalue[menuentries] = value;
            menutext[menuentries++] = text;

            // This per-entry pitch must match the step drawTitle uses between items (fontlinespace
            // + 7) and the 35 its scroll bar assumes, or visible and drawn counts disagree.
            int entryExtent = (GameSize == 0 ? 35 : (fontlinespace[mainmenufont] + 7)) * menuentries;

            if (entryExtent <= menusizey)
            {
                menusize++;
            }
        }

        void drawItemBox(Canvas g, int xloc, int yloc, int sizex, int sizey, int shorten) {
            // Width is capped at 168 because the top and bottom line pieces below stop at that
            // extent.
            sizex = Math.min(sizex, 168);

            int yMod = shorten;
            // yCutoff is 26; shorten takes 2 * shorten off the height of each side's middle piece,
            // e.g. shorten 3 leaves 20.
            int yCutoff = 62 - 36;

            yloc += (sizey - 40) / 2;
            // Shifts from centre to the left edge: sizex 80 gives 13 + 40 = 53 pixels left of
            // xloc.
            xloc -= (13 + sizex / 2);
            IDISPLAY_BitBlt(g, xloc - 1, yloc + yMod + 2, 15, 45 - yCutoff, pBMPChoke, 73, 42, 7);
            IDISPLAY_BitBlt(g, xloc, yloc + 19 + yMod, 15, yCutoff - yMod * 2, pBMPChoke, 73, 42 + 19 + yMod * 2, 7);

            yloc += 4;
            
            IDISPLAY_BitBlt(g, xloc + 14, yloc + 1 + yMod, 28, 4, pBMPCommon, chokeLineShortLocX[0], chokeLineShortLocY[0], 7);
            // Extra top line pieces are added as the box widens past each threshold.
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
            // Tiles overlap by a tenth of their width. With a tile width of 50, sizex 100 becomes
            // 110, the step is 45, xtiles is (int)(121 / 45) = 2 and the strip is 95 wide, centred
            // on cx. A small sizex can give 0 tiles, drawing nothing.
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

        /**
         * On GameSize 0, sizex is a count of line pieces, not pixels. Flag 0x20 centres on xloc,
         * 0x40 right-aligns, otherwise xloc is the left end.
         */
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
                    // Consecutive pieces overlap by one pixel.
                    xloc += chokeLineShortSizeX[i] - 1;
                }
            }
            else
            {
                // Larger sizes ignore sizex and draw a two-pixel white line screenXC long.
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
            // Touch boxes are rebuilt on every draw, so boxes from the previous frame never
            // linger.
            resetTouchBoxes();

            int tsizex, tsizey, boxsizex, boxsizey, xloc, yloc, i, teme;

            xloc = yloc = teme = 0;

            createChalkBoard(g, false, false);

            int logoIndex = 0;

            // Selects the logo bitmap size; logoIndex is reused below as a loop counter.
            if (GameSize >= 2) logoIndex = 1;

            if (GameSize < 4)
            {
                if (screenX < screenY)
                {
                    IDISPLAY_BitBlt(g, screenXC - logoWidth[logoIndex] / 2, 1, logoWidth[logoIndex], logoHeight[logoIndex], pBMPLogo, 0, 0, 7);
                }
                else
                {
                    // In landscape the logo is centred in the left third, leaving room for the
                    // menu on the right.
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
            // Drawing starts at the first visible entry, so item slots map to
            // menutext[menutopentry + slot].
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
                // The width of "OO" pads every box beyond the widest item text.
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
                    // In landscape, the title state always treats the menu as 5 visible items.
                    if (state == 4) menusize = 5;
                    boxsizey = ((screenY - 0) - (menusize * 35)) / (menusize + 2);
                    yloc = boxsizey;
                }
            }

            if (screenX < screenY)
                boxsizex = screenX - 40;
            else
                boxsizex = 92;

            // Requires menusize > 0, or integer division throws.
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
                    // A null entry stops drawing, so later items get no box and no touch area.
                    if (menutext[teme] == null) return;
                    fl.drawString(g, menutext[teme], xloc, yloc + 17 + yoffset, mainmenufont, 36, paint);
                    // Touch boxes are indexed by visible slot, not by entry number.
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

            // On GameSize 0 the scroll bar track is 35 pixels longer.
            if (GameSize == 0) i = 35;
            else i = 0;

            if (menuentries > menusize)
            {
                IDISPLAY_BitBlt(g, screenX - 8 - 1, menustarty, 8, 6, pBMPCommon, arrowUpDownLocX[0], arrowUpDownLocY[0], 7);
                IDISPLAY_BitBlt(g, screenX - 8 - 1, menustarty + menusizey - 6 + i, 8, 6, pBMPCommon, arrowUpDownLocX[1], arrowUpDownLocY[1], 7);
                touchScroll = true;
                // Arrow touch areas come after the item boxes, at indexes touchBoxNum and
                // touchBoxNum + 1.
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
                // Thumb math, e.g. menusizey 140 and i 35 give a track of 161. With 7 entries at
                // 35 the total is 245, scaled by 65 percent to 159. That is 22 per entry, so 4
                // visible items give a thumb of 88, and menutopentry 2 puts it 44 down.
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

                // At the last page the thumb is drawn up from the bottom arrow, so rounding in the
                // per-entry step cannot leave a gap at the end.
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

        /**
         * Key 16 moves down and 17 moves up without wrapping; both return true even at the ends,
         * so the key counts as handled.
         */
        boolean handleMenuUpDown(int key)
        {
            boolean hc = false;
            if (key == 16)
            {
                // move down
                if (menucurrent != (menuentries - 1))
                {
                    menucurrent++;
                    // The visible window scrolls one entry at a time, just enough to keep the
                    // cursor shown.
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
    }


}
