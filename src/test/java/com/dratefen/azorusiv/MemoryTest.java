/*
 * Writes save slots and the options file through the game's own memory objects, clears or changes
 * the live values, then loads and compares. Slot tests cover scene state, many choices, empty
 * lists, an unset scene and a slot never written. The options test keeps a different file in each
 * directory to show which copy is read first. Each test starts with no save files, since GameTest
 * deletes them.
 */
package com.dratefen.azorusiv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.dratefen.azorusiv.handlers.ClickableHandler;
import com.dratefen.azorusiv.screens.GameStoryScreen;
import com.dratefen.azorusiv.structure.MemoryGlobal;
import com.dratefen.azorusiv.structure.MemorySlot;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** Save slots and the options file, written and read back. */
public class MemoryTest extends GameTest {

    MemoryGlobal mg;

    @Before
    public void memory() {
        // The tests change and reload this live global memory object directly.
        mg = game.memoryHandler.memoryGlobal;
    }

    @Test
    public void slotKeepsSceneCharactersAndChoices() {
        mg.currentBG = "station";
        mg.currentCharacters.addAll(List.of("gales", "naomi", "sheiletta"));
        mg.currentBGM = "csi";
        mg.currentFile = "fight.txt";
        mg.choicesMade.addAll(List.of("start.txt", "fight.txt"));
        game.textInterpreter.currentLineNumber = 5;
        MemorySlot slot = game.memoryHandler.memorySlot2;
        assertTrue(slot.writeSavedData(mg));

        // Clearing first proves the values below come from the file and not from memory.
        mg.clearGlobalMemory();
        assertTrue(slot.loadSavedData());
        assertEquals("station", mg.currentBG);
        assertEquals(List.of("gales", "naomi", "sheiletta"), mg.currentCharacters);
        assertEquals("csi", mg.currentBGM);
        assertEquals("fight.txt", mg.currentFile);
        assertEquals(4, (int) mg.currentLineNumber);
        assertEquals(List.of("start.txt", "fight.txt"), mg.choicesMade);

        // A new MemorySlot for slot 2 reads the listing fields from the same file, as at startup.
        MemorySlot listed = new MemorySlot(game, 2);
        assertTrue(listed.setup());
        assertEquals("station", listed.myBGName);
        assertEquals(slot.timeString, listed.timeString);
    }

    @Test
    public void longSlotKeepsEveryChoice() {
        // Sixty entries check that a long choice list comes back whole and in order.
        for (int i = 0; i < 60; i++) mg.choicesMade.add("branch" + i + ".txt");
        List<String> made = new ArrayList<String>(mg.choicesMade);
        MemorySlot slot = game.memoryHandler.memorySlot1;
        slot.writeSavedData(mg);
        mg.clearGlobalMemory();
        assertTrue(slot.loadSavedData());
        assertEquals(made, mg.choicesMade);
    }

    @Test
    public void slotSavedBeforeAnyShowOrMusicLoadsAndReplaysItsScript() {
        mg.currentFile = "start.txt";
        game.memoryHandler.memorySlot1.writeSavedData(mg);
        // A spy lets the test check that a slot with no music never plays a track named "null".
        game.assetsSound = spy(game.assetsSound);
        game.clickableHandler.doThis(ClickableHandler.LOAD_SLOT1, 0);
        assertTrue(game.getScreen() instanceof GameStoryScreen);
        // With no background saved, loading replays start.txt, which sets its own background.
        assertEquals("spacebedroom", mg.currentBG);
        verify(game.assetsSound, never()).playBGM(eq("null"), anyBoolean());

        game.memoryHandler.memorySlot1.loadSavedData();
        mg.set();
        verify(game.assetsSound, never()).playBGM(eq("null"), anyBoolean());
    }

    @Test
    public void slotWithoutCharactersOrChoicesAndAnEmptySlot() {
        mg.currentBG = "forest";
        game.memoryHandler.memorySlot1.writeSavedData(mg);
        mg.currentCharacters.add("gales");
        mg.choicesMade.add("start.txt");
        // Loading replaces lists filled after the save, so they come back empty, and an unset
        // music field reads as "null".
        assertTrue(game.memoryHandler.memorySlot1.loadSavedData());
        assertEquals("forest", mg.currentBG);
        assertTrue(mg.currentCharacters.isEmpty());
        assertTrue(mg.choicesMade.isEmpty());
        assertEquals("null", mg.currentBGM);

        MemorySlot empty = game.memoryHandler.memorySlot3;
        // Slot 3 was never written, so setup fails and reports no data.
        assertFalse(empty.setup());
        assertFalse(empty.hasData);
    }

    @Test
    public void optionsAreWrittenAndLoadedExternalCopyFirst() throws Exception {
        game.assetsSound.curVolumeSFX = 12;
        game.assetsSound.curVolumeBGM = 34;
        game.guiViews.arrowSFXCheckboxIsChecked = true;
        game.guiViews.vibrationCheckboxIsChecked = false;
        game.guiViews.textSizeControl = 1;
        game.guiViews.storyText_dialogueSpeed = 3;
        game.guiViews.storyText_thoughtSpeed = 6;
        mg.writeSavedData();
        // A conflicting options file in the working directory shows which copy wins.
        Files.writeString(new File(work, "azorusiv.dat").toPath(), "1@2@false@true@0@0@0@");

        game.guiViews.setOptionsDefault();
        // The home copy is read first, so the values written above come back, not those in the
        // working-directory file.
        assertTrue(mg.loadSavedData());
        assertEquals(12, game.assetsSound.curVolumeSFX);
        assertEquals(34, game.assetsSound.curVolumeBGM);
        assertTrue(game.guiViews.arrowSFXCheckboxIsChecked);
        assertFalse(game.guiViews.vibrationCheckboxIsChecked);
        assertEquals(1, game.guiViews.textSizeControl);
        // The loaded dialogue speed shows up as the slider's value.
        assertEquals(3f, game.guiViews.dialogueSpeedSlider.currentValue, 0.001f);
        assertEquals(6, game.guiViews.storyText_thoughtSpeed);

        new File(home, "azorusiv.dat").delete();
        // With the home copy gone, the working-directory copy is used instead, so effects volume
        // becomes 1.
        assertTrue(mg.loadSavedData());
        assertEquals(1, game.assetsSound.curVolumeSFX);
    }
}
