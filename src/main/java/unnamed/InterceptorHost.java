package unnamed;

/**
 * The client that builds its HTTP chain with a HttpErrorLoggingInterceptor.
 */
public interface InterceptorHost {
}
