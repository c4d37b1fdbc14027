/*
 * Holds the story position shared by the save slots (background, characters on screen, music,
 * choices, script file and line) and reads and writes the settings file azorusiv.dat. The settings
 * are one line of seven @-separated fields. They are written to external and local storage when
 * each is available, and read back from the external copy first, then the local one. Loading puts
 * the parsed values into the sound and GUI objects and then calls setOptions on the GUI. The text
 * "null" marks an unset background, music or file, and clearGlobalMemory puts all these fields
 * back to that state.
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
import java.util.ArrayList;

public class MemoryGlobal {
	//Vars
	public AzorusIVGdxGame azorusiv;

	/**
	 * "null" here is a text marker compared with contentEquals, not a Java null, so these fields
	 * can be read without null checks.
	 */
	public String currentBG = "null";
	public ArrayList<String> currentCharacters = new ArrayList<String>();
	public String currentBGM = "null";
	public ArrayList<String> choicesMade = new ArrayList<String>();
	public String currentFile = "null";
	public Integer currentLineNumber = 0;
	
	//Constructor
	public MemoryGlobal(AzorusIVGdxGame aziv) {
		this.azorusiv = aziv;
	}
	
	//Functions
	public boolean didThis(String choice) {
		// Linear scan with an exact, case-sensitive text match; the first match returns, so
		// duplicate entries make no difference.
		for(String oneChoice : choicesMade) {
			if(oneChoice.contentEquals(choice)) {
				return true;
			}
		}
		return false;
	}
	
	public void clearGlobalMemory() {
		currentBG = "null";
		currentCharacters.clear();
		currentBGM = "null";
		choicesMade.clear();
		currentFile = "null";
		currentLineNumber = 0;
	}
	
	public void set() {
		// Music starts only when a track name is stored; with the marker, this method does
		// nothing.
		if(currentBGM.contentEquals("null") == false) {
			azorusiv.assetsSound.playBGM(currentBGM, true);
		}
	}

	public boolean writeSavedData() {
		Gdx.app.log("writeSavedData", "start");
		String lineToWrite = 	azorusiv.assetsSound.curVolumeSFX + 				"@" + //0
								azorusiv.assetsSound.curVolumeBGM + 				"@" + //1
								azorusiv.guiViews.arrowSFXCheckboxIsChecked + 		"@" + //2
								azorusiv.guiViews.vibrationCheckboxIsChecked + 		"@" + //3
								azorusiv.guiViews.textSizeControl + 		"@" + //4
								azorusiv.guiViews.storyText_dialogueSpeed + "@" + //5
								azorusiv.guiViews.storyText_thoughtSpeed + 	"@"; //6
		
		File f1 = null;
		File f2 = null;

		// Each available store gets the same line. A failure on one store is printed and does not
		// stop the other, and the method returns true either way.
		if(azorusiv.memoryHandler.isExtAvailable) {
			f1 = new File(Gdx.files.getExternalStoragePath(), "azorusiv.dat");
		}
		if(azorusiv.memoryHandler.isLocAvailable) {
			f2 = new File(Gdx.files.getLocalStoragePath(), "azorusiv.dat");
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
		
		return true;
	}
	
	public boolean loadSavedData() {
		FileHandle fileUse = null;
		
		FileHandle fileExt = Gdx.files.external("azorusiv.dat");
		boolean fileExtExists = fileExt.exists();
		FileHandle fileLoc = Gdx.files.local("azorusiv.dat");
		boolean fileLocExists = fileLoc.exists();
		
		// The external copy wins when both stores have a file. If neither has one, false is
		// returned and the current settings are left as they are.
		if(azorusiv.memoryHandler.isExtAvailable == true && fileExtExists == true) {
			fileUse = fileExt;
		}
		else if(azorusiv.memoryHandler.isLocAvailable == true && fileLocExists == true) {
			fileUse = fileLoc;
		}
		else {
			return false;
		}
		
		Gdx.app.log("loadSavedData()", "start");
		boolean returnValue = true;
		boolean streamsOpened = false;
		//Create Streams, closed also when a read or parse fails
		try (FileReader file_to_read = new FileReader(fileUse.file());
				BufferedReader in = new BufferedReader(file_to_read)) {
			streamsOpened = true;

			//Read streams and print them out
			String thisLine = "";
			// A single read of up to 1000 chars. Unused slots stay '\0', so the text after the
			// final @ becomes a last piece of null chars instead of being dropped by split.
			char[] buffer = new char[1000]; // or some other size,
			in.read(buffer);
			thisLine = new String(buffer);
			
			 String[] lines = thisLine.split("@");
			 
			 for(String oneLine : lines) {
				 Gdx.app.log("Lines: ", oneLine);
			 }

			 int a = 0;
			 // A file with fewer than the seven fields counts as not loaded, so the defaults apply.
			 returnValue = lines.length >= 7;
			 if(returnValue) {
				// Fields are read in the order they were written: "80@60@true@false@2@3@4@" gives
				// SFX 80, BGM 60, arrow sfx on, vibration off, text size 2, dialogue speed 3 and
				// thought speed 4.
				azorusiv.assetsSound.curVolumeSFX = 				Integer.parseInt(lines[a]);
				a += 1;
				azorusiv.assetsSound.curVolumeBGM  = 				Integer.parseInt(lines[a]);
				a += 1;
				azorusiv.guiViews.arrowSFXCheckboxIsChecked = 		Boolean.parseBoolean(lines[a]);
				a += 1;
				 
				azorusiv.guiViews.vibrationCheckboxIsChecked = 		Boolean.parseBoolean(lines[a]);
				 a += 1;
				azorusiv.guiViews.textSizeControl = 				Integer.parseInt(lines[a]);
				a += 1;
				azorusiv.guiViews.storyText_dialogueSpeed = 		Integer.parseInt(lines[a]);
				a += 1;
				azorusiv.guiViews.storyText_thoughtSpeed = 			Integer.parseInt(lines[a]);
				a += 1;
				
				// The options are applied only after all seven fields have been parsed.
				azorusiv.guiViews.setOptions();
			 }
		} catch(IOException e) {
			// only a failure to open the file counts as a failed load
			if(!streamsOpened) {
				returnValue = false;
			}
			e.printStackTrace();
		}
		Gdx.app.log("loadSavedData()", "end: " + returnValue);
		return returnValue;
	}
}
