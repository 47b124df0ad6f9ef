/*
 * Lets a view save and restore its time and relative-time flag. writeToParcel appends both after
 * the parent's state, and CREATOR rebuilds them through the private Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * The saved state of a RelativeTimeTextView: its time and whether it shows relative time.
 */
public final class SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };

    public long time;
    public boolean showRelativeTime;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    private SavedState(Parcel in) {
        super(in);
        time = in.readLong();
        // The flag travels as an int, 1 for true and 0 for false, to match writeToParcel. Fields
        // must be read in the order they were written.
        showRelativeTime = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeLong(time);
        out.writeInt(showRelativeTime ? 1 : 0);
    }
}
