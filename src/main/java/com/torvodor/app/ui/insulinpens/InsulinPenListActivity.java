package com.torvodor.app.ui.insulinpens;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.freestylelibre.app.ar.R;
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.ui.common.ProgressDialogHolder;

import unnamed.ActionDispatcher;
import unnamed.InsulinBrandSelectionListener;

/**
 * Hosts the insulin pen screens (pen list, settings, insulin type and brand, scan result) in one
 * navigation graph, and the progress dialog while a pen is read.
 */
public class InsulinPenListActivity extends ProgressDialogHolder implements InsulinBrandSelectionListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insulin_pen_list);
    }

    @Override
    public void onBrandSelectionReady(Fragment fragment) {
    }

    /** Shows the pen read's progress dialog (posted, as a reader's thread may call), or closes it. */
    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            new Handler(Looper.getMainLooper()).post(new ActionDispatcher(16, this));
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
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
