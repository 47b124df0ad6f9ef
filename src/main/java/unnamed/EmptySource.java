package unnamed;

public final class EmptySource implements ByteSource {
    @Override // unnamed.ByteSource
    public final void close() {
    }

    @Override // unnamed.ByteSource
    public final long read(SegmentBuffer sink, long j) {
        // Always -1: the source is exhausted before any byte, and the sink is left untouched.
        return -1L;
    }

    @Override // unnamed.ByteSource
    public final TimeoutPolicy timeout() {
        return TimeoutPolicy.NONE;
    }
}
