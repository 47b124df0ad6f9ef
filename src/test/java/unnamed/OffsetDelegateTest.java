/*
 * Checks that OffsetDelegate hands edge drawing to the wrapped EdgeTreatment with the center moved
 * by its offset. The wrapped treatment only records the center it receives: with an offset of 12,
 * a center of 50 arrives as 38.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

import org.junit.Test;

public class OffsetDelegateTest {
    @Test
    public void edgeIsDrawnByTheDelegateShiftedByTheOffset() {
        float[] centers = new float[1];
        EdgeTreatment cut = new EdgeTreatment() {
            @Override
            public void getEdgePath(float length, float center, float interpolation, ShapePath path) {
                centers[0] = center;
            }
        };
        ShapePath path = new ShapePath();
        new OffsetDelegate(cut, 12f).getEdgePath(100f, 50f, 1f, path);
        assertEquals(38f, centers[0], 0f);
    }
}
