package unnamed;

import androidx.fragment.app.Fragment;

/** A fragment that tells of a change to payload (a content Uri) when ActionDispatcher kind 3 runs. */
public class FragmentHolder extends Fragment {
    public Object payload;
}
