package unnamed;

import androidx.fragment.app.Fragment;

/** Holds the fragment whose navigation controller DispatchingCallable kind 27 gives. */
public final class FragmentHost {
    public Fragment fragment;
}
