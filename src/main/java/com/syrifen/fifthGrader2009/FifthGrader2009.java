/*
 * Runs the game in a full-screen activity and keeps its progress across recreation. It finds the
 * GameView in the layout and links it back to this activity. It copies GameView's public fields
 * into the instance-state Bundle in onSaveInstanceState and reads them back in onCreate. Both
 * methods must use identical keys and shapes, so a field added to one must be added to the other.
 * Two-dimensional arrays are stored as one Bundle entry per row by the paired get/put helpers. Key
 * presses go to the shared static canvas object first.
 */
package com.syrifen.fifthGrader2009;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class FifthGrader2009 extends Activity {
	private GameView gameView;
	public boolean showHelp;
	public boolean showAbout;
	public boolean work;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		showHelp = false;
		showAbout = false;
		work = false;
		
		// Window features must be requested before setContentView, so the title and fullscreen
		// settings come before the layout is inflated.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Hide the window title.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.main);
        gameView = (GameView)findViewById(R.id.gameView);
        // The view gets its owning activity before any game data is initialised.
        gameView.activity = this;
        
        // Defaults are set up first; on a restore, the saved values below overwrite them.
        gameView.initAppData();
        gameView.startmenucurrent = -1;
        // The -1 menu position and the rest of initAppData's values are kept only when there is no
        // saved state.
        if(savedInstanceState == null)
        	return;
        
		// Rows are replaced in place: the outer array keeps the length GameView gave it, and each
		// row comes from the key name plus the row index.
		getIntArray2(savedInstanceState, "questionhistory", gameView.questionhistory);
		gameView.nextquestionhistory = savedInstanceState.getInt("nextquestionhistory");
		gameView.subjectstextmill = savedInstanceState.getString("subjectstextmill");
		getIntArray2(savedInstanceState, "gamequestionvalue", gameView.gamequestionvalue);
		getIntArray2(savedInstanceState, "gamesubjectvalue", gameView.gamesubjectvalue);
		gameView.gamequestionvaluemill = savedInstanceState.getInt("gamequestionvaluemill");
		gameView.gamesubjectvaluemill = savedInstanceState.getInt("gamesubjectvaluemill");
		getIntArray2(savedInstanceState, "questionsavailable", gameView.questionsavailable);
		gameView.kidsavailable = savedInstanceState.getIntArray("kidsavailable");
		gameView.cheatsavailable = savedInstanceState.getIntArray("cheatsavailable");
		gameView.kiduses = savedInstanceState.getInt("kiduses");
		gameView.currentkid = savedInstanceState.getInt("currentkid");
		gameView.kidanswer = savedInstanceState.getInt("kidanswer");
		gameView.selectedkid = savedInstanceState.getInt("selectedkid");
		gameView.popupactive = savedInstanceState.getBoolean("popupactive");
		gameView.popupstate = savedInstanceState.getInt("popupstate");
		gameView.popupbackstate = savedInstanceState.getInt("popupbackstate");
		gameView.millchoice = savedInstanceState.getInt("millchoice");
		gameView.confirmpos = savedInstanceState.getInt("confirmpos");
		getStringArray2(savedInstanceState, "subjectstext", gameView.subjectstext);
		getIntArray2(savedInstanceState, "subjectsvalue", gameView.subjectsvalue);
		gameView.subjectsvaluemill = savedInstanceState.getInt("subjectsvaluemill");
		gameView.currentsubjectx = savedInstanceState.getInt("currentsubjectx");
		gameView.currentsubjecty = savedInstanceState.getInt("currentsubjecty");
		gameView.onbottombarpos = savedInstanceState.getInt("onbottombarpos");
		gameView.onbottombar = savedInstanceState.getBoolean("onbottombar");
		gameView.currentquestion = savedInstanceState.getInt("currentquestion");
		gameView.correctanswer = savedInstanceState.getInt("correctanswer");
		gameView.currentQuestionIndex = savedInstanceState.getInt("currentQuestionIndex");
		gameView.menusize = savedInstanceState.getInt("menusize");
		gameView.answercurrent = savedInstanceState.getInt("answercurrent");
		
		gameView.questionSeed = savedInstanceState.getLong("questionSeed");
		getCharArray2(savedInstanceState, "cheatlines", gameView.cheatlines);
		gameView.cheatlinecount = savedInstanceState.getInt("cheatlinecount");
		
		// The value saved from menucurrent is restored into startmenucurrent, replacing the -1 set
		// above.
		gameView.startmenucurrent = savedInstanceState.getInt("menucurrent");
		
		// These are saved as booleans, so the restored bytes are always 0 or 1.
		gameView.effectson = (byte)(savedInstanceState.getBoolean("effectson") ? 1 : 0);
		gameView.soundon = (byte)(savedInstanceState.getBoolean("soundon") ? 1 : 0);
		
		// readPrefs is cleared only on this restore path; a fresh start leaves whatever
		// initAppData set.
		gameView.readPrefs = false;
		gameView.state = savedInstanceState.getInt("state");
		gameView.nextstate = savedInstanceState.getInt("nextstate");
    	gameView.wipedir = savedInstanceState.getInt("wipedir");
		// Restoring into state 19, 18 or 5 also sets the static canvas's drawWipeStateSet flag.
		if(gameView.state == 19 || gameView.state == 18 || gameView.state == 5)
			GameView.myCanvas.drawWipeStateSet = true;
    }
	
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		
		// State 17 is never saved itself; lastshowtextstate is saved in its place, so a recreated
		// activity resumes in that earlier state.
		if(gameView.state == 17)
			outState.putInt("state", gameView.lastshowtextstate);
		else
			outState.putInt("state", gameView.state);
		outState.putInt("nextstate", gameView.nextstate);
		outState.putInt("wipedir", gameView.wipedir);		
		
		putIntArray2(outState, "questionhistory", gameView.questionhistory);
		outState.putInt("nextquestionhistory", gameView.nextquestionhistory);
		outState.putString("subjectstextmill", gameView.subjectstextmill);
		
		putIntArray2(outState, "gamequestionvalue", gameView.gamequestionvalue);
		putIntArray2(outState, "gamesubjectvalue", gameView.gamesubjectvalue);
		outState.putInt("gamequestionvaluemill", gameView.gamequestionvaluemill);
		outState.putInt("gamesubjectvaluemill", gameView.gamesubjectvaluemill);
		
		putIntArray2(outState, "questionsavailable", gameView.questionsavailable);
		outState.putIntArray("kidsavailable", gameView.kidsavailable);
		outState.putIntArray("cheatsavailable", gameView.cheatsavailable);
		outState.putInt("kiduses", gameView.kiduses);
		outState.putInt("currentkid", gameView.currentkid);
		outState.putInt("kidanswer", gameView.kidanswer);
		outState.putInt("selectedkid", gameView.selectedkid);
		outState.putBoolean("popupactive", gameView.popupactive);
		outState.putInt("popupstate", gameView.popupstate);
		outState.putInt("popupbackstate", gameView.popupbackstate);
		outState.putInt("millchoice", gameView.millchoice);
		outState.putInt("confirmpos", gameView.confirmpos);
		putStringArray2(outState, "subjectstext", gameView.subjectstext);
		putIntArray2(outState, "subjectsvalue", gameView.subjectsvalue);
		outState.putInt("subjectsvaluemill", gameView.subjectsvaluemill);
		outState.putInt("currentsubjectx", gameView.currentsubjectx);
		outState.putInt("currentsubjecty", gameView.currentsubjecty);
		outState.putInt("onbottombarpos", gameView.onbottombarpos);
		outState.putBoolean("onbottombar", gameView.onbottombar);
		outState.putInt("currentquestion", gameView.currentquestion);
		outState.putInt("correctanswer", gameView.correctanswer);
		outState.putInt("currentQuestionIndex", gameView.currentQuestionIndex);
		outState.putInt("menusize", gameView.menusize);
		outState.putInt("answercurrent", gameView.answercurrent);
		
		outState.putLong("questionSeed", gameView.questionSeed);
		putCharArray2(outState, "cheatlines", gameView.cheatlines);
		outState.putInt("cheatlinecount", gameView.cheatlinecount);
		
		outState.putInt("menucurrent", gameView.menucurrent);
		
		// Only a byte value of exactly 1 saves as true; any other value restores as 0.
		outState.putBoolean("effectson", gameView.effectson == 1);
		outState.putBoolean("soundon", gameView.soundon == 1);
	}
	
	/**
	 * Fills each row from the int array stored under varname followed by the row index, such as
	 * "questionhistory0" and "questionhistory1". The row count comes from outputarray, and a
	 * missing key leaves that row null.
	 */
	private void getIntArray2(Bundle in, String varname, int[][] outputarray)//GET THE first index
	{
		for(int i = 0; i < outputarray.length; i++)
		{ 
			outputarray[i] = in.getIntArray(varname+""+i); 
		}
	}
	
	/**
	 * Writes each row under varname plus its index, the scheme getIntArray2 reads back; rows may
	 * differ in length since each is its own entry.
	 */
	private void putIntArray2(Bundle in, String varname, int[][] array)//PUT THE first index
	{
		for(int i = 0; i < array.length; i++)
		{
			in.putIntArray(varname+""+i, array[i]); 
		}
	}
	
	/**
	 * Uses the same per-row key scheme as getIntArray2, for string rows.
	 */
	private void getStringArray2(Bundle in, String varname, String[][] outputarray)
	{
		for(int i = 0; i < outputarray.length; i++)
		{
			outputarray[i] = in.getStringArray(varname+""+i);
		}
	}
	
	private void putStringArray2(Bundle in, String varname, String[][] array)
	{
		for(int i = 0; i < array.length; i++)
		{
			in.putStringArray(varname+""+i, array[i]);
		}
	}
	
	/**
	 * Uses the same per-row key scheme, for char rows such as cheatlines.
	 */
	private void getCharArray2(Bundle in, String varname, char[][] outputarray)
	{
		for(int i = 0; i < outputarray.length; i++)
		{ 
			outputarray[i] = in.getCharArray(varname+""+i); 
		}
	}
	
	private void putCharArray2(Bundle in, String varname, char[][] array)
	{
		for(int i = 0; i < array.length; i++)
		{ 
			in.putCharArray(varname+""+i, array[i]); 
		}
	}
	
	
	
	/**
	 * Keys the static canvas handles are consumed here; all others fall through to the default
	 * Activity handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(GameView.myCanvas.keyPressed(keyCode))return true;
		return super.onKeyDown(keyCode, event);
	}
}
