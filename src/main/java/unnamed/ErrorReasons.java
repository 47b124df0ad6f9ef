package unnamed;

/** The error code a failure stands for. */
public final class ErrorReasons {
    private ErrorReasons() {
    }

    /** An ErrorException gives its own code; anything else, or no code, is SYS_UNEXPECTED. */
    public static SensorErrorCode of(Throwable error) {
        if (error instanceof ErrorException && ((ErrorException) error).errorCode != null) {
            return ((ErrorException) error).errorCode;
        }
        return SensorErrorCode.SYS_UNEXPECTED;
    }
}
