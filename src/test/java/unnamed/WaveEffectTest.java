/*
 * Checks WaveEffect through FadeAnimationCheck. The wave value comes from a curve giving
 * amplitude, frequency and offset, and its phase is kept per view and property name in a
 * ViewValueStore.
 */
package unnamed;

import static org.junit.Assert.*;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.CurveFit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaveEffectTest {
    @Test
    public void phaseAdvancesWithTimeAndIsKeptPerView() {
        // amplitude 2, 1 Hz, offset 0.5 at every position
        double[][] values = {{2, 1, 0.5}, {2, 1, 0.5}};
        WaveEffect wave = new FadeAnimationCheck();
        wave.curve = CurveFit.get(CurveFit.LINEAR, new double[] {0, 1}, values);
        wave.propertyName = "alpha";
        ViewValueStore store = new ViewValueStore();
        View view = new View(RuntimeEnvironment.getApplication());

        // At time 0 the phase is 0, giving only the offset 0.5. 250,000,000 ns later at 1 Hz the
        // phase is a quarter cycle, 0.25, and 0.5 + 2 × 1 = 2.5, as a sine wave gives.
        assertEquals(0.5f, wave.computeValue(0.5f, 0L, store, view), 1e-4f);
        assertEquals(2.5f, wave.computeValue(0.5f, 250_000_000L, store, view), 1e-4f);
        assertEquals(0.25f, store.getValue(view, "alpha"), 1e-6f);
        // advance returns true, so the effect keeps running. A view never computed has no stored
        // phase and reads NaN.
        assertTrue(wave.advance(0.5f, 250_000_000L, store, view));
        assertTrue(Float.isNaN(store.getValue(new View(RuntimeEnvironment.getApplication()), "alpha")));
    }
}
