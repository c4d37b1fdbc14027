/*
 * OverlapTester holds static geometry tests used for hit detection: rectangle against rectangle,
 * and point against rectangle.
 */
package com.dratefen.azorusiv.base;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class OverlapTester {

    // do these rectangles overlap?
    public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {

        // The comparisons are strict, so rectangles that only share an edge do not overlap.
        return r1.x < r2.x + r2.width && r1.x + r1.width > r2.x
                && r1.y < r2.y + r2.height && r1.y + r1.height > r2.y;

    }

    // does this point exist in the rectangle?
    public static boolean pointInRectangle(Rectangle rectangle, Vector2 vector) {

        // The comparisons are inclusive, so a point on the edge counts. For x 126 and width 145, x
        // 126 and x 271 are both inside.
        return rectangle.x <= vector.x && rectangle.x + rectangle.width >= vector.x
                && rectangle.y <= vector.y && rectangle.y + rectangle.height >= vector.y;

    }
    
    /**
     * Same inclusive test as the Vector2 form, for separate coordinates.
     */
    public static boolean pointInRectangle(Rectangle rectangle, float x, float y) {

        return rectangle.x <= x && rectangle.x + rectangle.width >= x
                && rectangle.y <= y && rectangle.y + rectangle.height >= y;

    }

}
