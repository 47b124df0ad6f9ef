package unnamed;

import android.content.Context;
import android.content.Intent;

/** Whether the bottom sheet may show; a change is broadcast as "update_bottom_sheet". */
public final class BottomSheetCompanion {
    public static volatile boolean enabled = true;

    public static void setEnabled(Context context, boolean enabled) {
        BottomSheetCompanion.enabled = enabled;
        if (context != null) {
            ReminderScheduler.getInstance(context).sendBroadcast(new Intent("update_bottom_sheet"));
        }
    }
}
