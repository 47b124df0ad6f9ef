/*
 * Holds a list's data source, inflater and config, all fixed at construction; clickHandler is the
 * only field that can change, and it stays null until a caller assigns it.
 */
package unnamed;

import android.view.LayoutInflater;

/** A list adapter whose items run an action. */
public final class ActionListAdapter {
    public final ListDataSource dataSource;
    public final LayoutInflater inflater;
    public final ListConfig config;
    public ClickAction clickHandler;

    public ActionListAdapter(ListDataSource dataSource, LayoutInflater inflater, ListConfig config) {
        this.dataSource = dataSource;
        this.inflater = inflater;
        this.config = config;
    }
}
