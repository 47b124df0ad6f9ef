/*
 * Holds one user note both as a row of the ORMLite "notes" table and as an Android Parcelable.
 * Annotated fields are persisted; realtimeGlucose, currentGlucose, manualBg and cachedDateTime
 * live only in memory. A current glucose reading is linked by storing its record number and UTC
 * timestamp: setCurrentGlucose writes that pair, and loadCurrentGlucose later resolves it back
 * into a reading through a SAS. A note can also be built from a manual BG entry, and then its id
 * is derived from that entry's id. The has* checks and hasContent decide whether a note carries
 * anything besides its time.
 */
package com.torvodor.app.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TimestampType;
import com.freestylelibre.penabstractionservice.constants.PenDoseErrors;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.types.CarbohydrateUnit;
import com.torvodor.app.types.DoseType;
import com.torvodor.app.types.ExerciseType;
import com.torvodor.app.types.FoodType;
import com.torvodor.app.types.SAS;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import unnamed.AppLog;
import unnamed.CarbohydrateUnitPersister;
import unnamed.DateTimeProvider;
import unnamed.ParcelableCreatorFactory;

/**
 * Note -- contains data about user notes entered into the app.
 */
@DatabaseTable(tableName = "notes")
public class NoteEntity implements Parcelable, DateTimeProvider {
    /**
     * Reading a parcel back is left to the factory, and it must consume values in exactly the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<NoteEntity> CREATOR = new ParcelableCreatorFactory(13);

    /**
     * Assigned by ORMLite on insert; equals compares notes by this value alone.
     */
    @DatabaseField(columnName = "Id", generatedId = true)
    public int noteId;

    @DatabaseField(columnName = "deleted")
    public boolean deleted;

    /**
     * Epoch milliseconds; getDateTime pairs it with timeZoneLocal.
     */
    @DatabaseField(columnName = "timestampUTC")
    public long timestampUTC;

    /**
     * Zone id string resolved with DateTimeZone.forID; Joda-Time treats a null id as the default
     * zone.
     */
    @DatabaseField
    public String timeZoneLocal;

    @DatabaseField
    public FoodType foodType;

    @DatabaseField
    public Double foodCarbs;

    /**
     * Stored through the custom persister; in a parcel, a null unit is written as -1.
     */
    @DatabaseField(persisterClass = CarbohydrateUnitPersister.class)
    public CarbohydrateUnit carbUnit;

    @DatabaseField
    public ExerciseType exerciseIntensity;

    @DatabaseField
    public int exerciseMinutes;

    @DatabaseField
    public String comment;

    @DatabaseField
    public Double fastInsulinDose;

    @DatabaseField
    public Double slowInsulinDose;

    @DatabaseField(columnName = "penDose", canBeNull = true, foreign = true, foreignAutoRefresh = true)
    public PenDoseEntity penDoseEntity;

    @DatabaseField
    public boolean isAssociatedToScan = false;

    /**
     * 0 or null means the note links to no realtime reading; setCurrentGlucose zeroes it whenever
     * it links a current reading.
     */
    @DatabaseField
    public Integer realtimeGlucoseRecordId;

    /**
     * Not a column, so it only travels in parcels.
     */
    public RealTimeGlucose realtimeGlucose;

    /**
     * Together with currentGlucoseTimestampUTC this identifies the reading that loadCurrentGlucose
     * fetches; 0 means none.
     */
    @DatabaseField
    public Integer currentGlucoseRecordId;

    @DatabaseField
    public long currentGlucoseTimestampUTC;

    public CurrentGlucose currentGlucose;

    public ManualBgEntity manualBg;

    @DatabaseField
    public Float servingSize;

    @DatabaseField
    public DoseType doseType;

    /**
     * Filled lazily by getDateTime and not recomputed if timestampUTC or timeZoneLocal change
     * afterwards.
     */
    public DateTime cachedDateTime;

    /**
     * No-arg constructor used by ORMLite when it loads rows; every glucose link starts at 0.
     */
    public NoteEntity() {
        AppLog.log("Creating from nothing");
        realtimeGlucoseRecordId = 0;
        currentGlucoseRecordId = 0;
        currentGlucoseTimestampUTC = 0L;
    }

    /**
     * The id is the manual BG id shifted left by 20 bits, e.g. manualBgId 3 gives noteId 3145728;
     * the glucose record ids stay null.
     */
    public NoteEntity(final ManualBgEntity mbEntity) {
        noteId = mbEntity.manualBgId << 20;
        timestampUTC = mbEntity.getTimestamp().getMillis();
        timeZoneLocal = DateTimeZone.forID(mbEntity.timeZone).getID();
        manualBg = mbEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(realtimeGlucose, flags);
        dest.writeParcelable(currentGlucose, flags);
        // Notes made from a manual BG or bare have null record ids; like 0, null means no link.
        dest.writeInt(realtimeGlucoseRecordId != null ? realtimeGlucoseRecordId : 0);
        dest.writeInt(currentGlucoseRecordId != null ? currentGlucoseRecordId : 0);
        dest.writeLong(currentGlucoseTimestampUTC);
        dest.writeInt(noteId);
        dest.writeLong(timestampUTC);
        dest.writeString(timeZoneLocal);
        dest.writeValue(foodType);
        dest.writeValue(foodCarbs);
        if (carbUnit != null) {
            dest.writeInt(carbUnit.getSerializedValue());
        } else {
            dest.writeInt(-1);
        }
        dest.writeValue(exerciseIntensity);
        dest.writeInt(exerciseMinutes);
        dest.writeString(comment);
        dest.writeValue(fastInsulinDose);
        dest.writeValue(slowInsulinDose);
        dest.writeValue(penDoseEntity);
        // The boolean goes into the parcel as 1 or 0.
        dest.writeInt(isAssociatedToScan ? 1 : 0);
        dest.writeValue(servingSize);
        dest.writeValue(doseType);
    }

