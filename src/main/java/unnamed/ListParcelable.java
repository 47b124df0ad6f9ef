/*
 * Parcelable holding a version and a list, written in SafeParcel layout with the version as int
 * field 1 and the items as typed-list field 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class ListParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ListParcelable> CREATOR = new ListParcelableCreator(7);
    public final int version;
    public List items;

    public ListParcelable(List items, int version) {
        this.version = version;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // The field 1 header declares 4 bytes, the size of the int written next.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        SafeParcelWriter.writeTypedList(parcel, 2, this.items, false);
        // Must come after all fields, since it fills in the object's total size.
        SafeParcelWriter.finishObjectHeader(parcel, beginHeader);
    }
}
