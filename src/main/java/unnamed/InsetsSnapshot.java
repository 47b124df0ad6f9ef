/*
 * Wraps a WindowInsetsCompat so that listeners can read its system window insets side by side or
 * as one InsetsValue. The inner Impl reads its outer snapshot's getters. Consuming builds a new
 * snapshot from the consumed copy, and this snapshot is left as it was.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

/** A view's window insets at one moment; impl gives the system insets and consumes them. */
public final class InsetsSnapshot extends WindowInsetsCompat {
    public final Impl impl = new Impl();

    public InsetsSnapshot(WindowInsetsCompat insets) {
        super(insets);
    }

    public int getLeft() {
        return getSystemWindowInsetLeft();
    }

    public int getTop() {
        return getSystemWindowInsetTop();
    }

    public int getRight() {
        return getSystemWindowInsetRight();
    }

    public int getBottom() {
        return getSystemWindowInsetBottom();
    }

    public final class Impl {
        public InsetsValue getSystemInsets() {
            return new InsetsValue(getLeft(), getTop(), getRight(), getBottom());
        }

        public InsetsSnapshot consumeSystemInsets() {
            return new InsetsSnapshot(consumeSystemWindowInsets());
        }
    }
}
