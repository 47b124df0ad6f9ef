// Stand-in for the chart library's ObjectPool (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A pool of reusable objects. An empty pool makes new ones from its model object: as many as the
 * replenish share of its capacity (at least one).
 */
public class ObjectPool<T extends ObjectPool.Poolable> {
    public abstract static class Poolable {
        protected abstract Poolable instantiate();
    }

    private final int capacity;
    private final Poolable model;
    private final List<T> free = new ArrayList<>();
    private float replenishPercentage = 1f;

    private ObjectPool(int capacity, Poolable model) {
        this.capacity = capacity;
        this.model = model;
        refill(1f);
    }

    public static synchronized ObjectPool create(int capacity, Poolable model) {
        return new ObjectPool<>(capacity, model);
    }

    public void setReplenishPercentage(float percentage) {
        replenishPercentage = Math.max(0f, Math.min(1f, percentage));
    }

    @SuppressWarnings("unchecked")
    private void refill(float share) {
        int n = Math.max(1, (int) (capacity * share));
        for (int i = 0; i < n; i++) {
            free.add((T) model.instantiate());
        }
    }

    public synchronized T get() {
        if (free.isEmpty()) {
            refill(replenishPercentage);
        }
        return free.remove(free.size() - 1);
    }

    /** Takes an object back, unless the pool is full. */
    public synchronized void recycle(T object) {
        if (free.size() < capacity) {
            free.add(object);
        }
    }
}
