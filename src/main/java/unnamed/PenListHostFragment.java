package unnamed;

import androidx.fragment.app.Fragment;

/** A pen screen fragment whose host activity, when the pen list, DispatchingCallable kind 24 gives. */
public class PenListHostFragment extends Fragment {
}
