/*
 * Maps a SensorErrorCode to the title, icon and message of its error display; messageOf turns the
 * chosen string resource into text through the context.
 */
package unnamed;

import android.content.Context;

import com.freestylelibre.app.ar.R;

/** The title, text and icon that an error code is shown with. */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static int titleResOf(SensorErrorCode code) {
        // Only an invalid licence gets its own title; every other code shares the general error
        // title.
        return code == SensorErrorCode.SYS_INVALID_LICENSE ? R.string.error_license_title : R.string.error_title;
    }

    public static int iconResOf(SensorErrorCode code) {
        return R.drawable.ic_modal_caution;
    }

    /** The code's text; with appendCode the numeric code follows in brackets. */
    public static String messageOf(Context context, SensorErrorCode code, boolean appendCode) {
        int messageId;
        // Several codes share one text: the four credential codes share one, and both unreachable
        // codes share another. Any code not listed falls to the unexpected-error text, and a null
        // code throws NullPointerException at the switch.
        switch (code) {
            case SYS_INVALID_LICENSE:
                messageId = R.string.error_license_message;
                break;
            case NS_LOCKED_OUT:
                messageId = R.string.error_locked_out_message;
                break;
            case NS_USER_DOES_NOT_EXIST:
            case NS_INVALID_USER:
            case NS_INVALID_PASSWORD:
            case NS_MISSING_CREDENTIALS:
                messageId = R.string.error_credentials_message;
                break;
            case NETWORK_UNREACHABLE:
            case NS_UNREACHABLE:
                messageId = R.string.networkNotConnectedSetup;
                break;
            default:
                messageId = R.string.error_unexpected_message;
        }
        String message = context.getString(messageId);
        return appendCode ? message + " (" + code.code + ")" : message;
    }
}
