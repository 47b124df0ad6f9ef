/*
 * Rebuilds alarm-setting, alarm-state and note entities from a Parcel for Android's Parcelable
 * machinery, with kind choosing the entity type for both createFromParcel and newArray. Any kind
 * other than 5 or 7 is treated as a note. Each branch makes an entity with the argument 0 and then
 * overwrites its fields one read at a time, so reading a value out of step would quietly give it
 * to the wrong field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.torvodor.app.database.AlarmSettingEntity;
import com.torvodor.app.database.AlarmsStateEntity;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.types.CarbohydrateUnit;
import com.torvodor.app.types.DoseType;
import com.torvodor.app.types.ExerciseType;
import com.torvodor.app.types.FoodType;

/**
 * The Parcelable creator of the entities; each kind reads the values in the order that its
 * entity's writeToParcel writes them. 5: AlarmSettingEntity, 7: AlarmsStateEntity, 13: NoteEntity.
 */
public final class ParcelableCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 5: {
                AlarmSettingEntity setting = new AlarmSettingEntity(0);
                setting.id = in.readInt();
                setting.timestampUTC = in.readLong();
                setting.timeZoneLocal = in.readString();
                setting.lowGlucoseThresholdMgdl = in.readInt();
                setting.highGlucoseThresholdMgdl = in.readInt();
                // Each boolean travels as one byte, and any nonzero byte reads as true.
                setting.lowGlucoseAlarmEnabled = in.readByte() != 0;
                setting.highGlucoseAlarmEnabled = in.readByte() != 0;
                setting.signalLossAlarmEnabled = in.readByte() != 0;
                setting.isAlarmNotificationEnabled = in.readByte() != 0;
                return setting;
            }
            case 7: {
                AlarmsStateEntity state = new AlarmsStateEntity(0);
                state.id = in.readInt();
                state.timestampUTC = in.readLong();
                state.timeZoneLocal = in.readString();
                // Fifteen flag bytes come here, five each for fixed-low, low and high, before the
                // signal-loss group.
                state.isFixLowEpisodeOngoing = in.readByte() != 0;
                state.isFixLowAlarmCleared = in.readByte() != 0;
                state.isFixLowAlarmUserCleared = in.readByte() != 0;
                state.isFixLowAlarmPresented = in.readByte() != 0;
                state.isFixLowAlarmDismissed = in.readByte() != 0;
                state.isLowEpisodeOngoing = in.readByte() != 0;
                state.isLowAlarmCleared = in.readByte() != 0;
                state.isLowAlarmUserCleared = in.readByte() != 0;
                state.isLowAlarmPresented = in.readByte() != 0;
                state.isLowAlarmDismissed = in.readByte() != 0;
                state.isHighEpisodeOngoing = in.readByte() != 0;
                state.isHighAlarmCleared = in.readByte() != 0;
                state.isHighAlarmUserCleared = in.readByte() != 0;
                state.isHighAlarmPresented = in.readByte() != 0;
                state.isHighAlarmDismissed = in.readByte() != 0;
                // The signal-loss flags come in the order writeToParcel writes them, not the
                // order the fields are declared in.
                state.isSignalLossAlarmCleared = in.readByte() != 0;
                state.isSignalLossAlarmUserCleared = in.readByte() != 0;
                state.isSignalLossAlarmPresented = in.readByte() != 0;
                state.isSignalLossAlarmAutoDismissed = in.readByte() != 0;
                state.isSignalLossAlarmUserDismissed = in.readByte() != 0;
                state.isSignalLossEpisodeOngoing = in.readByte() != 0;
                state.isAlarmStateUpdated = in.readByte() != 0;
                // The two record ids follow the 22 flag bytes as ints.
                state.currentGlucoseId = in.readInt();
                state.realtimeGlucoseId = in.readInt();
                return state;
            }
            default: {
                // This loader serves every readValue below, for the boxed numbers, enums and the
                // pen dose entity.
                ClassLoader loader = NoteEntity.class.getClassLoader();
                NoteEntity note = new NoteEntity(0);
                // Each nested glucose parcelable is read with its own class's loader; a null
                // written for either comes back null.
                note.realtimeGlucose = in.readParcelable(RealTimeGlucose.class.getClassLoader());
                note.currentGlucose = in.readParcelable(CurrentGlucose.class.getClassLoader());
                note.realtimeGlucoseRecordId = in.readInt();
                note.currentGlucoseRecordId = in.readInt();
                note.currentGlucoseTimestampUTC = in.readLong();
                note.noteId = in.readInt();
                note.timestampUTC = in.readLong();
                note.timeZoneLocal = in.readString();
                // readValue gives back null where null was written, so these nullable note values
                // keep their absence.
                note.foodType = (FoodType) in.readValue(loader);
                note.foodCarbs = (Double) in.readValue(loader);
                // -1 stands for no carb unit and becomes null; any other int goes through
                // CarbohydrateUnit.deserializeValue.
                int carbUnit = in.readInt();
                note.carbUnit = carbUnit == -1 ? null : CarbohydrateUnit.deserializeValue(carbUnit);
                note.exerciseIntensity = (ExerciseType) in.readValue(loader);
                // exerciseMinutes is a plain int, so unlike the values around it it cannot come
                // back null.
                note.exerciseMinutes = in.readInt();
                note.comment = in.readString();
                note.fastInsulinDose = (Double) in.readValue(loader);
                note.slowInsulinDose = (Double) in.readValue(loader);
                note.penDoseEntity = (PenDoseEntity) in.readValue(loader);
                // This flag is an int, not a byte as in the alarm entities, and any nonzero value
                // reads as true.
                note.isAssociatedToScan = in.readInt() != 0;
                note.servingSize = (Float) in.readValue(loader);
                note.doseType = (DoseType) in.readValue(loader);
                return note;
            }
        }
    }

    /**
     * The array type follows the same kind choice as createFromParcel, so an array always holds
     * the entity type that is read.
     */
    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 5:
                return new AlarmSettingEntity[size];
            case 7:
                return new AlarmsStateEntity[size];
            // As in createFromParcel, every kind except 5 and 7 gets NoteEntity.
            default:
                return new NoteEntity[size];
        }
    }
}
