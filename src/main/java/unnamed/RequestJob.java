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
  
  public RequestJob(RequestConfig config, RequestKey uuid, OutputWriter th, TransportConnection listenerUUID, NetworkLoggerFactory networkLoggerFactory, Object listener, int clientId, int reason, String reduxState, String origin, ExecutionContext computationCoroutineScope, LifecycleTracker lifecycle, RequestHeaders dataBinder, boolean isDownloadBypassCdn)
  {
    // CDN bypass is on only when the caller asks for it and config.enabled is true.
    super(new Settings(29), computationCoroutineScope, lifecycle, uuid, dataBinder, (isDownloadBypassCdn) && (config.enabled));
    // The state machine receives this before config, authority and the other fields below are
    // assigned; the engine is built last.
    this.stateMachine = new StateMachine(12, this);
    this.closed = false;
    this.executor = computationCoroutineScope;
    this.config = config;
    // The starting authority is not null-checked; only setAuthority checks.
    this.authority = reduxState;
    this.origin = origin;
    this.listener = listenerUUID.listener;
    Object sentinel = RequestEngine.DEFAULT;
    String name = config.name;
    this.engine = new RequestEngine(this, clientId, computationCoroutineScope, listener, th, networkLoggerFactory, listenerUUID, reason);
  }
  
  @Override
  public final void setAuthority(String finalURL)
  {
    // Rejects null before the field is replaced.
    Preconditions.checkNotNull(finalURL, "authority");
    authority = finalURL;
  }
}
