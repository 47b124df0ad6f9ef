/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with a numeric id, an
 * optional command and an optional argument class, and fills a table of such wrappers when the
 * class loads. Ids that are single bits (1, 2, 4 up to 2097152) get a fresh platform action built
 * from the id. Later actions take their ids from android.R.id resources; where a version check
 * guards them, the platform constant is used only on a new enough SDK, and otherwise the
 * constructor builds an action from the resource id. Equality and hashing go through the wrapped
 * platform action, and toString resolves a readable name through AccessibilityActionNames.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class AccessibilityActionCompat {

    /**
     * The id given to the constructor; toString looks up the name from this field, while getId
     * reads the id from the wrapped platform action instead.
     */
    public final int actionId;
    /**
     * Class of the arguments the action expects, such as MoveAtGranularityArguments for ids 256
     * and 512; null when the action takes none.
     */
    public final Class targetClass;

    /**
     * Field initializers and the static block run in textual order, so these two exist before the
     * block below runs.
     */
    public static final AccessibilityActionCompat ACTION_FOCUS = new AccessibilityActionCompat(1);
    public static final AccessibilityActionCompat ACTION_CLEAR_FOCUS = new AccessibilityActionCompat(2);
    /**
     * Blank finals that the static block assigns exactly once; the compiler rejects a missing or
     * second assignment.
     */
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_COLLAPSE;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    /**
     * Holds an AccessibilityNodeInfo.AccessibilityAction; the constructor stores either the passed
     * action or a newly built one, so it is never null after construction, though equals and
     * hashCode still handle null.
     */
    public final Object action;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP_COMPAT;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN_COMPAT;
    public static final AccessibilityActionCompat ACTION_SET_PROGRESS_COMPAT;
    /**
     * Command supplied with the action; every instance built in this class passes null here.
     */
    public final AccessibilityViewCommand filter;

    static {
        // Reused for each version-gated action: set to the platform constant on a new enough SDK,
        // otherwise null so that the constructor builds one.
        AccessibilityNodeInfo.AccessibilityAction accessibilityAction;
        int sdkVersion;

        // Each id is a single bit; the int constructor builds the platform action from the id,
        // with no label and no argument class.
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        ACTION_CLICK = new AccessibilityActionCompat(16);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        // The two-argument form also records the class of arguments the action takes.
        new AccessibilityActionCompat(AccessibilityViewCommand.MoveAtGranularityArguments.class, 256);
        new AccessibilityActionCompat(AccessibilityViewCommand.MoveAtGranularityArguments.class, 512);
        new AccessibilityActionCompat(AccessibilityViewCommand.MoveHtmlArguments.class, 1024);
        new AccessibilityActionCompat(AccessibilityViewCommand.MoveHtmlArguments.class, 2048);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192);
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(AccessibilityViewCommand.SetSelectionArguments.class, 131072);
        ACTION_EXPAND = new AccessibilityActionCompat(262144);
        ACTION_COLLAPSE = new AccessibilityActionCompat(524288);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576);
        new AccessibilityActionCompat(AccessibilityViewCommand.SetTextArguments.class, 2097152);

        // Read once, so every version comparison below uses the same value.
        sdkVersion = Build.VERSION.SDK_INT;

        // Entries without a version check pass the platform constant straight through, and the
        // resource id becomes actionId.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition, null, null, AccessibilityViewCommand.ScrollToPositionArguments.class);
        ACTION_SCROLL_UP_COMPAT = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
                android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN_COMPAT = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
                android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null, null, null);

        // Example: on an SDK below Q (29) this yields null, so the constructor makes new
        // AccessibilityAction(accessibilityActionPageUp, null) instead of using ACTION_PAGE_UP.
        accessibilityAction = (sdkVersion >= Build.VERSION_CODES.Q ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null);
        new AccessibilityActionCompat(accessibilityAction, android.R.id.accessibilityActionPageUp, null, null, null);

        accessibilityAction = (sdkVersion >= Build.VERSION_CODES.Q ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null);
        new AccessibilityActionCompat(accessibilityAction, android.R.id.accessibilityActionPageDown, null, null, null);

        accessibilityAction = (sdkVersion >= Build.VERSION_CODES.Q ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null);
        new AccessibilityActionCompat(accessibilityAction, android.R.id.accessibilityActionPageLeft, null, null, null);

        accessibilityAction = (sdkVersion >= Build.VERSION_CODES.Q ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null);
        new AccessibilityActionCompat(accessibilityAction, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null, null, null);
        ACTION_SET_PROGRESS_COMPAT = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS,
                android.R.id.accessibilityActionSetProgress, null, null, AccessibilityViewCommand.SetProgressArguments.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW,
                android.R.id.accessibilityActionMoveWindow, null, null, AccessibilityViewCommand.MoveWindowArguments.class);

        // The same fallback applies to the remaining entries: the tooltip actions need P,
        // press-and-hold and IME enter need R, the drag actions need S_V2, text suggestions need
        // TIRAMISU and scroll-in-direction needs UPSIDE_DOWN_CAKE.
        accessibilityAction = (sdkVersion >= Build.VERSION_CODES.P ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null);
        new AccessibilityActionCompat(accessibilityAction, android.R.id.accessibilityActionShowTooltip, null, null, null);

        accessibilityAction = (sdkVersion >= Build.VERSION_CODES.P ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null);
        new AccessibilityActionCompat(accessibilityAction, android.R.id.accessibilityActionHideTooltip, null, null, null);

        accessibilityAction = (sdkVersion >= Build.VERSION_CODES.R ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null);
        new AccessibilityActionCompat(accessibilityAction, android.R.id.accessibilityActionPressAndHold, null, null, null);

        accessibilityAction = (sdkVersion >= Build.VERSION_CODES.R ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null);
        new AccessibilityActionCompat(accessibilityAction, android.R.id.accessibilityActionImeEnter, null, null, null);

        accessibilityAction = (sdkVersion >= Build.VERSION_CODES.S_V2 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null);
        new AccessibilityActionCompat(accessibilityAction, android.R.id.accessibilityActionDragStart, null, null, null);

        accessibilityAction = (sdkVersion >= Build.VERSION_CODES.S_V2 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null);
        new AccessibilityActionCompat(accessibilityAction, android.R.id.accessibilityActionDragDrop, null, null, null);

        accessibilityAction = (sdkVersion >= Build.VERSION_CODES.S_V2 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null);
        new AccessibilityActionCompat(accessibilityAction, android.R.id.accessibilityActionDragCancel, null, null, null);

        accessibilityAction = (sdkVersion >= Build.VERSION_CODES.TIRAMISU ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null);
        new AccessibilityActionCompat(accessibilityAction, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);

        accessibilityAction = (sdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION : null);
        new AccessibilityActionCompat(accessibilityAction, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Legacy form, with no platform action, label, command or argument class.
     */
    public AccessibilityActionCompat(int action) {
        this(null, action, null, null, null);
    }

    public AccessibilityActionCompat(Class type, int action) {
        this(null, action, null, null, type);
    }

    /**
     * With a null action, a platform action is built from id and label; otherwise id is stored as
     * actionId without being checked against the passed action's own id.
     */
    public AccessibilityActionCompat(Object action, int id, String label, AccessibilityViewCommand filter, Class targetClass) {
        this.actionId = id;
        this.filter = filter;
        if (action == null) {
            this.action = new AccessibilityNodeInfo.AccessibilityAction(id, label);
        } else {
            this.action = action;
        }

        this.targetClass = targetClass;
    }

    public final int getId() {
        // The cast throws ClassCastException if the constructor was given something other than an
        // AccessibilityAction.
        AccessibilityNodeInfo.AccessibilityAction a = (AccessibilityNodeInfo.AccessibilityAction) this.action;
        return a.getId();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof AccessibilityActionCompat)) {
            return false;
        }

        Object otherAction = ((AccessibilityActionCompat) other).action;

        if (this.action == null) {
            return otherAction == null;
        }
        return this.action.equals(otherAction);
    }

    @Override
    public final int hashCode() {
        if (this.action != null) {
            return this.action.hashCode();
        } else {
            return 0;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
        // The name must not be null, since equals is called on it directly.
        String name = AccessibilityActionNames.getActionName(this.actionId);
        if (name.equals("ACTION_UNKNOWN")) {
            AccessibilityNodeInfo.AccessibilityAction action = (AccessibilityNodeInfo.AccessibilityAction) this.action;
            if (action.getLabel() != null) {
                name = action.getLabel().toString();
            }
        }
        sb.append(name);
        return sb.toString();
    }
}
