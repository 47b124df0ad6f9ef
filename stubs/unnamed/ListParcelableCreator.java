// Stand-in for Play services' generated parcel creators, which the served play-services-basement
// keeps private: kind 7 reads a ListParcelable (an int version, then a typed list of method
// invocations) through the served SafeParcelReader.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

public final class ListParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ListParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        List items = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            if (id == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (id == 2) {
                items = SafeParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ListParcelable(items, version);
    }

    @Override
    public Object[] newArray(int size) {
        return new ListParcelable[size];
    }
}
