/*
 * Supplies reusable x/y points from a shared pool of 32 to avoid allocating per use. Callers
 * obtain a point, use it, and hand it back with recycle.
 */
package unnamed;

import com.github.mikephil.charting.utils.ObjectPool;

public final class PooledPoint extends ObjectPool.Poolable {
    public static final ObjectPool POOL = ObjectPool.create(32, new PooledPoint());
    public float x;
    public float y;

    static {
        // When the pool runs empty it refills half its capacity with new points from instantiate.
        POOL.setReplenishPercentage(0.5f);
    }

    public PooledPoint() {
        this.x = 0.0f;
        this.y = 0.0f;
    }

    public static PooledPoint obtain(float x, float y) {
        PooledPoint pooled = (PooledPoint) POOL.get();
        pooled.x = x;
        pooled.y = y;
        return pooled;
    }

    public static PooledPoint obtainCopy(PooledPoint point) {
        PooledPoint pooled = (PooledPoint) POOL.get();
        pooled.x = point.x;
        pooled.y = point.y;
        return pooled;
    }

    public static void recycle(PooledPoint point) {
        POOL.recycle(point);
    }

    @Override
    public final ObjectPool.Poolable instantiate() {
        return new PooledPoint();
    }

    /**
     * Leaves x and y at their default 0.
     */
    public PooledPoint(int unused) {
    }
}
