/*
 * Options screen that shows the music, sound, text size and speed sliders plus two on/off toggles,
 * with tab buttons along the top. The constructor records the screen id on the game, lays out the
 * clickables and makes the five shared sliders visible. Each frame, render runs the base update,
 * then the fadeout update, then draw. Drawing uses two batch passes: first the background with
 * blending off, then buttons, labels, sliders, the fadeout and the optional exit popup with
 * blending on, in that order so later items paint over earlier ones.
 */
package com.dratefen.azorusiv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;
import com.dratefen.azorusiv.base.Clickable;
import com.dratefen.azorusiv.base.MyScreen;
import com.dratefen.azorusiv.handlers.ClickableHandler;

public class OptionsScreen extends MyScreen {
	//Vars
	public AzorusIVGdxGame azorusiv;
	
	//Constructor
	public OptionsScreen(AzorusIVGdxGame aziv) {
		super(aziv);
		this.azorusiv = aziv;
		this.azorusiv.whatScreenAmIOnNow = AzorusIVGdxGame.OPTIONS_SCREEN;
		
		setBackground(azorusiv.assets.screenOptionsTexture);
		
		//buttons
		clickables = new Clickable[5];
		// The three tabs share y=740 and a 145x60 size; x steps by 155 (10, 165, 320), which
		// leaves a 10-pixel gap between tabs. They pass no textures.
		clickables[0] = new Clickable(ClickableHandler.GAME_TAB, 	null,null,			    	10,		740,	145,	60);
		clickables[1] = new Clickable(ClickableHandler.DATA_TAB, 	null,null,			    	165,	740,	145,	60);
		clickables[2] = new Clickable(ClickableHandler.OPTIONS_TAB, null,null,					320,	740,	145,	60);

		// The toggles start with the off texture, but drawButtons resets it every frame from the
		// stored checkbox flags, so this choice only holds until the first draw.
		clickables[3] = new Clickable(ClickableHandler.TOGGLE_ARROW_SFX, azorusiv.assets.buttonToggleOffTexture,null,	29,	203,	64,		64);
		clickables[4] = new Clickable(ClickableHandler.TOGGLE_VIBRATION, azorusiv.assets.buttonToggleOffTexture,null,	29,	131,	64,		64);

		// The sliders belong to the shared guiViews object, not to this screen; here they are only
		// switched visible.
		this.azorusiv.guiViews.bgmSlider.setVisible(true);
		this.azorusiv.guiViews.sfxSlider.setVisible(true);
		this.azorusiv.guiViews.textSizeSlider.setVisible(true);
		this.azorusiv.guiViews.dialogueSpeedSlider.setVisible(true);
		this.azorusiv.guiViews.thoughtSpeedSlider.setVisible(true);
	}

	@Override
	public void draw(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		azorusiv.camera.update();
		azorusiv.batch.setProjectionMatrix(azorusiv.camera.combined);
		
		//non-alpha stuff
		azorusiv.batch.disableBlending();
		azorusiv.batch.begin();
		
		drawBackground();

		azorusiv.batch.end();
	
		//alpha stuff
		azorusiv.batch.enableBlending();
		azorusiv.batch.begin();
		// The batch keeps its tint until changed, so it is reset to opaque white before the
		// overlay items are drawn.
		azorusiv.batch.setColor(1f,1f,1f,1);

		drawButtons();
		drawInterface();
		drawFadeout();
		
		// The exit popup is drawn last, so it covers the buttons, labels and fadeout.
		if(azorusiv.isShowingExitPopup == true) {
			super.drawPopup();
		}
		
		azorusiv.batch.end();
	}
	
	@Override
	public void drawBackground() {
		//background image
		azorusiv.assets.screenOptionsTexture.draw(azorusiv.batch,0,0);
	}
	
	@Override
	public void drawButtons() {
		// The toggles hold no on/off state of their own; their texture is chosen each frame from
		// the guiViews flags.
		if(azorusiv.guiViews.arrowSFXCheckboxIsChecked) {
			clickables[3].normalTexture = azorusiv.assets.buttonToggleOnTexture;
		}
		else {
			clickables[3].normalTexture = azorusiv.assets.buttonToggleOffTexture;
		}
		if(azorusiv.guiViews.vibrationCheckboxIsChecked) {
			clickables[4].normalTexture = azorusiv.assets.buttonToggleOnTexture;
		}
		else {
			clickables[4].normalTexture = azorusiv.assets.buttonToggleOffTexture;
		}
		for(int i=0; i<clickables.length; i++) {
			clickables[i].draw(azorusiv.batch);
		}
	}
	
	@Override
	public void drawInterface() {
		// Each label is drawn 12 pixels below its row value, and the slider after it draws at its
		// own stored position.
		azorusiv.assets.displayFont.draw(azorusiv.batch,"Background Music:",			48,	722-12);
		azorusiv.guiViews.bgmSlider.draw(azorusiv.batch);
		azorusiv.assets.displayFont.draw(azorusiv.batch,"Sound Effects:",				48,	643-12);
		azorusiv.guiViews.sfxSlider.draw(azorusiv.batch);
		
		azorusiv.assets.displayFont.draw(azorusiv.batch,"Text Size:",					48,	541-12);
		azorusiv.guiViews.textSizeSlider.draw(azorusiv.batch);
		
		azorusiv.assets.displayFont.draw(azorusiv.batch,"Dialogue Speed (Slow -> Instant):",	48,	458-12);
		azorusiv.guiViews.dialogueSpeedSlider.draw(azorusiv.batch);
		azorusiv.assets.displayFont.draw(azorusiv.batch,"Thought Speed (Slow -> Instant):",	48,	377-12);
		azorusiv.guiViews.thoughtSpeedSlider.draw(azorusiv.batch);
		
		// These labels start at x=100, just right of the 64-pixel toggles at x=29 (29+64=93), and
		// sit 13 pixels below their row values.
		azorusiv.assets.displayFont.draw(azorusiv.batch,"Toggle arrow button sfx",			100,	257-13);
		azorusiv.assets.displayFont.draw(azorusiv.batch,"Toggle phone vibration",			100,	186-13);
	}
	
	public void drawFadeout() {
		azorusiv.fadeoutHandler.draw(azorusiv.batch);
	}
	
	@Override
	public void render(float delta) {
		// The fadeout is advanced before draw, so each frame shows the fade state after this step.
		update(delta);
		azorusiv.fadeoutHandler.update(delta);
		draw(delta);
	}
}
