/*
 * Runs the story view: the scene images, the dialogue or full-page text, and the arrow and choice
 * buttons, all driven by flags and strings in guiViews and textInterpreter. Each frame refreshes
 * the clock, updates the screen, the gui views and the fade, then draws. The first scene image can
 * be shaken by a timed punch effect, and its phase is stepped forward from inside drawImages.
 * Creating the screen with startNow enables the three save buttons and starts the first game
 * cycle.
 */
package com.dratefen.azorusiv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;
import com.dratefen.azorusiv.base.Clickable;
import com.dratefen.azorusiv.base.LoadedTexture;
import com.dratefen.azorusiv.base.MyScreen;
import com.dratefen.azorusiv.handlers.ClickableHandler;

public class GameStoryScreen extends MyScreen
{
    /**
     * Wall-clock milliseconds, refreshed once per render, so every punch check in a frame compares
     * against the same instant.
     */
    private long currentTime = System.currentTimeMillis();

    public AzorusIVGdxGame azorusiv;

    public GameStoryScreen(AzorusIVGdxGame aziv, boolean startNow)
    {
        super(aziv);
        azorusiv = aziv;

        azorusiv.whatScreenAmIOnNow = AzorusIVGdxGame.GAME_SCREEN;
        azorusiv.currentGameMode = AzorusIVGdxGame.STORY;

        setBackground(azorusiv.assets.screenStoryTexture);

        //onscreen buttons -------------------------------------------------------------
        clickables = new Clickable[7];
        clickables[0] = new Clickable(ClickableHandler.GAME_TAB, null, null, 10, 740, 145, 60);
        clickables[1] = new Clickable(ClickableHandler.DATA_TAB, null, null, 165, 740, 145, 60);
        clickables[2] = new Clickable(ClickableHandler.OPTIONS_TAB, null, null, 320, 740, 145, 60);

        // Index 3 is a full-width arrow and 4 and 5 are half-width choices split at x 250. Index 6
        // is a full-width button that also fires CHOICE_1 and stands in when only one choice
        // exists.
        clickables[3] = new Clickable(ClickableHandler.ARROW, azorusiv.assets.buttonArrowFullTexture, azorusiv.assets.buttonArrowFullSelectedTexture, 0, 0, 480, 60);
        clickables[4] = new Clickable(ClickableHandler.CHOICE_1, azorusiv.assets.buttonChoiceTexture, azorusiv.assets.buttonChoiceSelectedTexture, 0, 0, 230, 60);
        clickables[5] = new Clickable(ClickableHandler.CHOICE_2, azorusiv.assets.buttonChoiceTexture, azorusiv.assets.buttonChoiceSelectedTexture, 250, 0, 230, 60);
        clickables[6] = new Clickable(ClickableHandler.CHOICE_1, azorusiv.assets.buttonBigChoiceTexture, azorusiv.assets.buttonBigChoiceSelectedTexture, 0, 0, 480, 60);

        // The save flags are set before the first cycle, so they are already on while that cycle
        // runs.
        if (startNow) //for clearing out any flags when starting a new game this is a bit messy...
        {
            startGameStuff();
            azorusiv.gameCycle(true);
        }
    }

    public void startGameStuff()
    {
        azorusiv.guiViews.btnSaveSlot1_Enabled = true; //temp solution to enable the buttons
        azorusiv.guiViews.btnSaveSlot2_Enabled = true;
        azorusiv.guiViews.btnSaveSlot3_Enabled = true;
    }

    public void draw(float deltaTime)
    {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        azorusiv.camera.update();

        azorusiv.batch.setProjectionMatrix(azorusiv.camera.combined);

        azorusiv.batch.disableBlending();
        azorusiv.batch.begin();
        drawBackground();
        azorusiv.batch.end();

        azorusiv.batch.enableBlending();
        azorusiv.batch.begin();
        azorusiv.batch.setColor(1,1,1,1); //so we can change all the images and text when drawing
        drawWindow();
        drawImages();
        drawButtons();
        drawInterface();
        //draw story text
        drawText();
        drawFadeout();

        if (azorusiv.isShowingExitPopup) super.drawPopup();
        azorusiv.batch.end();
    }

    public void drawBackground()
    {
        azorusiv.assets.screenStoryTexture.draw(azorusiv.batch, 0, 0);
    }

    public void drawWindow()
    {
        // The story frame is painted only while the stock update layout is hidden.
        if (!azorusiv.guiViews.gameStoryStockUpdateLayout_Visibility)
        {
            azorusiv.assets.screenStoryTexture.draw(azorusiv.batch, 0, 0);
        }
    }

