/*
 * Checks GUIViews wrapping, where the width follows textSizeControl and a back-quote forces a
 * break, and the per-character reveal driven by update. The wrap tests share assertWrapped and one
 * fixed sentence.
 */
package com.dratefen.azorusiv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratefen.azorusiv.azorusiv.GUIViews;

import org.junit.Test;

/** Wrapping of story text and the pace at which it is revealed. */
public class GUIViewsTest extends GameTest {

    String text = "The ship drifted past the station while the crew slept and the alarms stayed silent";

    /**
     * Wrapping may only turn spaces into newlines, so undoing them must give back the sentence.
     * Every line must fit the width, and every line but the last must be longer than width minus
     * 10, so at width 41 no break comes before 32 characters.
     */
    void assertWrapped(String wrapped, int width) {
        assertEquals(text, wrapped.replace('\n', ' '));
        String[] lines = wrapped.split("\n");
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i], lines[i].length() <= width);
            assertTrue(lines[i], i == lines.length - 1 || lines[i].length() > width - 10);
        }
    }

    @Test
    public void wrapWidthFollowsTextSize() {
        GUIViews gv = game.guiViews;
        gv.textSizeControl = 0;
        assertWrapped(gv.addCarriageReturns(text), 41);
        gv.textSizeControl = 4;
        assertWrapped(gv.addCarriageReturns(text), 33);
    }

    @Test
    public void backQuoteBreaksTheLineAndALongWordStaysWhole() {
        GUIViews gv = game.guiViews;
        assertEquals("One\nTwo", gv.addCarriageReturns("One`Two"));
        String word = "x".repeat(50);
        assertEquals(word + " end", gv.addCarriageReturns(word + " end"));

        gv.textSizeControl = 0;
        String first = "The station grew quiet again at last...";
        String wrapped = gv.addCarriageReturns(first + "`" + text);
        assertTrue(wrapped.startsWith(first + "\n"));
        // The width count restarts after the back-quote break, so the rest wraps at 41 as if it
        // began the text.
        assertWrapped(wrapped.substring(first.length() + 1), 41);
    }

    @Test
    public void revealWaitsTheDelayOfItsSpeed() {
        GUIViews gv = game.guiViews;
        assertEquals(43, gv.convertSpeedToDelay(0));
        assertEquals(23, gv.convertSpeedToDelay(4));
        assertEquals(0, gv.convertSpeedToDelay(12));

        gv.storyText_dialogueSpeed = 0;
        gv.storyText_isThinking = false;
        gv.storyText_animateText("Hello");
        // Speed 0 gives a delay of 43. After 0.01 s the first character shows with a zero-width
        // space after it. At 0.04 s in total it is still one character, and at 0.06 s the delay is
        // passed and the second appears.
        gv.update(0.01f);
        assertEquals("H\u200b", gv.storyText_displayText);
        gv.update(0.03f);
        assertEquals("H\u200b", gv.storyText_displayText);
        gv.update(0.02f);
        assertEquals("He\u200b", gv.storyText_displayText);

        // Switching to thinking uses the thought speed, and these updates are expected to finish
        // the text and drop the zero-width space.
        gv.storyText_isThinking = true;
        gv.update(0.05f);
        for (int i = 0; i < 3; i++) gv.update(0.001f);
        assertEquals("Hello", gv.storyText_displayText);
        assertTrue(gv.storyText_finishedAnimating);
    }
}
