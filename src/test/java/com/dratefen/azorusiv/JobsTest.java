/*
 * Each test drives a fresh game only through taps, holds and key events, then checks the screen,
 * the story text, the sounds and the saved files. A tap at y 770 selects a tab: x 82 for title or
 * story, 237 for data, 392 for options. Story scripts start at start.txt and branch to hide.txt or
 * the fight branch, both of which lead to ending.txt. shown() lists the textures being drawn, in
 * draw order, by image name.
 */
package com.dratefen.azorusiv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.dratefen.azorusiv.azorusiv.GUIViews;
import com.dratefen.azorusiv.base.LoadedTexture;
import com.dratefen.azorusiv.screens.DataScreen;
import com.dratefen.azorusiv.screens.GameStoryScreen;
import com.dratefen.azorusiv.screens.GameTitleScreen;
import com.dratefen.azorusiv.screens.OptionsScreen;
import com.dratefen.azorusiv.structure.TextInterpreter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** One test for each job the game offers, driven by taps and keys through its own input. */
public class JobsTest extends GameTest {

    List<String> shown() {
        List<String> names = new ArrayList<String>();
        for (LoadedTexture t : game.guiViews.drawableTextures) names.add(t.myImageName);
        return names;
    }

    @Test
    public void startShowsTitleWithDefaultOptionsAndIntroSound() {
        assertTrue(game.getScreen() instanceof GameTitleScreen);
        // Default options are 70 for music, 85 for sound effects and 8 for thought speed.
        assertEquals(70, game.assetsSound.curVolumeBGM);
        assertEquals(85, game.assetsSound.curVolumeSFX);
        assertEquals(8f, game.guiViews.thoughtSpeedSlider.currentValue, 0.001f);
        // Sound effects play at volume/100 times 0.99, so 85 gives about 0.8415.
        verify(sound("introbam.ogg")).play(85 / 100f * .99f);
    }

    @Test
    public void newGameShowsStartScriptWithMusicAndAnimatedText() {
        newGame();
        assertTrue(game.getScreen() instanceof GameStoryScreen);
        // Only the background is drawn until the first arrow tap brings in a character.
        assertEquals(List.of("spacebedroom"), shown());
        assertTrue(music("awaiting_return").isPlaying());
        assertTrue(game.guiViews.storyText_displayText.startsWith("Another quiet night shift"));

        tapArrow();
        GUIViews gv = game.guiViews;
        assertEquals("Gales", gv.storyPersonSpeakingText);
        assertEquals(List.of("spacebedroom", "gales"), shown());
        // Right after the tap the text is still being revealed. The 120 frames that follow are two
        // seconds, enough to finish it.
        assertTrue(gv.storyText_displayText.length() < gv.storyText_mText.length());
        frames(120);
        assertTrue(gv.storyText_finishedAnimating);
        assertEquals(gv.storyText_mText, gv.storyText_displayText);
    }

    @Test
    public void arrowFinishesAnimationThenReadsOnAndMenuKeySkipsToChoiceOnly() {
        newGame();
        tapArrow();
        // The first arrow tap during a reveal only completes it and keeps the same speaker, and
        // the next one reads on.
        assertFalse(game.guiViews.storyText_finishedAnimating);
        tapArrow();
        assertTrue(game.guiViews.storyText_finishedAnimating);
        assertEquals("Gales", game.guiViews.storyPersonSpeakingText);
        tapArrow();
        assertEquals("Naomi", game.guiViews.storyPersonSpeakingText);

        // MENU skips ahead to the choice. SEARCH is expected to leave the line unchanged while a
        // choice is pending.
        game.inputHandler.keyUp(Keys.MENU);
        TextInterpreter ti = game.textInterpreter;
        assertTrue(ti.isMakingAChoice);
        int line = ti.currentLineNumber;
        game.inputHandler.keyUp(Keys.SEARCH);
        assertEquals(line, ti.currentLineNumber);
    }

