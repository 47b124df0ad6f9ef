/*
 * An okio Source that is always at end: every read returns -1 without touching the sink, close
 * does nothing, and no timeout applies.
 */
package unnamed;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class EmptySource implements Source {
    @Override // okio.Source
    public final void close() {
    }

    @Override // okio.Source
    public final long read(Buffer sink, long byteCount) {
        return -1L;
    }

    @Override // okio.Source
    public final Timeout timeout() {
        return Timeout.NONE;
    }
}
