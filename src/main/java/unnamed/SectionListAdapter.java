package unnamed;

import android.view.LayoutInflater;

/** A list adapter that shows its items in sections. */
public final class SectionListAdapter {
    public final ListDataSource dataSource;
    public final LayoutInflater inflater;
    public final ListConfig config;

    public SectionListAdapter(ListDataSource dataSource, LayoutInflater inflater, ListConfig config) {
        this.dataSource = dataSource;
        this.inflater = inflater;
        this.config = config;
    }
}
