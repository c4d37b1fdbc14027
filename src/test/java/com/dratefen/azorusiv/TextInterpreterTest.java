/*
 * Calls parseLine with single script lines, or loads small scripts and steps through them with
 * startPage and nextLine. parseLine returns true when reading should go on to the next line and
 * false when it must wait for the player. The setup puts the game in story mode with dialogue
 * speed 8, so text is expected to show in full at once.
 */
package com.dratefen.azorusiv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;
import com.dratefen.azorusiv.azorusiv.GUIViews;
import com.dratefen.azorusiv.screens.GameStoryScreen;
import com.dratefen.azorusiv.screens.GameTitleScreen;
import com.dratefen.azorusiv.structure.TextInterpreter;

import org.junit.Before;
import org.junit.Test;

/** How script lines are read: each branch of parseLine and when the read loop stops. */
public class TextInterpreterTest extends GameTest {

    TextInterpreter ti;
    GUIViews gv;

    @Before
    public void inStory() {
        ti = game.textInterpreter;
        gv = game.guiViews;
        game.currentGameMode = AzorusIVGdxGame.STORY;
        gv.storyText_dialogueSpeed = 8;
    }

    @Test
    public void choiceLinesTakeTheirFilesAndButtonTexts() {
        // A choice line gives two script files and then two button texts in stars. It stops
        // reading and hides the arrow.
        assertFalse(ti.parseLine("choice left.txt right.txt *Go left now* *Stay*"));
        assertEquals("left.txt", ti.choice1TextFile);
        assertEquals("right.txt", ti.choice2TextFile);
        assertEquals("Go left now", gv.miChoice1);
        assertEquals("Stay", gv.miChoice2);
        assertTrue(ti.isMakingAChoice && gv.miChoice2Visible && !gv.miArrowVisible);

        // choice1 gives one file and one text and shows only the first button.
        assertFalse(ti.parseLine("choice1 on.txt *Onward*"));
        assertEquals("on.txt", ti.choice1TextFile);
        assertEquals("Onward", gv.miChoice1);
        assertTrue(gv.miChoice1Visible && !gv.miChoice2Visible);
    }

    @Test
    public void nameInStarsIsUsedOnlyWithText() {
        // A name in stars followed by text sets the speaker. A name alone keeps the old speaker
        // and lets reading go on.
        assertFalse(ti.parseLine("*Bo* hi there"));
        assertEquals("Bo", gv.storyPersonSpeakingText);
        assertEquals("hi there", gv.storyText_displayText);
        assertTrue(ti.parseLine("*Al*"));
        assertEquals("Bo", gv.storyPersonSpeakingText);
    }

    @Test
    public void ifRunsItsLineOnlyOnceThatFileWasLoaded() {
        game.memoryHandler.memoryGlobal.choicesMade.add("fight.txt");
        // The line after an if runs only when its file is in choicesMade. Otherwise it is skipped
        // with reading going on, and speaker N is expected to show as Naomi.
        assertTrue(ti.parseLine("if hide.txt N Not now"));
        assertEquals("", gv.storyPersonSpeakingText);
        assertFalse(ti.parseLine("if fight.txt N Well done"));
        assertEquals("Naomi", gv.storyPersonSpeakingText);
        assertEquals("Well done", gv.storyText_displayText);
    }

    @Test
    public void commandsRunUntilALineWaitsAndAnUnknownLineStops() {
        ti.load("", "rules.txt");
        ti.startPage(false, false);
        assertEquals(3, ti.currentLineNumber);
        assertEquals("first", gv.storyText_displayText);
        while (ti.nextLine()) {
        }
        verify(sound("laser_rifle.ogg")).play(anyFloat());
        assertEquals(1, input.vibrations);
        assertEquals("a thought", gv.storyText_displayText);

        // An unknown line stops reading and leaves the text as it was.
        assertFalse(ti.parseLine("bogus line"));
        assertEquals("a thought", gv.storyText_displayText);
        gv.vibrationCheckboxIsChecked = false;
        // With vibration off, the vibrate command is still accepted but does not vibrate.
        assertTrue(ti.parseLine("vibrate 100"));
        assertEquals(1, input.vibrations);
    }

    @Test
    public void fastForwardRunsSilentlyThroughJumpsAndStopsAtAChoice() {
        ti.load("", "rules.txt");
        ti.startPage(false, false);
        // Fast-forward follows the jump into start.txt without sounds or vibration, and it is
        // turned off at the first choice.
        ti.isFastForwarding = true;
        while (ti.nextLine()) {
        }
        assertEquals("start.txt", game.memoryHandler.memoryGlobal.currentFile);
        assertTrue(ti.isMakingAChoice);
        assertFalse(ti.isFastForwarding);
        assertEquals("Naomi", gv.storyPersonSpeakingText);
        verify(sound("laser_rifle.ogg"), never()).play(anyFloat());
        verify(sound("heavy_pew.ogg"), never()).play(anyFloat());
        assertEquals(0, input.vibrations);
    }

    @Test
    public void jumpToAFileThatIsMissingReadsOnInTheCurrentOne() {
        // A jump to a file that cannot be found is passed over, and reading goes on in the current
        // script.
        ti.load("", "lostjump.txt");
        ti.startPage(false, false);
        assertEquals(1, ti.currentLineNumber);
        assertFalse(ti.nextLine());
        assertEquals("still here", gv.storyText_displayText);
    }

    @Test
    public void goToAndExitGameLeaveTheStory() {
        assertTrue(ti.parseLine("goTo story"));
        assertTrue(game.getScreen() instanceof GameStoryScreen);
        assertTrue(ti.parseLine("goTo initial"));
        assertTrue(game.getScreen() instanceof GameTitleScreen);
        // exitGame calls the application's exit and returns false, so reading stops.
        assertFalse(ti.parseLine("exitGame"));
        verify(app).exit();
    }
}
