/*
 * Keeps per-run values next to the game reference: the mode starts at INITIAL, currentFontSize at
 * -1 and gameIsStarting at true, and initialize does nothing.
 */
package com.dratefen.azorusiv.azorusiv;

//Holds shared game state such as the current game mode
public class MyApplication{
  
	public float currentFontSize;
	
	public boolean gameIsStarting;
	
	public int currentGameMode;
	public static int INITIAL = 0;
	public static int STORY = 1;
	public static int BASE = 2;
	public static int STOCKS = 3;
	
	
	public AzorusIVGdxGame azorusiv;
	
	
	public MyApplication(AzorusIVGdxGame ref){
	  currentFontSize = -1f;
	  
	  currentGameMode = INITIAL;
	  
	  gameIsStarting = true;
	  
	  azorusiv = ref;
	}
	
	public void initialize(){
	}
	
}
