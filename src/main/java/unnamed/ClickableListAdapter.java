/*
 * Holds a list's data source, inflater and config. clickHandler is left null by the constructor
 * and is set afterwards to the ClickAction that handles item clicks.
 */
package unnamed;

import android.view.LayoutInflater;

/** A list adapter whose items are clicked. */
public final class ClickableListAdapter {
    public final ListDataSource dataSource;
    public final LayoutInflater inflater;
    public final ListConfig config;
    public ClickAction clickHandler;

    public ClickableListAdapter(ListDataSource dataSource, LayoutInflater inflater, ListConfig config) {
        this.dataSource = dataSource;
        this.inflater = inflater;
        this.config = config;
    }
}
