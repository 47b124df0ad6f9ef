/*
 * Covers the rules of NoteEntity: what counts as content, when a pen dose is valid, how a note
 * links to one current-glucose reading by record number and timestamp and finds it again in SAS,
 * and its Parcel round trip, including notes built from a manual blood-glucose entry or from an
 * int. The roundTrip helper asserts that every written value is read back, so a writer and reader
 * that disagree fail there.
 */
package com.torvodor.app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.freestylelibre.penabstractionservice.constants.PenDoseErrors;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.types.CarbohydrateUnit;
import com.torvodor.app.types.DoseType;
import com.torvodor.app.types.FoodType;
import com.torvodor.app.types.SAS;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteEntityTest {
    private static NoteEntity roundTrip(NoteEntity note) {
        Parcel parcel = Parcel.obtain();
        note.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NoteEntity copy = NoteEntity.CREATOR.createFromParcel(parcel);
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();
        return copy;
    }

    @Test
    public void contentNeedsAWordOrAKindOfEntry() {
        NoteEntity note = new NoteEntity();
        // A comment of only whitespace, together with carbs and exercise minutes, must not count
        // as content. Trimming leaves the comment empty, and by this test those numbers alone are
        // not enough.
        note.comment = " \n\t";
        note.foodCarbs = 30.0;
        note.exerciseMinutes = 20;
        assertFalse(note.hasContent());

        note.comment = " tea ";
        assertTrue(note.hasContent());

        // A pen dose alone makes a note count as content, with no comment at all.
        NoteEntity dose = new NoteEntity();
        dose.penDoseEntity = new PenDoseEntity();
        assertTrue(dose.hasContent());
    }

    @Test
    public void penDoseWithAPenErrorIsInvalid() {
        NoteEntity note = new NoteEntity();
        // A note with no pen dose counts as valid, and so does a dose with no errors. A single
        // dosing error is enough to make it invalid.
        assertTrue(note.isPenDoseValid());
        note.penDoseEntity = new PenDoseEntity();
        assertTrue(note.isPenDoseValid());
        note.penDoseEntity.dosingErrors.add(PenDoseErrors.ST_DOSE_IN_PROGRESS);
        assertFalse(note.isPenDoseValid());
    }

    @Test
    public void noteLinksToOneCurrentGlucoseReading() {
        DateTime time = new DateTime(2026, 3, 1, 8, 0, DateTimeZone.UTC);
        CurrentGlucose<DateTime> reading = new CurrentGlucose<>(42, time);
        NoteEntity note = new NoteEntity();
        note.realtimeGlucoseRecordId = 9;
        // Setting a current-glucose reading resets the real-time link from 9 to 0 and copies the
        // reading's record number 42 and its time in milliseconds, so a note links to only one
        // kind of reading at a time.
        note.setCurrentGlucose(reading);
        assertEquals(0, (int) note.realtimeGlucoseRecordId);
        assertEquals(42, (int) note.currentGlucoseRecordId);
        assertEquals(time.getMillis(), note.currentGlucoseTimestampUTC);

        SAS sas = new SAS();
        sas.selectSensor(new Sensor("user"));
        // Two readings, 41 and 42, are added so the lookup has to tell them apart by record number
        // and timestamp.
        sas.addCurrentGlucose(new CurrentGlucose<>(41, time.minusMinutes(1)));
        sas.addCurrentGlucose(reading);
        NoteEntity loaded = new NoteEntity();
        loaded.currentGlucoseRecordId = note.currentGlucoseRecordId;
        loaded.currentGlucoseTimestampUTC = note.currentGlucoseTimestampUTC;
        loaded.loadCurrentGlucose(sas);
        // assertSame requires the very object held by SAS, not an equal one.
        assertSame(reading, loaded.currentGlucose);

        // Record number 40 with the timestamp of reading 42 matches nothing, and currentGlucose
        // must stay null rather than take a near match.
        loaded.currentGlucoseRecordId = 40;
        loaded.currentGlucose = null;
        loaded.loadCurrentGlucose(sas);
        assertNull(loaded.currentGlucose);

        // Passing null clears both the record number and the timestamp to 0.
        note.setCurrentGlucose(null);
        assertEquals(0, (int) note.currentGlucoseRecordId);
        assertEquals(0L, note.currentGlucoseTimestampUTC);
    }

    @Test
    public void noteSurvivesAParcelRoundTrip() {
        NoteEntity note = new NoteEntity();
        note.noteId = 3;
        note.timestampUTC = 5000L;
        note.timeZoneLocal = "Europe/Paris";
        note.realtimeGlucose = new RealTimeGlucose(8);
        // Record number 12 and time 4000 ms are what the copy must carry; currentGlucose is
        // checked on the copy by that record number.
        note.setCurrentGlucose(new CurrentGlucose<>(12, new DateTime(4000L, DateTimeZone.UTC)));
        note.foodType = FoodType.LUNCH;
        note.foodCarbs = 45.5;
        note.carbUnit = CarbohydrateUnit.SERVINGS;
        note.comment = "pasta";
        note.fastInsulinDose = 4.0;
        note.penDoseEntity = new PenDoseEntity();
        note.penDoseEntity.dosingErrors.add(PenDoseErrors.ST_CRC_CORRUPTED);
        note.isAssociatedToScan = true;
        note.servingSize = 12f;
        note.doseType = DoseType.FAST_ACTING;

        NoteEntity copy = roundTrip(note);

        assertEquals(3, copy.noteId);
        assertEquals(5000L, copy.timestampUTC);
        assertEquals("Europe/Paris", copy.timeZoneLocal);
        assertEquals(12, copy.currentGlucose.getRecordNumber());
        assertEquals(4000L, copy.currentGlucoseTimestampUTC);
        assertEquals(FoodType.LUNCH, copy.foodType);
        assertEquals(45.5, copy.foodCarbs, 0);
        assertEquals(CarbohydrateUnit.SERVINGS, copy.carbUnit);
        // Fields never set must come back null, not 0, so unset boxed values survive the trip.
        assertNull(copy.exerciseIntensity);
        assertEquals("pasta", copy.comment);
        assertEquals(4.0, copy.fastInsulinDose, 0);
        assertNull(copy.slowInsulinDose);
        // The CRC error added to the pen dose crosses the parcel, so the copy's dose is still
        // invalid.
        assertFalse(copy.isPenDoseValid());
        assertTrue(copy.isAssociatedToScan);
        assertEquals(12f, copy.servingSize, 0);
        assertEquals(DoseType.FAST_ACTING, copy.doseType);
    }

    @Test
    public void notesWithoutGlucoseIdsParcelAsUnlinked() {
        ManualBgEntity manualBg = new ManualBgEntity();
        manualBg.manualBgId = 3;
        manualBg.timestampUTC = 1000L;
        manualBg.timeZone = "UTC";

        // A note built from manual entry 3 is expected to get noteId 3 << 20, that is 3,145,728,
        // no glucose links and a null carb unit.
        NoteEntity copy = roundTrip(new NoteEntity(manualBg));

        assertEquals(3 << 20, copy.noteId);
        assertEquals(0, (int) copy.realtimeGlucoseRecordId);
        assertEquals(0, (int) copy.currentGlucoseRecordId);
        assertNull(copy.carbUnit);
        // A note built from the int 0 also parcels with current-glucose record 0.
        assertEquals(0, (int) roundTrip(new NoteEntity(0)).currentGlucoseRecordId);
    }
}
