/*
 * FadeoutObject draws a texture at a fixed spot with an alpha that each update moves toward a
 * limit. FADE_IN starts at 0 and rises to maxTime (1). The three fade-out modes start at 1, 0.5
 * and 0.25 and fall to 0, so with dt 0.1 FADE_OUT_SCREEN reaches 0 after five updates. Any other
 * mode leaves fadeTime at 0, and update does not change it.
 */
package com.dratefen.azorusiv.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class FadeoutObject {
    
    public static int FADE_IN = 1, FADE_OUT = 2, FADE_OUT_SCREEN = 3, FADE_OUT_CHARACTER = 4;

    public int howAmIFading, myX, myY;
    public Texture myTexture;
    public float fadeTime;
    public float maxTime = 1;
    
    public FadeoutObject(int howAmIFading, Texture myTexture, int x, int y){
        this.howAmIFading = howAmIFading;
        this.myTexture = myTexture;
        this.myX = x;
        this.myY = y;
        if(this.howAmIFading == FADE_IN){
            fadeTime = 0;
        } else if(this.howAmIFading == FADE_OUT){
            fadeTime = 1;
        } else if(this.howAmIFading == FADE_OUT_SCREEN){
            fadeTime = 0.5f;
        } else if(this.howAmIFading == FADE_OUT_CHARACTER){
            fadeTime = 0.25f;
        }
    }
    
    public void update(float dt){
        if(this.howAmIFading == FADE_IN){
            fadeTime += dt;
            if(fadeTime > maxTime){
                fadeTime = maxTime;
            }
        }else if(this.howAmIFading == FADE_OUT ||
                this.howAmIFading == FADE_OUT_SCREEN ||
                this.howAmIFading == FADE_OUT_CHARACTER
                ){
            fadeTime -= dt;
            if(fadeTime < 0){
                fadeTime = 0;
            }
        }
    }
    
    public void draw(SpriteBatch batch){
        // getColor returns the batch's own object, which setColor changes, so a copy is kept.
        Color c = batch.getColor().cpy();
        // The fade value is used directly as the alpha, with white so the texture's colours are
        // kept.
        batch.setColor(1, 1, 1, fadeTime);
        if(myTexture != null){
            batch.draw(myTexture, myX, myY);
        }
        // Restores the earlier tint so later draws in the same batch are not faded.
        batch.setColor(c);
    }

}
