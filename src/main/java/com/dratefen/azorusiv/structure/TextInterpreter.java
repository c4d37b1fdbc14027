package com.dratefen.azorusiv.structure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;
import com.dratefen.azorusiv.base.FadeoutObject;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * this class interprets the script files and calls various functions through the semantics of the script lines
 */
public class TextInterpreter {

	/** A random instance. */
	public Random rand = new Random(); //generate randomness
	/** The instant dialogue speed. */
	public int INSTANT_SPEED = 8;
	/** The script lines. */
	public ArrayList<String> lines = new ArrayList<String>();
	/** The current line number. */
	public int currentLineNumber = 0;
	/** The person speaking. */
	public String personSpeaking = "";
	/** Whether the text is shown in NVL mode. */
	public boolean nvlMode = false;
	/** The screen punching variables. */
	public int PUNCH_GOING_UP = 0;
	public int punchCounter = 0;
	public long punchingStartTime =  System.currentTimeMillis();
	public boolean PUNCHING_HORIZONTAL = true;
	public boolean PUNCHING = false;
	public boolean isFastForwarding = false;
	
	public float MIN_CHARACTER_HEIGHT = -1f;
	public float MIN_CHARACTER_WIDTH = -1f;
	public float MIN_BACKGROUND_HEIGHT = -1f;
	public float MIN_BACKGROUND_WIDTH = -1f;
	
	public String choice1TextFile;
	public String choice2TextFile;
	
	public String choice1Text;
	public String choice2Text;
	
	public boolean isMakingAChoice = false;

	/** The azorusiv game instance. */
	public AzorusIVGdxGame azorusiv;
	
	/**
	 * Instantiates a new text interpreter.
	 *
	 * @param t the game instance
	 */
	public TextInterpreter(AzorusIVGdxGame t) {
		azorusiv = t;
	}

	/**
	 * Clears this class' variables.
	 */
	public void freshPage() {
		lines.clear();
		currentLineNumber = 0;
	}
	
	/**
	 * Starts reading the loaded lines, either from the top or from the remembered line.
	 */
	public void startPage(boolean keepFastForward, boolean useMemory) {
		
		if(!keepFastForward)
			isFastForwarding = false;
		
		if(useMemory) {
			currentLineNumber =  azorusiv.memoryHandler.memoryGlobal.currentLineNumber;
		}
		else
			currentLineNumber = 0;
		// Requires a non-empty lines list and, with useMemory, a remembered line number inside it;
		// otherwise get() throws IndexOutOfBoundsException.
		String currentLine = lines.get(currentLineNumber);
		// parseLine returning true means "keep going without waiting", so commands such as sfx,
		// show or bgm run back to back until a line that waits for the player (dialogue, a choice,
		// an unknown or empty line) or the end of the file.
		if(parseLine(currentLine)) {
			while(nextLine()) { //skip through all difference commands
				
			}
		}
	}
	
	/**
	 * go to next line.
	 *
	 * @return true, if there is a next line
	 */
	public boolean nextLine() {
		// Once the index reaches lines.size() this keeps returning false; the index stays past the
		// end until startPage or freshPage resets it.
		currentLineNumber++;
		if(currentLineNumber >= lines.size()) {
			return false; //there are no more lines
		}
		String currentLine = lines.get(currentLineNumber);
		return parseLine(currentLine);
	}
	
