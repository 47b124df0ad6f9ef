package unnamed;

import android.content.Context;

/** A context with a number and a name. */
public final class AppInfo {
    public final Context context;
    public final int value;
    public final String name;

    public AppInfo(Context context, int value, String name) {
        this.context = context;
        this.value = value;
        this.name = name;
    }
}
