/*
 * Checks that the two alarm entities come back from an Android Parcel with their fields intact,
 * under Robolectric so Parcel works on the JVM. A shared helper writes an entity, rewinds the
 * parcel, rebuilds the entity through its CREATOR and requires every written value to be read
 * back, and each test then compares the copy with what it set.
 */
package com.torvodor.app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmEntitiesParcelTest {
    /**
     * Writing leaves the data position at the end, so it is reset to 0 before reading. The check
     * that dataAvail is zero fails when a CREATOR reads fewer values than writeToParcel wrote.
     */
    private static <T extends Parcelable> T roundTrip(T entity, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        entity.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();
        return copy;
    }

    @Test
    public void alarmsStateSurvivesAParcelRoundTrip() {
        AlarmsStateEntity state = new AlarmsStateEntity(0);
        state.id = 4;
        state.timeZoneLocal = "UTC";
        state.isLowAlarmPresented = true;
        state.isSignalLossEpisodeOngoing = true;
        state.isSignalLossAlarmUserCleared = true;
        state.realtimeGlucoseId = 77;

        AlarmsStateEntity copy = roundTrip(state, AlarmsStateEntity.CREATOR);

        assertEquals(4, copy.id);
        assertTrue(copy.isSameState(state));
        assertTrue(copy.isSignalLossEpisodeOngoing);
        // Flags left unset are checked beside the set ones, so a value read into the wrong field
        // shows up as a mismatch.
        assertFalse(copy.isSignalLossAlarmUserDismissed);
        assertTrue(copy.isSignalLossAlarmUserCleared);
        assertFalse(copy.isSignalLossAlarmPresented);
        assertEquals(77, copy.realtimeGlucoseId);
    }

    @Test
    public void alarmSettingSurvivesAParcelRoundTrip() {
        AlarmSettingEntity setting = new AlarmSettingEntity();
        setting.id = 2;
        setting.timestampUTC = 9000L;
        setting.lowGlucoseThresholdMgdl = 70;
        setting.highGlucoseThresholdMgdl = 240;
        setting.highGlucoseAlarmEnabled = true;
        setting.isAlarmNotificationEnabled = true;

        AlarmSettingEntity copy = roundTrip(setting, AlarmSettingEntity.CREATOR);

        assertEquals(2, copy.id);
        assertEquals(9000L, copy.timestampUTC);
        assertEquals(70, copy.lowGlucoseThresholdMgdl);
        assertEquals(240, copy.highGlucoseThresholdMgdl);
        // The low and signal-loss alarms were never set, and the copy must report both as false.
        assertFalse(copy.lowGlucoseAlarmEnabled);
        assertTrue(copy.highGlucoseAlarmEnabled);
        assertFalse(copy.signalLossAlarmEnabled);
        assertTrue(copy.isAlarmNotificationEnabled);
    }
}
