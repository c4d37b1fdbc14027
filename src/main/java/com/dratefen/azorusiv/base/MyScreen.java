/*
 * MyScreen is a base screen that runs an update-then-draw cycle each frame and turns touches into
 * button actions. On the first frame of a press it hit-tests the buttons. While the press lasts it
 * keeps updating the pressed button. On release it sends that button's index and the total press
 * time to the game's clickable handler. When the game shows its exit popup, the popup's two
 * buttons replace the screen's own for both input and drawing. clickables must be assigned before
 * the first render.
 */
package com.dratefen.azorusiv.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;
import com.dratefen.azorusiv.handlers.ClickableHandler;

public class MyScreen implements Screen {

    public AzorusIVGdxGame azorusiv;
    public LoadedTexture myBackground;
    public Clickable[] clickables, exitClickables;
    public boolean isStillPressing = false;
    public float clickTimer = 0.0f;

    public MyScreen(AzorusIVGdxGame azorusiv) {
        this.azorusiv = azorusiv;
    }
    
    public void setBackground(LoadedTexture newLt){
        myBackground = newLt;
    }

    @Override
    public void show() {
    }

    public void update(float dt) {
        
        // The popup buttons are built once, on the first frame the popup is shown, and reused
        // after that. This happens before input handling, because didClick and drawPopup use them.
        if(azorusiv.isShowingExitPopup){
            if(exitClickables == null){
                exitClickables = new Clickable[2];
                exitClickables[0] = new Clickable(
                        ClickableHandler.QUIT, 
                        azorusiv.assets.buttonQuitTexture, 
                        azorusiv.assets.buttonQuitSelectedTexture, 
                        126, 363, 145, 60
                );
                exitClickables[1] = new Clickable(
                        ClickableHandler.RETURN, 
                        azorusiv.assets.buttonReturnTexture, 
                        azorusiv.assets.buttonReturnSelectedTexture, 
                        126, 203, 145, 60
                );
            }
        }
        
        if (azorusiv.inputHandler.justTouched) {
            // clickTimer keeps counting for the whole press, so didNotClick can pass the held
            // duration to doThis. A press that began on this screen is followed every frame.
            if (azorusiv.inputHandler.firstTurnTouched || isStillPressing) {
                didClick(dt);
            }
            clickTimer += dt;
        } else {
            // The release is handled before clickTimer is cleared, so doThis gets the full length
            // of the press.
            didNotClick();
            clickTimer = 0.0f;
        }
    }

    public void drawBackground() {
    }

    public void didClick(float dt) {
        
        // unproject converts touchPos in place from screen to world coordinates. checkInput
        // sets it again each frame, so it is converted once per frame.
        azorusiv.camera.unproject(azorusiv.inputHandler.touchPos);
        // Only the first frame of each press tests all the buttons; later frames update the
        // pressed ones, so their held-down actions run. isStillPressing is cleared again in
        // didNotClick.
        if (!isStillPressing) {
            isStillPressing = true;
            int updateReturn;
            if(azorusiv.isShowingExitPopup){
                // Stops at the first popup button that is hit (100). A miss returns -100 and the
                // search goes on.
                for(int i = 0; i < exitClickables.length; i++){
                    updateReturn = exitClickables[i].updateClicked(
                            azorusiv.inputHandler.touchPos.x,
                            azorusiv.inputHandler.touchPos.y,
                            dt
                    );
                    if(updateReturn == 100){
                        break;
                    }
                }
            } else {
                for(int i = 0; i < clickables.length; i++){
                    updateReturn = clickables[i].updateClicked(
                            azorusiv.inputHandler.touchPos.x,
                            azorusiv.inputHandler.touchPos.y,
                            dt
                    );
                    // Stops at the first hit or held-down action, so only one button is pressed
                    // per touch, even where hit areas overlap.
                    if(updateReturn == 100){
                        break;
                    } else if(updateReturn > 0){ // we have a held down action
                        break;
                    }
                }
            }
        } else {
            // The return value is not used here; the held-down result stays in the button's
            // updateAmount and heldDownLevel.
            for(Clickable c : azorusiv.isShowingExitPopup ? exitClickables : clickables){
                if(c.isClicked){
                    c.updateClicked(
                            azorusiv.inputHandler.touchPos.x,
                            azorusiv.inputHandler.touchPos.y,
                            dt
                    );
                }
            }
        }
    }

    /**
     * Runs every frame without a touch, but only acts on the frame a press ends.
     */
    public void didNotClick() {
        if (isStillPressing) {
            if(azorusiv.isShowingExitPopup){
                for(int i = 0; i < exitClickables.length; i++){
                    // Only a button that was pressed returns true. Its action runs once, and the
                    // loop stops there.
                    if(exitClickables[i].updateNoClick()){
                        azorusiv.clickableHandler.doThis(exitClickables[i].index, clickTimer);
                        break;
                    }
                }
            } else {
                for(int i = 0; i < clickables.length; i++){
                    if(clickables[i].updateNoClick()){
                        azorusiv.clickableHandler.doThis(clickables[i].index, clickTimer);
                        break;
                    }
                }
            }
        }
        isStillPressing = false;
    }

    /**
     * clickables must be set, and it is drawn even while the popup is showing.
     */
    public void drawButtons() {
        for (int i = 0; i < clickables.length; i++) {
            clickables[i].draw(azorusiv.batch);
        }
    }
    
    public void drawInterface(){
        
    }

    public void drawPopup() {
        // The popup art is drawn at the origin, with its buttons on top of it.
        azorusiv.batch.draw(azorusiv.assets.quitPopupTexture, 0, 0);
        for(Clickable c : exitClickables){
            c.draw(azorusiv.batch);
        }
    }

    @Override
    public void render(float dt) {
        update(dt);
        draw(dt);
    }

    public void draw(float dt) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The camera is updated before its combined matrix is passed to the batch, so any camera
        // change this frame is used.
        azorusiv.camera.update();
        azorusiv.batch.setProjectionMatrix(azorusiv.camera.combined);
        // The background is drawn with blending off, so it is fully opaque. The batch is then
        // restarted with blending on, so buttons, interface and popup can use transparency. The
        // popup is drawn last, so it is on top.
        azorusiv.batch.disableBlending();
        azorusiv.batch.begin();
        
        drawBackground();
        
        azorusiv.batch.end();
        azorusiv.batch.enableBlending();
        azorusiv.batch.begin();
        
        drawButtons();
        
        drawInterface();
        
        if(azorusiv.isShowingExitPopup){
            drawPopup();
        }
        
        azorusiv.batch.end();
        
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }

}
