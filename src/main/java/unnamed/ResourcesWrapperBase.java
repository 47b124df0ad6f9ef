/*
 * Abstract ContextWrapper created without a base context, plus a static helper that reads a
 * context's resources and checks whether they are VectorEnabledTintResources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.widget.VectorEnabledTintResources;

public abstract class ResourcesWrapperBase extends ContextWrapper {
	public static final Object NONE = null;

	protected ResourcesWrapperBase() {
		super(null);
	}

	// only touches the resources when they are not already wrapped
	public static void checkResources(Context context) {
		if(!(context.getResources() instanceof VectorEnabledTintResources)){
			context.getResources();
			int value = VectorEnabledTintResources.MAX_SDK_WHERE_REQUIRED;
		}
	}
}
