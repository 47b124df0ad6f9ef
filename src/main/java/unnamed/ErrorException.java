package unnamed;

/** An error with the app's error code; the code may be null. */
public class ErrorException extends RuntimeException {
    public final SensorErrorCode errorCode;

    public ErrorException(SensorErrorCode errorCode) {
        super(errorCode == null ? null : errorCode.name());
        this.errorCode = errorCode;
    }

    public ErrorException(SensorErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
