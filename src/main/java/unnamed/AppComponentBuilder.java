package unnamed;

/** Builds the DI graph from its module. */
public final class AppComponentBuilder {
    public AppHolder appModule;

    public AppComponent build() {
        if (appModule == null) {
            throw new IllegalStateException(AppHolder.class.getCanonicalName() + " must be set");
        }
        return new AppComponent(appModule);
    }
}
