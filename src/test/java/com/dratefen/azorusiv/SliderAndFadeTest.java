/*
 * Checks the slider's mapping between knob position and value, and when a changed value is applied
 * and saved. It also checks how long fades stay in FadeoutHandler's list, the batch colour after a
 * fade is drawn, and the playFadeouts switch.
 */
package com.dratefen.azorusiv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratefen.azorusiv.base.FadeoutObject;
import com.dratefen.azorusiv.base.MySlider;
import com.dratefen.azorusiv.handlers.FadeoutHandler;

import java.io.File;

import org.junit.Test;

/** Slider knob and value, and the fades drawn over a screen. */
public class SliderAndFadeTest extends GameTest {

    @Test
    public void knobAndValueMapBothWaysAndApplyOnRelease() {
        MySlider s = game.guiViews.bgmSlider;
        s.setVisible(true);
        // Setting the value directly places the knob at 42 + 375 × 0.4 = 192 and applies the
        // volume at once.
        s.setDirectly(40);
        assertEquals(42 + 150f, s.knobX, 0.001f);
        assertEquals(40, game.assetsSound.curVolumeBGM);

        // Touching 0.75 of the track moves the value to 75, but the volume changes only on
        // release.
        assertTrue(s.checkTouch(true, 42 + 375 * 0.75f, 650));
        assertEquals(75f, s.currentValue, 0.001f);
        assertEquals(40, game.assetsSound.curVolumeBGM);
        // x 20 lies left of the track, so the touch is refused and the value kept.
        assertFalse(s.checkTouch(true, 20, 650));
        assertEquals(75f, s.currentValue, 0.001f);
        // Release applies 75 and writes the options file. A second call returns false because the
        // change has already been applied.
        assertTrue(s.checkTouchDone());
        assertEquals(75, game.assetsSound.curVolumeBGM);
        assertTrue(new File(home, "azorusiv.dat").exists());
        assertFalse(s.checkTouchDone());

        s.setVisible(false);
        assertFalse(s.checkTouch(true, 200, 650));
    }

    @Test
    public void finishedFadesAreRemoved() {
        FadeoutHandler fh = game.fadeoutHandler;
        // This fade is still listed after 0.2 s and gone by 0.3 s, while the fade-in below lasts
        // past 0.9 s but not 1.1 s.
        fh.addFadeoutObject(FadeoutObject.FADE_OUT_CHARACTER, null, 10, 121);
        fh.update(0.2f);
        assertEquals(1, fh.fadeoutObjects.size());
        fh.update(0.1f);
        assertTrue(fh.fadeoutObjects.isEmpty());

        fh.addFadeoutObject(FadeoutObject.FADE_IN, null, 10, 121);
        fh.update(0.9f);
        assertEquals(1, fh.fadeoutObjects.size());
        fh.update(0.2f);
        assertTrue(fh.fadeoutObjects.isEmpty());
    }

    @Test
    public void aFadeLeavesTheColourOfWhatIsDrawnAfterIt() {
        newGame();
        game.fadeoutHandler.addFadeoutObject(FadeoutObject.FADE_OUT_SCREEN, null, 10, 121);
        frames(1);
        // Alpha must be back to 1 after the fade is drawn, or everything drawn later in the frame
        // would fade with it.
        assertEquals(1f, game.batch.getColor().a, 0f);
    }

    @Test
    public void fadeRequestsAreIgnoredWhileFadeoutsAreOff() {
        FadeoutHandler fh = game.fadeoutHandler;
        fh.addFadeoutObject(FadeoutObject.FADE_OUT, null, 10, 121);
        // With fadeouts off, new requests are dropped but a fade already listed stays.
        game.memoryHandler.playFadeouts = false;
        fh.addFadeoutObject(FadeoutObject.FADE_IN, null, 10, 121);
        assertEquals(1, fh.fadeoutObjects.size());
        assertEquals(FadeoutObject.FADE_OUT, fh.fadeoutObjects.get(0).howAmIFading);
    }
}
