/*
 * Static pass-throughs to android.view.Gravity that position a width-by-height box inside a
 * container rectangle by gravity flags and layout direction, writing the result into an output
 * rectangle.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;

public abstract class GravityUtils {
	public static void applyGravity(int gravity, int width, int height, Rect container, int xAdj, int yAdj, Rect outRect, int layoutDirection) {
		Gravity.apply(gravity, width, height, container, xAdj, yAdj, outRect, layoutDirection);
	}
	
	public static void applyGravityInRect(int gravity, int width, int height, Rect container, Rect outRect, int layoutDirection) {
		Gravity.apply(gravity, width, height, container, outRect, layoutDirection);
	}
	
	/**
	 * Moves or clips inoutObj in place so it fits within display.
	 */
	public static void applyDisplayGravity(int gravity, Rect display, Rect inoutObj, int layoutDirection) {
		Gravity.applyDisplay(gravity, display, inoutObj, layoutDirection);
	}
}
