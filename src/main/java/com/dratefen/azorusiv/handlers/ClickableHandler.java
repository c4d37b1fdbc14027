/*
 * Turns a clickable id into an action on the shared game object: a click sound, a screen swap, a
 * save to or load from a slot, advancing story text, resolving a two-way choice, toggling a base
 * sub-menu or setting, or handing a web address to the request handler. doThis is the single entry
 * point and compares the id against the static codes in a fixed order. Tab and load branches go
 * through goFromOneTabToAnother, goToGameStoryScreen and goToGameInitialScreen. Each screen change
 * disposes the current screen before setting the new one. All state read or changed, such as game
 * mode, GUI flags and the text interpreter's choice and fast-forward flags, lives on the game
 * object given to the constructor.
 */
package com.dratefen.azorusiv.handlers;

import com.badlogic.gdx.Gdx;
import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;
import com.dratefen.azorusiv.azorusiv.GUIViews;
import com.dratefen.azorusiv.screens.DataScreen;
import com.dratefen.azorusiv.screens.GameStoryScreen;
import com.dratefen.azorusiv.screens.GameTitleScreen;
import com.dratefen.azorusiv.screens.OptionsScreen;

public class ClickableHandler
{
	/**
	 * Game object whose fields every branch reads and writes; set once by the constructor and
	 * never replaced.
	 */
	AzorusIVGdxGame azorusiv;
	
	/*
	 * Clickables
	 */
	public static int GAME_TAB = 1;
	public static int DATA_TAB = 2;
	public static int OPTIONS_TAB = 3;
	public static int START_GAME = 4;
	public static int CONTINUE = 5;
	public static int VIEW_ENDINGS = 6;
	/**
	 * The codes only need to be distinct, not consecutive: doThis tests them by equality in a
	 * fixed order, so if two shared a value only the earlier branch would ever run.
	 */
	public static int SAVE_SLOT1 = 101;
	public static int SAVE_SLOT2 = 7;
	public static int SAVE_SLOT3 = 8;
	public static int LOAD_SLOT1 = 9;
	public static int LOAD_SLOT2 = 10;
	public static int LOAD_SLOT3 = 11;
	public static int LOAD_SLOT4 = 12;
	public static int ARROW = 13;
	public static int CHOICE_1 = 14;
	public static int CHOICE_2 = 15;
	public static int GO_BACK = 25;
	public static int BASE_STOCKS = 26;
	public static int BASE_TALK = 27;
	public static int BASE_GO_OUT = 28;
	public static int TOGGLE_ARROW_SFX = 29;
	public static int TOGGLE_VIBRATION = 30;
	public static int QUIT = 46;
	public static int RETURN = 47;
	public static int FATEHAVEN = 201;
	public static int STOCKBREAKER = 202;
	public static int MULTIPLECHOICESTUDIOS = 203;
	
	public ClickableHandler(AzorusIVGdxGame azorusiv)
	{
		this.azorusiv = azorusiv;
	}
	
