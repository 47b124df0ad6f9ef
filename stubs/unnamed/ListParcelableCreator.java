// Stand-in for Play services' generated parcel creators (not served): kind 7 reads a
// ListParcelable in ParcelWriter's layout.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ListParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ListParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        parcel.readInt();
        int end = parcel.readInt() + parcel.dataPosition();
        int version = 0;
        List items = null;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            int size = parcel.readInt();
            int next = parcel.dataPosition() + size;
            if (id == 1) {
                version = parcel.readInt();
            } else if (id == 2) {
                items = parcel.readArrayList(ListParcelable.class.getClassLoader());
            }
            parcel.setDataPosition(next);
        }
        return new ListParcelable(items, version);
    }

    @Override
    public Object[] newArray(int size) {
        return new ListParcelable[size];
    }
}
