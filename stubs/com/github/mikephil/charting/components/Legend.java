// Stand-in for the chart library's Legend (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.components;

/** The legend: one colour square and label per data set, drawn below the content when enabled. */
public class Legend extends ComponentBase {
}