	/**
	 * heldTime, the seconds the press lasted, is read only for ARROW. Above 1.1 it skips ahead. At
	 * or below that, a tap first finishes a running text animation and otherwise reads lines.
	 * Unknown ids do nothing.
	 */
	public void doThis(int id, float heldTime)
	{
		// Pressed Game Tab
		if (id == ClickableHandler.GAME_TAB)
		{
			// The three tab branches share one pattern: a click sound, then a switch that
			// goFromOneTabToAnother ignores when the target is already the current screen, though
			// the sound still plays.
			azorusiv.assetsSound.playSFX("button1");
			goFromOneTabToAnother(this.azorusiv.whatScreenAmIOnNow, AzorusIVGdxGame.GAME_SCREEN);
		}
		// Pressed Data Tab
		else if (id == ClickableHandler.DATA_TAB)
		{
			azorusiv.assetsSound.playSFX("button1");
			goFromOneTabToAnother(this.azorusiv.whatScreenAmIOnNow, AzorusIVGdxGame.DATA_SCREEN);
		}
		// Pressed Options Tab
		else if (id == ClickableHandler.OPTIONS_TAB)
		{
			azorusiv.assetsSound.playSFX("button1");
			goFromOneTabToAnother(this.azorusiv.whatScreenAmIOnNow, AzorusIVGdxGame.OPTIONS_SCREEN);
		}
		// Pressed START GAME
		else if (id == ClickableHandler.START_GAME)
		{
			azorusiv.assetsSound.playSFX("button1");
			// Mode is set before setMenuItems and before the screen is built, so the new story
			// screen starts in STORY mode; unlike goToGameStoryScreen this path does not close the
			// base sub-menus.
			azorusiv.currentGameMode = AzorusIVGdxGame.STORY;
			azorusiv.guiViews.setMenuItems("Game");
			azorusiv.getScreen().dispose();
			azorusiv.setScreen(new GameStoryScreen(azorusiv, true));
		}
		// Pressed Continue (show data screen)
		else if (id == ClickableHandler.CONTINUE)
		{
			// Unlike the tab branches, no click sound plays here.
			goFromOneTabToAnother(this.azorusiv.whatScreenAmIOnNow, AzorusIVGdxGame.DATA_SCREEN);
		}
		// Pressed View Endings
		else if (id == ClickableHandler.VIEW_ENDINGS)
		{
			// Only the sound plays; no screen or state changes.
			azorusiv.assetsSound.playSFX("button1");
		}
		
		// Pressed Save 1
		else if (id == ClickableHandler.SAVE_SLOT1)
		{
			// Writes the global memory into slot 1; only when writeSavedData returns true does the
			// load label take the slot's new timeString and the matching load button become
			// enabled, so a failed save changes no GUI state and plays no sound.
			if (azorusiv.memoryHandler.memorySlot1.writeSavedData(azorusiv.memoryHandler.memoryGlobal))
			{
				azorusiv.guiViews.loadSlot1Text = azorusiv.memoryHandler.memorySlot1.timeString;
				azorusiv.guiViews.btnLoadSlot1_Enabled = true;
				azorusiv.assetsSound.playSFX("button2");
			}
		}
		// Pressed Save 2
		else if (id == ClickableHandler.SAVE_SLOT2)
		{
			// Same as slot 1, for slot 2.
			if (azorusiv.memoryHandler.memorySlot2.writeSavedData(azorusiv.memoryHandler.memoryGlobal))
			{
				azorusiv.guiViews.loadSlot2Text = azorusiv.memoryHandler.memorySlot2.timeString;
				azorusiv.guiViews.btnLoadSlot2_Enabled = true;
				azorusiv.assetsSound.playSFX("button2");
			}
		}
		// Pressed Save 3
		else if (id == ClickableHandler.SAVE_SLOT3)
		{
			// Same as slot 1, for slot 3.
			if (azorusiv.memoryHandler.memorySlot3.writeSavedData(azorusiv.memoryHandler.memoryGlobal))
			{
				azorusiv.guiViews.loadSlot3Text = azorusiv.memoryHandler.memorySlot3.timeString;
				azorusiv.guiViews.btnLoadSlot3_Enabled = true;
				azorusiv.assetsSound.playSFX("button2");
			}
		}
		// Pressed Load 1
		else if (id == ClickableHandler.LOAD_SLOT1)
		{
			// Nothing happens unless loadSavedData reports success; the three save buttons that
			// goToGameInitialScreen turns off are switched back on here.
			if (azorusiv.memoryHandler.memorySlot1.loadSavedData())
			{
				azorusiv.guiViews.btnSaveSlot1_Enabled = true;
				azorusiv.guiViews.btnSaveSlot2_Enabled = true;
				azorusiv.guiViews.btnSaveSlot3_Enabled = true;
				azorusiv.assetsSound.playSFX("button2");
				goToGameStoryScreen();
				
				// loadCurrent runs after goToGameStoryScreen has disposed the old screen and set
				// the new story screen; moving it above that call would run it while the previous
				// screen is still current.
				azorusiv.memoryHandler.memorySlot1.loadCurrent();
			}
		}
		// Pressed Load 2
		else if (id == ClickableHandler.LOAD_SLOT2)
		{
			if (azorusiv.memoryHandler.memorySlot2.loadSavedData())
			{
				azorusiv.guiViews.btnSaveSlot1_Enabled = true;
				azorusiv.guiViews.btnSaveSlot2_Enabled = true;
				azorusiv.guiViews.btnSaveSlot3_Enabled = true;
				azorusiv.assetsSound.playSFX("button2");
				goToGameStoryScreen();
				
				azorusiv.memoryHandler.memorySlot2.loadCurrent();
			}
		}
		// Pressed Load 3
		else if (id == ClickableHandler.LOAD_SLOT3)
		{
			if (azorusiv.memoryHandler.memorySlot3.loadSavedData())
			{
				azorusiv.guiViews.btnSaveSlot1_Enabled = true;
				azorusiv.guiViews.btnSaveSlot2_Enabled = true;
				azorusiv.guiViews.btnSaveSlot3_Enabled = true;
				azorusiv.assetsSound.playSFX("button2");
				goToGameStoryScreen();
				
				azorusiv.memoryHandler.memorySlot3.loadCurrent();
			}
		}

		// Pressed Arrow (GAME)
		else if (id == ClickableHandler.ARROW)
		{
			// The test is strictly greater, so a press of exactly 1.1 seconds counts as a tap,
			// while 1.5 takes the skip path.
			if (heldTime > 1.1f)
			{
				// A long press only skips in STORY mode outside a choice; in any other case it
				// does nothing, not even a sound.
				if (azorusiv.currentGameMode == AzorusIVGdxGame.STORY)
				{
					if (azorusiv.textInterpreter.isMakingAChoice == false)
					{	
						if (azorusiv.guiViews.storyText_startedAnimating)
							if (!azorusiv.guiViews.storyText_finishedAnimating)
								azorusiv.guiViews.storyText_finishAnimating();

						Gdx.app.log("now_we_are", "skipping");
						
						// The flag is true for every nextLine call in the loop, which repeats
						// until nextLine returns false, and is cleared again straight after.
						azorusiv.textInterpreter.isFastForwarding = true;
						while ((azorusiv.textInterpreter.nextLine()))
						{
							
						}
						
						azorusiv.textInterpreter.isFastForwarding = false;
					}
				}
			}
			else
			{
				// The tap sound follows the checkbox that TOGGLE_ARROW_SFX flips.
				if (azorusiv.guiViews.arrowSFXCheckboxIsChecked)
				{
					azorusiv.assetsSound.playSFX("button3");
				}
				
				// The else binds to the inner if: when animation has started but not finished, the
				// tap only finishes it; when it has finished, or never started, nextLine is called
				// repeatedly until it returns false.
				if (azorusiv.guiViews.storyText_startedAnimating)
					if (!azorusiv.guiViews.storyText_finishedAnimating)
						azorusiv.guiViews.storyText_finishAnimating();
					else
						while ((azorusiv.textInterpreter.nextLine()))
						{
							// read all the lines until...
						}
				else
					while ((azorusiv.textInterpreter.nextLine()))
					{
						// read all the lines until...
					}
				
				// Cleared even though the tap path never sets it, so any tap leaves
				// fast-forwarding off.
				azorusiv.textInterpreter.isFastForwarding = false;
			}
		}
		
		// Pressed Choice 1 (GAME)
		else if (id == ClickableHandler.CHOICE_1)
		{
			azorusiv.assetsSound.playSFX("button1");
			
			// Turn off texts
			azorusiv.guiViews.miChoice1Visible = false;
			// Both choices are hidden and the arrow shown again, and isMakingAChoice is cleared so
			// the arrow's long-press skip and the MENU or SEARCH skip in InputHandler work again.
			azorusiv.guiViews.miChoice2Visible = false;
			azorusiv.guiViews.miArrowVisible = true;
			azorusiv.textInterpreter.isMakingAChoice = false;
			
			azorusiv.textInterpreter.load("", azorusiv.textInterpreter.choice1TextFile);
			azorusiv.textInterpreter.startPage(false, false);
		}
		// Pressed Choice 2 (GAME)
		else if (id == ClickableHandler.CHOICE_2)
		{
			azorusiv.assetsSound.playSFX("button1");
			
			// Turn off texts
			azorusiv.guiViews.miChoice1Visible = false;
			azorusiv.guiViews.miChoice2Visible = false;
			azorusiv.guiViews.miArrowVisible = true;
			azorusiv.textInterpreter.isMakingAChoice = false;
			
			// Mirrors CHOICE_1 but loads choice2TextFile.
			azorusiv.textInterpreter.load("", azorusiv.textInterpreter.choice2TextFile);
			azorusiv.textInterpreter.startPage(false, false);
		}
		
		// Pressed Base TALK
		else if (id == ClickableHandler.BASE_TALK)
		{
			// clickedBaseMenu holds one value, so pressing the open menu's button again sets NONE,
			// while pressing the other button switches straight to it.
			if (azorusiv.guiViews.clickedBaseMenu == GUIViews.TALK)
				azorusiv.guiViews.clickedBaseMenu = GUIViews.NONE;
			else
				azorusiv.guiViews.clickedBaseMenu = GUIViews.TALK;
		}
		// Pressed base GO OUT
		else if (id == ClickableHandler.BASE_GO_OUT)
		{
			if (azorusiv.guiViews.clickedBaseMenu == GUIViews.GO_OUT)
				azorusiv.guiViews.clickedBaseMenu = GUIViews.NONE;
			else
				azorusiv.guiViews.clickedBaseMenu = GUIViews.GO_OUT;
		}
		// toggle arrow sfx
		else if (id == ClickableHandler.TOGGLE_ARROW_SFX)
		{
			// The flipped setting is written at once through memoryGlobal.writeSavedData rather
			// than waiting for a slot save.
			if (azorusiv.guiViews.arrowSFXCheckboxIsChecked)
				azorusiv.guiViews.arrowSFXCheckboxIsChecked = false;
			else
				azorusiv.guiViews.arrowSFXCheckboxIsChecked = true;
            
            azorusiv.memoryHandler.memoryGlobal.writeSavedData();
		}
		// toggle vibration
		else if (id == ClickableHandler.TOGGLE_VIBRATION)
		{
			if (azorusiv.guiViews.vibrationCheckboxIsChecked)
				azorusiv.guiViews.vibrationCheckboxIsChecked = false;
			else
				azorusiv.guiViews.vibrationCheckboxIsChecked = true;

            azorusiv.memoryHandler.memoryGlobal.writeSavedData();
		}
		else if (id == ClickableHandler.QUIT)
		{
			// Exits immediately; RETURN below only hides the exit popup that InputHandler.keyDown
			// raises on BACK.
			Gdx.app.exit();
		}
		else if (id == ClickableHandler.RETURN)
		{
			azorusiv.isShowingExitPopup = false;
		}
		// Pressed FATEHAVEN
		else if (id == ClickableHandler.FATEHAVEN)
		{
			// These three branches differ only in their id; each plays the same sound and passes
			// the same address to goToUrl.
			azorusiv.assetsSound.playSFX("button1");
			azorusiv.myRequestHandler.goToUrl("http://www.studio.example/");
		}
		// Pressed STOCKBREAKER
		else if (id == ClickableHandler.STOCKBREAKER)
		{
			azorusiv.assetsSound.playSFX("button1");
			azorusiv.myRequestHandler.goToUrl("http://www.studio.example/");
		}
		// Pressed MULTIPLECHOICESTUDIOS
		else if (id == ClickableHandler.MULTIPLECHOICESTUDIOS)
		{
			azorusiv.assetsSound.playSFX("button1");
			azorusiv.myRequestHandler.goToUrl("http://www.studio.example/");
		}
	}	
	