    /**
     * Only noteId is compared, so two unsaved notes that both still hold 0 are equal.
     */
    public boolean equals(Object obj) {
        return obj != null && (obj instanceof NoteEntity) && ((NoteEntity)obj).noteId == noteId;
    }

    @Override
    public DateTime getDateTime() {
        if (cachedDateTime == null) {
            cachedDateTime = new DateTime(timestampUTC).withZone(DateTimeZone.forID(timeZoneLocal));
        }
        return cachedDateTime;
    }

    public boolean hasExerciseIntensity() {
        return exerciseIntensity != null;
    }

    public boolean hasFoodType() {
        return foodType != null;
    }

    public boolean hasPenDose() {
        return penDoseEntity != null;
    }

    public boolean hasFastInsulin() {
        return fastInsulinDose != null;
    }

    public boolean hasSlowInsulin() {
        return slowInsulinDose != null;
    }

    public boolean hasContent() {
        final String comment = this.comment;
        // A comment counts only if it holds at least one non-whitespace character
        boolean nonEmptyComment = false;
        if (comment != null) {
            for (int i = 0; i < comment.length(); i++) {
                if (!Character.isWhitespace(comment.charAt(i))) {
                    nonEmptyComment = true;
                    break;
                }
            }
        }
        // Carbs, serving size or exercise minutes alone do not count; e.g. a note with
        // exerciseMinutes 30, no exercise intensity and a blank comment has no content.
        return nonEmptyComment || hasFoodType() || hasExerciseIntensity() || hasFastInsulin() || hasSlowInsulin() || hasPenDose();
    }

    public void loadCurrentGlucose(SAS sas) {
        // Nothing is loaded unless the linked id is set and nonzero.
        if (currentGlucoseRecordId != null && currentGlucoseRecordId != 0) {
            final DateTime startDate = new DateTime(currentGlucoseTimestampUTC, DateTimeZone.UTC);
            final DateTime minTime = new DateTime(currentGlucoseTimestampUTC).withZone(DateTimeZone.UTC);
            // Both ends of the range are the stored timestamp, and the query runs for the user of
            // the currently selected sensor.
            List<CurrentGlucose<DateTime>> list = sas.getCurrentGlucoseReadings(sas.getCurrentlySelectedSensor().getUser(), startDate, minTime, TimestampType.UTC);
            // The first result is kept only if its record number matches the stored id; otherwise
            // currentGlucose keeps its old value.
            if (list.size() > 0 && list.get(0).getRecordNumber() == currentGlucoseRecordId) {
                currentGlucose = list.get(0);
            }
        }
    }

    public void setCurrentGlucose(CurrentGlucose currentGlucose) {
        this.currentGlucose = currentGlucose;
        // Both link fields are cleared first, so passing null leaves the note with no
        // current-glucose link.
        this.currentGlucoseRecordId = 0;
        this.currentGlucoseTimestampUTC  = 0L;
        if (currentGlucose != null) {
            // A current reading replaces any realtime link: the realtime id is zeroed, and the
            // timestamp and record number are taken from the reading.
            this.realtimeGlucoseRecordId = 0;
            this.currentGlucoseTimestampUTC = ((DateTime) currentGlucose.getTimestampUTC()).getMillis();
            this.currentGlucoseRecordId = currentGlucose.getRecordNumber();
        }
    }

    public boolean isPenDoseValid() {
        if (penDoseEntity != null) {
            ArrayList<PenDoseErrors> dosingErrors = penDoseEntity.getDosingErrors();
            // Only these five dosing errors make the dose invalid; any other error, or no pen dose
            // at all, counts as valid.
            return !(dosingErrors.contains(PenDoseErrors.ST_RECOVERABLE_ERR) || dosingErrors.contains(PenDoseErrors.ST_CRC_CORRUPTED) || dosingErrors.contains(PenDoseErrors.ST_DOSE_IN_PROGRESS) || dosingErrors.contains(PenDoseErrors.ST_UNRECOVERABLE_ERR) || dosingErrors.contains(PenDoseErrors.ST_EXP_END_OF_LIFE));
        }
        return true;
    }

    // Bare instance: no log entry and no initial glucose record ids
    public NoteEntity(int i) {}
}
