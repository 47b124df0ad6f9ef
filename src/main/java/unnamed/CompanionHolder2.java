package unnamed;

/**
 * Holds a single HolderCompanion, created once when the class loads.
 */
public abstract class CompanionHolder2 {
    public static final HolderCompanion Companion = new HolderCompanion();
}
