/*
 * Serves as one click listener for several list adapters. The kind fixed at construction picks
 * which adapter type owner is cast to, which item type item is cast to, and which callback gets
 * the item with its position. Each branch null-checks its inputs and then invokes the adapter's
 * Kotlin function object.
 */
package unnamed;

import android.view.View;

import com.freestylelibre.penabstractionservice.nfc.results.PenData;
import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.InsulinPenModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Must agree with the runtime types of owner and item: 0 and 1 expect an ItemListAdapter, 2 a
     * PenDataAdapter, and any other value a PenListAdapter. A mismatch fails with
     * ClassCastException on click.
     */
    public final int kind;
    public final ListAdapterBase owner;
    public final Object item;
    public final int position;

    public ClickDispatcher(ListAdapterBase adapter, Object item, int position, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ItemListAdapter itemAdapter = (ItemListAdapter) this.owner;
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                SelectableItem item = (SelectableItem) this.item;
                Intrinsics.checkNotNullExpressionValue(item, "item");
                Integer mPosition = this.position;
                ((Function2) itemAdapter.onItemClick).invoke(item, mPosition);
            break;
            case 1: {
                // Same callback as kind 0, but the item is passed as an InsulinBrand and is not
                // null-checked first.
                ItemListAdapter brandAdapter = (ItemListAdapter) this.owner;
                Intrinsics.checkNotNullParameter(brandAdapter, "this$0");
                Integer positionItem = this.position;
                ((Function2) brandAdapter.onItemClick).invoke((InsulinBrand) this.item, positionItem);
            }
            break;
            case 2: {
                PenDataAdapter penDataAdapter = (PenDataAdapter) this.owner;
                Intrinsics.checkNotNullParameter(penDataAdapter, "this$0");
                PenData penData = (PenData) this.item;
                Intrinsics.checkNotNullExpressionValue(penData, "item");
                penDataAdapter.onPenClick.invoke(penData, this.position);
            }
            break;
            default: {
                PenListAdapter penListAdapter = (PenListAdapter) this.owner;
                Intrinsics.checkNotNullParameter(penListAdapter, "this$0");
                Function3 onPenClick = penListAdapter.getOnPenClick();
                InsulinPenModel pen = (InsulinPenModel) this.item;
                Intrinsics.checkNotNullExpressionValue(pen, "pen");
                Integer penPosition = this.position;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Only this branch uses the clicked view, turning the position and view into an
                // anchor that is passed as the third callback argument.
                onPenClick.invoke(pen, penPosition, ViewAnchors.anchorAt(penPosition.intValue(), view));
            }
            break;
        }
    }
}
