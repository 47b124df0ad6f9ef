package unnamed;

import android.animation.TypeEvaluator;

/**
 * Evaluator for linear interpolation of [Vec3]s
 */
public final class Vec3Evaluator implements TypeEvaluator {

    public final Vec3 result = new Vec3();

    /**
     * The singleton instance of this evaluator
     */
    public static final Vec3Evaluator INSTANCE = new Vec3Evaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Vec3 start = (Vec3) startValue;
        Vec3 end = (Vec3) endValue;
        float inverse = 1.0F - fraction;
        float y = end.y * fraction + start.y * inverse;
        float z = fraction * end.z + inverse * start.z;
        result.x = end.x * fraction + start.x * inverse;
        result.y = y;
        result.z = z;
        return result;
    }
}
