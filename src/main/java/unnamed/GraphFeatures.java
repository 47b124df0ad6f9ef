/*
 * Static helpers built around a table that maps a graph type to the set of GraphFeature flags for
 * that graph. getRangeDuration reads that same table, so both methods agree on how graph types
 * map. The rest are standalone helpers: int-to-name lookups that fall back to the text "null",
 * Kotlin null checks keyed on an int, and StringBuilder shortcuts for joining strings with ints or
 * objects.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.EnumSet;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;

import org.joda.time.Duration;

public abstract class GraphFeatures {
    /**
     * Maps graphType through SerializationBuffers.toIndex and builds a new EnumSet for indexes 0
     * to 6; any other index throws IndexedException(8). Each call returns a fresh mutable set, so
     * a caller may change it without affecting later calls. For example, index 6 yields only
     * PLOT_TO_END_OF_DAY, while index 2 yields five flags, among them RANGE_HOURS_8.
     */
    public static final EnumSet getFeatures(int graphType) {
        EnumSet features;
        int index = SerializationBuffers.toIndex(graphType);
        if (index != 0) {
            if (index == 1) {
                features = EnumSet.of(GraphFeature.SHOWS_LATEST_REALTIME_CONNECTED_TO_HISTORIC, GraphFeature.TOUCH_SUPPORT, GraphFeature.HIGHLIGHT_LINE_FOR_REALTIME, GraphFeature.SHOWS_LAST_SCAN_TIME, GraphFeature.RANGE_HOURS_8, GraphFeature.USES_LONGER_DISPLAY_LIMIT, GraphFeature.USE_CURRENT_AND_REALTIME, GraphFeature.SHOWS_ALARM_THRESHOLD);
                // EnumSet.of never returns null, so this Kotlin check and the ones like it below
                // always pass; the message only names the expression.
                Intrinsics.checkNotNullExpressionValue(features, "of(\n                Grap\u2026M_THRESHOLD\n            )");
            } else if (index == 2) {
                features = EnumSet.of(GraphFeature.SHOWS_LATEST_REALTIME_CONNECTED_TO_HISTORIC, GraphFeature.TOUCH_SUPPORT, GraphFeature.HIGHLIGHT_LINE_FOR_REALTIME, GraphFeature.RANGE_HOURS_8, GraphFeature.SHOWS_ALARM_THRESHOLD);
                Intrinsics.checkNotNullExpressionValue(features, "of(\n                Grap\u2026M_THRESHOLD\n            )");
            } else if (index == 3) {
                features = EnumSet.of(GraphFeature.LOCAL_TIME, GraphFeature.PLOT_TO_END_OF_DAY, GraphFeature.BREAK_FOR_DAYLIGHT_SAVING);
                Intrinsics.checkNotNullExpressionValue(features, "of(\n                Grap\u2026IGHT_SAVING\n            )");
            } else if (index == 4) {
                // This EnumSet.of overload takes the first flag plus an array of the other seven,
                // giving eight flags in all.
                features = EnumSet.of(GraphFeature.LOCAL_TIME, new GraphFeature[]{GraphFeature.SHOWS_ALL_REALTIME, GraphFeature.PLOT_TO_END_OF_DAY, GraphFeature.SHOWS_LATEST_REALTIME_CONNECTED_TO_HISTORIC, GraphFeature.TOUCH_SUPPORT, GraphFeature.HIGHLIGHT_LINE_FOR_NOTES, GraphFeature.HIGHLIGHT_LINE_FOR_REALTIME, GraphFeature.BREAK_FOR_DAYLIGHT_SAVING});
                Intrinsics.checkNotNullExpressionValue(features, "of(\n                Grap\u2026IGHT_SAVING\n            )");
            } else {
                // Index 6 returns early from inside this branch, and index 5 falls through to the
                // eight-flag set below.
                if (index != 5) {
                    if (index == 6) {
                        features = EnumSet.of(GraphFeature.PLOT_TO_END_OF_DAY);
                        Intrinsics.checkNotNullExpressionValue(features, "of(GraphFeature.PLOT_TO_END_OF_DAY)");
                        return features;
                    }
                    throw new IndexedException(8);
                }
                features = EnumSet.of(GraphFeature.LOCAL_TIME, GraphFeature.SHOWS_ALL_REALTIME, GraphFeature.PLOT_TO_END_OF_DAY, GraphFeature.SHOWS_LATEST_REALTIME_CONNECTED_TO_HISTORIC, GraphFeature.TOUCH_SUPPORT, GraphFeature.HIGHLIGHT_LINE_FOR_NOTES, GraphFeature.HIGHLIGHT_LINE_FOR_REALTIME, GraphFeature.SHOWS_ALL_CURRENT_ASSOCIATED_WITH_NOTES);
                Intrinsics.checkNotNullExpressionValue(features, "of(\n                Grap\u2026_WITH_NOTES\n            )");
            }
        } else {
            // Index 0 gets four flags, among them SHOWS_LAST_SCAN_TIME and SHOWS_ALARM_THRESHOLD,
            // but no range flag.
            features = EnumSet.of(GraphFeature.SHOWS_LATEST_REALTIME_CONNECTED_TO_HISTORIC, GraphFeature.TOUCH_SUPPORT, GraphFeature.SHOWS_LAST_SCAN_TIME, GraphFeature.SHOWS_ALARM_THRESHOLD);
            Intrinsics.checkNotNullExpressionValue(features, "of(\n                Grap\u2026M_THRESHOLD\n            )");
        }
        return features;
    }

    /**
     * Only the RANGE_HOURS_8 flag is checked; the exception getFeatures throws for an unknown type
     * passes through unchanged.
     */
    public static final Duration getRangeDuration(int graphType) {
        if (getFeatures(graphType).contains(GraphFeature.RANGE_HOURS_8)) {
            // 1000 × 60 × 30 = 1,800,000 ms, or 30 minutes; according to getFeatures, this applies
            // to indexes 1 and 2.
            return new Duration(1000L * 60 * 30);
        }
        // 1000 × 60 × 90 = 5,400,000 ms, or 90 minutes, for every other index that getFeatures
        // accepts.
        return new Duration(1000L * 60 * 90);
    }

    /**
     * Types 1 and 2 give false; types 3 and 4 give true.
     */
    public static boolean isExtendedRange(int i) {
        if (i == 1 || i == 2) {
            return false;
        }
        if (i == 3) {
            return true;
        }
        if (i != 4) {
            throw null;
        }
        return true;
    }

    /**
     * FlowKt.noImpl() is called first. The IndexedException(6) is returned rather than thrown, so
     * the caller must throw it.
     */
    public static IndexedException notImplemented() {
        FlowKt.noImpl();
        return new IndexedException(6);
    }

    /**
     * Appends to the caller's builder in place and returns the whole builder's text, including
     * anything it already held. For local or anonymous classes getCanonicalName is null, and the
     * text "null" is appended.
     */
    public static String appendCanonicalName(Class type, StringBuilder builder) {
        builder.append(type.getCanonicalName());
        return builder.toString();
    }

    /**
     * For example, concatWithInt("id=", 5, ";") gives "id=5;". part1 must not be null, because the
     * StringBuilder(String) constructor throws on null.
     */
    public static String concatWithInt(String part1, int value, String part2) {
        return new StringBuilder(part1).append(value).append(part2).toString();
    }

    /**
     * The fragment is appended through its toString(), or as "null" when it is null.
     */
    public static String concatWithFragment(String part1, Fragment fragment, String part2) {
        return new StringBuilder(part1).append(fragment).append(part2).toString();
    }

    /**
     * The parts are joined left to right. A null part2, part3 or part4 is appended as "null", but
     * a null part1 throws in the StringBuilder constructor.
     */
    public static String concat4(String part1, String part2, String part3, String part4) {
        return new StringBuilder(part1).append(part2).append(part3).append(part4).toString();
    }

    public static String concat5(String part1, String part2, String part3, String part4, String part5) {
        return new StringBuilder(part1).append(part2).append(part3).append(part4).append(part5).toString();
    }

    /**
     * Joins the arguments in the order firstString, firstInt, secondString, secondInt,
     * thirdString, and returns the unfinished builder so more can be appended. For example, (3, 7,
     * "x=", ", y=", ";") builds "x=3, y=7;".
     */
    public static StringBuilder appendIntsAndStrings(int firstInt, int secondInt, String firstString, String secondString, String thirdString) {
        return new StringBuilder(firstString).append(firstInt).append(secondString).append(secondInt).append(thirdString);
    }

    /**
     * Works like concatWithInt but returns the builder instead of a String.
     */
    public static StringBuilder appendIntAndString(String part1, int value, String part2) {
        return new StringBuilder(part1).append(value).append(part2);
    }

    /**
     * Codes 1 to 4 map to SHA digest names; any other code returns the four-letter text "null",
     * not a null reference.
     */
    public static String digestAlgorithmName(int algorithm) {
        switch (algorithm) {
            case 1:
                return "SHA1";
            case 2:
                return "SHA256";
            case 3:
                return "SHA384";
            case 4:
                return "SHA512";
            default:
                return "null";
        }
    }

    /**
     * Codes 1 to 7 map to report names; any other code yields the text "null".
     */
    public static String reportTypeName(int type) {
        switch (type) {
            case 1:
                return "HOUR24";
            case 2:
                return "STREAMING";
            case 3:
                return "RESULTS";
            case 4:
                return "DAILY";
            case 5:
                return "LOGBOOK";
            case 6:
                return "LOGBOOK_STREAMING";
            case 7:
                return "PATTERNS";
            default:
                return "null";
        }
    }

    /**
     * A zero value makes Kotlin's null check fail and throw; any non-zero value returns with no
     * effect.
     */
    public static void checkNotNull(int value) {
        if (value == 0) {
            Intrinsics.checkNotNull(null);
        }
    }

    /**
     * Same int-keyed check, but message is reported as the name of the null parameter.
     */
    public static void checkNotNullWithMessage(int value, String message) {
        if (value == 0) {
            Intrinsics.checkNotNullParameter(null, message);
        }
    }

    /**
     * Same int-keyed check, with name reported as the text of the null expression.
     */
    public static void checkNotNullNamed(int value, String name) {
        if (value == 0) {
            Intrinsics.checkNotNullExpressionValue(null, name);
        }
    }

    /**
     * Levels 1 to 3 map to names; any other level gives the text "null".
     */
    public static String logLevelName(int level) {
        switch (level) {
            case 1:
                return "ERROR";
            case 2:
                return "WARNING";
            case 3:
                return "DEBUG";
            default:
                return "null";
        }
    }
}
