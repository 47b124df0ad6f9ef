package unnamed;

public final class LightweightException extends RuntimeException {
	public final Status2 error;
    public final TrailerMetadata details;
    
    /**
     * The Throwable constructor runs fillInStackTrace while the flag is still false, so the trace
     * is captured by the explicit call.
     */
    public LightweightException(Status2 error, TrailerMetadata md) {
    	super(Status2.toMessage(error), error.cause);
    	this.error = error;
    	this.details = md;
    	stackTraceEnabled = true;
    	fillInStackTrace();
    }
    
    public final boolean stackTraceEnabled;
    
    @Override
	public final synchronized Throwable fillInStackTrace() {
    	return stackTraceEnabled ? super.fillInStackTrace() : this;
    }
}
