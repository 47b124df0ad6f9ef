package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The pen screens' host, told when the brand screen is set up.
 */
public interface InsulinBrandSelectionListener {
    void onBrandSelectionReady(Fragment fragment);

    /** Shows or hides the host's busy state while a pen is read. */
    void setLoading(boolean loading);
}
