/*
 * Base data binding for a layout whose single text view shows a string that subclasses set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public abstract class TextBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DIRTY_NONE = 0;
    public String text;
    public final TextView textView;

    public TextBindingBase(Object bindingComponent, View view, TextView textView) {
        // The 0 tells ViewDataBinding there are no observable fields to track.
        super(bindingComponent, view, 0);
        this.textView = textView;
    }

    public abstract void setText(String text);
}
