/*
 * Draws the save and load screen for the three memory slots: a background, a thumbnail of each
 * filled slot's saved background, the save and load buttons, the slot labels, the fade overlay and
 * the exit popup. Button visibility is copied every frame from the save and load flags kept in
 * guiViews, so other code changes only those flags. Each frame runs update, then advances the
 * fade, then draws.
 */
package com.dratefen.azorusiv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;
import com.dratefen.azorusiv.base.Clickable;
import com.dratefen.azorusiv.base.LoadedTexture;
import com.dratefen.azorusiv.base.MyScreen;
import com.dratefen.azorusiv.handlers.ClickableHandler;

public class DataScreen extends MyScreen
{
    public AzorusIVGdxGame azorusiv;

    public DataScreen(AzorusIVGdxGame aziv)
    {
        super(aziv);
        azorusiv = aziv;

        azorusiv.whatScreenAmIOnNow = AzorusIVGdxGame.DATA_SCREEN;
        setBackground(azorusiv.assets.screenDataTexture);

        //onscreen buttons -------------------------------------------------------------
        clickables = new Clickable[9];
        // The first three entries are the tab row, placed side by side 155 pixels apart (x 10,
        // 165, 320), with no textures of their own.
        clickables[0] = new Clickable(ClickableHandler.GAME_TAB, null, null, 10, 740, 145, 60);
        clickables[1] = new Clickable(ClickableHandler.DATA_TAB, null, null, 165, 740, 145, 60);
        clickables[2] = new Clickable(ClickableHandler.OPTIONS_TAB, null, null, 320, 740, 145, 60);

        // Save buttons sit at x 55 and load buttons at x 280, and each slot row is 179 pixels
        // below the one above (628, 449, 270). The thumbnails and labels use the same spacing, and
        // updateSaveLoadClickability relies on indices 3 to 8.
        clickables[3] = new Clickable(ClickableHandler.SAVE_SLOT1, azorusiv.assets.buttonSaveSlot1Texture, azorusiv.assets.buttonSaveSlot1SelectedTexture, 55, 628, 145, 60);
        clickables[4] = new Clickable(ClickableHandler.LOAD_SLOT1, azorusiv.assets.buttonLoadSlot1Texture, azorusiv.assets.buttonLoadSlot1SelectedTexture, 280, 628, 145, 60);
        clickables[5] = new Clickable(ClickableHandler.SAVE_SLOT2, azorusiv.assets.buttonSaveSlot2Texture, azorusiv.assets.buttonSaveSlot2SelectedTexture, 55, 449, 145, 60);
        clickables[6] = new Clickable(ClickableHandler.LOAD_SLOT2, azorusiv.assets.buttonLoadSlot2Texture, azorusiv.assets.buttonLoadSlot2SelectedTexture, 280, 449, 145, 60);
        clickables[7] = new Clickable(ClickableHandler.SAVE_SLOT3, azorusiv.assets.buttonSaveSlot3Texture, azorusiv.assets.buttonSaveSlot3SelectedTexture, 55, 270, 145, 60);
        clickables[8] = new Clickable(ClickableHandler.LOAD_SLOT3, azorusiv.assets.buttonLoadSlot3Texture, azorusiv.assets.buttonLoadSlot3SelectedTexture, 280, 270, 145, 60);
    }

    public void draw(float deltaTime)
    {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        azorusiv.camera.update();

        azorusiv.batch.setProjectionMatrix(azorusiv.camera.combined);

        // The background gets its own pass with blending off, so its alpha is ignored; blending is
        // then turned back on for everything layered over it.
        azorusiv.batch.disableBlending();
        azorusiv.batch.begin();
        drawBackground();
        azorusiv.batch.end();

        azorusiv.batch.enableBlending();
        azorusiv.batch.begin();
        azorusiv.batch.setColor(1,1,1,1); //so we can change all the images and text when drawing
        // Thumbnails and buttons come first, then labels, then the fade and finally the popup, so
        // each later layer covers the earlier ones.
        drawButtons(); //a quick overlay for the save and load thumbnails. the interface is here now
        drawInterface();
        drawFadeout();
        if (azorusiv.isShowingExitPopup) super.drawPopup();
        azorusiv.batch.end();
    }

    public void drawBackground()
    {
        azorusiv.assets.screenDataTexture.draw(azorusiv.batch, 0, 0);
    }

