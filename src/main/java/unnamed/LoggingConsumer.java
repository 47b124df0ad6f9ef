package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error consumers that log, by kind. Kind 8 logs a failed whitelist download.
 */
public final class LoggingConsumer implements Consumer {
    public final int kind;

    public LoggingConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        AppLog.warn("Whitelist download failed: " + error);
    }
}
