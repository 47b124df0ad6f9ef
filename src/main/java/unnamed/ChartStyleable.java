package unnamed;

import com.freestylelibre.app.ar.R;

/**
 * The chart style attributes that the chart widgets read by index: 0 typeface, 1 text colour,
 * 6 borders, 9 grid background colour, 11 legend, 15 x label size, 16 small x label size, 17 text size.
 */
public final class ChartStyleable {
    public static final int[] attrs = R.styleable.ChartStyleable;

    private ChartStyleable() {}
}
