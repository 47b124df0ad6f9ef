/*
 * Immutable value holding a page model with its days-of-data label, that label's color and
 * optional extra text; equality, hashing and printing all cover the four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PageViewEntry implements PageItem {
    public final PageModel model;
    public final String daysOfDataText;
    public final int daysOfDataTextColor;
    public final String extraInfoText;

    public PageViewEntry(PageModel model, String daysOfDataText, int daysOfDataTextColor, String extraInfoText) {
        super();
        // Only model is checked, so a null model throws at once, while either string may be null.
        Intrinsics.checkNotNullParameter(model, "model");
        this.model = model;
        this.daysOfDataText = daysOfDataText;
        this.daysOfDataTextColor = daysOfDataTextColor;
        this.extraInfoText = extraInfoText;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == (other)) {
            return true;
        }

        if(!(other instanceof PageViewEntry)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.model, ((PageViewEntry)other).model)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.daysOfDataText, ((PageViewEntry)other).daysOfDataText)) {
            return false;
        }

        // Colors compare as plain ints once both earlier fields match, so entries with the same
        // texts but different colors are unequal.
        if(this.daysOfDataTextColor != ((PageViewEntry)other).daysOfDataTextColor) {
            return false;
        }

        return Intrinsics.areEqual(this.extraInfoText, ((PageViewEntry)other).extraInfoText);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order equals compares them, using 0x1F (31) as the multiplier,
        // so equal entries hash alike.
        int hash = HashCombiner.combine(this.model.hashCode() * 0x1F, 0x1F, this.daysOfDataText);
        hash = HashCombiner.mixInt(this.daysOfDataTextColor, hash, 0x1F);
        // A null extraInfoText adds 0, which matches equals treating two nulls as equal.
        int extraHash = this.extraInfoText == null ? 0 : this.extraInfoText.hashCode();
        return hash + extraHash;
    }

    @Override
    public final String toString() {
        return "PageViewModel(model=" + this.model + ", daysOfDataText=" + this.daysOfDataText + ", daysOfDataTextColor=" + this.daysOfDataTextColor + ", extraInfoText=" + this.extraInfoText + ")";
    }
}
