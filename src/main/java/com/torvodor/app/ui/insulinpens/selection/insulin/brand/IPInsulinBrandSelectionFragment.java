/*
 * Reads the pen, its insulin type and a brand from the arguments, binds the views, and lets
 * IPInsulinBrandSelectionViewModel's LiveData drive the texts, the visibility and the grey/blue
 * Next swap. insulinBrandSetupCoroutine then runs in a main-thread scope that onDestroy cancels.
 * showBrandList creates the adapter that insulinBrandLoadCoroutine and contextLoadCoroutine read,
 * so it must run before either of them. A brand tap sets selectedBrand and refreshes the marking.
 * The blue Next button stores the pen and pops back to the pen list.
 */
package com.torvodor.app.ui.insulinpens.selection.insulin.brand;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;

import java.sql.SQLException;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.BrandClickHandler;
import unnamed.InsulinBrandSelectionListener;
import unnamed.InsulinBrandSetupCoroutineKt;
import unnamed.ItemListAdapter;
import unnamed.PenRepository;

/**
 * Picks the brand of the pen's insulin type; Next (or Save when editing) stores the pen and goes
 * back to the pen list.
 */
public class IPInsulinBrandSelectionFragment extends Fragment {
    /**
     * Main.immediate with the default start runs the setup coroutine straight away inside
     * onViewCreated, until it first suspends.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate());
    public IPInsulinBrandSelectionBinding binding;
    public IPInsulinBrandSelectionViewModel viewModel;
    public RecyclerView recyclerView;
    public Button nextGreyButton;
    public Button nextBlueButton;
    public InsulinBrandSelectionListener listener;
    public boolean isEditingBrand;
    public boolean isEditingType;
    public boolean isEditingDose;
    public boolean isSaveMode;
    public InsulinType insulinType;
    public InsulinBrand savedBrand;
    /**
     * Holds the brand the user tapped or the one loaded from the stored pen. While it is null, the
     * grey Next button, which has no click listener, stays showing.
     */
    public InsulinBrand selectedBrand;
    public PenInfo penInfo;
    private ItemListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ip_brand_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireArguments throws when the fragment has no arguments. Any of the three entries may
        // still be absent, and then reads as null.
        Bundle args = requireArguments();
        penInfo = (PenInfo) args.getSerializable("selectedPen");
        insulinType = (InsulinType) args.getSerializable("penInsulinType");
        savedBrand = (InsulinBrand) args.getSerializable("penInsulinBrand");
        // A pen that is stored already is being edited.
        isEditingType = penInfo != null && penInfo.identifier != null;
        // listener stays null when the hosting activity does not implement
        // InsulinBrandSelectionListener.
        if (getActivity() instanceof InsulinBrandSelectionListener) {
            listener = (InsulinBrandSelectionListener) getActivity();
        }
        binding = new IPInsulinBrandSelectionBinding(view);
        // The ViewModel is scoped to this fragment, so its values survive a configuration change.
        // Observing with the view lifecycle owner removes the observers when the view is
        // destroyed.
        viewModel = new ViewModelProvider(this).get(IPInsulinBrandSelectionViewModel.class);
        viewModel.topText.observe(getViewLifecycleOwner(), binding.insulinSelectionTopText::setText);
        viewModel.nextText.observe(getViewLifecycleOwner(), binding.insulinSelectionButtonNextBlue::setText);
        viewModel.nextText.observe(getViewLifecycleOwner(), binding.insulinSelectionButtonNextGrey::setText);
        viewModel.backText.observe(getViewLifecycleOwner(), binding.insulinSelectionButtonBack::setText);
        viewModel.backButtonVisible.observe(getViewLifecycleOwner(), visible -> show(binding.insulinSelectionButtonBack, visible));
        // One flag drives both buttons, so grey and blue Next are never shown together.
        viewModel.nextButtonGreyVisible.observe(getViewLifecycleOwner(), visible -> {
            show(binding.insulinSelectionButtonNextGrey, visible);
            show(binding.insulinSelectionButtonNextBlue, !visible);
        });
        // Background and text colour are applied to the grey button only.
        viewModel.nextButtonBackground.observe(getViewLifecycleOwner(), binding.insulinSelectionButtonNextGrey::setBackground);
        viewModel.nextButtonTextColor.observe(getViewLifecycleOwner(), binding.insulinSelectionButtonNextGrey::setTextColor);
        binding.insulinSelectionButtonBack.setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
        // Only the blue button saves; the grey one has no click listener.
        binding.insulinSelectionButtonNextBlue.setOnClickListener(v -> saveBrand());
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> InsulinBrandSetupCoroutineKt.insulinBrandSetupCoroutine(this, continuation));
    }

    @Override
    public void onDestroy() {
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces any earlier adapter, and with it the marked position.
     */
    public void showBrandList(BrandClickHandler clickHandler, List<InsulinBrand> brands) {
        adapter = new ItemListAdapter(brands, clickHandler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public void onItemClicked(InsulinBrand brand, int position) {
        selectedBrand = brand;
        insulinBrandLoadCoroutine();
    }

    /** Marks the selected brand, and offers Next once there is one. */
    public void insulinBrandLoadCoroutine() {
        // indexOf compares with equals. A brand missing from the list gives -1, which is the value
        // of RecyclerView.NO_POSITION, so no row is marked.
        adapter.selectedPosition = selectedBrand == null ? RecyclerView.NO_POSITION : adapter.items.indexOf(selectedBrand);
        // Rebinds every row, so the old mark is cleared as the new one is drawn.
        adapter.notifyDataSetChanged();
        viewModel.nextButtonGreyVisible.setValue(selectedBrand == null);
    }

    /** Selects the brand stored for the pen, when none came with the arguments. */
    public void contextLoadCoroutine(Context context) throws SQLException {
        // There is nothing to load when a brand is already chosen or when the pen has no
        // identifier, meaning it was never stored.
        if (selectedBrand != null || penInfo == null || penInfo.identifier == null) {
            return;
        }
        // A database failure propagates to the caller as SQLException.
        PenInfo stored = PenRepository.loadPen(context, penInfo.identifier);
        // The stored brand is used only when the current list holds an equal brand; otherwise the
        // selection stays empty.
        if (stored != null && stored.insulinBrand != null && adapter.items.contains(stored.insulinBrand)) {
            selectedBrand = stored.insulinBrand;
            insulinBrandLoadCoroutine();
        }
    }

    /** Stores the pen with its insulin; a pen of an unknown type has no pen info and is not stored. */
    private void saveBrand() {
        // Without pen info nothing is stored, but the screen still pops back.
        if (penInfo != null) {
            penInfo.insulinType = insulinType;
            penInfo.insulinBrand = selectedBrand;
            PenRepository.savePen(getContext(), penInfo);
        }
        // Pops every destination above the pen list and keeps the pen list itself, because
        // inclusive is false.
        NavHostFragment.findNavController(this).popBackStack(R.id.insulinPenListFragment, false);
    }
}
