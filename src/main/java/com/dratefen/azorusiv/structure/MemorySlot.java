/*
 * One numbered save slot, stored in azorusiv_<n>.dat, that copies the story position in
 * MemoryGlobal to and from disk and rebuilds the scene from it. The file is one line of
 * @-separated pieces: a timestamp, then labelled fields for background, characters, music, script
 * file, line number, choice count and choices. setup reads only the start of the file to fill in
 * the time and background shown for the slot. writeSavedData builds and writes the line,
 * loadSavedData parses it back into MemoryGlobal, and loadCurrent then replays that state through
 * the text interpreter, GUI and sound. getFile picks the copy to read, external before local.
 */
package com.dratefen.azorusiv.structure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Time;

public class MemorySlot {
	//Vars
	public int slotNumber = 1;
	public Time myTime = null;
	public String timeString = "n/a";
	public String myBGName = null;
	/**
	 * Set by setup and by writeSavedData. It becomes true once the slot file is read with at least
	 * its first three pieces, or once it is written.
	 */
	public boolean hasData = false; 

	public AzorusIVGdxGame azorusiv;
	
	//Constructor
	public MemorySlot(AzorusIVGdxGame aziv, int slotNumb) {
		this.azorusiv = aziv;
		slotNumber = slotNumb;
	}
	
	//Functions
	public String convertTime(String timeToConvert) {
		Gdx.app.log("convertTime", "convertTime: " + timeToConvert);
		String out = "";
		
		return out;
	}
	
	public String convertToTimeString(String longTime) {
		// The piece holds epoch milliseconds; java.sql.Time.toString prints only hh:mm:ss, so the
		// text has no date.
		long t = Long.parseLong(longTime);
		Time myTime = new Time(t);
		return myTime.toString();
	}
	
