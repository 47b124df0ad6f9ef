/*
 * Fills the help text with the pen's serial number, which IPSettingsFragment's help button passes
 * under penSerialNumber.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.freestylelibre.app.ar.R;

import unnamed.IPSettingsHelpFragmentArgs;

/**
 * Help for a pen's settings, naming the pen by its serial number.
 */
public class IPSettingsHelpFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ip_settings_help, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The args class reads the bundle; requireArguments throws if the fragment was opened
        // without arguments.
        IPSettingsHelpFragmentArgs args = IPSettingsHelpFragmentArgs.fromBundle(requireArguments());
        ((TextView) view.findViewById(R.id.ipSettingsHelp_text)).setText(getString(R.string.ip_settings_help, args.penSerialNumber));
    }
}
