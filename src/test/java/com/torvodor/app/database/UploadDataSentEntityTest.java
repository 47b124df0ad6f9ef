/*
 * Checks that the upload marks only grow. After ids 6, 4 and 90 are recorded, recording the lower
 * values 5, 1 and 10 leaves the marks unchanged, and recording null for alarm states neither
 * throws nor resets the mark. The transient-event mark follows eventSequenceNumber, not id: id 2
 * is set, yet 90 is expected.
 */
package com.torvodor.app.database;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadDataSentEntityTest {
    @Test
    public void highWaterMarksOnlyGrow() {
        UploadDataSentEntity sent = new UploadDataSentEntity();
        AlarmsStateEntity state = new AlarmsStateEntity();
        state.id = 6;
        AlarmSettingEntity setting = new AlarmSettingEntity();
        setting.id = 4;
        TransientEntity event = new TransientEntity();
        event.eventSequenceNumber = 90;
        event.id = 2;

        sent.recordAlarmsStateIds(List.of(state));
        sent.recordAlarmsSettingIds(List.of(setting));
        sent.recordTransientEventIds(List.of(event));
        state.id = 5;
        setting.id = 1;
        event.eventSequenceNumber = 10;
        sent.recordAlarmsStateIds(List.of(state));
        sent.recordAlarmsSettingIds(List.of(setting));
        sent.recordTransientEventIds(List.of(event));
        sent.recordAlarmsStateIds(null);
        // Logging is run on a filled entity only to show that it does not throw.
        UploadDataSentEntity.logSentIds(sent);

        assertEquals(6, sent.getMaxAlarmsStateId());
        assertEquals(4, sent.getMaxAlarmsSettingId());
        assertEquals(90, sent.getMaxTransientEventId());
    }
}
