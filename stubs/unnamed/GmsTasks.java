// Stand-in for Play services' task helpers (not served): hands a call's Status to its receiver.
package unnamed;

import com.google.android.gms.common.api.Status;

public final class GmsTasks {
    public static void deliverStatus(Status status, StatusReceiver receiver) {
        receiver.setResult(status);
    }
}
