package unnamed;

import android.content.Context;

/** Unit and string helpers for the dialogs. */
public final class UiUtils {
    private UiUtils() {
    }

    /** A title and a message, either of which may be absent. */
    public static final class TitleMessage {
        public final String title;
        public final String message;

        public TitleMessage(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Null for id 0 or no context. */
    public static String getStringOrNull(Context context, int id) {
        return context == null || id == 0 ? null : context.getString(id);
    }

    public static TitleMessage getTitleMessage(Context context, int titleId, int messageId) {
        return new TitleMessage(getStringOrNull(context, titleId), getStringOrNull(context, messageId));
    }
}
