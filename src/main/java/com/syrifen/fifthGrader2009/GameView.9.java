package com.syrifen.fifthGrader2009;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView
      extends SurfaceView
      implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener
{
   int screenX, screenY, screenXC;

   public static Bitmap pBMPCommon, pBMPExtra;
   /**
    * Each font's line spacing is its height plus 1. Both tables are indexed by the font numbers
    * held in subjectboxfont, bottombarfont and pausefont.
    */
   public final static int fontlinespace[] ={7, 16, 10, 14, 8};
   public final static int fontHeight[]   ={6, 15, 9, 13, 7};

   final static int appleLocX[];
   final static int appleLocY[];
   final static int appleSizeX[];
   final static int appleSizeY[];

   final static int starLocX[];
   final static int starLocY[];
   final static int starSizeX[];
   final static int starSizeY[];

   final static int bigNumsLocX[];
   final static int bigNumsLocY[];
   final static int bigNumsSizeX[];
   final static int bigNumsOffsetX[];

   final static int bracketLocX[];
   final static int bracketLocY[];

   int GameSize;
   int subjectboxxsize, subjectboxysize, subjectboxfont, bottombarfont, pausefont;
   int touchBoxNum;
   int[][]   gamesubjectvalue, questionsavailable;
   String [] questionvaluestring, gradelevelstring, fullSubjectString;
   int[][]   subjectboxx;
   int[]     subjectboxy;
   boolean[] drawinfo;
   String [][] subjectstext;

   int []   touchBoxLocX;
   int []   touchBoxLocY;
   int []   touchBoxSizeX;
   int []   touchBoxSizeY;

   int currentsubjectx, currentsubjecty, currentquestion;
   boolean flash1state;
   int flash1count;
   boolean eraservisible;

    private Paint paint;

    public FontLib fl;

