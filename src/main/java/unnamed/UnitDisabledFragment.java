package unnamed;

import androidx.fragment.app.Fragment;

/** Shown instead of the unit choice when the unit can't be changed. */
public class UnitDisabledFragment extends Fragment {
}
