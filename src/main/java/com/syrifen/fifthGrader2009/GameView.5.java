package com.syrifen.fifthGrader2009;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

// This file holds part of the GameView class: the key and touch handling for each game state,
// including the title, kid selection, subject, question, exit confirmation, options, text and
// error screens. The members it relies on from other parts of the class are listed below.
//   public void ISHELL_CloseApplet(boolean input)
//   void setNextState(int nextState, boolean bInitWipe)
//   boolean handleMenuUpDown(int key)
//   boolean handleMenuSelect(int key)
//   int findNextKid(int st)
//   int findNextKidLeft(int st)
//   void resetFlash()
//   void findSubjectDown()
//   void findSubjectUp()
//   void findSubjectRight()
//   void findSubjectLeft()
//   boolean handleQuestionDirection(int key)
//   void dropout()
//   boolean handleQuestionSelect(int key)
//   void initPauseMenu()
//   void initBackToMainMenu()
//   void setScrollViews(boolean showHelp, boolean showAbout)
public class GameView extends SurfaceView
        implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {
    int[] kidsavailable;
    int[][] questionsavailable;

    short lastkey;

    int touchBoxNum;
    int[] touchBoxLocX, touchBoxLocY;
    int[] touchBoxSizeX, touchBoxSizeY;
    int touchPosX, touchPosY;
    boolean bPenDown;

    //Menu
    int menucurrent, menuentries, menusize, menutopentry;
    //End Menu

    //kid select
    int selectedkid;

    //question status
    boolean onbottombar;
    int onbottombarpos;
    //end question

    int confirmpos;

    //Scrolling text info
    int linecount, textlines, textcurrentline;
    //end Scrolling Text

    int currentkid;
    int currentsubjectx, currentsubjecty;

    int linkcount;
    int linkcurrentlink;
    int[] linkvalues;

    //kids handled
    boolean kidused;
    int kiduses;

    //for answers scrolling
    int answercurrent, answertopentry, answerentries, answersize;
    //end answers scrolling

    int helpScroll;
    int aboutScroll;

    int screenY;

    boolean touchScroll;


    class MainCanvas implements Runnable {
        boolean isHelp;


        void loopTitleHandleKey() {
            int tem1, tem2;
            int temtouchselect;

            //for touch
            temtouchselect = -1;
            if (bPenDown) {
                for (tem2 = 0; tem2 < touchBoxNum; tem2++) {
                    // The bounds are strict, so a touch exactly on a box edge hits nothing. When
                    // boxes overlap, the highest index wins because later matches overwrite
                    // earlier ones.
                    if (touchPosX > touchBoxLocX[tem2] && touchPosX < touchBoxLocX[tem2] + touchBoxSizeX[tem2]
                            && touchPosY > touchBoxLocY[tem2] && touchPosY < touchBoxLocY[tem2] + touchBoxSizeY[tem2])
                        temtouchselect = tem2;
                }
                if (temtouchselect != -1) {
                    if (touchScroll) {
                        // With touchScroll set, the last two boxes are the scroll arrows:
                        // touchBoxNum - 2 scrolls up and touchBoxNum - 1 scrolls down. lastkey is
                        // cleared so the scroll tap does not also select an entry.
                        if (temtouchselect == touchBoxNum - 2) {
                            if (menutopentry > 0)
                                menutopentry--;
                            lastkey = 0;
                        } else if (temtouchselect == touchBoxNum - 1) {
                            if (menutopentry + menusize < menuentries)
                                menutopentry++;
                            lastkey = 0;
                        } else {
                            // Boxes hold only the visible rows, so the box index is offset by
                            // menutopentry. For example, with menutopentry 3, box 1 picks entry 4.
                            // Tapping an entry always selects it, whether or not it was already
                            // current.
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
            // Keys 20 and 22 do not leave this screen. They move to entry 4 and select it through
            // the normal menu path.
            if (tem1 == 20 || tem1 == 22) {
                menucurrent = 4;
                lastkey = 13;
            }

            // handleMenuSelect runs only when handleMenuUpDown did not consume the key, so one key
            // never both moves and selects.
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
                // Box 5 acts as the select button and box 6 is ignored. Kids whose kidsavailable
                // entry is 0 cannot be picked by touch. A tap on a kid only highlights it and does
                // not select it.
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
                // Index 5 is not a kid, and selecting it goes to dropout instead of starting a
                // round.
                if (selectedkid == 5)
                    dropout();
                else {
                    currentkid = selectedkid;
                    kidused = false;
                    // Every newly chosen kid starts with kidused cleared and kiduses reset to 2.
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
                // Boxes 0 to 4 are the subjects in column 0 and boxes 5 to 9 are column 1. Box 10
                // is ignored. Column 1 boxes are rebased by subtracting 5 so they share row
                // numbers with column 0.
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
                // Right only moves from column 0 and left only from column 1, so there are just
                // two columns.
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
                // Row 5 selects dropout rather than a subject.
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
                // Boxes 0 to 2 are the bottom bar. Choosing one sets answercurrent to -1, so no
                // answer stays highlighted while the bar has focus.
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
                        // Answer boxes follow the three bottom-bar boxes, so subtracting 3 gives
                        // the row on screen and adding answertopentry gives the answer index. For
                        // example, with answertopentry 2, box 4 selects answer 3.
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

            // Any tap counts as select here.
            if (bPenDown)
                lastkey = 13;

            int tem1 = lastkey;
            if (tem1 == 18 || tem1 == 19 || tem1 == 20) {
                // Keys 18, 19 and 20 open the pause menu on this screen instead of leaving it.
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
            // Key 22 forces the first choice and selects it, so back on this screen takes the same
            // path as confirming position 0.
            if (lastkey == 22) {
                confirmpos = 0;
                tem1 = 13;

            }

            if (tem1 == 13 || tem1 == 18 || tem1 == 19) {
                // Position 0 closes the application. Any other position returns to state 4.
                if (confirmpos == 0)
                    ISHELL_CloseApplet(false);
                else
                    setNextState(4, true);
            } else if (tem1 == 20) {
                setNextState(4, true);
            } else if (tem1 == 17) {
                // Up and down only toggle between positions 0 and 1.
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
            // Keys 20 and 22 leave the options before any menu handling, so they never reach
            // handleMenuUpDown or handleMenuSelect.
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
                // A tap outside every box still selects if it lands in the bottom 55 pixels of the
                // screen. Box 0 maps to up (17) and box 1 to down (16).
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

            // isHelp decides which of the two scroll offsets moves.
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
                // With no links this leaves to state 4. Otherwise the current link decides: 49
                // returns to state 4, 51 closes the application, and any other value does nothing.
                if (linkcount == 0) {
                    setNextState(4, true);
                } else if (linkvalues[linkcurrentlink] == 49) {
                    setNextState(4, true);
                } else if (linkvalues[linkcurrentlink] == 51) {

                    ISHELL_CloseApplet(false);
                }

            } else if (tem1 == 13 || tem1 == 18 ||
                    tem1 == 19 || tem1 == 22) {
                // Only the no-link select path calls setScrollViews(false, false) before changing
                // state. Key 20 on the same screen skips it.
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
            // Every key except 48 closes the application, and a tap counts as key 13.
            if (lastkey != 48)
                ISHELL_CloseApplet(false);
        }

        void loopNoQuestionsHandleKey() {
            if (bPenDown)
                lastkey = 13;
            if (lastkey != 48)
                ISHELL_CloseApplet(false);
        }


    }


}
