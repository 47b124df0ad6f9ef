package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.freestylelibre.app.ar.R;

/**
 * Base of the pen screens' list adapters, which a ClickDispatcher calls back on a click.
 */
public abstract class ListAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** A one-line text row, for the adapters that list names. */
    static RecyclerView.ViewHolder textRow(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectable, parent, false)) {
        };
    }
}
