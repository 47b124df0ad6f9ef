// Stand-in for Play services' result holder (not served): receives the Status of a call.
package unnamed;

import com.google.android.gms.common.api.Status;

public interface StatusReceiver {
    void setResult(Status status);
}
