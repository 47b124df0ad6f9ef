/*
 * Holds a single shared companion instance, created once when the class initialises.
 */
package unnamed;

public abstract class CompanionHolder {
    public static final HolderCompanion Companion = new HolderCompanion();
}
