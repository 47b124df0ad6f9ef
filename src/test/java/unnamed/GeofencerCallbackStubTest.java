/*
 * Feeds binder transactions to a geofencer callback stub and checks how each result status
 * completes a task. Transaction codes 1 and 2 each complete the task, while code 9 is refused and
 * leaves it pending. Status 0 succeeds and status 1000 is kept as the exception's code; status 7
 * arrives as 13.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeofencerCallbackStubTest {
    @Test
    public void addAndRemoveResultsReachTheTaskWithKnownCodesKept() throws Exception {
        TaskCompletionSource<Void> added = new TaskCompletionSource<>();
        // transact runs the stub's own transaction handling; an empty reply parcel is enough
        // because only the task's outcome is checked.
        assertTrue(new GeofencerCallbackStub(added).transact(1, result(0), Parcel.obtain(), 0));
        assertTrue(added.getTask().isSuccessful());
        TaskCompletionSource<Void> limited = new TaskCompletionSource<>();
        assertTrue(new GeofencerCallbackStub(limited).transact(1, result(1000), Parcel.obtain(), 0));
        assertEquals(1000, ((ApiException) limited.getTask().getException()).getStatusCode());
        TaskCompletionSource<Void> removed = new TaskCompletionSource<>();
        GeofencerCallbackStub stub = new GeofencerCallbackStub(removed);
        // An unhandled code returns false and must not touch the task, so the same stub still
        // handles code 2 afterwards.
        assertFalse(stub.transact(9, result(0), Parcel.obtain(), 0));
        assertFalse(removed.getTask().isComplete());
        assertTrue(stub.transact(2, result(7), Parcel.obtain(), 0));
        assertEquals(13, ((ApiException) removed.getTask().getException()).getStatusCode());
    }

    /**
     * Writes the request in binder order: the interface token, then the status code, then a
     * one-element id array.
     */
    private static Parcel result(int statusCode) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.location.internal.IGeofencerCallbacks");
        data.writeInt(statusCode);
        data.writeStringArray(new String[] {"home"});
        return data;
    }
}
