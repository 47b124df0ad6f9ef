package unnamed;

import android.os.Build;

/** The strings source: its provider hands out the platform release name. */
public final class StringSources {
    public static final StaticProvider provider = new StaticProvider(Build.VERSION.RELEASE);

    private StringSources() {
    }
}
