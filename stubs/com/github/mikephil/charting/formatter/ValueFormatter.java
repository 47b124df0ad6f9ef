// Stand-in for the chart library's ValueFormatter (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Turns a value into the label drawn for it; by default at most one decimal, e.g. 12.5 or 7. */
public class ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.#");

    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
