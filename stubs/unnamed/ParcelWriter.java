// Stand-in for Play services' parcel writer helpers (not served).
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelWriter {
    /** Writes the interface's binder, or null. */
    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
