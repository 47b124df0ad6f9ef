package unnamed;

public final class Container {
    public static final ContainerCompanion Companion = new ContainerCompanion();
    public final SuspendSourceHolder state;

    public Container(PenRepository penRepository) {
        this.state = penRepository;
    }
}
