/*
 * Clickable is an on-screen button with two textures that tracks presses and repeats an action
 * while it is held. The screen calls updateClicked each frame while touching, which marks the
 * button pressed on a hit and then advances the held-down timer. On release it calls
 * updateNoClick, which plays the sound and resets the press state. While held, updateHeldDownLevel
 * steps through paired time thresholds and repeat amounts, and leaves the current amount in
 * updateAmount.
 */
package com.dratefen.azorusiv.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.dratefen.azorusiv.azorusiv.Assets;

public class Clickable {

    public static int UPDATE_BUY1 = 1, UPDATE_BUY2 = 2, UPDATE_BUY3 = 3, 
            UPDATE_SELL1 = 4, UPDATE_SELL2 = 5, UPDATE_SELL3 = 6;
    
    public int index;
    public Texture normalTexture, clickedTexture;
    public float x, y;
    public Rectangle rectangle;
    public boolean isClicked, isVisible = true;
    public float heldDownTimer = 0.0f;
    /**
     * Seconds of holding needed to pass each level, indexed by heldDownLevel.
     */
    public float[] heldDownLevels = { 0.1f, 0.175f, 0.225f, 0.275f, 0.325f, 0.275f, 0.325f, 
        0.4f, 0.5f, 0.575f, 0.675f, 0.8f, 0.85f, 0.9f, 0.95f, 1.0f, 1.1f ,1.2f, 1.3f, 1.4f, 1.5f, 1.6f};
    /**
     * Paired with heldDownLevels by index, and both hold 22 entries. Passing level i sets
     * updateAmount to the i-th value here.
     */
    public int[] heldDownLevelAmounts = { 1, 2, 4, 7, 9, 12, 16, 20, 25, 40, 65, 100, 175, 300, 
        500, 750, 1000, 5000, 10000, 50000, 100000, 100000 };
    public int heldDownLevel = 0;
    /**
     * Matches the length of both level arrays, so heldDownLevel never indexes past them.
     */
    public static int heldDownLevelMax = 22;
    public int updateAmount = 0;
    public int myUpdateAction = -1; // -1 is nothing -- otherwise it's returned while the button is held down

    public Clickable(int index, Texture normalTexture, Texture clickedTexture, float x, float y, float w, float h) {
        this.index = index;
        this.normalTexture = normalTexture;
        this.clickedTexture = clickedTexture;
        this.x = x;
        this.y = y;
        rectangle = new Rectangle(this.x, this.y, w, h);
    }
    
    /**
     * At most one level advances per call. For example, with heldDownLevel 0 and heldDownTimer
     * 0.12, 0.12 > 0.1 gives updateAmount 1 and level 1. Once level 22 is reached it only clears
     * updateAmount and returns false.
     */
    public boolean updateHeldDownLevel(){
        boolean didUpdate = false;
        updateAmount = 0;
        if(heldDownLevel < heldDownLevelMax){
            if(heldDownTimer > heldDownLevels[heldDownLevel]){
                updateAmount = heldDownLevelAmounts[heldDownLevel];
                didUpdate = true;
                heldDownLevel++;
                Gdx.app.log("updateHeldDownLevel()","heldDownLevel: " + heldDownLevel);
            }
        }
        return didUpdate;
    }

    /**
     * Returns myUpdateAction when a held level is passed, 100 while held or on a hit, and -100 on
     * a miss. A pressed button with no action (-1) falls through to the rectangle test, and
     * isClicked stays true even on a miss.
     */
    public int updateClicked(float x, float y, float dt) {

        if (isClicked) {
            Gdx.app.log("updateClicked()","heldDownTimer: " + heldDownTimer);
            heldDownTimer += dt;
            if(myUpdateAction != -1){
                if(updateHeldDownLevel()){
                    return myUpdateAction;
                } else {
                    // return 100 just to clarify that we're not selling or buying
                    return 100;
                }
            }
        } else {
            // Not pressed, so any earlier hold state is dropped before a new press starts.
            heldDownTimer = 0.0f;
            heldDownLevel = 0;
        }

        if (checkRectangle(x, y)) {
            isClicked = true;
            return 100;
        } else {
            return -100;
        }

    }
    
    /**
     * Returns true only for a button that was pressed, so the caller can run its action once on
     * release.
     */
    public boolean updateNoClick(){
        boolean shouldUpdate = false;
        if (isClicked) {
            Assets.playButtonSound(index);
            isClicked = false;
            heldDownTimer = 0.0f;
            updateAmount = 0;
            heldDownLevel = 0;
            shouldUpdate = true;
        }
        
        return shouldUpdate;
    }

    public void draw(SpriteBatch batch) {
        if(!isVisible) return;
        if (isClicked && clickedTexture != null) {
            batch.draw(clickedTexture, x, y);
        } else if(normalTexture != null){
            batch.draw(normalTexture, x, y);
        }
    }
    public boolean checkRectangle(float x, float y){
        if (!isVisible) return false;
        return OverlapTester.pointInRectangle(rectangle, x, y);
    }
    
    /**
     * Rebuilds the hit area from the current x and y and keeps the old size. It must be called
     * after x or y change, or touches are still tested at the old place.
     */
    public void updateRectangle(){
        rectangle = new Rectangle(this.x, this.y, rectangle.width, rectangle.height);
    }

}
