/*
 * Lists the colours a pen can be marked with, and marks and stores the pen's choice.
 * loadColorSettings reads the pen and builds the items from two parallel resource arrays. A
 * coroutine then hands the items to settingsColorUpdateCoroutine, which builds the adapter with
 * the stored colour selected. The pen field is set in loadColorSettings and is read by the click
 * handler, so clicks rely on that load having run.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.insulinpens.models.PenInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.ColorSettingsLoadCoroutineKt;
import unnamed.ItemListAdapter;
import unnamed.SelectableItem;
import unnamed.SettingsColorLoadCoroutineKt;
import unnamed.PenRepository;

/**
 * The colour section of a pen's settings: the colours a pen can be marked with; a click stores
 * the pen's colour.
 */
public class IPSettingsColorFragment extends Fragment {
    /**
     * Main-immediate scope for the two launches below; it is cancelled in onDestroy.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate());
    public RecyclerView recyclerView;
    private PenInfo pen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ip_settings_color, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout's root view is the list itself.
        recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> ColorSettingsLoadCoroutineKt.loadColorSettingsIO(this, continuation));
    }

    @Override
    public void onDestroy() {
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    /** Reads the pen as stored and the colours, then shows them. */
    public void loadColorSettings() throws SQLException {
        // The pen comes from the parent settings fragment's selectedPen argument, not from this
        // fragment's own arguments.
        PenInfo args = (PenInfo) requireParentFragment().requireArguments().getSerializable("selectedPen");
        PenInfo stored = PenRepository.loadPen(requireContext(), args.identifier);
        // The stored copy wins, so an earlier colour choice shows. A pen not found in the
        // repository falls back to the argument.
        pen = stored != null ? stored : args;
        TypedArray names = getResources().obtainTypedArray(R.array.pen_color_names);
        TypedArray colors = getResources().obtainTypedArray(R.array.pen_colors);
        List<SelectableItem> items = new ArrayList<>();
        // Names and colours are read by the same index, so the two arrays must match in length and
        // order. A missing colour id reads as 0.
        for (int i = 0; i < colors.length(); i++) {
            items.add(new SelectableItem(names.getString(i), colors.getResourceId(i, 0)));
        }
        // Typed arrays are recycled once read.
        names.recycle();
        colors.recycle();
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> SettingsColorLoadCoroutineKt.settingsColorLoadCoroutine(this, items, continuation));
    }

    public void settingsColorUpdateCoroutine(RecyclerView list, List<?> colors) {
        ItemListAdapter adapter = new ItemListAdapter(colors, (item, position) -> {
            // A click stores the whole pen with its new colour, then moves the mark to the clicked
            // row and redraws the list.
            pen.colorResId = (Integer) ((SelectableItem) item).value;
            PenRepository.savePen(getContext(), pen);
            ((ItemListAdapter) list.getAdapter()).selectedPosition = (Integer) position;
            list.getAdapter().notifyDataSetChanged();
            return Unit.INSTANCE;
        });
        // Marks the row whose colour equals the pen's. With no match the adapter keeps its own
        // default; with duplicates the last match wins.
        for (int i = 0; i < colors.size(); i++) {
            if (((SelectableItem) colors.get(i)).value.equals(pen.colorResId)) {
                adapter.selectedPosition = i;
            }
        }
        list.setAdapter(adapter);
    }
}
