// Stand-in for the chart library's IHighlighter (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.highlight;

/** Finds the highlighted value for a touch at pixel (x, y), or null. */
public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}
