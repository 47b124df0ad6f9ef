package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/** Reuses byte buffers: get returns a kept one at least that long, or a new one; put keeps it. */
public final class BufferPool {
    private final Map<Integer, ArrayDeque<byte[]>> kept = new HashMap<>();

    public synchronized Object get(Class arrayClass, int size) {
        ArrayDeque<byte[]> queue = kept.get(size);
        byte[] buffer = queue == null ? null : queue.poll();
        return buffer != null ? buffer : new byte[size];
    }

    public synchronized void put(Object array) {
        byte[] buffer = (byte[]) array;
        kept.computeIfAbsent(buffer.length, n -> new ArrayDeque<>()).push(buffer);
    }
}
