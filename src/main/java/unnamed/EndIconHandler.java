package unnamed;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * What a TextInputLayout's end icon does in one end-icon mode; the handler wires itself into the
 * layout and its icon.
 */
public abstract class EndIconHandler {
    public final TextInputLayout textInputLayout;
    public final Context context;
    public final CheckableImageButton endIconView;

    public EndIconHandler(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.context = textInputLayout.getContext();
        // The layout's own end icon, not its error icon of the same id (the getter is package-private).
        this.endIconView = LibraryMembers.call(textInputLayout, "getEndIconView");
    }
}
