package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.NumberFormat;

/**
 * Value labels as numbers in numberFormat, followed by unit when useUnit is set, e.g. "42%".
 */
public final class PercentFormatter extends ValueFormatter {
    public boolean useUnit;
    public String unit = "";
    public NumberFormat numberFormat = NumberFormat.getInstance();

    @Override
    public String getFormattedValue(float value) {
        String number = numberFormat.format(value);
        return useUnit ? number + unit : number;
    }
}
