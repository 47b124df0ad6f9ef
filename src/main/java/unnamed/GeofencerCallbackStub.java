/*
 * Receives geofencing results over Binder and completes a task with them. Each of the three
 * transaction codes reads a status code and its payload, then checks that the parcel holds no
 * leftover data. It maps the code to an accepted status value and sets the task's result or
 * exception from it.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GeofencerCallbackStub extends Binder implements IInterface {
    public final TaskCompletionSource callback;

    public GeofencerCallbackStub(TaskCompletionSource callback) {
        this.callback = callback;
        // Registers this object under the callback descriptor so that queryLocalInterface and
        // enforceInterface match it.
        attachInterface(this, "com.google.android.gms.location.internal.IGeofencerCallbacks");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        TaskCompletionSource receiver;
        Status status;
        // Codes above the user range go to Binder's own handling first. Anything it declines falls
        // to the switch and returns false.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        switch (code) {
            case 1: {
                int statusCode = data.readInt();
                // The string array is read only to advance past it.
                data.createStringArray();
                ParcelChecks.checkNoDataAvailable(data);
                TaskCompletionSource target = this.callback;
                // Only 0 and 1000 to 1005 are kept, and every other code becomes 13. For example,
                // 1003 stays 1003, while 7 or 1006 becomes 13.
                if (statusCode == 0 || (statusCode >= 1000 && statusCode < 1006)) {
                    code = statusCode;
                } else {
                    code = 13;
                }
                TaskUtil.setResultOrApiException(new Status(code, null, null), target);
                return true;
            }
            case 2: {
                int statusCode = data.readInt();
                data.createStringArray();
                ParcelChecks.checkNoDataAvailable(data);
                receiver = this.callback;
                if (statusCode == 0 || (statusCode >= 1000 && statusCode < 1006)) {
                    code = statusCode;
                } else {
                    code = 13;
                }
                status = new Status(code, null, null);
                TaskUtil.setResultOrApiException(status, receiver);
                return true;
            }
            case 3: {
                int statusCode = data.readInt();
                // A leading int of 0 marks a null PendingIntent; otherwise the intent is
                // unparcelled, which keeps the read position right for the leftover-data check.
                PendingIntent pendingIntent = data.readInt() == 0 ? null : PendingIntent.CREATOR.createFromParcel(data);
                ParcelChecks.checkNoDataAvailable(data);
                receiver = this.callback;
                if (statusCode == 0 || (statusCode >= 1000 && statusCode < 1006)) {
                    code = statusCode;
                } else {
                    code = 13;
                }
                status = new Status(code, null, null);
                TaskUtil.setResultOrApiException(status, receiver);
                return true;
            }
            default:
                return false;
        }
    }
}
