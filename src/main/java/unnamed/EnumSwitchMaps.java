/*
 * Builds two int tables indexed by enum ordinal, one for GlucoseState and one for TrendArrow, that
 * give each listed constant a small case number so code can switch on an int. Constants that are
 * not listed keep 0. Each slot is filled in its own try, so a constant absent at run time
 * (NoSuchFieldError) leaves only that slot at 0 instead of failing class initialization.
 */
package unnamed;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.TrendArrow;
import com.torvodor.app.types.GlucoseState;

public abstract class EnumSwitchMaps {
	public static final int[] $SwitchMap$com$torvodor$app$types$GlucoseState;
	public static final int[] $SwitchMap$com$abbottdiabetescare$flashglucose$sensorabstractionservice$TrendArrow;
	
	static
	{
		// Sized from values() at load time, so every ordinal present at run time has a slot.
		int[] glucoseStates = new int[GlucoseState.values().length];
		try {
			glucoseStates[GlucoseState.LOW.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			glucoseStates[GlucoseState.HIGH.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$torvodor$app$types$GlucoseState = glucoseStates;
		int[] trendArrows = new int[TrendArrow.values().length];
		try {
			trendArrows[TrendArrow.NOT_DETERMINED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			trendArrows[TrendArrow.FALLING_QUICKLY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			trendArrows[TrendArrow.FALLING.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			trendArrows[TrendArrow.STABLE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			trendArrows[TrendArrow.RISING.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			trendArrows[TrendArrow.RISING_QUICKLY.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$abbottdiabetescare$flashglucose$sensorabstractionservice$TrendArrow = trendArrows;
	}
}
