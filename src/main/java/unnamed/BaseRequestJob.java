package unnamed;

/** A client stream of the HTTP/2 transport: what every RequestJob holds (RequestJob has no caller). */
public abstract class BaseRequestJob {
    public final Settings allocator;
    public final ExecutionContext context;
    public final LifecycleTracker tracker;
    public final RequestKey key;
    public final RequestHeaders headers;
    public final boolean useGet;

    protected BaseRequestJob(Settings allocator, ExecutionContext context, LifecycleTracker tracker, RequestKey key, RequestHeaders headers, boolean useGet) {
        this.allocator = allocator;
        this.context = context;
        this.tracker = tracker;
        this.key = key;
        this.headers = headers;
        this.useGet = useGet;
    }

    public abstract void setAuthority(String authority);
}
