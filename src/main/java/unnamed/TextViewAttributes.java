/*
 * Static pass-through getters for three TextView attributes: font padding, max lines and min
 * lines.
 */
package unnamed;

import android.widget.TextView;

public abstract class TextViewAttributes {
	public static boolean isIncludeFontPadding(TextView textView) {
		return textView.getIncludeFontPadding();
	}

	public static int getMaxLines(TextView textView) {
		return textView.getMaxLines();
	}

	public static int getMinLines(TextView textView) {
		return textView.getMinLines();
	}

}
