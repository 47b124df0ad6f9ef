package com.torvodor.app.ui.insulinpens;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.freestylelibre.app.ar.R;
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.ui.common.ProgressDialogHolder;

/**
 * Hosts the insulin pen screens (pen list, settings, insulin type and brand, scan result) in one
 * navigation graph.
 */
public class InsulinPenListActivity extends ProgressDialogHolder {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insulin_pen_list);
    }

    /** Opens the scan result screen for the results. */
    public void showScanResults(PenScanResults results) {
        Bundle args = new Bundle();
        args.putSerializable("penScanResults", results);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.insulinPens_navHost);
        host.getNavController().navigate(R.id.IPScanResultFragment, args);
    }

    /** Shows the up arrow, so a screen in save mode can be left without saving. */
    public static void prepareActivity(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }
}