   /**
    * Draws the subject selection screen and moves the selection between subjects.
    */
   class MainCanvas
      implements Runnable
   {
      void drawShinyBox( Canvas g , int locX, int locY, int sizeX, int sizeY, int colorscheme, boolean selectedinput )
      {
         int rectx, recty, rectdx, rectdy, linesx, linesy, lineex, lineey;

         rectx = locX+2;
         recty = locY+1;
         rectdx = sizeX-4;
         // The top fill is half the height less 2 and the bottom fill takes the rest. For sizeY 30
         // this gives 13 rows from locY+1 and 17 rows from locY+14.
         rectdy = (sizeY/2)-2;

         // Scheme 0 ignores the selection. Schemes 1 to 4 switch to brighter colours while the box
         // is selected and flash1state is on. Any other value draws no fill, only the corners and
         // borders.
         switch( colorscheme )
         {
            case 0:
               setColorInt( g , 8947848 , true );
               drawRect( g , rectx , recty , rectdx , rectdy);

               recty += rectdy;
               rectdy = sizeY-rectdy;
               setColorInt( g , 6710886 , true );
               drawRect( g , rectx , recty , rectdx , rectdy);
               // Two highlight lines run along the seam, inset by a tenth and a fifth of the fill
               // width. For rectdx 96 the first runs from rectx+9 to rectx+87 and the second, one
               // row lower, from rectx+19 to rectx+77.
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

         // Each edge gets three nested lines, each 1 pixel further inward. They stop short of the
         // ends to leave room for the 4x4 corner pieces.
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
         // With GameSize 0 the flash colour is white like the normal text, so the selected label
         // does not visibly flash. Larger sizes flash it black.
         int cv=0;
         if(GameSize < 1) cv=255; // colour of the flashing selected text

         // Touch boxes are rebuilt every frame and touchBoxNum counts up from here, so this must
         // run before any box is recorded.
         resetTouchBoxes();
         createChalkBoard( g , true , eraservisible );
         // Advances the slide-in before drawing, so the boxes appear at this frame's positions.
         handleBoxes();

         tem1 = subjectboxxsize-(6*8);
         temm = tem1/12;
         temxo=2;
         tem2=0;
         // Smaller games shrink the boxes by tem2 (3 or 8 pixels). Each label is shifted by temxo
         // away from the centre: left labels move left and right labels move right.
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
            // Rows with questions get a colour scheme chosen by row. Rows with none (0) fall back
            // to scheme 0 and grey text.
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
            // The text and centre artwork wait until the box has finished sliding in.
            if(drawinfo[tem1])
            {
               if( temb && flash1state )      // set the color of the text
                  setColor( g,  cv,cv,cv , true );
               else
                  setColor( g,  255,255,255 , true );
               // This runs after the flash colour is set, so an unavailable subject stays grey
               // even when selected.
               if( questionsavailable[0][tem1] == 0 ) setColor( g,  0xaa,0xaa,0xaa , true );
               fl.drawString(g, subjectstext[0][tem1] ,subjectboxx[0][tem1]+((subjectboxxsize-tem2)/2)-temxo,subjectboxy[tem1]+((subjectboxysize-fontHeight[subjectboxfont])/2), subjectboxfont, 36, paint);
            }
            // The left column fills touch boxes 0 to 4 and the right column fills 5 to 9. The
            // dropout box goes at touchBoxNum after them.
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
                  // Big numbers are indexed 4-tem1, so the top row shows index 4 and the bottom
                  // row shows index 0.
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
            // Small games use star art index 0 and larger ones use index 1, matching the apple
            // choice above.
            if( GameSize < 2 ) tem1 = 0;
            else tem1 = 1;
            // Skips the subject name when the selected row lies past the end of this column's
            // entries in gamesubjectvalue.
            if( gamesubjectvalue[currentsubjectx].length > currentsubjecty )
            {
               if( GameSize == 1 )
                  fl.drawString(g,fullSubjectString[gamesubjectvalue[currentsubjectx][currentsubjecty]],screenX-10,screenY-fontlinespace[subjectboxfont] , subjectboxfont, 68, paint );
               else
                  fl.drawString(g,fullSubjectString[gamesubjectvalue[currentsubjectx][currentsubjecty]],screenXC,screenY-((starSizeY[tem1]*7)/4)+((starSizeY[tem1]-fontHeight[subjectboxfont])/2) , subjectboxfont, 36, paint );
            }
            // The star sits starSizeY*7/4 above the bottom, so a 20-pixel star starts 35 pixels
            // up. The question value is drawn beside it at starSizeX+4.
            IDISPLAY_BitBlt( g, 2, screenY-((starSizeY[tem1]*7)/4), starSizeX[tem1], starSizeY[tem1], pBMPExtra, starLocX[tem1],starLocY[tem1], 7);
            setColor( g,  255,255,255 , false );
            fl.drawString(g, questionvaluestring[currentquestion] ,starSizeX[tem1]+4,screenY-((starSizeY[tem1]*7)/4)+((starSizeY[tem1]-fontHeight[bottombarfont])/2), bottombarfont, 20, paint);
         }
// dropout button
         tem1 = 10+fl.stringWidth("DROPOUT", pausefont, 4);
         tem2 = 30;
         // The dropout box sits against the bottom-right corner. A label 60 pixels wide gives a
         // box 70 wide and 30 tall, starting at screenX-70, screenY-30.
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
            // Each frame, a box that is not yet placed moves 15 pixels inward from both sides.
            // Only the left column is tested. When it reaches tem2, both columns snap into place,
            // the right one to screenXC+tem2, and drawinfo turns on. Starting from -40 with tem2
            // of 2, the left edge goes -25, -10, 5 and then snaps to 2.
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
         // Restarts the flash cycle with the highlight on, so a newly selected box shows
         // highlighted at once.
         flash1count=0;
         flash1state=true;
         return;
      }

      void findSubjectDown()
      {
         // Steps down one row, wrapping past row 4 to row 0 of the other column, until it reaches
         // an entry equal to 1. At least one entry of questionsavailable must be 1, or this loop
         // never ends. From column 0 row 4 the next candidate is column 1 row 0.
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
         // Works like findSubjectDown in reverse: it wraps from row 0 to row 4 of the other
         // column, and it also needs at least one entry equal to 1 to end.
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

   }


}