	/**
	 * Returns at once when both tabs are equal, so reselecting the current tab neither disposes
	 * nor rebuilds the screen. Leaving options hides its five sliders first. DATA and OPTIONS
	 * targets get a fresh screen in every mode, since their per-mode branches are empty. For GAME
	 * the mode picks the destination: INITIAL goes to the title screen, STORY to the story screen,
	 * and BASE or STOCKS change nothing.
	 */
	public void goFromOneTabToAnother(int currentTab, int targetTab)
	{
		if (currentTab == targetTab)
			return;
		
		// if It was previously on OPTIONS_SCREEN...
		if (currentTab == AzorusIVGdxGame.OPTIONS_SCREEN)
		{
			// ...hide all the sliders.
			azorusiv.guiViews.bgmSlider.setVisible(false);
			azorusiv.guiViews.sfxSlider.setVisible(false);
			azorusiv.guiViews.textSizeSlider.setVisible(false);
			azorusiv.guiViews.dialogueSpeedSlider.setVisible(false);
			azorusiv.guiViews.thoughtSpeedSlider.setVisible(false);
		}
		
		if (targetTab == AzorusIVGdxGame.DATA_SCREEN)
		{
			if (azorusiv.currentGameMode == AzorusIVGdxGame.INITIAL)
			{}
			else if (azorusiv.currentGameMode == AzorusIVGdxGame.BASE)
			{}
			else if (azorusiv.currentGameMode == AzorusIVGdxGame.STORY)
			{}
			else if (azorusiv.currentGameMode == AzorusIVGdxGame.STOCKS)
			{}
			
			azorusiv.getScreen().dispose();
			azorusiv.setScreen(new DataScreen(azorusiv));
		}
		else if (targetTab == AzorusIVGdxGame.OPTIONS_SCREEN)
		{
			if (azorusiv.currentGameMode == AzorusIVGdxGame.INITIAL)
			{}
			else if (azorusiv.currentGameMode == AzorusIVGdxGame.BASE)
			{}
			else if (azorusiv.currentGameMode == AzorusIVGdxGame.STORY)
			{}
			else if (azorusiv.currentGameMode == AzorusIVGdxGame.STOCKS)
			{}

			azorusiv.getScreen().dispose();
			azorusiv.setScreen(new OptionsScreen(azorusiv));
		}
		else if (targetTab == AzorusIVGdxGame.GAME_SCREEN)
		{
			if (azorusiv.currentGameMode == AzorusIVGdxGame.INITIAL)
			{
				goToGameInitialScreen();
			}
			else if (azorusiv.currentGameMode == AzorusIVGdxGame.BASE)
			{
				
			}
			else if (azorusiv.currentGameMode == AzorusIVGdxGame.STORY)
			{
				goToGameStoryScreen();
			}
			else if (azorusiv.currentGameMode == AzorusIVGdxGame.STOCKS)
			{
				
			}
		}
	}
	
