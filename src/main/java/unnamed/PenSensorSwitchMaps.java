/*
 * Lookup tables that translate enum ordinals into small case numbers for switch statements.
 * Entries that are not listed stay 0, which sends them to the default branch.
 */
package unnamed;

import com.freestylelibre.penabstractionservice.constants.PenScanErrors;
import com.torvodor.app.types.SensorState;

public abstract class PenSensorSwitchMaps {
    /**
     * Sized to the enum's entry count, and each listed slot gets a distinct case number from 1 to
     * 6.
     */
    public static final int[] $SwitchMap$com$freestylelibre$penabstractionservice$constants$PenScanErrors = new int[PenScanErrors.values().length];
    public static final int[] $SwitchMap$com$torvodor$app$types$SensorState;

    static {
        // PenScanErrors entries are addressed by their ordinal positions
        try {
            // Slots are set at fixed positions instead of through ordinal(), so this table depends
            // on the entries keeping their declaration order.
            $SwitchMap$com$freestylelibre$penabstractionservice$constants$PenScanErrors[8] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$freestylelibre$penabstractionservice$constants$PenScanErrors[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$freestylelibre$penabstractionservice$constants$PenScanErrors[7] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$freestylelibre$penabstractionservice$constants$PenScanErrors[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$freestylelibre$penabstractionservice$constants$PenScanErrors[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$freestylelibre$penabstractionservice$constants$PenScanErrors[9] = 6;
        } catch (NoSuchFieldError e) {}
        // Here the slots come from ordinal() calls, giving NONE 1, ENDED 2, IN_WARMUP 3 and READY
        // 4.
        $SwitchMap$com$torvodor$app$types$SensorState = new int[SensorState.values().length];
        try {
            // If a constant is absent at run time, the field access throws NoSuchFieldError, which
            // is caught, and the slot stays 0.
            $SwitchMap$com$torvodor$app$types$SensorState[SensorState.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvodor$app$types$SensorState[SensorState.ENDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvodor$app$types$SensorState[SensorState.IN_WARMUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvodor$app$types$SensorState[SensorState.READY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