    /**
     * Thumbnails are drawn before the buttons, so the buttons sit on top. A slot whose saved
     * background name matches no loaded texture simply gets no thumbnail.
     */
    public void drawButtons()
    {
        if (azorusiv.memoryHandler.memorySlot1.hasData)
        {
            // The thumbnail is the slot's saved background, looked up by name and scaled to 228 by
            // 165. Its y of 560 is 68 pixels below the slot's button row at 628.
            LoadedTexture loadedTexture = azorusiv.assets.searchTheseTexturesByName(null, azorusiv.memoryHandler.memorySlot1.myBGName);
            if (loadedTexture != null)
            {
                loadedTexture.drawScaled(azorusiv.batch, 240, 560, 228, 165);
            }
        }
        if (azorusiv.memoryHandler.memorySlot2.hasData)
        {
            LoadedTexture loadedTexture = azorusiv.assets.searchTheseTexturesByName(null, azorusiv.memoryHandler.memorySlot2.myBGName);
            if (loadedTexture != null)
            {
                loadedTexture.drawScaled(azorusiv.batch, 240, 381, 228, 165);
            }
        }
        if (azorusiv.memoryHandler.memorySlot3.hasData)
        {
            LoadedTexture loadedTexture = azorusiv.assets.searchTheseTexturesByName(null, azorusiv.memoryHandler.memorySlot3.myBGName);
            if (loadedTexture != null)
            {
                loadedTexture.drawScaled(azorusiv.batch, 240, 202, 228, 165);
            }
        }
        // Visibility is refreshed just before the buttons are drawn, so a flag changed earlier in
        // this frame shows at once.
        updateSaveLoadClickability();

        for (int i = 0; i < clickables.length; i++)
        {
            clickables[i].draw(azorusiv.batch);
        }
    }

    /**
     * Maps each slot's flags onto fixed button indices: slot 1 uses 3 (save) and 4 (load), slot 2
     * uses 5 and 6, and slot 3 uses 7 and 8.
     */
    public void updateSaveLoadClickability()
    {
        clickables[3].isVisible = azorusiv.guiViews.btnSaveSlot1_Enabled;
        clickables[4].isVisible = azorusiv.guiViews.btnLoadSlot1_Enabled;

        clickables[5].isVisible = azorusiv.guiViews.btnSaveSlot2_Enabled;
        clickables[6].isVisible = azorusiv.guiViews.btnLoadSlot2_Enabled;

        clickables[7].isVisible = azorusiv.guiViews.btnSaveSlot3_Enabled;
        clickables[8].isVisible = azorusiv.guiViews.btnLoadSlot3_Enabled;
    }

    /**
     * Labels are drawn only for slots that hold data. The load label is the slot's time string,
     * set by MemoryHandler.updateLoadSlots, and sits 17 pixels below the save label.
     */
    public void drawInterface()
    {
        if (azorusiv.memoryHandler.memorySlot1.hasData)
        {
            azorusiv.assets.displayFont.draw(azorusiv.batch, azorusiv.guiViews.saveSlot1Text, 106, 620);
            azorusiv.assets.displayFont.draw(azorusiv.batch, azorusiv.guiViews.loadSlot1Text, 83, 603);
        }
        if (azorusiv.memoryHandler.memorySlot2.hasData)
        {
            azorusiv.assets.displayFont.draw(azorusiv.batch, azorusiv.guiViews.saveSlot2Text, 106, 441);
            azorusiv.assets.displayFont.draw(azorusiv.batch, azorusiv.guiViews.loadSlot2Text, 83, 424);
        }
        if (azorusiv.memoryHandler.memorySlot3.hasData)
        {
            azorusiv.assets.displayFont.draw(azorusiv.batch, azorusiv.guiViews.saveSlot3Text, 106, 262);
            azorusiv.assets.displayFont.draw(azorusiv.batch, azorusiv.guiViews.loadSlot3Text, 83, 245);
        }
    }

    public void drawFadeout()
    {
        azorusiv.fadeoutHandler.draw(azorusiv.batch);
    }

    /**
     * The fade is advanced before drawing, so the overlay reflects this frame's delta.
     */
    public void render(float delta)
    {
        update(delta);
        azorusiv.fadeoutHandler.update(delta);
        draw(delta);
    }
}
