// Stand-in for the chart library's DataSet (com.github.mikephil.charting, not served by any registry): own code, only what the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** Entries sorted by x (the caller keeps them sorted), their range, colours and label style. */
public class DataSet<T extends Entry> implements IDataSet<T> {
    public enum Rounding { UP, DOWN, CLOSEST }

    protected final List<T> mEntries;
    protected final String mLabel;
    public YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    public List<Integer> mColors = new ArrayList<>();
    public int mValueTextColor = Color.BLACK;
    /** In pixels. */
    public float mValueTextSize = Utils.convertDpToPixel(9f);
    public Typeface mValueTypeface;
    public ValueFormatter mValueFormatter = new ValueFormatter();
    public boolean mDrawValues = true;
    protected float mXMin, mXMax, mYMin, mYMax;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
        // The library gives a new set a different default colour; only the count of one colour
        // matches.
        mColors.add(Color.rgb(64, 128, 200));
        calcMinMax();
    }

    public void calcMinMax() {
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        for (T e : mEntries) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    public List<T> getEntries() {
        return mEntries;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setDrawValues(boolean draw) {
        mDrawValues = draw;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    @Override
    public ArrayList<T> getEntriesForXValue(float xValue) {
        ArrayList<T> found = new ArrayList<>();
        for (T e : mEntries) {
            if (e.getX() == xValue) {
                found.add(e);
            }
        }
        return found;
    }

    /**
     * The entry at xValue, or else the nearest one below (DOWN), above (UP) or on either side
     * (CLOSEST). Among entries that share that x, the one closest to closestToY (unless NaN).
     */
    @Override
    public T getEntryForXValue(float xValue, float closestToY, Rounding rounding) {
        // This stub scans every entry, while the library binary-searches the sorted list. When no
        // entry lies on the rounded side, this stub returns null; the library falls back to the
        // nearest entry on the other side and gives null only for an empty set.
        T best = null;
        for (T e : mEntries) {
            float d = e.getX() - xValue;
            if ((rounding == Rounding.UP && d < 0) || (rounding == Rounding.DOWN && d > 0)) {
                continue;
            }
            if (best == null || Math.abs(d) < Math.abs(best.getX() - xValue)
                    || (e.getX() == best.getX() && !Float.isNaN(closestToY)
                    && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) {
                best = e;
            }
        }
        return best;
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    @Override
    public int getValueTextColor() {
        return mValueTextColor;
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    @Override
    public Typeface getValueTypeface() {
        return mValueTypeface;
    }
}
