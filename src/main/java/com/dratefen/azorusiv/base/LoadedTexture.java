/*
 * LoadedTexture wraps an internal asset path and creates its Texture lazily, either on the first
 * draw or drawScaled call or by an explicit load. hasBeenLoaded guards every creation and
 * disposal, so each method can be called repeatedly. After dispose, the next draw or load creates
 * the texture again.
 */
package com.dratefen.azorusiv.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LoadedTexture {

    public Texture myTexture;
    public String myTextureString, myImageName;
    public boolean hasBeenLoaded = false;

    public LoadedTexture(String textureString) {
        this.myTextureString = textureString;
    }
    
    public LoadedTexture(String textureString, String name) {
        this.myTextureString = textureString;
        this.myImageName = name;
    }

    /**
     * A texture created here keeps the default filtering. Only load sets linear filtering.
     */
    public void draw(SpriteBatch batch, int x, int y) {
        if (!hasBeenLoaded) {
            myTexture = new Texture(Gdx.files.internal(myTextureString));
            hasBeenLoaded = true;
        }
        batch.draw(myTexture, x, y);
    }
    
    public void drawScaled(SpriteBatch batch, int x, int y, int w, int h){
        if (!hasBeenLoaded) {
            myTexture = new Texture(Gdx.files.internal(myTextureString));
            hasBeenLoaded = true;
        }
        batch.draw(myTexture, x, y, w, h);
    }

    public void load() {
        if (!hasBeenLoaded) {
            myTexture = new Texture(Gdx.files.internal(myTextureString));
            // Linear filtering smooths the texture when drawn at a size other than its own.
            myTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            hasBeenLoaded = true;
        }
    }

    /**
     * Frees the GPU texture and clears the flag so a later draw reloads it. It does nothing if the
     * texture was never loaded.
     */
    public void dispose() {
        if (hasBeenLoaded) {
            myTexture.dispose();
            hasBeenLoaded = false;
        }
    }

}
