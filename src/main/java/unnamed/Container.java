/*
 * Holds a PenRepository as its fixed ContainerState, beside a shared static Companion.
 */
package unnamed;

public final class Container {
    public static final ContainerCompanion Companion = new ContainerCompanion();
    public final ContainerState state;

    public Container(PenRepository penRepository) {
        this.state = penRepository;
    }
}
