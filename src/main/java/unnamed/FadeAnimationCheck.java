/*
 * Wave effect whose step does no work and only reports the inherited active flag.
 */
package unnamed;

import android.view.View;

public final class FadeAnimationCheck extends WaveEffect {
    @Override
    public final boolean advance(float position, long time, ViewValueStore animationContext, View view) {
        return this.active;
    }
}
