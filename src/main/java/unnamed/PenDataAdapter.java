/*
 * Shows the pens a scan read as one plain text row per entry of pens, each row labelled with the
 * pen's name and given a fresh click listener. The row count, the pen for a row and the dispatcher
 * for a row's click all come from the same list.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.freestylelibre.penabstractionservice.nfc.results.PenData;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The pens a scan read, by name; a click hands the pen and its position to onPenClick.
 */
public final class PenDataAdapter extends ListAdapterBase {
    public final List<PenData> pens;
    public final Function2 onPenClick;

    public PenDataAdapter(List<PenData> pens, Function2 onPenClick) {
        this.pens = pens;
        this.onPenClick = onPenClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row, and onBindViewHolder casts its itemView to TextView.
        return textRow(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is indexed straight into pens, so the list must keep the size getItemCount
        // reported.
        PenData pen = pens.get(position);
        ((TextView) holder.itemView).setText(pen.name);
        // The listener is replaced on each bind, so a recycled row never keeps an earlier pen or
        // position.
        holder.itemView.setOnClickListener(new ClickDispatcher(this, pen, position, 2));
    }

    @Override
    public int getItemCount() {
        return pens.size();
    }
}
