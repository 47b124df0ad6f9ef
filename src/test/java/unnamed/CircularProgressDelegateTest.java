/*
 * Renders a circular progress drawable into a 48 by 48 bitmap with native graphics and checks
 * single pixels. A quarter of the ring should be in the indicator colour, the rest of the ring in
 * the track colour, and the centre left transparent.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularProgressDelegateTest {
    @Test
    public void quarterProgressIsDrawnClockwiseFromTwelveOverTheTrack() {
        CircularProgressIndicatorSpec spec = new CircularProgressIndicatorSpec();
        spec.indicatorSize = 40;
        spec.indicatorInset = 4;
        spec.trackThickness = 4;
        spec.trackColor = Color.GRAY;
        spec.indicatorColors = new int[] {Color.RED};
        ProgressDrawable drawable = new ProgressDrawable(new CircularProgressDelegate(spec));
        // The intrinsic width of 48 is the indicator size of 40 plus the inset of 4 on each side.
        assertEquals(48, drawable.getIntrinsicWidth());
        drawable.setBounds(0, 0, 48, 48);
        // Drawable levels run from 0 to 10000, so 2500 fills a quarter of the ring.
        drawable.setLevel(2500);
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));

        // the arc's centre line has radius (40 - 4) / 2 = 18 around (24, 24)
        assertEquals(Color.RED, bitmap.getPixel(37, 11));   // half past twelve to three
        // (6, 24) lies 18 left of the centre, on the ring but outside the filled quarter, so only
        // the track colour shows there.
        assertEquals(Color.GRAY, bitmap.getPixel(6, 24));   // nine o'clock: only the track
        assertEquals(Color.GRAY, bitmap.getPixel(24, 42));  // six o'clock
        // The centre is 18 away from the ring's centre line, inside the hole, so nothing is drawn
        // there.
        assertEquals(0, Color.alpha(bitmap.getPixel(24, 24)));
    }
}