    @Test
    public void heldArrowSkipsAheadToTheChoice() {
        newGame();
        // Holding the arrow for 70 frames fast-forwards to the choice, which hides the arrow and
        // shows both choice buttons.
        hold(240, 30, 70);
        assertTrue(game.textInterpreter.isMakingAChoice);
        assertEquals("Naomi", game.guiViews.storyPersonSpeakingText);
        assertTrue(game.guiViews.miChoice1Visible && game.guiViews.miChoice2Visible);
        assertFalse(game.guiViews.miArrowVisible);
    }

    @Test
    public void choiceButtonsLoadTheirBranches() {
        newGame();
        hold(240, 30, 70);
        // The right-hand button at x 365 loads hide.txt, which swaps both the background and the
        // character.
        tap(365, 30);
        assertEquals("hide.txt", game.memoryHandler.memoryGlobal.currentFile);
        assertEquals("Sheiletta", game.guiViews.storyPersonSpeakingText);
        assertEquals(List.of("undergroundbase", "sheiletta"), shown());

        // A single choice shows only the first button, and it is hit at the arrow's central spot.
        hold(240, 30, 70);
        assertTrue(game.guiViews.miChoice1Visible);
        assertFalse(game.guiViews.miChoice2Visible);
        assertEquals("Go back to the station", game.guiViews.miChoice1);
        tap(240, 30);
        assertEquals("ending.txt", game.memoryHandler.memoryGlobal.currentFile);
        assertTrue(game.guiViews.storyText_mText.startsWith("They passed us by."));
    }

    @Test
    public void fightBranchPlaysItsCommandsToTheEnd() {
        // Set before newGame so the story text is complete after each tap.
        game.guiViews.storyText_dialogueSpeed = 8;
        newGame();
        tapArrow();
        // The first line's command plays the heavy shot at the default effects volume and vibrates
        // once.
        verify(sound("heavy_pew.ogg")).play(85 / 100f * .99f);
        assertEquals(1, input.vibrations);
        tapArrow();
        tapArrow();
        // The left-hand button at x 115 takes the fight branch, which swaps the music.
        tap(115, 30);
        assertTrue(music("naomifight").isPlaying());
        assertFalse(music("awaiting_return").isPlaying());
        tapArrow();
        // Punch flags and a second vibration come from a command in the fight branch.
        assertTrue(game.textInterpreter.PUNCHING && game.textInterpreter.PUNCHING_HORIZONTAL);
        assertEquals(2, input.vibrations);
        tapArrow();
        assertEquals("ending.txt", game.memoryHandler.memoryGlobal.currentFile);
        assertTrue(game.guiViews.storyText_displayText.startsWith("We drove them off."));
        tapArrow();
        // NVL mode ends the fight music and, two taps later, shows lines joined by newlines.
        assertTrue(game.textInterpreter.nvlMode);
        assertFalse(music("naomifight").isPlaying());
        tapArrow();
        assertTrue(game.guiViews.storyText_displayText.startsWith("The station grew quiet again.\nSomewhere"));
        tapArrow();
        assertFalse(game.textInterpreter.nvlMode);
        assertEquals("Next time we will be ready.", game.guiViews.storyText_displayText);
        tapArrow();
        // After the last line the game returns to the title with global memory cleared, and the
        // background reset to the string "null".
        assertTrue(game.getScreen() instanceof GameTitleScreen);
        assertTrue(game.memoryHandler.memoryGlobal.choicesMade.isEmpty());
        assertEquals("null", game.memoryHandler.memoryGlobal.currentBG);
    }

    @Test
    public void tabsSwitchScreensAndGameReturnsToStoryOrTitle() {
        tap(237, 770);
        assertTrue(game.getScreen() instanceof DataScreen);
        tap(82, 770);
        assertTrue(game.getScreen() instanceof GameTitleScreen);

        newGame();
        tapArrow();
        int line = game.textInterpreter.currentLineNumber;
        tap(392, 770);
        assertTrue(game.getScreen() instanceof OptionsScreen);
        tap(82, 770);
        assertTrue(game.getScreen() instanceof GameStoryScreen);
        // Leaving the story for options and coming back keeps the current line and speaker.
        assertEquals(line, game.textInterpreter.currentLineNumber);
        assertEquals("Gales", game.guiViews.storyPersonSpeakingText);
    }

