/*
 * Shows the user's pens, one picture row per entry of pens. The companion creates each row as a
 * PenInfoBinder, and onBindViewHolder fills it from the pen at that position and sets a
 * ClickDispatcher for the pen and position.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvodor.app.insulinpens.models.PenInfo;

import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * The user's pens, each shown by its picture; a click hands the pen, its position and the row to
 * onPenClick.
 */
public final class PenListAdapter extends ListAdapterBase {
    public final List<PenInfo> pens;
    private final Function3 onPenClick;

    public PenListAdapter(List<PenInfo> pens, Function3 onPenClick) {
        this.pens = pens;
        this.onPenClick = onPenClick;
    }

    public Function3 getOnPenClick() {
        return onPenClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder is a PenInfoBinder, which is what makes the cast in onBindViewHolder hold.
        return PenInfoBinder.Companion.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes pens directly, so the list must keep the size getItemCount
        // reported.
        PenInfo pen = pens.get(position);
        ((PenInfoBinder) holder).bind(pen);
        // A new listener is set on every bind, so a recycled row never carries an earlier pen or
        // position.
        holder.itemView.setOnClickListener(new ClickDispatcher(this, pen, position, 3));
    }

    @Override
    public int getItemCount() {
        return pens.size();
    }
}
