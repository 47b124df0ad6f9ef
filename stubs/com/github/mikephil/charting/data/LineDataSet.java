// Stand-in for the chart library's LineDataSet (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/** A line through its entries; value labels are off unless turned on. */
public class LineDataSet extends DataSet<Entry> {
    /** In pixels. */
    public float mLineWidth = Utils.convertDpToPixel(2f);

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
        mDrawValues = false;
    }

    public void setLineWidth(float width) {
        mLineWidth = Utils.convertDpToPixel(width);
    }
}
