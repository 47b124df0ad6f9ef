/*
 * Shows a pen's stored insulin type and brand. onViewCreated launches loadInsulinSettingsIO in a
 * main-immediate scope that ends with the fragment. loadInsulinSettings reads the pen named by the
 * parent's selectedPen argument back from the repository, so the texts show what was saved rather
 * than what was passed.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings.insulin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.insulinpens.models.PenInfo;

import java.sql.SQLException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.InsulinSettingsLoadCoroutineKt;
import unnamed.PenRepository;

/**
 * The insulin section of a pen's settings: the stored insulin type and brand.
 */
public class IPSettingsInsulinFragment extends Fragment {
    /**
     * onDestroy cancels this scope, so a load still under way does not reach a view that is gone.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ip_settings_insulin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> InsulinSettingsLoadCoroutineKt.loadInsulinSettingsIO(this, continuation));
    }

    @Override
    public void onDestroy() {
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    public void loadInsulinSettings() throws SQLException {
        // Only the identifier of the passed pen is used; the texts come from the stored copy.
        PenInfo pen = (PenInfo) requireParentFragment().requireArguments().getSerializable("selectedPen");
        PenInfo stored = PenRepository.loadPen(requireContext(), pen.identifier);
        // Each text is set only when the pen is stored and has that value. A pen not yet saved, or
        // one without a brand, keeps the layout's text.
        if (stored != null && stored.insulinType != null) {
            ((TextView) requireView().findViewById(R.id.ipSettingsInsulin_type)).setText(stored.insulinType.getName());
        }
        if (stored != null && stored.insulinBrand != null) {
            ((TextView) requireView().findViewById(R.id.ipSettingsInsulin_brand)).setText(stored.insulinBrand.getName());
        }
    }
}
