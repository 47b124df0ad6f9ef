package unnamed;

/** The state of the app's session. */
public enum AppStateValue {
    UNKNOWN,
    EXITING
}
