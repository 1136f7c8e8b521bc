package com.syrifen.fifthGrader2009;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.io.InputStream;
import java.util.Random;

public class GameView extends SurfaceView implements SurfaceHolder.Callback,
        MediaPlayer.OnCompletionListener
{
    public FontLib fl;
    // -- GAME DATA
    boolean sizeChangedFlag;

    int GameSize;

    byte[] dataquestions; // binary

    InputStream is;

    /**
     * Indexed [column 0..1][row 0..4]; an entry becomes 0 once its question is used.
     */
    int[][] questionsavailable;

    boolean onbottombar;

    int onbottombarpos;

    int[] questionsubject;

    int[][] kidssubject;

    long questionSeed;

    int currentkid;

    int currentquestion;

    int currentsubjectx;

    int currentsubjecty;

    int currentQuestionIndex;

    int correctanswer;

    int kidanswer;

    int[][] gamequestionvalue;

    int gamequestionvaluemill;

    int supertestquestion;

    boolean supertestmodeflag;

    char[][] questionlinesb;

    int questionlinecount;

    char[][] answerlinesb;

    int answerentries;

    int answersizey;

    int answersize;

    int answerstarty;

    int answercurrent;

    int answertopentry;

    int screenX;

    int screenY;

    int sepliney;

    int menusize;

    int answerfont;

    int questionfont;

    static final int[] appleSizeY;

    static final int[] startpercent;

    public static final int[] fontlinespace = { 7, 16, 10, 14, 8 };

    class MainCanvas implements Runnable
    {

        void findSubjectRight()
        {
            int tem2;
            int tem1;

            tem2 = 0;
            for (tem1 = 0; tem1 < 5; tem1++)
                tem2 += questionsavailable[1][tem1];

            // Every cell in the column is 0, so the cursor does not move.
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

            // The question count qc is an unsigned 16-bit big-endian value in bytes 10 and 11;
            // adding 256 undoes Java's signed byte.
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
                // A resize reloads the same question without using up a grid cell.
                tem1 = currentQuestionIndex;
            }
            else
            {
                // A used cell is set to 0, which the findSubject sums treat as taken.
                questionsavailable[currentsubjectx][currentsubjecty] = 0;
                tem1 = gamequestionvalue[currentsubjectx][currentsubjecty];

                // Question 10 ignores the grid and takes gamequestionvaluemill.
                if (currentquestion == 10)
                    tem1 = gamequestionvaluemill;

                currentQuestionIndex = tem1;
            }

            // 3-byte big-endian offset of the question record
            tem1 = (44 - 28) + (3 * tem1);
            // For question 2 the offset bytes are 22, 23 and 24; bytes 0x01 0x02 0x03 give 66051.
            tem2 = dataquestions[tem1];
            if (tem2 < 0) tem2 += 256;
            tem3 = dataquestions[tem1 + 1];
            if (tem3 < 0) tem3 += 256;
            tem7 = dataquestions[tem1 + 2];
            if (tem7 < 0) tem7 += 256;
            tem1 = (tem2 * 65536) + (tem3 * 256) + tem7;

            // Record offsets count from the end of the index table: 16 header bytes, plus 3 bytes
            // per question, plus 1. With qc = 100 this adds 317 to the stored offset.
            tem1 += ((qc * 3) + (44 - 28)) + 1;

            while (dataquestions[tem1] != 124)
                tem1++;
            tem1 += 1;

            while (dataquestions[tem1] != 124)
                tem1++;
            tem1 += 1;

            // Only the last digit before the '|' survives, so the answer count must be a single
            // digit, and the shuffle below needs it between 1 and 5.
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

                // A set high bit packs a trailing space into the byte: the low 7 bits give the
                // character and a space follows it. rawq must hold the question after this
                // expansion, including the '|'.
                if ((dataquestions[tem1] & 0x80) == 0x80)
                {
                    rawq[tem2] &= 0x7f;
                    tem2++;
                    rawq[tem2] = ' ';
                }

                // The '|' stays in rawq; the wrapping loop below uses it to find the end of the
                // question.
                if (dataquestions[tem1] == 124)
                {
                    for (tem2 = 0; tem2 < 5; tem2++)
                        for (tem3 = 0; tem3 < 64; tem3++)
                            rawa[tem2][tem3] = 0;

                    tem1++;
                    tem2 = 0;

                    // Exactly five answer fields are read whatever answerentries says. Each ends
                    // with '|', which is replaced by 0, so each answer must fit in 63 characters
                    // after space expansion.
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

            // tem1 walks rawq, tem2 marks the start of the current word, tem6 is the output line
            // and tem4 is the write position in tempc.
            tem1 = tem2 = tem6 = 0;

            for (tem3 = 0; tem3 < 96; tem3++)
                tempc[(int) tem3] = 0;

            tem4 = 0;
            while (true)
            {
                if ((rawq[tem1] == ' ') || (rawq[tem1] == '|'))
                {

                    tem5 = fl.stringWidth(tempc, qfont, 4);

                    // tempc holds the whole line so far, so this measures the line with the new
                    // word added; on success row tem6 is rewritten with it.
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
                                // A row counts only if it starts with a character above space.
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

                            // Source answer 0 is the correct one; answerflags maps each screen
                            // position to a source answer.
                            answerflags[0] = 0;
                            answerflags[1] = 1;
                            answerflags[2] = 2;
                            answerflags[3] = 3;
                            answerflags[4] = 4;

                            // A new seed is drawn only for a fresh question. On a resize the
                            // stored seed replays the same shuffle, so the answer order stays the
                            // same.
                            if (!sizeChangedFlag)
                            {
                                Random random = new Random();
                                questionSeed = random.nextLong();
                            }
                            Random r = new Random(questionSeed);

                            for (tem1 = 0; tem1 < 100; tem1++)
                            {
                                // >>> 1 clears the sign bit so % yields 0..answerentries-1; an
                                // answerentries of 0 would throw here.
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

                            // With questionfont 1 (16), 3 lines and tem8 65, sepliney is 118 and
                            // answerstarty 123; with screenY 320, answersizey is 171.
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
                            // answerentries is recounted as the number of non-empty answers, and
                            // answersize counts how many of their rows fit in answersizey.
                            for (tem1 = 0; tem1 < tem4; tem1++)
                            {
                                if (STRLEN(answerlinesb[tem1]) > 0)
                                {
                                    answerentries += 1;

                                    if (GameSize == 0)
                                    {
                                        // Row height on the smallest layout: for screenY 320 and
                                        // menusize 3, (320-105-117)/4 + 35 = 59.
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
                            // The kid's answer is rolled only for a new question, so a resize
                            // keeps it.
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

            // Question 10 gets no kid answer, and kidanswer keeps its earlier value.
            if (currentquestion != 10)
            {
                // The chance of a right answer in percent is the row's base plus 10 for each of
                // the kid's two subjects that matches; a base of 60 with one match gives 70.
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
    }
}
