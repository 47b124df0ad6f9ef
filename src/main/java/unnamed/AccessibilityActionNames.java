package unnamed;

/**
 * Symbolic names of accessibility action ids, for logs and toString.
 */
public final class AccessibilityActionNames {
    private static final String[] LEGACY = {"ACTION_FOCUS", "ACTION_CLEAR_FOCUS", "ACTION_SELECT",
            "ACTION_CLEAR_SELECTION", "ACTION_CLICK", "ACTION_LONG_CLICK", "ACTION_ACCESSIBILITY_FOCUS",
            "ACTION_CLEAR_ACCESSIBILITY_FOCUS", "ACTION_NEXT_AT_MOVEMENT_GRANULARITY",
            "ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY", "ACTION_NEXT_HTML_ELEMENT", "ACTION_PREVIOUS_HTML_ELEMENT",
            "ACTION_SCROLL_FORWARD", "ACTION_SCROLL_BACKWARD", "ACTION_COPY", "ACTION_PASTE", "ACTION_CUT",
            "ACTION_SET_SELECTION", "ACTION_EXPAND", "ACTION_COLLAPSE", "ACTION_DISMISS", "ACTION_SET_TEXT"};

    /** The name of a single-bit legacy action id, or "ACTION_UNKNOWN" for any other id. */
    public static String getActionName(int action) {
        if (action > 0 && Integer.bitCount(action) == 1) {
            int bit = Integer.numberOfTrailingZeros(action);
            if (bit < LEGACY.length) {
                return LEGACY[bit];
            }
        }
        return "ACTION_UNKNOWN";
    }
}
