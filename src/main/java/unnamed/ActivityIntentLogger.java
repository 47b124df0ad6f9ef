/*
 * Logs an activity Intent under a tag for its navigation direction and, in one path, also starts
 * it from the calling activity. Each log entry lists the caller name, the source parsed from the
 * intent, the intent itself, its extras and the request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.torvodor.app.types.PassingObjects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ActivityIntentLogger {

    /**
     * A null intent only logs a warning, and a null activity does nothing at all, not even
     * logging; the request code is logged as -1.
     */
    public static final void startActivityWithLog(Intent intent, Activity activity, int direction) {
        GraphFeatures.checkNotNullWithMessage(direction, "direction");
        if (intent == null) {
            AppLog.warn("intent is null - not starting");
        } else if (activity != null) {
            String simpleName = activity.getLocalClassName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "activity.localClassName");
            logActivityIntent(intent, direction, simpleName, -1);
            activity.startActivity(intent);
        }
    }

    public static final void logActivityIntent(Intent intent, int direction, String activitySourceName, int requestCode) {
        String directionName;
        GraphFeatures.checkNotNullWithMessage(direction, "direction");
        Intrinsics.checkNotNullParameter(activitySourceName, "activitySourceName");
        // Direction 1 maps to FORWARD and 2 to BACKWARD, giving tags such as "LOG_INTENT_FORWARD";
        // any other value reaches throw null, which raises NullPointerException.
        if (direction != 1) {
            if (direction == 2) {
                directionName = "BACKWARD";
            } else {
                throw null;
            }
        } else {
            directionName = "FORWARD";
        }
        String tag = "LOG_INTENT_".concat(directionName);
        String intentExtras = "[" + String.valueOf(intent != null ? intent.getExtras() : null) + "]";
        PassingObjects.ActivitySource activitySourceParsedFromIntent = null;
        if (intent != null) {
            activitySourceParsedFromIntent = PassingObjects.ActivitySource.Companion.fromIntent(intent);
        }
        // A null intent writes only a debug line under the tag and then returns.
        if (intent == null) {
            AppLog.tag(tag).debug("Intent is null.");
            return;
        }
        // An empty caller name is logged as "none given".
        AppLog.tag(tag).info(StringsKt.trimIndent(StringBuilderUtil.build("Caller Activity: ", activitySourceName.length() <= 0 ? "none given" : activitySourceName, "\nActivity Source: ", activitySourceParsedFromIntent != null ? activitySourceParsedFromIntent.name() : null, "\nIntent: ").append(intent).append("\nExtras: ").append(intentExtras).append("\nRequest Code: ").append(requestCode).toString()));
    }
}
