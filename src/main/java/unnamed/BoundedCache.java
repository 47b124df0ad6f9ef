package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A cache that drops its least recently used entries beyond a size. */
public final class BoundedCache extends LinkedHashMap<Object, Object> {
    private final long maxSize;

    public BoundedCache(long maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