	public boolean setup() {
		boolean returnValue = false;
		FileReader file_to_read = null;
		BufferedReader in = null;
		try {
			File fileUse = getFile();
			
			// Neither store has a file for this slot, so the slot is marked empty.
			if(fileUse == null) {
				hasData = false;
				return false;
			}
			
			//Create Streams
			file_to_read = new FileReader(fileUse);
			in = new BufferedReader(file_to_read);
			//Read streams and print them out
			
			String thisLine = "";
			// Reads at most 500 chars, which covers the timestamp and background pieces, the only
			// ones setup uses.
			char[] buffer = new char[500]; // or some other size,
			in.read(buffer);
			thisLine = new String(buffer);
			
			String[] lines = thisLine.split("@");
			
			if(lines.length >= 3) {
				int a = 0;
				// Piece 0 is the timestamp. Piece 1 is the "background" label, which the second
				// step skips. Piece 2 is the background name.
				timeString = convertToTimeString(lines[a]);
				a += 1;
				
				a += 1;
				myBGName = lines[a];
				a += 1;
				returnValue = true;
			}
		} catch(IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the reader closes the file too, also when a read or parse fails.
			try {
				if(in != null) in.close();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		
		hasData = returnValue;
		
		return returnValue;
	}
	
	public boolean writeSavedData(MemoryGlobal mg) {
		Time myTime = new Time(System.currentTimeMillis());
		
		// The time is stored as raw milliseconds and only turned into text for timeString.
		String t = String.valueOf(myTime.getTime()); //0 TIME
		String slotFields = "";
		
		timeString = convertToTimeString(t);
		
		slotFields = "background" + "@" + azorusiv.memoryHandler.memoryGlobal.currentBG + "@";
		myBGName = azorusiv.memoryHandler.memoryGlobal.currentBG;
		
		// The characters follow the "character" label with no count in front; when loading, the
		// "bgm" label marks where they end.
		slotFields += 
				"character";
		for(int a = 0; a < azorusiv.memoryHandler.memoryGlobal.currentCharacters.size(); a++) {
			slotFields += 
		     "@" + azorusiv.memoryHandler.memoryGlobal.currentCharacters.get(a);
		}
		     slotFields += "@";
		
		slotFields += 
				"bgm" + "@" + 		
		     azorusiv.memoryHandler.memoryGlobal.currentBGM + 		     "@";
		slotFields += 
				"currentFile" + "@" + 			
		     azorusiv.memoryHandler.memoryGlobal.currentFile + 			 "@";
		
		int lineNumber = azorusiv.textInterpreter.currentLineNumber;
		lineNumber -= 1;
		if(lineNumber < 0) {
			lineNumber = 0;
		}
		slotFields += 
				"currentLine" + "@" + 			
		     lineNumber + 				 "@";
		
		// The choices are preceded by their count, so loading reads exactly that many pieces after
		// the "history" label.
		slotFields += 
				"numHistory" + "@" + 		
		     azorusiv.memoryHandler.memoryGlobal.choicesMade.size() + 	 "@";
		slotFields += 
				"history";
		for(int n = 0; n < azorusiv.memoryHandler.memoryGlobal.choicesMade.size(); n++) {
			slotFields += 		
				"@" + azorusiv.memoryHandler.memoryGlobal.choicesMade.get(n);
		}
		slotFields += "@";
		
		String lineToWrite = 	t +"@" +slotFields;
		
		String filename = "azorusiv_" + slotNumber + ".dat";
		
		File f1 = null;
		File f2 = null;

		// Same two-store write as the settings file. The writes are independent, and hasData and
		// the return value are set whether or not either write succeeded.
		if(azorusiv.memoryHandler.isExtAvailable) {
			f1 = new File(Gdx.files.getExternalStoragePath(), filename);
		}
		if(azorusiv.memoryHandler.isLocAvailable) {
			f2 = new File(Gdx.files.getLocalStoragePath(), filename);
		}
		
		if(f1 != null) {
			try (FileWriter fstream = new FileWriter(f1, false);
					BufferedWriter out = new BufferedWriter(fstream)) {

				out.write(lineToWrite);
				out.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		if(f2 != null) {
			try (FileWriter fstream = new FileWriter(f2, false);
					BufferedWriter out = new BufferedWriter(fstream)) {

				out.write(lineToWrite);
				out.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		hasData = true;
		return true;
	}
	
	public boolean loadSavedData() {
		boolean returnValue = false;
		FileReader file_to_read = null;
		BufferedReader in = null;
		try {
			//Create Streams
			File fileUse = getFile();
			file_to_read = new FileReader(fileUse);
			in = new BufferedReader(file_to_read);
			//Read streams and print them out
			
			String thisLine = "";
			// Sized to the file, so a long save with many choices is read whole.
			char[] buffer = new char[(int) fileUse.length()];
			in.read(buffer);
			thisLine = new String(buffer);
			
			String[] lines = thisLine.split("@");
			
			// Seven pieces is the smallest count checked before the labelled layout is walked.
			if(lines.length >= 7) {
				returnValue = true;
				int a = 0;
				Gdx.app.debug("loadSavedData()", "" + lines.length);
				int t = 0;
				for(String each : lines) {
					Gdx.app.debug("" + t, each);
					t+= 1;
				}
				
				// Index a walks the layout: 0 is the time; the next step skips the "background"
				// label to 2; the step after that skips the "character" label to 4, where the
				// characters or "bgm" begin.
				timeString = convertToTimeString(lines[a]);
				a += 2;
				azorusiv.memoryHandler.memoryGlobal.currentBG = lines[a];
				myBGName = azorusiv.memoryHandler.memoryGlobal.currentBG;
				a += 2;
				
				azorusiv.memoryHandler.memoryGlobal.currentCharacters.clear();
				// Characters are collected until the "bgm" label. With none saved, lines[4] is
				// already "bgm" and the list stays empty.
				if(lines[a].contentEquals("bgm") == false) {
					while(true) {
						if(lines[a].contentEquals("bgm") == false) {
							azorusiv.memoryHandler.memoryGlobal.currentCharacters.add(lines[a]);
							a += 1;
						}
						else {
							break;
						}
					}
				}
				
				// One step passes "bgm" to the track name. Each later value is two steps on, past
				// its label; in the example, the file sits at index 10 and the line number at 12.
				a += 1;
				azorusiv.memoryHandler.memoryGlobal.currentBGM = 		lines[a]; 
				a += 2;
				azorusiv.memoryHandler.memoryGlobal.currentFile = 		lines[a];
				a += 2;
				azorusiv.memoryHandler.memoryGlobal.currentLineNumber =  	Integer.parseInt(lines[a]);
				a += 2;
				int historyCount = Integer.parseInt(lines[a]);
				azorusiv.memoryHandler.memoryGlobal.choicesMade.clear();
				// In the example the count 1 sits at index 14; two steps pass the "history" label
				// to the first choice at 16.
				a += 2;
				for(int h = 0; h < historyCount; h++) {
					azorusiv.memoryHandler.memoryGlobal.choicesMade.add(lines[a]);
					a += 1;
				}
			}
		} catch(IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the reader closes the file too, also when a read or parse fails.
			try {
				if(in != null) in.close();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		
		
		return returnValue;
	}

	public void loadCurrent() {
		// Builds a single show command from the saved state. Background park with characters a and
		// b gives "show park a b"; with no background it gives "show a b". A space goes only
		// between names.
		StringBuilder s = new StringBuilder();
		
		s.append("show ");
		if(azorusiv.memoryHandler.memoryGlobal.currentBG.contentEquals("null") == false) {
			if(azorusiv.memoryHandler.memoryGlobal.currentCharacters.size() > 0) {
				s.append(azorusiv.memoryHandler.memoryGlobal.currentBG + " ");
			}
			else {
				s.append(azorusiv.memoryHandler.memoryGlobal.currentBG);
			}
		}
		for(int b = 0; b < azorusiv.memoryHandler.memoryGlobal.currentCharacters.size(); b++) {
			if((b + 1) < azorusiv.memoryHandler.memoryGlobal.currentCharacters.size()) {
				s.append(azorusiv.memoryHandler.memoryGlobal.currentCharacters.get(b)).append(" ");
			}
			else {
				s.append(azorusiv.memoryHandler.memoryGlobal.currentCharacters.get(b));
			}
		}

		// A slot saved before any show holds no background and no characters, so the scene is
		// emptied instead of running a show with no name.
		if(s.length() > "show ".length()) {
			azorusiv.textInterpreter.showFunction(s.toString());
		}
		else {
			azorusiv.guiViews.drawableTextures.clear();
		}
				
		if(azorusiv.memoryHandler.memoryGlobal.currentBGM.contentEquals("null") == false) {
			azorusiv.assetsSound.playBGM(azorusiv.memoryHandler.memoryGlobal.currentBGM, true);
		}
		else {
			// No music was playing when the slot was saved.
			azorusiv.assetsSound.pauseTheMusic();
		}
		
		// Resets the choice interface so the restored page starts in normal reading mode with the
		// arrow shown.
		azorusiv.guiViews.miChoice1Visible = false;
		azorusiv.guiViews.miChoice2Visible = false;
		azorusiv.guiViews.miArrowVisible = true;
		azorusiv.textInterpreter.isMakingAChoice = false;
		
		// The old text is cleared before the saved script file is loaded and its page started.
		azorusiv.textInterpreter.nvlClear();
		
		azorusiv.textInterpreter.load("", azorusiv.memoryHandler.memoryGlobal.currentFile);
		azorusiv.textInterpreter.startPage(false, true);
	}
	
	public File getFile() {
		StringBuilder filename = new StringBuilder();
	
	
		filename.append("azorusiv_").append(slotNumber).append(".dat");
	
		FileHandle madeFile1 = Gdx.files.external(filename.toString());
		boolean madeFile1Exists = madeFile1.exists();
		FileHandle madeFile2 = Gdx.files.local(filename.toString());
		boolean madeFile2Exists = madeFile2.exists();
		
		// No file in either store means this slot has never been saved.
		if(madeFile1Exists == false && madeFile2Exists == false) {
			//nothing has been saved in this slot yet
			return null;
		}
		
		FileHandle myFile = null;
		
		// A copy is used only when its store is reported available, so an existing file in an
		// unavailable store is ignored and null can come back.
		if(azorusiv.memoryHandler.isExtAvailable == true && madeFile1Exists == true) {
			myFile = madeFile1;
		}
		else if(azorusiv.memoryHandler.isLocAvailable == true && madeFile2Exists == true) {
			myFile = madeFile2;
		}
		else {
			return null;
		}
		return myFile.file();
	}
}