	public boolean load(String currentFolder, String currentFile) {
		//store the current file name
		azorusiv.memoryHandler.memoryGlobal.currentFile = currentFile;
		// The name is stored in memory before this check, so a null file is still recorded as the
		// current file.
		if(currentFile == null) { //just skip this command
			return false;
		}
		StringBuilder sbName = new StringBuilder();
		if(currentFolder.contentEquals(""))
		{
			sbName.append("text/"); //add my text base folder dir
			sbName.append(currentFile);	
		}
		else
		{
			sbName.append("text/"); //add my text base folder dir
			sbName.append(currentFolder);
			sbName.append("/");
			sbName.append(currentFile);	
		}
		try {
			FileHandle fh = Gdx.files.internal(sbName.toString());
			// A missing file returns before freshPage, so the previously loaded lines and line
			// number stay in place.
			if(fh.exists() == false) {
				return false; //do not load any non existent files
			}
			final InputStream inputStream = fh.read();
			final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String currentLine;
			StringBuilder sb = new StringBuilder("");
			// Cleared only after the file is known to exist and is open, so lines ends up holding
			// only the new file.
			freshPage();
			while (true) {
				currentLine = reader.readLine();
				if(currentLine == null)
					break;
				sb.append(currentLine);
				lines.add(currentLine);
			}
			for(int i = 0; i < lines.size(); ++i) {
				Gdx.app.log("Output", "Line i = " + i + "\t: " + lines.get(i));
			}
			Gdx.app.log("Output", sb.toString());
			azorusiv.memoryHandler.memoryGlobal.choicesMade.add(currentFile);
			reader.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Parses the line.
	 *
	 * @param currentLine the current line
	 * @return true if the next line should be parsed right away
	 */
	public boolean parseLine(String currentLine) {
		Gdx.app.debug("parseLine()", "parseLine() " + currentLine);
		// Narration in NVL mode is always shown instantly, whatever the dialogue speed. The name
		// box is cleared.
		if (currentLine.length()>2	&& currentLine.charAt(0) == 'n' && currentLine.charAt(1) == ' ') {
			nvlMode = true;
			String curLine = currentLine.substring(2);
			
			azorusiv.guiViews.storyPersonSpeakingText = "";
			azorusiv.guiViews.storyText_setTextInstant(curLine);
			if(isFastForwarding) {
				// do not animate when fast forwarding is on
				return true;
			}
			return false;
		}
		// For "cR", "c2" and "Sc" the character at index 2 is not checked; substring(3) assumes it
		// is the separating space.
		if (currentLine.length()>2	&& currentLine.charAt(0) == 'c' && currentLine.charAt(1) == 'R') {
			nvlMode = false;
			String curLine = currentLine.substring(3);
			
			azorusiv.guiViews.storyPersonSpeakingText = "Captain Rousseau";
			if (azorusiv.guiViews.storyText_dialogueSpeed == INSTANT_SPEED) {
				azorusiv.guiViews.storyText_setText(curLine);
			} else {
				azorusiv.guiViews.storyText_isThinking = false;
				azorusiv.guiViews.storyText_animateText(curLine);
			}
			if(isFastForwarding) {
				// do not animate when fast forwarding is on
				return true;
			}
			return false;
		}
		if (currentLine.length()>2	&& currentLine.charAt(0) == 'c' && currentLine.charAt(1) == '2') {
			nvlMode = false;
			String curLine = currentLine.substring(3);
			
			azorusiv.guiViews.storyPersonSpeakingText = "Gales";
			if (azorusiv.guiViews.storyText_dialogueSpeed == INSTANT_SPEED) {
				azorusiv.guiViews.storyText_setText(curLine);
			} else {
				azorusiv.guiViews.storyText_isThinking = false;
				azorusiv.guiViews.storyText_animateText(curLine);
			}
			if(isFastForwarding) {
				// do not animate when fast forwarding is on
				return true;
			}
			return false;
		}
		if (currentLine.length()>2	&& currentLine.charAt(0) == 'S' && currentLine.charAt(1) == 'c') {
			nvlMode = false;
			String curLine = currentLine.substring(3);
			
			azorusiv.guiViews.storyPersonSpeakingText = "Sheiletta";
			if (azorusiv.guiViews.storyText_dialogueSpeed == INSTANT_SPEED) {
				azorusiv.guiViews.storyText_setText(curLine);
			} else {
				azorusiv.guiViews.storyText_isThinking = false;
				azorusiv.guiViews.storyText_animateText(curLine);
			}
			if(isFastForwarding) 
				return true;
			else
				return false; //animation needs to be done for it to make changes to the text
		}
		if (currentLine.length()>2	&& currentLine.charAt(0) == 'N' && currentLine.charAt(1) == ' ') {
			nvlMode = false;
			String curLine = currentLine.substring(2);
			
			azorusiv.guiViews.storyPersonSpeakingText = "Naomi";
			if (azorusiv.guiViews.storyText_dialogueSpeed == INSTANT_SPEED) {
				azorusiv.guiViews.storyText_setText(curLine);
			} else {
				azorusiv.guiViews.storyText_isThinking = false;
				azorusiv.guiViews.storyText_animateText(curLine);
			}
			if(isFastForwarding) 
				return true;
			else
				return false; //animation needs to be done for it to make changes to the text
		}
		if (currentLine.length()>2	&& currentLine.charAt(0) == 'K' && currentLine.charAt(1) == ' ') {
			nvlMode = false;
			String curLine = currentLine.substring(2);
			
			azorusiv.guiViews.storyPersonSpeakingText = "Kujero";
			if (azorusiv.guiViews.storyText_dialogueSpeed == INSTANT_SPEED) {
				azorusiv.guiViews.storyText_setText(curLine);
			} else {
				azorusiv.guiViews.storyText_isThinking = false;
				azorusiv.guiViews.storyText_animateText(curLine);
			}
			if(isFastForwarding) 
				return true;
			else
				return false; //animation needs to be done for it to make changes to the text
		}
		if (currentLine.length()>2	&& currentLine.charAt(0) == 'v' && currentLine.charAt(1) == ' ') {
			nvlMode = false;
			String curLine = currentLine.substring(2);
			
			azorusiv.guiViews.storyPersonSpeakingText = "Voice";
			if (azorusiv.guiViews.storyText_dialogueSpeed == INSTANT_SPEED) {
				azorusiv.guiViews.storyText_setText(curLine);
			} else {
				azorusiv.guiViews.storyText_isThinking = false;
				azorusiv.guiViews.storyText_animateText(curLine);
			}
			if(isFastForwarding) 
				return true;
			else
				return false; //animation needs to be done for it to make changes to the text
		}
		if (currentLine.length()>2	&& currentLine.charAt(0) == 'c' && currentLine.charAt(1) == ' ') {
			nvlMode = false;
			String curLine = currentLine.substring(2);
			
			azorusiv.guiViews.storyPersonSpeakingText = "Captain";
			if (azorusiv.guiViews.storyText_dialogueSpeed == INSTANT_SPEED) {
				azorusiv.guiViews.storyText_setText(curLine);
			} else {
				azorusiv.guiViews.storyText_isThinking = false;
				azorusiv.guiViews.storyText_animateText(curLine);
			}
			if(isFastForwarding) 
				return true;
			else
				return false; //animation needs to be done for it to make changes to the text
		}
		if (currentLine.length()>2	&& currentLine.charAt(0) == 'e' && currentLine.charAt(1) == ' ') {
			nvlMode = false;
			String curLine = currentLine.substring(2);
			
			azorusiv.guiViews.storyPersonSpeakingText = "Enemy";
			if (azorusiv.guiViews.storyText_dialogueSpeed == INSTANT_SPEED) {
				azorusiv.guiViews.storyText_setText(curLine);
			} else {
				azorusiv.guiViews.storyText_isThinking = false;
				azorusiv.guiViews.storyText_animateText(curLine);
			}
			if(isFastForwarding) 
				return true;
			else
				return false; //animation needs to be done for it to make changes to the text
		}
		// "think" is five letters followed by one separator, so the text starts at index 6. The
		// character at index 5 is dropped without being checked.
		if (currentLine.length()>6	&& currentLine.charAt(0) == 't' && currentLine.charAt(1) == 'h' &&
				currentLine.charAt(2) == 'i' && currentLine.charAt(3) == 'n' && currentLine.charAt(4) == 'k') {
			nvlMode = false;
			String curLine = currentLine.substring(6);
			
			azorusiv.guiViews.storyPersonSpeakingText = "";
			if (azorusiv.guiViews.storyText_thoughtSpeed == INSTANT_SPEED) {
				azorusiv.guiViews.storyText_setTextInstant(curLine);
			} else if(isFastForwarding) {
				azorusiv.guiViews.storyText_setTextInstant(curLine);
			} else {
				azorusiv.guiViews.storyText_isThinking = true;
				azorusiv.guiViews.storyText_animateText(curLine);
			}
			
			if(isFastForwarding) 
				return true;
			else
				return false; //animation needs to be done for it to make changes to the text
		}
		if (currentLine.length()>2	&& currentLine.charAt(0) == 't' && currentLine.charAt(1) == ' ') {
			nvlMode = false;
			String curLine = currentLine.substring(2);
			
			azorusiv.guiViews.storyPersonSpeakingText = "";
			if (azorusiv.guiViews.storyText_thoughtSpeed == INSTANT_SPEED) {
				azorusiv.guiViews.storyText_setText(curLine);
			} else {
				azorusiv.guiViews.storyText_isThinking = true;
				azorusiv.guiViews.storyText_animateText(curLine);
			}
			if(isFastForwarding) 
				return true;
			else
				return false; //animation needs to be done for it to make changes to the text
		}
		if (currentLine.startsWith("disclaimer ")) {
			nvlMode = false;
			// 11 is the length of "disclaimer ". This line is paced by the thought speed and drawn
			// with the thinking style.
			String curLine = currentLine.substring(11);
			azorusiv.guiViews.storyPersonSpeakingText = "Disclaimer";
			if (azorusiv.guiViews.storyText_thoughtSpeed == INSTANT_SPEED) {
				azorusiv.guiViews.storyText_setText(curLine);
			} else {
				azorusiv.guiViews.storyText_isThinking = true;
				azorusiv.guiViews.storyText_animateText(curLine);
			}
			if(isFastForwarding) 
				return true;
			else
				return false; //animation needs to be done for it to make changes to the text
		}
		// Format is "*Name* text". Example: "*Bo* hi" collects "Bo", stops at index 3, skips to 5
		// and shows "hi". If there is no closing '*' or no text after it, the name is not applied
		// and reading goes on.
		if (currentLine.startsWith("*")) {
			nvlMode = false;
			StringBuilder sb = new StringBuilder();
			int i = 1; //we start at 1 to avoid the * being put into the name
			while(i < currentLine.length() && currentLine.charAt(i) != '*') {
				sb.append(currentLine.charAt(i));
				++i;
			}
			++i; // go past the last *
			if(++i >= currentLine.length()) { //go past the space
				return true;
			}
			azorusiv.guiViews.storyPersonSpeakingText = sb.toString();
			String curLine = currentLine.substring(i);
			if (azorusiv.guiViews.storyText_dialogueSpeed == INSTANT_SPEED) {
				azorusiv.guiViews.storyText_setText(curLine);
			} else {
				azorusiv.guiViews.storyText_isThinking = false;
				azorusiv.guiViews.storyText_animateText(curLine);
			}
			if(isFastForwarding) 
				return true;
			else
				return false; //animation needs to be done for it to make changes to the text
		}
		// Lines starting with '#' or '/' are script comments and are skipped.
		if (currentLine.length()>0 && currentLine.charAt(0) == '#') {
			return true;
		}
		if (currentLine.length()>0 && currentLine.charAt(0) == '/') {
			return true;
		}
		if (currentLine.contentEquals("nvl clear")) {
			nvlClear();
			return true;
		}
		if (currentLine.contentEquals("hpunch")) { //horizontal punch
			//vibrate the phone
			if(!isFastForwarding && azorusiv.guiViews.vibrationCheckboxIsChecked)
				Gdx.input.vibrate(700);
			// All punch state is reset so a new punch restarts the effect from the beginning, even
			// if one is already running.
			PUNCH_GOING_UP = 0;
			punchCounter = 0;
			punchingStartTime = System.currentTimeMillis();
			PUNCHING_HORIZONTAL = true;
			PUNCHING = true;
			return true;
		}
		if (currentLine.contentEquals("vpunch")) { //vertical punch
			// Read as wait/vibrate pairs in milliseconds: wait 100, vibrate 300, wait 100, vibrate
			// 300. A repeat index of -1 plays the pattern once.
			long[] pattern = {100, 300, 100, 300};
			if(!isFastForwarding && azorusiv.guiViews.vibrationCheckboxIsChecked)
				Gdx.input.vibrate(pattern, -1); //after playing once stop the vibrator
			PUNCH_GOING_UP = 0;
			punchCounter = 0;
			punchingStartTime = System.currentTimeMillis();
			PUNCHING_HORIZONTAL = false;
			PUNCHING = true;
			return true;
		}
		if (currentLine.startsWith("goTo")) {
			boolean wasGameStoryUpdateShowing = azorusiv.guiViews.gameStoryStockUpdateLayout_Visibility;
			azorusiv.guiViews.storyImageView_Visibility = true;
			azorusiv.guiViews.gameStoryStockUpdateLayout_Visibility = false;
			// "story" is tested before "initial", so a line containing both goes to the story
			// screen.
			if(currentLine.contains("story"))
			{
				azorusiv.clickableHandler.goToGameStoryScreen();
			}
			else if(currentLine.contains("initial")) {
				azorusiv.guiViews.creditsLayout_Visibility = false;
				azorusiv.guiViews.storyImageView_Visibility = true;
				azorusiv.clickableHandler.goToGameInitialScreen();
			}
			
			return true;
		}
		if (currentLine.startsWith("show ")) {
			return showFunction(currentLine);
		}
		if (currentLine.startsWith("bgm ")) {
			// Expects exactly "bgm <title> <loop>" with single spaces. parseBoolean treats
			// anything other than "true" (ignoring case) as false.
			String[] parts = currentLine.split(" ");
			String bgmTitle = parts[1];
			boolean shouldLoop = Boolean.parseBoolean(parts[2]);
			
			azorusiv.assetsSound.playBGM(bgmTitle, shouldLoop);
			azorusiv.memoryHandler.memoryGlobal.currentBGM = bgmTitle; //store the current bgm
			return true;
		}
		if (currentLine.contentEquals("stopBGM")) {
			azorusiv.assetsSound.pauseTheMusic();
			// The string "null" is the stored sentinel for "no music". It is not a Java null.
			azorusiv.memoryHandler.memoryGlobal.currentBGM = "null"; // there is no current bgm
			return true;
		}
		if (currentLine.startsWith("sfx ")) {
			String sfxTitle = currentLine.substring(4); 
			if(isFastForwarding) {
				//it is fast forwarding so you don't want to hear any sounds
			}
			else {
				azorusiv.assetsSound.playSFX(sfxTitle);
			}
			return true;
		}
		if (currentLine.startsWith("energy ")) {
			return true; // energy commands are ignored
		}
		if (currentLine.startsWith("vibrate ")) {
			String[] parts = currentLine.split(" ");
			int timeInMilliSeconds = Integer.parseInt(parts[1]);
			if(!isFastForwarding && azorusiv.guiViews.vibrationCheckboxIsChecked)
				Gdx.input.vibrate(timeInMilliSeconds);
			return true;
		}
		// Format is "if <key> <command>". If memory reports the key as done, the rest of the line
		// is parsed as its own line, so ifs can nest and the inner command's return value is
		// passed back. A key with nothing after it makes substring throw.
		if (currentLine.length()>3 && currentLine.charAt(0) == 'i' && currentLine.charAt(1) == 'f' && currentLine.charAt(2) == ' ') {
			//if C1 showCredits
			String curLine = currentLine.substring(3);
			String[] parts = curLine.split(" ");
			
			//check the memory
			if(azorusiv.memoryHandler.memoryGlobal.didThis(parts[0])) 
			{
				String afterIfFile = curLine.substring(parts[0].length()+1);
				Gdx.app.log("afterIfFile:", "AIF: " + afterIfFile);
				return parseLine(afterIfFile);
			}
			else {
				return true; //skip this line
			}
		}
		if(currentLine.startsWith("setBase ")) {
			String baseImageName = currentLine.substring(8);
			azorusiv.guiViews.baseText = baseImageName;
			return true;
		}
		if(currentLine.contentEquals("changeBase")) {
			azorusiv.guiViews.baseImage = azorusiv.assets.searchTheseTexturesByName(
					azorusiv.assets.backgroundTextures, "stock_breaker_base" );
			return true;
		}
		if(currentLine.startsWith("jump ")) {
			// load and startPage replace lines and currentLineNumber, so any outer nextLine loop
			// carries on inside the new file. Fast-forward is kept across the jump. A file that
			// does not load is not started, so reading goes on after the jump in the current one.
			String newFile = currentLine.split(" ")[1];
			if(load("", newFile))
				startPage(true, false); //we need to open the new string
			if(isFastForwarding) 
				return true;
			else
				return false; //animation needs to be done for it to make changes to the text
		}
		if(currentLine.startsWith("choice1")) {
			choice1TextFile = currentLine.split(" ")[1];
			// Example: "choice1 f.txt *Go*" gives 1+7+5+1+1 = 15, the index just after the opening
			// '*'. This assumes single spaces.
			int commandLength = 7; //choice has 6 letters plus 1 space
			int charIndex = 1+commandLength+choice1TextFile.length() + 1 + 1;//skip past the * 
			
			StringBuilder sb = new StringBuilder();
			while(charIndex < currentLine.length() && currentLine.charAt(charIndex) != '*') {
				sb.append(currentLine.charAt(charIndex));
				++charIndex;
			}
			choice1Text = sb.toString();
			//ok we have the choice file and the corresponding text, prepare display and guiViews
			isMakingAChoice = true;
			// Fast-forward is switched off and false is returned, so reading halts until the
			// player picks an option.
			isFastForwarding = false;
			azorusiv.guiViews.miArrowVisible = false;
			azorusiv.guiViews.miChoice1 = choice1Text;
			azorusiv.guiViews.miChoice1Visible = true;
			azorusiv.guiViews.miChoice2Visible = false;
			
			return false;
		}
		if(currentLine.startsWith("choice ")) {
			String[] parts = currentLine.split(" ");
			choice1TextFile = parts[1];
			choice2TextFile = parts[2];
			int commandLength = 7; //choice has 6 letters plus 1 space
			// Example: "choice a b *X* *Y*" gives 7+1+1+1+1+1 = 12, the index of 'X'. The +3
			// further down skips "* *" to reach 'Y'. Both rely on single spaces.
			int charIndex = commandLength+choice1TextFile.length() + 1 + choice2TextFile.length() + 1 + 1;//skip past the * 
			StringBuilder sb = new StringBuilder();
			while(charIndex < currentLine.length() && currentLine.charAt(charIndex) != '*') {
				sb.append(currentLine.charAt(charIndex));
				++charIndex;
			}
			StringBuilder sb2 = new StringBuilder();
			charIndex += 3; // skip to the other side of the *
			
			while(charIndex < currentLine.length() && currentLine.charAt(charIndex) != '*') {
				sb2.append(currentLine.charAt(charIndex));
				++charIndex;
			}
			choice1Text = sb.toString();
			choice2Text = sb2.toString();
			//ok we have the two choices and the corresponding text, prepare display and guiViews
			isMakingAChoice = true;
			isFastForwarding = false;
			azorusiv.guiViews.miArrowVisible = false;
			azorusiv.guiViews.miChoice1 = choice1Text;
			azorusiv.guiViews.miChoice2 = choice2Text;
			azorusiv.guiViews.miChoice1Visible = true;
			azorusiv.guiViews.miChoice2Visible = true;
			return false;
		}
		if(currentLine.contentEquals("exitGame")) {
			azorusiv.exitGame();
			return false;
		}
		if(currentLine.contentEquals("THE_END")) {
			// Shows only the credits texture, wipes global memory and the interpreter flags, stops
			// the music and returns to the initial screen. Returning false ends the read loop.
			azorusiv.guiViews.drawableTextures.clear();
			azorusiv.guiViews.drawableTextures.add(azorusiv.assets.credits);

			azorusiv.memoryHandler.memoryGlobal.clearGlobalMemory();
			isFastForwarding = false;
			isMakingAChoice = false;
			personSpeaking = "";
			currentLineNumber = 0;
			azorusiv.assetsSound.pauseTheMusic();
			nvlClear();
			azorusiv.clickableHandler.goToGameInitialScreen();
			return false; //final line
		}
		if(currentLine.contentEquals("showCredits"))
		{
			azorusiv.guiViews.creditsLayout_Visibility = true;
			azorusiv.guiViews.storyImageView_Visibility = false;
			return true;
		}
		return false; //unknown command, stop here
	}


	/**
	 * Allows the display of new cast and characters.
	 *
	 * @param currentLine the current line
	 */

	public boolean showFunction(String currentLine) {
		String[] parts = currentLine.split(" ");
		azorusiv.guiViews.storyImageView_Visibility = true;
		azorusiv.guiViews.gameStoryStockUpdateLayout_Visibility = false;
		if(azorusiv.currentGameMode == AzorusIVGdxGame.STORY) {
			if(parts.length > 2) { //if a character is present
				//first fade out the old character
				if(azorusiv.guiViews.drawableTextures.size() > 1) {
					azorusiv.fadeoutHandler.addFadeoutObject(FadeoutObject.FADE_OUT_CHARACTER, 
							azorusiv.guiViews.drawableTextures.get(azorusiv.guiViews.drawableTextures.size()-1).myTexture,
							10,
							121);
				}
				azorusiv.guiViews.drawableTextures.clear();
				azorusiv.guiViews.drawableTextures.add(azorusiv.assets.searchTheseTexturesByName(null, parts[1]));
				azorusiv.guiViews.drawableTextures.add(azorusiv.assets.searchTheseTexturesByName(null, parts[2]));
				if(parts.length > 3) {
					azorusiv.guiViews.drawableTextures.add(azorusiv.assets.searchTheseTexturesByName(null, parts[3]));
				}
				if(parts.length > 4) {
					azorusiv.guiViews.drawableTextures.add(azorusiv.assets.searchTheseTexturesByName(null, parts[4]));
				}
			}
			else { // setting a new background
				if(azorusiv.guiViews.drawableTextures.size() > 0 && azorusiv.guiViews.drawableTextures.get(0).myTexture != null) {
					azorusiv.fadeoutHandler.addFadeoutObject(FadeoutObject.FADE_OUT_SCREEN, 
							azorusiv.guiViews.drawableTextures.get(0).myTexture,
							10,
							121);
				}
				azorusiv.guiViews.drawableTextures.clear();
				azorusiv.guiViews.drawableTextures.add(azorusiv.assets.searchTheseTexturesByName(null, parts[1]));
			}
			// The sentinel is set first so that an empty texture list leaves "no background" in
			// memory. Memory is then rebuilt from the list as it is now.
			azorusiv.memoryHandler.memoryGlobal.currentBG = "null"; // there is no current background
			azorusiv.memoryHandler.memoryGlobal.currentCharacters.clear();
			
			//remember the current background and characters
			for(int i = 0; i < azorusiv.guiViews.drawableTextures.size(); ++i) {
				if(i == 0) {//first element is the bg
					azorusiv.memoryHandler.memoryGlobal.currentBG = azorusiv.guiViews.drawableTextures.get(0).myImageName;
				}
				else {
					azorusiv.memoryHandler.memoryGlobal.currentCharacters.add(azorusiv.guiViews.drawableTextures.get(i).myImageName);
				}
			}
		}
		else if(azorusiv.currentGameMode == AzorusIVGdxGame.BASE) {
			// In BASE mode only the base image changes; the saved background and characters are
			// left untouched.
			azorusiv.guiViews.baseImage = azorusiv.assets.searchTheseTexturesByName(azorusiv.assets.backgroundTextures, parts[1]);
		}
		else if(azorusiv.currentGameMode == AzorusIVGdxGame.STOCKS) {
			//no support right now
		}
		return true;
	}
	
	/**
	 * Clears the dialogue and the rendered text data.
	 */
	public void nvlClear() {
		azorusiv.guiViews.storyText_mText = "";
		azorusiv.guiViews.storyText_displayText = "";
		azorusiv.guiViews.storyText_originalTextLines.clear();
		azorusiv.guiViews.mIndex = 0;
		// Marked finished rather than pending, so no leftover animation writes into the cleared
		// text.
		azorusiv.guiViews.storyText_finishedAnimating = true;
		azorusiv.guiViews.storyText_startedAnimating = false;
	}

}
