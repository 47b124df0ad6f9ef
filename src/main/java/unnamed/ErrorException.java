package unnamed;

/** An error the app reports by its code: sign-in, licence check, sensor and network errors. */
public class ErrorException extends RuntimeException {
    public final SensorErrorCode errorCode;

    public ErrorException(SensorErrorCode errorCode) {
        this(errorCode, errorCode == null ? null : errorCode.name());
    }

    public ErrorException(SensorErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public SensorErrorCode getErrorCode() {
        return errorCode;
    }
}
