/*
 * Sets up and drives the libGDX game. create builds the camera, sprite batch, image and sound
 * assets, the input, click, fade and GUI helpers, the text interpreter and the save memory, loads
 * saved options, and then shows the title screen. Each frame, render polls input before Game draws
 * the current screen, and dispose releases the screen, assets, batch and audio. Every helper
 * receives this instance, so fields assigned later in create are still null while earlier helpers
 * are being constructed.
 */
package com.dratefen.azorusiv.azorusiv;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dratefen.azorusiv.base.Clickable;
import com.dratefen.azorusiv.base.MyScreen;
import com.dratefen.azorusiv.handlers.ClickableHandler;
import com.dratefen.azorusiv.handlers.FadeoutHandler;
import com.dratefen.azorusiv.handlers.IActivityRequestHandler;
import com.dratefen.azorusiv.handlers.InputHandler;
import com.dratefen.azorusiv.handlers.MemoryHandler;
import com.dratefen.azorusiv.screens.GameTitleScreen;
import com.dratefen.azorusiv.structure.MemoryGlobal;
import com.dratefen.azorusiv.structure.MemorySlot;
import com.dratefen.azorusiv.structure.TextInterpreter;

public class AzorusIVGdxGame extends Game implements ApplicationListener {


    public int whatScreenAmIOnNow = -1;
    /**
     * Takes the static INITIAL, which is already 0 when an instance is built; create assigns it
     * again.
     */
    public int currentGameMode=INITIAL;


    public boolean isPaused=false;
    public boolean isSoundOn = true;
    public boolean showEndings=false;
    public boolean justInitialized=true;
    public boolean isShowingExitPopup = false;


    public AssetsSound assetsSound;
    public static int INITIAL = 0;
    public static int STORY = 1;
    public static int BASE = 2;
    public static int STOCKS = 3;
    public SpriteBatch batch;

    public boolean hasDoneCalibration=false;

    public static int GAME_SCREEN=1;
    public static int DATA_SCREEN=2;
    public static int OPTIONS_SCREEN=3;
    public Assets assets;
    public InputHandler inputHandler;
    public FadeoutHandler fadeoutHandler;
    public MyApplication myApplication;
    public MemoryHandler memoryHandler;
    public TextInterpreter textInterpreter;
    public ClickableHandler clickableHandler;
    public GUIViews guiViews;
    public OrthographicCamera camera;
    public IActivityRequestHandler myRequestHandler;
    /**
     * Separate from the screen that Game holds. setScreen does not assign it, and getClickables
     * returns null while it is null.
     */
    public MyScreen myScreen=null;

    /**
     * Only stores the handler; nothing else is built until libGDX calls create.
     */
    public AzorusIVGdxGame(IActivityRequestHandler rh) {
        myRequestHandler = rh;

    }


    @Override
    public void create() {
        // Back key presses reach the game instead of closing the app.
        Gdx.input.setCatchBackKey(true);

        camera = new OrthographicCamera();
        // Gives a 480 by 800 world with y pointing up, whatever the device resolution.
        camera.setToOrtho(false, 480.0f, 800.0f);
        batch = new SpriteBatch();
        assets = new Assets();
        assets.load();
        assetsSound = new AssetsSound();
        inputHandler = new InputHandler(this);
        clickableHandler = new ClickableHandler(this);
        fadeoutHandler = new FadeoutHandler(this);
        guiViews = new GUIViews(this);
        // textInterpreter stays null while MyApplication is built and initialized, and is created
        // only after that.
        textInterpreter=null;
        myApplication = new MyApplication(this);
        myApplication.initialize();
        textInterpreter = new TextInterpreter(this);

        memoryHandler = new MemoryHandler(this);
        // The global record and all three slots exist before loadSavedData runs. When it returns
        // false, default options are applied instead.
        memoryHandler.memoryGlobal = new MemoryGlobal(this);
        memoryHandler.memorySlot1 = new MemorySlot(this,1);
        memoryHandler.memorySlot2 = new MemorySlot(this,2);
        memoryHandler.memorySlot3 = new MemorySlot(this,3);

        if (memoryHandler.memoryGlobal.loadSavedData() == false) {
            guiViews.setOptionsDefault();
        }
        memoryHandler.updateLoadSlots();

        guiViews.btnSaveSlot1_Enabled = false;
        guiViews.btnSaveSlot2_Enabled = false;
        guiViews.btnSaveSlot3_Enabled = false;

        currentGameMode = AzorusIVGdxGame.INITIAL;
        guiViews.setMenuItems("Game");
        // assetsSound was created above, so the intro effect can play. setScreen comes last, once
        // every helper has been built.
        assetsSound.playSFX("introbam");
        setScreen(new GameTitleScreen(this));
    }

    /**
     * Records justInit, calls memoryGlobal.set(), then loads start.txt and starts its page. Both
     * branches do the same, except that a true justInit also calls loadDayEvent, whose body is
     * empty.
     */
    public void gameCycle(boolean justInit) {
        justInitialized=justInit;

        memoryHandler.memoryGlobal.set();

        if (justInitialized == false) {
            textInterpreter.load("", "start.txt");
            textInterpreter.startPage(false, false);

        } else {
            textInterpreter.load("", "start.txt");
            textInterpreter.startPage(false, false);
            loadDayEvent();

        }
    }

    public void loadDayEvent() {
    }


    /**
     * Game.dispose hides the current screen first. getScreen() must not be null here. Music and
     * sound effects are released last.
     */
    @Override
    public void dispose() {
        super.dispose();
        getScreen().dispose();
        assets.dispose();
        batch.dispose();
        assetsSound.stopTheMusic();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void render() {
        //Input is checked here first, before everything
        inputHandler.checkInput();

        // Game.render forwards to the current screen's render with the frame delta, so the screen
        // sees the results of checkInput in the same frame.
        super.render();
    }


    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }


    /**
     * Returns the clickables of myScreen, or null when none has been set, so callers must handle
     * null.
     */
    public Clickable[] getClickables() {
        if (myScreen != null)
            return myScreen.clickables;
        else
            return null;
    }

    /**
     * Asks libGDX to close the app; libGDX then runs its normal shutdown, which includes dispose.
     */
    public void exitGame() {
        Gdx.app.exit();
    }


}
