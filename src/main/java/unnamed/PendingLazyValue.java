package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of values that arrives later: suppliers queue until {@link #value} exists, then their
 * values are added to it (PayloadRunnable opcode 6).
 */
public final class PendingLazyValue {
    public final List<ValueSupplier> pendingCallbacks = new ArrayList<>();
    public List<Object> value;
}
