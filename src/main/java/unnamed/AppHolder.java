package unnamed;

import android.app.Application;

/** The DI graph's module: holds the application that its providers build from. */
public final class AppHolder {
    public final Application app;

    public AppHolder(Application app) {
        this.app = app;
    }
}
