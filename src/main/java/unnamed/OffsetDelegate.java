/*
 * Edge treatment that draws another treatment's edge shifted along its length by a fixed offset.
 */
package unnamed;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public final class OffsetDelegate extends EdgeTreatment {
    public final EdgeTreatment delegate;
    public final float offset;

    public OffsetDelegate(EdgeTreatment delegate, float offset) {
        this.delegate = delegate;
        this.offset = offset;
    }

    public final boolean forcesIntersection() { return LibraryMembers.call(delegate, "forceIntersection"); }

    /**
     * The center is moved back by offset, so center 50 with offset 8 is drawn at 42.
     */
    @Override
    public final void getEdgePath(float length, float center, float interpolation, ShapePath outline) { delegate.getEdgePath(length, center - offset, interpolation, outline); }
}