    @Test
    public void savedSlotIsListedAtNextStartAndLoadsTheScene() {
        tap(237, 770);
        // Saving from the title, before any story, is expected to write no slot file.
        tap(127, 658);
        assertFalse(new File(home, "azorusiv_1.dat").exists());

        tap(82, 770);
        newGame();
        tapArrow();
        tap(237, 770);
        tap(127, 658);
        // A story save writes the slot file to both the home and working directories.
        assertTrue(new File(home, "azorusiv_1.dat").exists());
        assertTrue(new File(work, "azorusiv_1.dat").exists());
        assertTrue(game.guiViews.btnLoadSlot1_Enabled);

        // The restart shows that the slot is found on disk and listed with its time and
        // background.
        restart();
        assertTrue(game.guiViews.btnLoadSlot1_Enabled);
        assertEquals(game.memoryHandler.memorySlot1.timeString, game.guiViews.loadSlot1Text);
        assertEquals("spacebedroom", game.memoryHandler.memorySlot1.myBGName);
        tap(237, 770);
        // x 352 on the same row is the load button for slot 1, which rebuilds the saved scene, its
        // music and its speaker.
        tap(352, 658);
        assertTrue(game.getScreen() instanceof GameStoryScreen);
        assertEquals(List.of("spacebedroom", "gales"), shown());
        assertEquals("start.txt", game.memoryHandler.memoryGlobal.currentFile);
        assertEquals("Gales", game.guiViews.storyPersonSpeakingText);
        assertTrue(music("awaiting_return").isPlaying());
        assertTrue(game.guiViews.btnSaveSlot2_Enabled);
    }

    @Test
    public void optionsAreSetByDragAndToggleAndLoadedAtNextStart() {
        tap(392, 770);
        BitmapFont font = game.assets.displayFont;
        // The music slider track starts at x 42 and is 375 wide, so x 42+150 is 150/375 = 0.4 of
        // the way, which is volume 40.
        game.inputHandler.touchDragged(42 + 150, 800 - 657, 0);
        game.inputHandler.touchUp(42 + 150, 800 - 657, 0, 0);
        assertEquals(40, game.assetsSound.curVolumeBGM);
        // x 417 is the right end of the track, giving size 4. This swaps the font and sets a spot
        // size of 33, the wrap width for that size.
        game.inputHandler.touchDragged(417, 800 - 473, 0);
        game.inputHandler.touchUp(417, 800 - 473, 0, 0);
        assertEquals(4, game.guiViews.textSizeControl);
        assertNotSame(font, game.assets.displayFont);
        assertEquals(33, game.guiViews.getSpotSize());
        // These taps turn arrow sounds on and vibration off, and both settings must survive the
        // restart below.
        tap(61, 235);
        tap(61, 163);
        assertTrue(game.guiViews.arrowSFXCheckboxIsChecked);
        assertFalse(game.guiViews.vibrationCheckboxIsChecked);

        restart();
        assertEquals(40, game.assetsSound.curVolumeBGM);
        assertEquals(40f, game.guiViews.bgmSlider.currentValue, 0.001f);
        assertEquals(4, game.guiViews.textSizeControl);
        assertTrue(game.guiViews.arrowSFXCheckboxIsChecked);
        assertFalse(game.guiViews.vibrationCheckboxIsChecked);
    }

    @Test
    public void backShowsExitPopupReturnHidesItQuitOrSecondBackExits() {
        // BACK goes through the input processor the game registered, not through inputHandler.
        input.processor.keyDown(Keys.BACK);
        assertTrue(game.isShowingExitPopup);
        tap(198, 233);
        assertFalse(game.isShowingExitPopup);
        verify(app, never()).exit();

        input.processor.keyDown(Keys.BACK);
        // Quit calls exit, and a BACK right after it is expected to call exit again, bringing the
        // count to two.
        tap(198, 393);
        verify(app).exit();
        input.processor.keyDown(Keys.BACK);
        verify(app, times(2)).exit();
    }

    @Test
    public void titleLinkOpensTheStudioAddress() {
        // The title link is expected to reach the request handler mock with the studio's web
        // address.
        tap(215, 567);
        verify(handler).goToUrl("http://www.studio.example/");
    }
}
