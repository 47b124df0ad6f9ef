/*
 * Shows each item as a text row: an InsulinBrand shows its name and any other item its label. The
 * row at selectedPosition is marked selected. Each row gets its own ClickDispatcher, which carries
 * the item, its position and its click kind.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvodor.app.insulinpens.models.InsulinBrand;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * A selection list of insulin types (SelectableItem rows, click kind 0) or brands (InsulinBrand
 * rows, click kind 1); a click hands the item and its position to onItemClick.
 */
public final class ItemListAdapter extends ListAdapterBase {
    public final List<?> items;
    public final Function2 onItemClick;
    /**
     * NO_POSITION (-1) selects no row until it is set. It is read only when rows bind, so rows
     * must be rebound before a change shows.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public ItemListAdapter(List<?> items, Function2 onItemClick) {
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return textRow(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Any item that is not an InsulinBrand is cast to SelectableItem, so a list holding some
        // other type fails here.
        boolean brand = item instanceof InsulinBrand;
        ((TextView) holder.itemView).setText(brand ? ((InsulinBrand) item).getName() : ((SelectableItem) item).label);
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new ClickDispatcher(this, item, position, brand ? 1 : 0));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
