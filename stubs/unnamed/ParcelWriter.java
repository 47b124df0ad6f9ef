// Stand-in for the parcel-writing helpers that the served play-services-basement keeps private
// (SafeParcelWriter's field header, the internal helper that writes an interface's binder).
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelWriter {
    /** Writes the interface's binder, or null. */
    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** A field's header: its id in the low half and a size below 0xFFFF in the high half, else the size after it. */
    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        if (size < 0xFFFF) {
            parcel.writeInt(id | size << 16);
        } else {
            parcel.writeInt(id | 0xFFFF0000);
            parcel.writeInt(size);
        }
    }
}
