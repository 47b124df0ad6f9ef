package com.torvodor.app.ui.insulinpens.penlist.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.freestylelibre.app.ar.R;
import com.freestylelibre.penabstractionservice.nfc.results.PenData;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;

import java.util.ArrayList;

import unnamed.InsulinPenSelectAction;
import unnamed.ScanFragmentArgs;

/**
 * One pen's settings: its name and serial number, its insulin and colour sections, and buttons
 * to change the insulin, to scan the pen and to open help.
 */
public class IPSettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ip_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PenInfo pen = (PenInfo) requireArguments().getSerializable("selectedPen");
        ((TextView) view.findViewById(R.id.ipSettings_name)).setText(pen.name);
        ((TextView) view.findViewById(R.id.ipSettings_serial)).setText(pen.serialNumber);
        // The pen as the SDK names it: its serial, and its insulin type by number.
        int typeId = 0;
        if (pen.insulinType != null) {
            typeId = pen.insulinType.getNameResId() == R.string.insulin_type_long ? 2 : 1;
        }
        InsulinPenSelectAction selectAction = new InsulinPenSelectAction(this, pen.type, new PenData(pen.serialNumber, typeId), pen.insulinBrand);
        view.findViewById(R.id.ipSettings_button_insulinType).setOnClickListener(selectAction::invoke);
        ArrayList<InsulinType> insulinTypes = new ArrayList<>();
        if (pen.insulinType != null) {
            insulinTypes.add(pen.insulinType);
        }
        view.findViewById(R.id.ipSettings_button_scan).setOnClickListener(v -> NavHostFragment.findNavController(this)
                .navigate(R.id.action_IPSettingsFragment_to_IPScanFragment, new ScanFragmentArgs(pen, insulinTypes).toBundle()));
        view.findViewById(R.id.ipSettings_button_help).setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("penSerialNumber", pen.serialNumber);
            NavHostFragment.findNavController(this).navigate(R.id.action_IPSettingsFragment_to_IPSettingsHelpFragment, args);
        });
    }

    /** A pen built anew from this screen's pen type stands for its pen: saving it updates that pen. */
    public void keepIdentity(PenInfo penInfo) {
        if (penInfo != null) {
            penInfo.identifier = ((PenInfo) requireArguments().getSerializable("selectedPen")).identifier;
        }
    }
}
