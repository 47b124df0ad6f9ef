package unnamed;

import android.util.AndroidRuntimeException;

/**
 * Unchecked, so callers need not declare it. It carries only a message.
 */
public final class AppRuntimeException2 extends AndroidRuntimeException {
    public AppRuntimeException2(String message) {
        super(message);
    }
}
