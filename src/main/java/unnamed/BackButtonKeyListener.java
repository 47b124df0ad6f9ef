/*
 * Swallows the hardware back key on any view it listens to, logging a warning built from the
 * view's tag, and returns false for every other key so it passes on.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class BackButtonKeyListener implements View.OnKeyListener {

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppLog.warn(TagUtil.concatTag(view.getTag(), "Hardware back button ignored for "));
            consumed = true;
        }
        return consumed;
    }
}
