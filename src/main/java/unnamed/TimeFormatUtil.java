/*
 * Formats a Joda DateTime as a short clock time in that DateTime's own zone. A resource flag or
 * the system setting selects 24-hour output. Otherwise the time is shown in 12-hour form. In
 * 12-hour mode, the locale's am/pm marker is used when the markers for both the start and the end
 * of the day are at most two characters. It goes before or after the time, as the locale's short
 * pattern does. Longer markers are swapped for a plain am or pm suffix.
 */
package unnamed;

import android.content.Context;

import com.freestylelibre.app.ar.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class TimeFormatUtil {

    /**
     * True only when the locale's short time pattern starts with the am/pm marker. A
     * non-SimpleDateFormat or an empty pattern gives false.
     */
    public static boolean usesAmPmPattern() {
        // Uses the default locale's SHORT time style, the same style a system time display would
        // use.
        DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        SimpleDateFormat simpleDateFormat;
        if (df instanceof SimpleDateFormat) {
            simpleDateFormat = (SimpleDateFormat) df;
        } else {
            simpleDateFormat = null;
        }
        boolean startsWithAmPm = false;
        if (simpleDateFormat != null) {
            String pattern = simpleDateFormat.toLocalizedPattern();
            Intrinsics.checkNotNullExpressionValue(pattern, "df.toLocalizedPattern()");
            Character firstChar = null;
            if (pattern.length() != 0) {
                firstChar = pattern.charAt(0);
            }
            if (firstChar != null && firstChar.charValue() == 'a') {
                startsWithAmPm = true;
            }
        }
        return startsWithAmPm;
    }

    public static String formatTime(Context context, DateTime time) {
        String formatted;
        // Either the force24HourTimes resource or the system 24-hour setting selects HH:mm. Both
        // must be false for 12-hour output.
        if (!context.getResources().getBoolean(R.bool.force24HourTimes) && !android.text.format.DateFormat.is24HourFormat(context)) {
            SimpleDateFormat amPmFormat = new SimpleDateFormat("a", Locale.getDefault());
            // Each formatter takes the DateTime's zone, so the output shows the time in that zone,
            // not the device default.
            amPmFormat.setTimeZone(time.getZone().toTimeZone());

            // Short am/pm markers are formatted by the locale, longer ones are replaced by "am"/"pm".
            if (amPmFormat.format(time.withTimeAtStartOfDay().toDate()).length() <= 2
                    && amPmFormat.format(DateTimeHelper.atEndOfDay(time).toDate()).length() <= 2) {
                String localPattern;
                // A locale whose pattern starts with the marker gets it in front (ah:mm).
                // Otherwise it follows, so 15:05 in an English locale gives 3:05pm.
                if (usesAmPmPattern()) {
                    localPattern = "ah:mm";
                } else {
                    localPattern = "h:mma";
                }

                SimpleDateFormat hourMinuteAmPmFormat = new SimpleDateFormat(localPattern, Locale.getDefault());
                hourMinuteAmPmFormat.setTimeZone(time.getZone().toTimeZone());
                String formattedTime = hourMinuteAmPmFormat.format(time.toDate());
                Intrinsics.checkNotNullExpressionValue(formattedTime, "hourMinuteAmPmFormat.format(time.toDate())");
                // Lowercasing under Locale.ROOT avoids locale-specific case rules.
                formatted = formattedTime.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(formatted, "toLowerCase(...)");
            } else {
                SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("h:mm", Locale.getDefault());
                hourMinuteFormat.setTimeZone(time.getZone().toTimeZone());
                // The suffix comes from the hour in the DateTime's zone: 12:30 gives 12:30pm and
                // 00:30 gives 12:30am.
                formatted = SerializationBuffers.concat2(hourMinuteFormat.format(time.toDate()), time.getHourOfDay() < 12 ? "am" : "pm");
            }
        } else {
            // Zero-padded 24-hour form, for example 09:00 and 15:05.
            SimpleDateFormat twentyFourHourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            twentyFourHourFormat.setTimeZone(time.getZone().toTimeZone());
            formatted = twentyFourHourFormat.format(time.toDate());
            Intrinsics.checkNotNullExpressionValue(formatted, "{\n                val ho…e.toDate())\n            }");
        }
        return formatted;
    }

}
