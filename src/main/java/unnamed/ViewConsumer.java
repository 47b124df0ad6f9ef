package unnamed;

import android.view.View;

/**
 * An action on one view.
 */
public interface ViewConsumer {
    void invoke(View view);
}
