package unnamed;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GeofencerCallbackStubTest {
    @Test
    public void addAndRemoveResultsReachTheReceiverWithKnownCodesKept() throws Exception {
        List<Status> delivered = new ArrayList<>();
        GeofencerCallbackStub stub = new GeofencerCallbackStub(delivered::add);
        assertTrue(stub.transact(1, result(1000), Parcel.obtain(), 0));
        assertTrue(stub.transact(2, result(7), Parcel.obtain(), 0));
        assertFalse(stub.transact(9, result(0), Parcel.obtain(), 0));
        assertEquals(2, delivered.size());
        assertEquals(1000, delivered.get(0).getStatusCode());
        assertEquals(13, delivered.get(1).getStatusCode());
    }

    private static Parcel result(int statusCode) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.location.internal.IGeofencerCallbacks");
        data.writeInt(statusCode);
        data.writeStringArray(new String[] {"home"});
        return data;
    }
}