	/**
	 * Closes both base sub-menus, sets STORY mode and builds the story screen with false, where
	 * START_GAME passes true.
	 */
	public void goToGameStoryScreen()
	{
		azorusiv.guiViews.subMenuTalk.close();
		azorusiv.guiViews.subMenuGoOut.close();
		
		azorusiv.currentGameMode = AzorusIVGdxGame.STORY;
		azorusiv.guiViews.setMenuItems("Game");
		azorusiv.getScreen().dispose();
		azorusiv.setScreen(new GameStoryScreen(azorusiv, false));
	}
	
	/**
	 * Refreshes the load slots, then disables all three save buttons; only a successful load in
	 * doThis enables them again.
	 */
	public void goToGameInitialScreen()
	{
		azorusiv.memoryHandler.updateLoadSlots();
		azorusiv.guiViews.btnSaveSlot1_Enabled = false;
		azorusiv.guiViews.btnSaveSlot2_Enabled = false;
		azorusiv.guiViews.btnSaveSlot3_Enabled = false;

		azorusiv.currentGameMode = AzorusIVGdxGame.INITIAL;
		azorusiv.guiViews.setMenuItems("Game");
		azorusiv.getScreen().dispose();
		azorusiv.setScreen(new GameTitleScreen(azorusiv));
	}
}
