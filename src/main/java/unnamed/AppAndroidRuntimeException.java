/*
 * Unchecked Android runtime exception that only carries a message string.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class AppAndroidRuntimeException extends AndroidRuntimeException {
    public AppAndroidRuntimeException(String message) {
        super(message);
    }
}
