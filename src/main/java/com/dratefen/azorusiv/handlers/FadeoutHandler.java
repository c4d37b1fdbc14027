/*
 * Keeps at most one fade effect at a time: addFadeoutObject does nothing while playFadeouts is off
 * and otherwise clears the list before adding. update advances each object and removes it once its
 * fade ends, which for FADE_IN is fadeTime reaching maxTime and for the three fade-out kinds is
 * fadeTime at or below zero; objects of any other type are never removed. draw renders whatever
 * update has left.
 */
package com.dratefen.azorusiv.handlers;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;
import com.dratefen.azorusiv.base.FadeoutObject;

import java.util.ArrayList;
import java.util.Iterator;

public class FadeoutHandler
{
	AzorusIVGdxGame azorusiv;
	
	public ArrayList<FadeoutObject> fadeoutObjects;

	public FadeoutHandler(AzorusIVGdxGame azorusiv)
	{
		this.azorusiv = azorusiv;
		fadeoutObjects = new ArrayList<FadeoutObject>();
	}
	
	public void addFadeoutObject(int fadeType, Texture texture, int x, int y)
	{
		if (azorusiv.memoryHandler.playFadeouts == false)
			return;
		
		fadeoutObjects.clear();
		FadeoutObject fadeoutObject = new FadeoutObject(fadeType, texture, x, y);
		fadeoutObjects.add(fadeoutObject);
	}
	
	public void update(float deltaTime)
	{
		// An explicit Iterator lets remove drop entries during the walk; removing through the list
		// itself would throw ConcurrentModificationException.
		Iterator<FadeoutObject> iterator = fadeoutObjects.iterator();
		while (iterator.hasNext()) 
		{
			FadeoutObject fadeoutObject = iterator.next();
			fadeoutObject.update(deltaTime);
        	
        	if (fadeoutObject.howAmIFading == FadeoutObject.FADE_IN)
        	{
        		if (fadeoutObject.fadeTime >= fadeoutObject.maxTime)
        		{
        			iterator.remove();
        			continue;
        		}
        	}
        	else if (fadeoutObject.howAmIFading == FadeoutObject.FADE_OUT 
        		|| fadeoutObject.howAmIFading == FadeoutObject.FADE_OUT_CHARACTER 
        		|| fadeoutObject.howAmIFading == FadeoutObject.FADE_OUT_SCREEN)
        	{
        		if (fadeoutObject.fadeTime <= 0)
        		{
        			iterator.remove();
        			continue;
        		}
        	}
		}
	}
	
	public void draw(SpriteBatch spriteBatch)
	{
		for (FadeoutObject fadeoutObject : fadeoutObjects) 
		{
        	fadeoutObject.draw(spriteBatch);
		}
	}
}
