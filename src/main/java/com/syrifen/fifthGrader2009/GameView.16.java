package com.syrifen.fifthGrader2009;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView
    extends SurfaceView
    implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {
  public static final int[] fontHeight = {6, 15, 9, 13, 7};
  public Activity activity;
  byte[] dataquestions;
  int effectson; //sound effects setting (1 = on)
  int gamesplayed;
  int gameswon;
  long lasttimestamp; //last time stamp
  int linecount;
  int linkcount;
  int linkcurrentlink;
  SharedPreferences preferences; //database
  SharedPreferences.Editor preferencesEditor; //database editor
  int screenX;
  int soundon; //sound setting (1 = on)
  int textbarlocation;
  int textbaroffset;
  int textbarsize;
  int textbarysize;
  int textcurrentline;
  int textfont;
  int textlines;
  int textratio;
  int textspace;
  int[] gradecount;
  int[][] questionid;
  int[] questionsubject;
  int[] linkvalues; //link values for formatted text
  int[] linepointers; //pointers for formatted text
  int[] linelengths; //lengths for formatted text
  int[] lineflags; //flags for formatted text
  byte[] dataraw; //raw text data
  byte[] rawday; //save data record
  public FontLib fl; //font library class

  /*----Main Loop----*/
  class MainCanvas
      implements Runnable {

    /**
     * Validates the question file and rebuilds the per-grade index from it. Returns false at the
     * first record not starting with '*'; the indexes stay filled only up to that record.
     */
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
      // Java bytes are signed, so adding 256 gives 0..255 (byte -1 becomes 255).
      if (tem1 < 0) {
        tem1 = tem1 + 256;
      }
      tem2 = dataquestions[11];
      if (tem2 < 0) {
        tem2 = tem2 + 256;
      }
      // The question count is big-endian in bytes 10-11: bytes 1 and 44 give 300.
      int qc = 256 * tem1 + tem2;
      /*analize each record*/
      btem1 = true;
      tem5 = 0;
      for (tem4 = 0; tem4 < qc; tem4++) {
        /*get record offset*/
        tem1 = tem5;
        // The offset table starts at byte 16, with 3 bytes per record.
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
        // Table offsets are relative to the record area, which starts right after the table. With
        // 300 questions, offset 0 points to byte 916.
        tem7 = tem7 + qc * 3 + 16;
        /*get data from record*/
        if (dataquestions[tem7] != 42) {
          btem1 = false;
          break;
        }
        tem1 = dataquestions[tem7 + 1];
        // The grade byte is '1' onward for grades 0 onward, and 'M' for grade 5.
        if (tem1 == 77) {
          tem1 = 5;
        }
        else {
          tem1 = tem1 - 49;
        }
        tem2 = dataquestions[tem7 + 3];
        tem2 = tem2 - 48;
        // The subject is one or two ASCII digits, ended by '|'. "7|" gives 7 and "12" gives 12.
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
      // Keeps a 10 pixel margin on each side. A 240 pixel screen gives lines narrower than 220.
      int linemax = screenX - 10 - 10;

      linecount = 0;
      linkcount = 0;
      // Only lines 0..255 are cleared, so linecount must stay below 256.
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
        // Any delimiter, or the end of the text, ends a word. The end check comes first, so
        // dataraw[endpointer] is never read.
        if (tem1 == endpointer || dataraw[tem1] == 32 || dataraw[tem1] == 126 ||    //space or jump line
            dataraw[tem1] == 95 || dataraw[tem1] == 124) { //none or link
          tem5 = fl.stringWidth(tempc, textfont, 4); //get line width
          // If the last word overflows, the overflow branch wraps it and this test runs again.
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
              // Beyond 2*textlines-1 lines, the bar is fixed at 3 pixels and moves in steps scaled
              // by 1000. With textspace 100, 30 lines and 10 visible lines, each scrolled line
              // moves it 100000/21 = 4761, which is 4.761 pixels.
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
                // Otherwise the bar shrinks by one line height per hidden line. With font 0 (7
                // pixels per line), 12 lines and 10 visible lines, it shrinks by 14.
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
            // tem2 moves to the next word start. It is the point a later overflow wraps back to.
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
              // The byte after '|' is the link value, and the next line begins after it.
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
            // No word break since the line start, so the word alone is too wide. Characters are
            // dropped until it fits, and the line breaks mid-word.
            if (tem2 == tem6) { //if this is first try in this line get line width again
              tem4--; //backward the word filter
              tempc[tem4] = 0;
              tem1--; //backward the data reader
              tem4--;
              tempc[tem4] = 0;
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
            // Rewinds the reader to the start of the word that overflowed, so that word begins the
            // next line.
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

    /**
     * Opens the preferences private to this activity. Returns false if that call throws.
     */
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
        // Settings are kept as 1/0 ints but stored as booleans.
        preferencesEditor.putBoolean("effectson", effectson == 1);
        preferencesEditor.putBoolean("soundon", soundon == 1);
        preferencesEditor.commit();
    }

    /**
     * rawday holds fixed-width, right-aligned, space-padded text fields. The timestamp is 13
     * characters at bytes 3-15, games played 6 at 16-21, games won 6 at 22-27.
     */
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
          // The result of opendb is ignored. Only an exception from updatedb makes this return
          // false.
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
        // Missing keys default to on. If preferences was never opened, the exception is caught and
        // both settings keep their values.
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
        // Blank or non-numeric fields read back as 0.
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
          // The value is narrowed to short, so a stored 40000 reads back as -25536.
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

  } //class MainCanvas
}
