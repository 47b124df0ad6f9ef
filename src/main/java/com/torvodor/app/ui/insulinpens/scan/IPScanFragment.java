package com.torvodor.app.ui.insulinpens.scan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.freestylelibre.app.ar.R;
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults;

import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.DispatchRunnable3;
import unnamed.InsulinBrandSelectionListener;
import unnamed.PenStateObserver;
import unnamed.ScanFragmentArgs;
import unnamed.ScanResultListener;
import unnamed.StateConsumerHolder;
import unnamed.ViewModelHolder;

/**
 * Asks for the pen to be held to the phone; the scan's results open the scan result screen
 * (DispatchRunnable3 opcode 12).
 */
public class IPScanFragment extends Fragment {
    public final Lazy<ScanFragmentArgs> args = LazyKt.lazy(() -> ScanFragmentArgs.fromBundle(requireArguments()));
    public final ViewModelHolder viewModel = new ViewModelHolder(new ScanResultListener(results -> {
        onScanResults((PenScanResults) results);
        return null;
    }));
    /** What the pen SDK hands its states (opcode 21) and errors (opcode 22) to. */
    public final StateConsumerHolder sdkConsumer = new StateConsumerHolder(new PenStateObserver(viewModel));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ip_scan, container, false);
    }

    public InsulinBrandSelectionListener getInsulinPenListener() {
        return getActivity() instanceof InsulinBrandSelectionListener ? (InsulinBrandSelectionListener) getActivity() : null;
    }

    /** The scan is over: the next screen is opened on the main thread. */
    public void onScanResults(PenScanResults results) {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable3(12, this, results));
    }
}
