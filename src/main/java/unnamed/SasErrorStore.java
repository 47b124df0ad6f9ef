/*
 * Reads the last sensor service error condition back from the non-secure preferences and wraps it
 * as a LastSasException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvodor.app.types.ErrorCondition;

/** The last sensor service error, kept in preferences. */
public final class SasErrorStore {
    private static final String KEY = "last_sas_error_condition";

    private SasErrorStore() {
    }

    public static ErrorCondition.LastSasException getLastSasException(Context context) {
        SharedPreferences prefs = AppPreferences.getPreferences(context, false);
        String stored = prefs == null ? null : prefs.getString(KEY, null);
        // With no preferences or no stored name the condition is NONE; otherwise valueOf turns the
        // stored text back into a condition.
        return new ErrorCondition.LastSasException(stored == null ? ErrorCondition.NONE : ErrorCondition.valueOf(stored));
    }
}
