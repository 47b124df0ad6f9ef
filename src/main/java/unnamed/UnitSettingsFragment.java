package unnamed;

import androidx.fragment.app.Fragment;

/** Where the user picks the glucose unit. */
public class UnitSettingsFragment extends Fragment {
}
