/*
 * Round-trips a version number and a list of MethodInvocation through an Android Parcel under
 * Robolectric. It also checks that reading stops exactly at the end of the written object.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.android.gms.common.internal.MethodInvocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListParcelableTest {
    @Test
    public void versionAndListComeBackFromTheParcel() {
        Parcel parcel = Parcel.obtain();
        new ListParcelable(List.of(new MethodInvocation(1, 0, 0, 2L, 3L, null, null, 0)), 5).writeToParcel(parcel, 0);
        // A marker written after the object shows where the reader leaves the position.
        parcel.writeInt(99);
        // Rewinding is needed; otherwise reading would start after all the written data.
        parcel.setDataPosition(0);
        ListParcelable read = ListParcelable.CREATOR.createFromParcel(parcel);
        assertEquals(5, read.version);
        assertEquals(1, read.items.size());
        assertTrue(read.items.get(0) instanceof MethodInvocation);
        // the reader stops at the object's end
        assertEquals(99, parcel.readInt());
        parcel.recycle();
    }
}
