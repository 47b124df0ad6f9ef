package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/** Error handlers for Rx streams: one logs the error, the other drops it. */
public final class LogErrorHandlers {
    public static final Consumer<Throwable> logError = t -> AppLog.error(t, "Log flush failed");
    public static final Consumer<Throwable> ignoreError = t -> { };

    private LogErrorHandlers() {
    }
}
