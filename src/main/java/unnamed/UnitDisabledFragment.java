package unnamed;

import androidx.fragment.app.Fragment;

import com.freestylelibre.app.ar.R;

/** Shown instead of the unit choice when the unit can't be changed: it says the country's unit is fixed. */
public class UnitDisabledFragment extends Fragment {
    public UnitDisabledFragment() {
        super(R.layout.fragment_unit_disabled);
    }
}
