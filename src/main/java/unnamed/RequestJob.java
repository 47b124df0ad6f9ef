/*
 * Request stream object built on BaseRequestJob. It holds the request's config, authority, origin
 * and executor, and creates a state machine plus the RequestEngine that carries the transport,
 * writer, flow controller, lock and window size. Of the fields set here, only authority can be
 * replaced after construction.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class RequestJob
  extends BaseRequestJob
{
  public final StreamListener listener;
  public boolean closed;
  public final RequestEngine engine;
  public final RequestConfig config;
  public String authority;
  public final ExecutionContext executor;
  public final StateMachine stateMachine;
  public final String origin;
  public static final LockObject sharedLock = new LockObject();
  
  public RequestJob(RequestConfig config, RequestKey key, OutputWriter writer, TransportConnection transport, OutboundFlowController flowController, Object lock, int clientId, int windowSize, String authority, String origin, ExecutionContext executor, LifecycleTracker lifecycle, RequestHeaders headers, boolean useGet)
  {
    // GET is used only when the caller asks for it and config.safe is true.
    super(new Settings(29), executor, lifecycle, key, headers, (useGet) && (config.safe));
    this.stateMachine = new StateMachine(12, this);
    this.closed = false;
    this.executor = executor;
    this.config = config;
    this.authority = authority;
    this.origin = origin;
    // The listener is read from the transport once, at construction.
    this.listener = transport.listener;
    this.engine = new RequestEngine(this, clientId, executor, lock, writer, flowController, transport, windowSize);
  }
  
  @Override
  public final void setAuthority(String authority)
  {
    // A null authority throws NullPointerException with the message "authority" and leaves the old
    // value in place.
    Preconditions.checkNotNull(authority, "authority");
    this.authority = authority;
  }
}
