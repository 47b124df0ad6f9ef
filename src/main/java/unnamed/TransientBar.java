package unnamed;

import android.view.View;

/** A bar that animates in and out: its content, and what follows once it has shown or hidden. */
public abstract class TransientBar {
    public View contentView;

    public abstract void onShown();

    public abstract void onHidden();
}
