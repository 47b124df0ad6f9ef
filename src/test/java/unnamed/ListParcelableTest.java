package unnamed;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListParcelableTest {
    @Test
    public void versionAndListComeBackFromTheParcel() {
        Parcel parcel = Parcel.obtain();
        new ListParcelable(List.of(new Point(1, 2), new Point(3, 4)), 5).writeToParcel(parcel, 0);
        parcel.writeInt(99);
        parcel.setDataPosition(0);
        ListParcelable read = ListParcelable.CREATOR.createFromParcel(parcel);
        assertEquals(5, read.version);
        assertEquals(List.of(new Point(1, 2), new Point(3, 4)), read.items);
        // the reader stops at the object's end
        assertEquals(99, parcel.readInt());
        parcel.recycle();
    }
}
