// Stand-in for Play services' parcel writer helpers (not served).
// Own layout of a parcelled object: its header (id, length of what follows), then its fields,
// each a field header (id, length) and the value; a reader skips the fields it doesn't know.
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public final class ParcelWriter {
    /** Writes the interface's binder, or null. */
    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** Starts an object; returns where its content starts, for endHeader. */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the length of the object's content into its header. */
    public static void endHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        parcel.writeInt(id);
        parcel.writeInt(size);
    }

    /** A list of parcelables, each with its class name so a reader can make it again; none when null. */
    public static void writeTypedList(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeList(list);
        endHeader(parcel, start);
    }
}
