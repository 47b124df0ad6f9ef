/*
 * Base class for a periodic motion effect. It samples a CurveFit at a position to get amplitude,
 * frequency and offset, then returns the offset plus the amplitude times the sine of an
 * accumulated phase. The phase and the last timestamp persist in the object between calls. The
 * phase is also written to ViewValueStore per view and property, and an instance with a NaN phase
 * reads its starting phase from there.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.CurveFit;

import java.util.Arrays;
import java.util.HashMap;

public abstract class WaveEffect {
    /**
     * Stays NaN until the first computeValue call that has a non-zero frequency, which marks that
     * the starting phase must be loaded from the store.
     */
    public float phase;
    public long lastTimeNanos;
    public String propertyName;
    /**
     * computeValue reads values[0] as the amplitude, values[1] as the frequency in cycles per
     * second, and values[2] as the offset.
     */
    public CurveFit curve;
    public boolean active = false;
    public final float[] values = new float[3];

    public WaveEffect() {
        this.phase = Float.NaN;
    }

    /**
     * timeNanos is a nanosecond timestamp. Phase advances by elapsed seconds times frequency and wraps
     * with % 1. Example: phase 0.1, frequency 2, 0.25 s elapsed gives 0.6.
     */
    public final float computeValue(float position, long timeNanos, ViewValueStore store, View view) {
        this.curve.getPos(position, this.values);
        float frequency = this.values[1];
        // A zero frequency returns the plain offset and leaves the phase and the timestamp
        // untouched.
        if (frequency == 0.0f) {
            this.active = false;
            return this.values[2];
        }
        if (Float.isNaN(this.phase)) {
            this.phase = store.getValue(view, this.propertyName);
            if (Float.isNaN(this.phase)) {
                this.phase = 0.0f;
            }
        }
        this.phase = (float) (((timeNanos - this.lastTimeNanos) * 1.0E-9d * frequency + this.phase) % 1.0d);
        // Remember the phase per view and property
        String name = this.propertyName;
        HashMap valuesByView = store.valuesByView;
        if (!valuesByView.containsKey(view)) {
            HashMap map = new HashMap();
            map.put(name, new float[]{this.phase});
            valuesByView.put(view, map);
        } else {
            HashMap map = (HashMap) valuesByView.get(view);
            if (!map.containsKey(name)) {
                map.put(name, new float[]{this.phase});
                valuesByView.put(view, map);
            } else {
                float[] stored = (float[]) map.get(name);
                // An empty stored array is grown to one slot before the phase is written.
                if (stored.length <= 0) {
                    stored = Arrays.copyOf(stored, 1);
                }
                stored[0] = this.phase;
                map.put(name, stored);
            }
        }
        this.lastTimeNanos = timeNanos;
        float amplitude = this.values[0];
        // 6.2831855 is 2π, so one full phase cycle is one sine period; amplitude 2, offset 1 and
        // phase 0.25 give 3.
        float wave = (float) Math.sin(this.phase * 6.2831855f) * amplitude;
        this.active = !(amplitude == 0.0f && frequency == 0.0f);
        return wave + this.values[2];
    }

    public abstract boolean advance(float position, long timeNanos, ViewValueStore store, View view);

    public void onStateChanged(int i) {
    }

    @Override
    public final String toString() {
        return this.propertyName;
    }
}
