/*
 * Shows the stored pens in a vertical list, loaded through a coroutine in a scope that lives as
 * long as the fragment. loadPenList reads the repository and sets an adapter whose click opens the
 * pen's settings. The add button opens the scan screen for a new pen.
 */
package com.torvodor.app.ui.insulinpens.penlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.freestylelibre.app.ar.R;

import java.sql.SQLException;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.InsulinPenListLoadCoroutineKt;
import unnamed.PenListAdapter;
import unnamed.ScanFragmentArgs;
import unnamed.PenRepository;

/**
 * The user's insulin pens, each by its picture; a click opens the pen's settings, and the add
 * button scans a new pen.
 */
public class InsulinPenListFragment extends Fragment {
    /**
     * The main dispatcher's immediate variant runs work at once when the caller is already on the
     * main thread. onDestroy cancels this scope.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate());
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_insulin_pen_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.insulinPenList_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The load goes through loadPenListIO with this fragment.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> InsulinPenListLoadCoroutineKt.loadPenListIO(this, continuation));
        // The scan is opened with no pen and an empty insulin type list. IPScanFragment then
        // treats the scan as a new pen, so any stored pen with the scanned serial is reported as
        // already registered.
        view.findViewById(R.id.insulinPenList_button_add).setOnClickListener(v -> NavHostFragment.findNavController(this)
                .navigate(R.id.action_insulinPenListFragment_to_IPScanFragment, new ScanFragmentArgs(null, new ArrayList<>()).toBundle()));
    }

    @Override
    public void onDestroy() {
        // Stops a load still running once the fragment goes.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    /**
     * Lets the repository's SQLException through to its caller. A click passes the pen, as
     * Serializable, under selectedPen, the key IPSettingsFragment and its sections read.
     */
    public void loadPenList() throws SQLException {
        recyclerView.setAdapter(new PenListAdapter(PenRepository.loadPens(requireContext()), (pen, position, anchor) -> {
            Bundle args = new Bundle();
            args.putSerializable("selectedPen", (java.io.Serializable) pen);
            NavHostFragment.findNavController(this).navigate(R.id.action_insulinPenListFragment_to_IPSettingsFragment, args);
            return Unit.INSTANCE;
        }));
    }
}