    public void drawImages()
    {
        // Scene images are drawn only in story mode with the stock update layout hidden. The list
        // is drawn in order, so later textures land over earlier ones.
        if (!azorusiv.guiViews.gameStoryStockUpdateLayout_Visibility && azorusiv.currentGameMode == AzorusIVGdxGame.STORY)
        {
            int counter = 0;
            for (LoadedTexture t : azorusiv.guiViews.drawableTextures)
            {
                // Only the first texture takes the punch offset; the rest stay at the fixed
                // position 10, 121.
                if (counter == 0) //the first image should be treated as the foreground
                {
                    if (azorusiv.textInterpreter.PUNCHING)
                    {
                        // The punch runs in three phases timed from punchingStartTime. Phase 0
                        // raises the offset until 200 ms, phase 1 lowers it until 600 ms, and
                        // phase 2 raises it until 800 ms, when the effect stops and the offset
                        // resets to 0. Each frame moves the offset 2 pixels, so the distance
                        // depends on frame rate: at 60 frames a second about 12 frames give +24,
                        // phase 1 takes it to about -24, and phase 2 brings it back near 0.
                        if (azorusiv.textInterpreter.PUNCH_GOING_UP == 0)
                        {
                            azorusiv.textInterpreter.punchCounter += 2;
                            if (azorusiv.textInterpreter.punchingStartTime + 200.0 <= currentTime)
                                azorusiv.textInterpreter.PUNCH_GOING_UP = 1;
                        }
                        else if (azorusiv.textInterpreter.PUNCH_GOING_UP == 1)
                        {
                            azorusiv.textInterpreter.punchCounter -= 2;
                            if (azorusiv.textInterpreter.punchingStartTime + 600.0 <= currentTime)
                                azorusiv.textInterpreter.PUNCH_GOING_UP = 2;
                        }
                        else if (azorusiv.textInterpreter.PUNCH_GOING_UP == 2)
                        {
                            azorusiv.textInterpreter.punchCounter += 2;
                            if (azorusiv.textInterpreter.punchingStartTime + 800.0 <= currentTime)//the punching lasts 800 ms
                            {
                                azorusiv.textInterpreter.PUNCHING = false;
                                azorusiv.textInterpreter.punchCounter = 0;
                            }
                        }
                        // The same offset moves the image sideways or up and down, depending on
                        // the interpreter's horizontal flag.
                        if (azorusiv.textInterpreter.PUNCHING_HORIZONTAL)
                        {
                            t.draw(azorusiv.batch, 10 + azorusiv.textInterpreter.punchCounter, 121);
                        } else
                        {
                            t.draw(azorusiv.batch, 10, 121    + azorusiv.textInterpreter.punchCounter);
                        }
                    }
                    else
                    {
                        t.draw(azorusiv.batch, 10, 121);
                    }
                }
                else
                {
                    t.draw(azorusiv.batch, 10, 121);
                }
                counter++;
            }

            //this gets drawn when nvl mode is off
            if (!azorusiv.textInterpreter.nvlMode)
                        azorusiv.assets.storyOverlayTexture.draw(azorusiv.batch, 0, 0);

            // The bottom strip is drawn over the images at y 115, just below where the scene
            // images start at 121.
            azorusiv.assets.screenStoryBottomTexture.draw(azorusiv.batch, 0, 115);
        }
    }

    public void drawButtons()
    {
        // The arrow follows its flag directly. With both choices shown, the two half-width buttons
        // appear; with only choice 1, the wide button at index 6 takes their place. Index 5
        // follows the choice 2 flag alone.
        clickables[3].isVisible = azorusiv.guiViews.miArrowVisible;
        clickables[4].isVisible = azorusiv.guiViews.miChoice1Visible && azorusiv.guiViews.miChoice2Visible;
        clickables[5].isVisible = azorusiv.guiViews.miChoice2Visible;
        clickables[6].isVisible = azorusiv.guiViews.miChoice1Visible && !azorusiv.guiViews.miChoice2Visible;

        for (int i = 0; i < clickables.length; i++)
        {
            clickables[i].draw(azorusiv.batch);
        }
    }

    public void drawInterface()
    {
        if (azorusiv.textInterpreter.nvlMode)
        {
            //this draws the overlay
            azorusiv.assets.screenNVLModeTexture.draw(azorusiv.batch, 10, 121);
        }

        // Choice labels sit at x 20 and 270, inside the left and right halves; the first label
        // stays at x 20 even when the wide button is showing.
        if (azorusiv.guiViews.miChoice1Visible)
        azorusiv.assets.displayFontBold.draw(azorusiv.batch, azorusiv.guiViews.miChoice1, 20, 40);
        if (azorusiv.guiViews.miChoice2Visible)
        azorusiv.assets.displayFontBold.draw(azorusiv.batch, azorusiv.guiViews.miChoice2, 270, 40);
    }

    public void drawText()
    {
        // Full-page mode is checked first and puts the text near the top at y 679. Otherwise the
        // speaker name and the line sit 36 pixels apart, and 25 pixels lower while the stock
        // update layout is visible (294 and 258 instead of 319 and 283).
        if (azorusiv.textInterpreter.nvlMode)
        {
            azorusiv.assets.displayFont.draw(azorusiv.batch, azorusiv.guiViews.storyText_displayText, 20, 679);
        } else if (azorusiv.guiViews.gameStoryStockUpdateLayout_Visibility)
        {
            azorusiv.assets.displayFontBold.draw(azorusiv.batch, azorusiv.guiViews.storyPersonSpeakingText, 15, 294);
            azorusiv.assets.displayFont.draw(azorusiv.batch, azorusiv.guiViews.storyText_displayText, 20, 258);
        }
        else
        {
            azorusiv.assets.displayFontBold.draw(azorusiv.batch, azorusiv.guiViews.storyPersonSpeakingText, 15, 319);
            azorusiv.assets.displayFont.draw(azorusiv.batch, azorusiv.guiViews.storyText_displayText, 20, 283);
        }
    }

    public void drawFadeout()
    {
        azorusiv.fadeoutHandler.draw(azorusiv.batch);
    }

    public void render(float delta)
    {
        currentTime = System.currentTimeMillis();
        update(delta);
        // guiViews is updated here, together with the fade and before drawing, so text changes
        // made during the update appear in this same frame.
        azorusiv.guiViews.update(delta);
        azorusiv.fadeoutHandler.update(delta);
        draw(delta);
    }
}
