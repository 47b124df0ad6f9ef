/*
 * Unchecked exception carrying a gRPC Status and its Metadata; the message is the status code,
 * plus ": description" when one exists.
 */
package unnamed;

import io.grpc.Metadata;
import io.grpc.Status;

public final class LightweightException extends RuntimeException {
	public final Status error;
    public final Metadata details;
    
    public LightweightException(Status error, Metadata details) {
    	super(error.getDescription() == null ? error.getCode().toString() : error.getCode() + ": " + error.getDescription(), error.getCause());
    	this.error = error;
    	this.details = details;
    	stackTraceEnabled = true;
    	// The super constructor calls this override while stackTraceEnabled is still false, so
    	// nothing is captured then; this call, made after the flag is set, records the trace.
    	fillInStackTrace();
    }
    
    public final boolean stackTraceEnabled;
    
    @Override
	public final synchronized Throwable fillInStackTrace() {
    	return stackTraceEnabled ? super.fillInStackTrace() : this;
    }
}
