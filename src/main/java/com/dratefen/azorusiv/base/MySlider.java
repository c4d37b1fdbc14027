/*
 * MySlider is a horizontal slider that maps a touch point inside its rectangle to a value between
 * minValue and maxValue, with the knob drawn centred on knobX. While touched, checkTouch moves the
 * knob and updates currentValue. On release, checkTouchDone applies the rounded value to the sound
 * or text settings that myType selects, and writes the saved data. setDirectly works the other
 * way: it places the knob from a value and applies it without saving. Touches are ignored until
 * setVisible(true).
 */
package com.dratefen.azorusiv.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;

public class MySlider {
    
    public boolean isVisible;
    public float minValue, maxValue, currentValue, increment;
    public int knobWidth, knobY, x, y, myType = -1;
    public Texture backgroundTexture, knobTexture;
    public Rectangle rectangle;
    public float knobX;
    public AzorusIVGdxGame azorusiv;
    
    public static int BGM_SLIDER = 1, SFX_SLIDER = 2, TEXT_SIZE_SLIDER = 3, DIALOGUE_SPEED_SLIDER = 4,
            THOUGHT_SPEED_SLIDER = 5;
    
    public boolean wasTouchedLast;

    /**
     * The constructor takes max before min. The value starts at min with the knob at the left
     * edge, and nothing is applied yet.
     */
    public MySlider(int sliderType, AzorusIVGdxGame azorusiv, int x, int y,
            int knobY, int knobWidth, 
            int w, int h, Texture knobTexture,
            Texture backgroundTexture, int max, int min, int increment) {
        
        this.myType = sliderType;
        this.azorusiv = azorusiv;
        
        this.knobTexture = knobTexture;
        this.backgroundTexture = backgroundTexture;
        this.x = x;
        this.y = y;
        rectangle = new Rectangle(this.x, this.y, w, h);
        isVisible = false;
        this.maxValue = max;
        this.minValue = min;
        this.currentValue = this.minValue;
        this.increment = increment;
        this.knobX = this.x;
        this.knobY = knobY;
        this.knobWidth = knobWidth;
    }
    
    public void draw(SpriteBatch batch){
        batch.draw(backgroundTexture, x, y);
        // knobWidth / 2 is integer division, so a width of 31 gives an offset of 15.
        batch.draw(knobTexture, knobX - (knobWidth / 2), knobY);
    }
    
    /**
     * Turns a value into a knob position. With min 0, max 100, width 200 and x 50, a value of 25
     * gives 0.25 and knobX 100. maxValue must differ from minValue. The value is applied without
     * saving.
     */
    public void setDirectly(int valueToSet){
        currentValue = valueToSet;
        float percentPlacement = (currentValue - minValue)/(maxValue - minValue);
        float valueToMove = rectangle.getWidth() * percentPlacement;
        knobX = x + valueToMove;
        Gdx.app.log("setDirectly", "setDirectly() currentValue: " + currentValue + 
                " percentPlacement: " + percentPlacement);
        applyValue(false);
    }
    
    /**
     * Call once per frame without a touch. Only the first call after a drag applies the value and
     * saves it, so settings change on release, not during the drag.
     */
    public boolean checkTouchDone(){
        if(wasTouchedLast){
            wasTouchedLast = false;
            applyValue(true);
            return true;
        }
        return false;
    }
    
    /**
     * Returns true only for a touch inside the visible slider. The flag stays set until
     * checkTouchDone runs.
     */
    public boolean checkTouch(boolean isTouched, float x, float y){
        if(isTouched){
            if(checkIfTouchingSlider(x, y)){
                wasTouchedLast = true;
                return true;
            }
        }
        return false;
    }
    
    public boolean checkIfTouchingSlider(float x, float y){
        if (!isVisible) return false;
        if (checkRectangle(x, y)) {
            // The knob follows the touch exactly; the value is not snapped to steps.
            knobX = x;
            // now, translate knobX to a value...
            translateKnobXToValue();
            return true;
        }
        return false;
    }
    
    /**
     * This is the inverse of setDirectly. With x 50, width 200, min 0 and max 100, knobX 150 gives
     * 0.5, and so 50. The inclusive hit test keeps the fraction between 0 and 1.
     */
    public void translateKnobXToValue(){
        float percentPlacement = (knobX - x)/rectangle.getWidth();
        float valueToAdd = percentPlacement * (maxValue - minValue);
        currentValue = minValue + valueToAdd;
    }
    
    /**
     * Each type writes the value rounded to an int into its own setting. An unknown type changes
     * nothing.
     */
    public void applyValue(boolean shouldWriteSavedData){
        if(myType == BGM_SLIDER){
            azorusiv.assetsSound.curVolumeBGM = MathUtils.round(currentValue);
            // The music volume is pushed straight away. SFX only stores its value.
            azorusiv.assetsSound.updateBGMVolume();
            if(shouldWriteSavedData){
                azorusiv.memoryHandler.memoryGlobal.writeSavedData();
            }
        } else if(myType == SFX_SLIDER){
            azorusiv.assetsSound.curVolumeSFX = MathUtils.round(currentValue);
            if(shouldWriteSavedData){
                azorusiv.memoryHandler.memoryGlobal.writeSavedData();
            }
        } else if(myType == TEXT_SIZE_SLIDER){
            azorusiv.guiViews.textSizeControl = MathUtils.round(currentValue);
            // The font is resized at once as well as the stored size being set.
            azorusiv.assets.setFontSize(MathUtils.round(currentValue));
            if(shouldWriteSavedData){
                azorusiv.memoryHandler.memoryGlobal.writeSavedData();
            }
        } else if(myType == DIALOGUE_SPEED_SLIDER){
            azorusiv.guiViews.storyText_dialogueSpeed = MathUtils.round(currentValue);
            if(shouldWriteSavedData){
                azorusiv.memoryHandler.memoryGlobal.writeSavedData();
            }
        } else if(myType == THOUGHT_SPEED_SLIDER){
            azorusiv.guiViews.storyText_thoughtSpeed = MathUtils.round(currentValue);
            if(shouldWriteSavedData){
                azorusiv.memoryHandler.memoryGlobal.writeSavedData();
            }
        }
    }
    
    public boolean checkRectangle(float x, float y) {
        if (!isVisible) {
            return false;
        }
        return OverlapTester.pointInRectangle(rectangle, x, y);
    }
    
    public void setVisible(boolean isVisible){
        this.isVisible = isVisible;
    }
    
}
