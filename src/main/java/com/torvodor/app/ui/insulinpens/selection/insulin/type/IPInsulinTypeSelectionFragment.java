/*
 * onViewCreated reads from the arguments the pen, its previous type and brand, the scan results
 * and the serial number. It fills gaps in the pen info and lists every insulin type with the
 * previous one marked. A tap records the type in selectedType and in penInfo and adjusts the
 * brand. The Next and Back buttons each get an InsulinPenClickListener built around this fragment.
 */
package com.torvodor.app.ui.insulinpens.selection.insulin.type;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.freestylelibre.app.ar.R;
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.InsulinPenClickListener;
import unnamed.ItemListAdapter;
import unnamed.SelectableItem;

/**
 * Picks the insulin type of a pen; Next saves the pen and goes on to the brand, Back leaves.
 */
public class IPInsulinTypeSelectionFragment extends Fragment {
    public boolean dismissed;
    public boolean closeRequested;
    public boolean returnToPenList;
    public InsulinType selectedType;
    /**
     * The type the pen had on arrival. selectedType starts equal to it, and tapping it again
     * restores the brand that arrived with it.
     */
    public InsulinType previousType;
    public InsulinBrand selectedBrand;
    public PenInfo penInfo;
    public PenScanResults scanResults;
    public String serialNumber;
    private ItemListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ip_type_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        penInfo = (PenInfo) args.getSerializable("selectedPen");
        previousType = (InsulinType) args.getSerializable("penInsulinType");
        selectedType = previousType;
        selectedBrand = (InsulinBrand) args.getSerializable("penInsulinBrand");
        scanResults = (PenScanResults) args.getSerializable("penScanResults");
        serialNumber = args.getString("penSerialNumber");
        // A serial number already on the pen takes priority over the one in the arguments.
        if (penInfo != null && penInfo.serialNumber == null) {
            penInfo.serialNumber = serialNumber;
        }
        // Next with the type unchanged keeps the pen's insulin.
        if (penInfo != null && penInfo.insulinType == null) {
            penInfo.insulinType = previousType;
            penInfo.insulinBrand = selectedBrand;
        }

        List<SelectableItem> items = new ArrayList<>();
        for (InsulinType type : InsulinType.all(requireContext())) {
            // Types are matched by name resource, and the matching entry is listed with the
            // previousType object itself. That way the identity test below and equals in
            // onItemClicked recognise it even if all() returns fresh instances.
            if (previousType != null && type.getNameResId() == previousType.getNameResId()) {
                items.add(new SelectableItem(type.getName(), previousType));
            } else {
                items.add(new SelectableItem(type.getName(), type));
            }
        }
        adapter = new ItemListAdapter(items, (item, position) -> {
            onItemClicked((SelectableItem) item, (Integer) position);
            // The adapter takes a Kotlin function, so the lambda has to return Unit.
            return Unit.INSTANCE;
        });
        for (int i = 0; i < items.size(); i++) {
            // This is an identity comparison. Item values are never null, so with no previous type
            // no row starts marked.
            if (items.get(i).value == previousType) {
                adapter.selectedPosition = i;
            }
        }
        RecyclerView list = view.findViewById(R.id.ipTypeSelection_recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // The listener built with 0 serves Next, and the one built with 1 serves Back.
        InsulinPenClickListener next = new InsulinPenClickListener(this, 0);
        InsulinPenClickListener back = new InsulinPenClickListener(this, 1);
        view.findViewById(R.id.ipTypeSelection_button_next).setOnClickListener(next::invoke);
        view.findViewById(R.id.ipTypeSelection_button_back).setOnClickListener(back::invoke);
    }

    private void onItemClicked(SelectableItem item, int position) {
        selectedType = (InsulinType) item.value;
        if (penInfo != null) {
            penInfo.insulinType = selectedType;
            // Returning to the previous type restores the brand that came with it; any other type
            // clears the brand. For example, with type A and brand X, tapping B gives no brand,
            // and tapping A again gives X.
            penInfo.insulinBrand = selectedType.equals(previousType) ? selectedBrand : null;
        }
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
