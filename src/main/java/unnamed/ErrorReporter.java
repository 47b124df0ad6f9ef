package unnamed;

/** Reports an error that a job caught and carried on from. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error, String message) {
        AppLog.error(error, message);
    }
}
