/*
 * Holds the three save slots, the global memory record and the sound and fade settings, and copies
 * each slot's state onto the data screen's load buttons. Storage availability is read once from
 * the libGDX file module when the handler is built.
 */
package com.dratefen.azorusiv.handlers;

import com.badlogic.gdx.Gdx;
import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;
import com.dratefen.azorusiv.structure.MemoryGlobal;
import com.dratefen.azorusiv.structure.MemorySlot;

public class MemoryHandler
{
    AzorusIVGdxGame azorusiv;

    public MemoryGlobal memoryGlobal;
    /**
     * The constructor does not create the slots or the global record; all three slots must be
     * assigned before updateLoadSlots runs, because it dereferences each of them.
     */
    public MemorySlot memorySlot1;
    public MemorySlot memorySlot2;
    public MemorySlot memorySlot3;

    public boolean playSfxSounds = true;
    public boolean playBgmSounds = true;
    public boolean playFadeouts = true;


    public boolean isExtAvailable = false; //reads as "Can I write to the SD card?"
    public boolean isLocAvailable = false;     //reads as "Can I write to local memory?"

    public MemoryHandler(AzorusIVGdxGame aziv)
    {
        azorusiv = aziv;

        // These flags are read only here, so a storage change after construction is not reflected
        // in them.
        isExtAvailable = Gdx.files.isExternalStorageAvailable();
        isLocAvailable = Gdx.files.isLocalStorageAvailable();
    }

    /**
     * A true result from a slot's setup enables that slot's load button and makes its time string
     * the label; a false result disables the button and leaves the old label as it was.
     */
    public void updateLoadSlots()
    {
        if (memorySlot1.setup())
        {
            azorusiv.guiViews.loadSlot1Text = memorySlot1.timeString;
            azorusiv.guiViews.btnLoadSlot1_Enabled = true;
        }
        else azorusiv.guiViews.btnLoadSlot1_Enabled = false;

        if (memorySlot2.setup())
        {
            azorusiv.guiViews.loadSlot2Text = memorySlot2.timeString;
            azorusiv.guiViews.btnLoadSlot2_Enabled = true;
        }
        else azorusiv.guiViews.btnLoadSlot2_Enabled = false;

        if (memorySlot3.setup())
        {
            azorusiv.guiViews.loadSlot3Text = memorySlot3.timeString;
            azorusiv.guiViews.btnLoadSlot3_Enabled = true;
        }
        else azorusiv.guiViews.btnLoadSlot3_Enabled = false;
    }
}
