/*
 * Bundles what one RequestJob needs to send over a transport, in final fields set once by the only
 * constructor; the class has no behaviour of its own.
 */
package unnamed;

/** The transport state of one RequestJob: its stream id, executor, lock, frame writer and transport. */
public final class RequestEngine {
    /**
     * A single shared Object with no value of its own, so it can only be recognised by identity.
     */
    public static final Object DEFAULT = new Object();
    public final RequestJob job;
    public final int clientId;
    public final ExecutionContext context;
    public final Object lock;
    public final OutputWriter writer;
    public final OutboundFlowController flowController;
    public final TransportConnection transport;
    public final int windowSize;

    public RequestEngine(RequestJob job, int clientId, ExecutionContext context, Object lock, OutputWriter writer, OutboundFlowController flowController, TransportConnection transport, int windowSize) {
        this.job = job;
        this.clientId = clientId;
        this.context = context;
        this.lock = lock;
        this.writer = writer;
        this.flowController = flowController;
        this.transport = transport;
        this.windowSize = windowSize;
    }
}
