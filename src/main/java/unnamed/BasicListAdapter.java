/*
 * Holds a list data source, the inflater for its rows and the list configuration; it only stores
 * them.
 */
package unnamed;

import android.view.LayoutInflater;

/** A list adapter over a data source. */
public final class BasicListAdapter {
    public final ListDataSource dataSource;
    public final LayoutInflater inflater;
    public final ListConfig config;

    public BasicListAdapter(ListDataSource dataSource, LayoutInflater inflater, ListConfig config) {
        this.dataSource = dataSource;
        this.inflater = inflater;
        this.config = config;
    }
}
