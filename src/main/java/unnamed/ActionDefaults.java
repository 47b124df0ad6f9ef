package unnamed;

/**
 * The default that ActionConstants.DEFAULT names.
 */
public final class ActionDefaults {
    public static final ActionDefaults INSTANCE = new ActionDefaults();

    private ActionDefaults() {
    }
}
