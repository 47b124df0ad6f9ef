/*
 * Linearly blends the center and radius of two reveal infos for animators, writing into one shared
 * result object.
 */
package unnamed;

import android.animation.TypeEvaluator;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Evaluator for linear interpolation of reveal infos
 */
public final class Vec3Evaluator implements TypeEvaluator {

    /**
     * Reused by every evaluate call, so a caller that keeps a value must copy it before the next
     * call.
     */
    public final CircularRevealWidget.RevealInfo result = new CircularRevealWidget.RevealInfo(0.0F, 0.0F, 0.0F);

    /**
     * The singleton instance of this evaluator
     */
    public static final Vec3Evaluator INSTANCE = new Vec3Evaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        CircularRevealWidget.RevealInfo start = (CircularRevealWidget.RevealInfo) startValue;
        CircularRevealWidget.RevealInfo end = (CircularRevealWidget.RevealInfo) endValue;
        // Example: fraction 0.25 between centerX 0 and 100 gives 100 × 0.25 + 0 × 0.75 = 25.
        float inverse = 1.0F - fraction;
        result.centerX = end.centerX * fraction + start.centerX * inverse;
        result.centerY = end.centerY * fraction + start.centerY * inverse;
        result.radius = fraction * end.radius + inverse * start.radius;
        return result;
    }
}
