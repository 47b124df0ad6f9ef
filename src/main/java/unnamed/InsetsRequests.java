package unnamed;

import android.view.View;

/** Asks for the window insets to be applied again. */
public final class InsetsRequests {
    private InsetsRequests() {
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
