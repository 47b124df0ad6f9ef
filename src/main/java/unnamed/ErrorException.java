package unnamed;

/**
 * An error the app reports by its code, with an optional message.
 */
public class ErrorException extends Exception {
    public final SensorErrorCode errorCode;

    public ErrorException(SensorErrorCode errorCode) {
        this(errorCode, null);
    }

    public ErrorException(SensorErrorCode errorCode, String message) {
        super(message != null ? message : String.valueOf(errorCode));
        this.errorCode = errorCode;
    }
}
