/*
 * Draws the title screen: the title background, an endings line when enabled, the tab row, a
 * new-game button and three further hit regions, then the fade and the exit popup. Building the
 * screen marks the game screen as current and sets the initial game mode. Each frame runs update,
 * advances the fade, then draws.
 */
package com.dratefen.azorusiv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;
import com.dratefen.azorusiv.base.Clickable;
import com.dratefen.azorusiv.base.MyScreen;
import com.dratefen.azorusiv.handlers.ClickableHandler;

public class GameTitleScreen extends MyScreen
{
    public AzorusIVGdxGame azorusiv;

    public GameTitleScreen(AzorusIVGdxGame aziv)
    {
        super(aziv);
        azorusiv = aziv;

        azorusiv.whatScreenAmIOnNow = AzorusIVGdxGame.GAME_SCREEN;
        azorusiv.currentGameMode = AzorusIVGdxGame.INITIAL;

        setBackground(azorusiv.assets.screenTitleTexture);

        //onscreen buttons -------------------------------------------------------------
        clickables = new Clickable[7];
        clickables[0] = new Clickable(ClickableHandler.GAME_TAB, null, null, 10, 740, 145, 60);
        clickables[1] = new Clickable(ClickableHandler.DATA_TAB, null, null, 165, 740, 145, 60);
        clickables[2] = new Clickable(ClickableHandler.OPTIONS_TAB, null, null, 320, 740, 145, 60);
        clickables[3] = new Clickable(ClickableHandler.START_GAME, azorusiv.assets.buttonNewGameTexture, azorusiv.assets.buttonNewGameSelectedTexture, 168, 68, 145, 60);
        // These two entries have zero width and height and only a selected texture. The entry
        // after them has no textures and covers a 230 by 180 area.
        clickables[4] = new Clickable(ClickableHandler.FATEHAVEN, null, azorusiv.assets.buttonTitleSelectedTexture, 10, 638, 0, 0);
        clickables[5] = new Clickable(ClickableHandler.STOCKBREAKER, null, azorusiv.assets.buttonTitleSelectedTexture, 10, 538, 0, 0);
        clickables[6] = new Clickable(ClickableHandler.MULTIPLECHOICESTUDIOS, null, null, 100, 477, 230, 180);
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
        // The endings text is drawn before the buttons, so any button that overlaps it is drawn on
        // top.
        drawInterface();
        drawButtons();
        drawFadeout();
        if (azorusiv.isShowingExitPopup) super.drawPopup();
        azorusiv.batch.end();
    }

    public void drawBackground()
    {
        azorusiv.assets.screenTitleTexture.draw(azorusiv.batch, 0, 0);
    }

    public void drawButtons()
    {
        for (int i = 0; i < clickables.length; i++)
        {
            clickables[i].draw(azorusiv.batch);
        }
    }

    public void drawInterface()
    {
        // Shown only while showEndings is set; the text comes from guiViews and is placed at the
        // upper left, y 680.
        if (azorusiv.showEndings) azorusiv.assets.displayFont.draw(azorusiv.batch, azorusiv.guiViews.endingsText, 5, 680);
    }

    public void drawFadeout()
    {
        azorusiv.fadeoutHandler.draw(azorusiv.batch);
    }

    public void render(float delta)
    {
        // Unlike the story screen, this screen advances only the fade here and does not update
        // guiViews.
        update(delta);
        azorusiv.fadeoutHandler.update(delta);
        draw(delta);
    }
}
