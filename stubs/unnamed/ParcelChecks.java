// Stand-in for Play services' internal parcel checks, which the served play-services-basement keeps private.
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class ParcelChecks {
    /** Tag of a parcel read that starts a typed value. */
    public static final int MARKER = 0;

    /** A binder call must read all that was written: leftover bytes mean a mismatched caller. */
    public static void checkNoDataAvailable(Parcel parcel) {
        if (parcel.dataAvail() > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + parcel.dataAvail());
        }
    }
}
