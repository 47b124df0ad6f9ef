/*
 * Looks up the brand screen's top text, list and three buttons once from the inflated root and
 * keeps them in final fields. The fragment can then wire listeners and observers without repeating
 * the lookups.
 */
package com.torvodor.app.ui.insulinpens.selection.insulin.brand;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.freestylelibre.app.ar.R;

/**
 * The brand screen's views.
 */
public final class IPInsulinBrandSelectionBinding {
    public final TextView insulinSelectionTopText;
    public final RecyclerView insulinSelectionRecyclerView;
    public final Button insulinSelectionButtonBack;
    public final Button insulinSelectionButtonNextGrey;
    public final Button insulinSelectionButtonNextBlue;

    public IPInsulinBrandSelectionBinding(View root) {
        insulinSelectionTopText = root.findViewById(R.id.insulinSelection_topText);
        insulinSelectionRecyclerView = root.findViewById(R.id.insulinSelection_recyclerView);
        insulinSelectionButtonBack = root.findViewById(R.id.insulinSelection_button_back);
        // The layout has two Next buttons. The fragment shows one at a time: grey while no brand
        // is chosen, blue once one is.
        insulinSelectionButtonNextGrey = root.findViewById(R.id.insulinSelection_button_nextGrey);
        insulinSelectionButtonNextBlue = root.findViewById(R.id.insulinSelection_button_nextBlue);
    }
}
